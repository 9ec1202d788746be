package ir.teldelin.dailysport.network;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shares one Gson and one web service client. The server address is the system property
 * server.url, with the app's own server as the default.
 */
public class RetrofitSingleton {

    private static final String DEFAULT_SERVER_URL = "http://203.0.113.10:8080/";
    private static Gson gson;
    private static WebService webService;
    private static String webServiceUrl;

    public static String getServerUrl() {
        // Read on every call, so a changed property takes effect on the next getWebService.
        return System.getProperty("server.url", DEFAULT_SERVER_URL);
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static WebService getWebService() {
        // Built again when the server address has changed since the last call.
        if (webService == null || !getServerUrl().equals(webServiceUrl)) {
            webServiceUrl = getServerUrl();
            // Retrofit refuses a base URL that does not end in '/'. getGson gives all parsing one
            // shared Gson.
            webService = new Retrofit.Builder()
                    .baseUrl(webServiceUrl)
                    .addConverterFactory(GsonConverterFactory.create(getGson()))
                    .build()
                    .create(WebService.class);
        }
        return webService;
    }
}
