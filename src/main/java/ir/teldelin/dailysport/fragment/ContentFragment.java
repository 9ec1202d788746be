/*
 * Shows one content item: its title, its description, a preview image loaded with Picasso, a share
 * control, and a play icon when the type is a video type. newInstance writes the Content as JSON
 * with the shared Gson into the arguments bundle, and onCreate parses it back. The fragment can
 * therefore be rebuilt from its arguments alone, with the type string stored beside the JSON.
 */
package ir.teldelin.dailysport.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ir.teldelin.dailysport.R;
import ir.teldelin.dailysport.model.Content;
import ir.teldelin.dailysport.network.RetrofitSingleton;
import ir.teldelin.dailysport.util.CommonUtil;

public class ContentFragment extends Fragment implements View.OnClickListener {

    private ImageView imageIV;
    private TextView titleTV;
    private TextView descriptionTV;
    private View playIconV;
    private View shareV;
    private Content content;
    private String type;
    public static final String ARG_CONTENT = "content";
    public static final String ARG_TYPE = "type";

    /**
     * The fragment later works on a new object parsed from this JSON, not on the instance passed
     * in. Changes made afterwards to the caller's object are not seen here.
     */
    public static ContentFragment newInstance(Content content,String type) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT,RetrofitSingleton.getGson().toJson(content));
        args.putString(ARG_TYPE,type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is set only when the fragment is created through newInstance. A
        // ContentFragment built any other way fails at this line.
        content = RetrofitSingleton.getGson().fromJson(getArguments().getString(ARG_CONTENT),Content.class);
        type = getArguments().getString(ARG_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_content,container,false);

        imageIV = (ImageView)view.findViewById(R.id.content_image);
        titleTV = (TextView)view.findViewById(R.id.content_title);
        descriptionTV = (TextView)view.findViewById(R.id.content_description);
        playIconV = view.findViewById(R.id.content_play_icon);
        shareV = view.findViewById(R.id.content_share);

        titleTV.setText(content.getTitle());
        descriptionTV.setText(content.getDescription());
        // The preview image URL is the server setting's content prefix followed by the item's preview path.
        Picasso.with(getActivity()).load(RetrofitSingleton.getServerUrl() + "content/" + content.getPreviewUrl()).into(imageIV);

        // Only the share view gets this listener, so onClick only needs to handle that id.
        shareV.setOnClickListener(this);

        // This only ever makes the icon visible. For any other type the icon keeps the visibility
        // set in the layout.
        if (CommonUtil.isTypeVideo(type) ) {
            playIconV.setVisibility(View.VISIBLE);
        }


        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.content_share   :
                CommonUtil.shareContent(getActivity(), content);
                break;
        }
    }
}
