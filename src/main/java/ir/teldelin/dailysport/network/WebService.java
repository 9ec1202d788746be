/*
 * Declares the one content-list call: a GET on api/ plus the service kind, with the content type
 * as a query parameter.
 */
package ir.teldelin.dailysport.network;

import ir.teldelin.dailysport.model.Content;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WebService {

    @GET("api/{webServiceType}")
    Call<List<Content>> getContentList(@Path("webServiceType") String webServiceType, @Query("contentType") String contentType);
}
