/*
 * Shows a list of one content type and fills it from the web service. newInstance stores the type
 * in the arguments, and onCreate reads it back and makes the list once. onCreateView binds that
 * same list to a new adapter each time the view is made, and starts a request only while the list
 * is empty. The request callback refills the list and hides the loading view, or shows a network
 * error when no body arrives or the call fails.
 */
package ir.teldelin.dailysport.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.teldelin.dailysport.R;
import ir.teldelin.dailysport.adapter.ContentAdapter;
import ir.teldelin.dailysport.model.Content;
import ir.teldelin.dailysport.network.RetrofitSingleton;
import ir.teldelin.dailysport.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the items of one content type, fetched from the web service the first time its view is
 * made.
 */
public class ContentListFragment extends BaseFragment {

    private static final String ARG_CONTENT_TYPE = "content_type";
    private String contentType;
    /**
     * Owned by the fragment rather than its view, so rows fetched earlier survive the view being
     * rebuilt and are not fetched again.
     */
    private List<Content> contentList;
    private ContentAdapter adapter;
    private View loadingV;

    public static ContentListFragment newInstance(String contentType) {
        ContentListFragment fragment = new ContentListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT_TYPE, contentType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentType = getArguments().getString(ARG_CONTENT_TYPE);
        contentList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_content_list, container, false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.content_recycler_view);
        loadingV = view.findViewById(R.id.loading);

        adapter = new ContentAdapter(getActivity(), contentList, contentType);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (contentList.isEmpty()) {
            getContentsFromServer();
        }
        return view;
    }

    private void getContentsFromServer() {

        loadingV.setVisibility(View.VISIBLE);

        // The path part comes from CommonUtil.getWebServiceType, so a type such as TYPE_SOUND_A
        // asks for api/sound with contentType=TYPE_SOUND_A.
        Call<List<Content>> callContentList = RetrofitSingleton.getWebService().getContentList(CommonUtil.getWebServiceType(contentType), contentType);

        callContentList.enqueue(new Callback<List<Content>>() {
            @Override
            public void onResponse(Call<List<Content>> call, Response<List<Content>> response) {

                if (response.body() != null) {
                    // Cleared and refilled in place so contentList stays the one object that was
                    // passed to the adapter.
                    contentList.clear();
                    contentList.addAll(response.body());
                    adapter.notifyDataSetChanged();
                } else {
                    // A response with no body, such as one with an error status, goes down the
                    // failure path with a null throwable.
                    onFailure(call, null);
                }
                loadingV.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<Content>> call, Throwable t) {

                // A callback can arrive after the fragment has left its activity; then nothing is
                // shown.
                if (getActivity() == null) {
                    return;
                }
                ContentListFragment.this.showNetworkError();
                loadingV.setVisibility(View.GONE);
            }
        });
    }
}
