/*
 * Feeds a RecyclerView with a list of Content items of one content type, after a blank spacer row
 * at position 0 whose height comes from pxTopFreeSpace. The contentType string picks the row
 * layout when holders are created. It also decides in onClick whether a tap goes to a
 * SoundClickedListener, opens VideoPlayerActivity, or pushes a ContentFragment onto MainActivity's
 * stack. Each bound row carries its Content as the view tag, and onClick uses that tag to find
 * which item was tapped.
 */
package ir.teldelin.dailysport.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ir.teldelin.dailysport.R;
import ir.teldelin.dailysport.activity.MainActivity;
import ir.teldelin.dailysport.activity.VideoPlayerActivity;
import ir.teldelin.dailysport.fragment.ContentFragment;
import ir.teldelin.dailysport.model.Content;
import ir.teldelin.dailysport.network.RetrofitSingleton;
import ir.teldelin.dailysport.util.CommonUtil;

import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    public static final int VIEW_TYPE_FREE_SPACE = 1;
    public static final int VIEW_TYPE_ITEM = 2;
    private Context context;
    private List<Content> contentList;
    private String contentType;
    /**
     * Spacer height in pixels. It is read only when the spacer holder is created, so it must be
     * set before the list is first laid out; a later change does not resize an existing spacer.
     */
    private int pxTopFreeSpace;
    /**
     * Optional. When it is null, taps on music rows fall through to the other branches of onClick.
     */
    private SoundClickedListener soundClickedListener;

    public ContentAdapter(Context context, List<Content> contentList, String contentType) {
        this.context = context;
        this.contentList = contentList;
        this.contentType = contentType;
    }

    public int getPxTopFreeSpace() {
        return pxTopFreeSpace;
    }

    public void setPxTopFreeSpace(int pxTopFreeSpace) {
        this.pxTopFreeSpace = pxTopFreeSpace;
    }

    public void setSoundClickedListener(SoundClickedListener soundClickedListener) {
        this.soundClickedListener = soundClickedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder retVal;
        if (viewType == VIEW_TYPE_FREE_SPACE) {
            // The spacer is a bare LinearLayout with full width and pxTopFreeSpace height; with 0
            // it takes up no room.
            View view = new LinearLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pxTopFreeSpace);
            view.setLayoutParams(params);
            retVal = new EmptyHolder(view);
        } else {
            View view;
            // Stays -1 when contentType matches no case below, which picks item_content_normal in
            // the default branch. For example, TYPE_ARTICLE_DAILY_SPORT_DIET ends up there.
            int layoutKey = -1;
            switch (contentType) {
                case "TYPE_VIDEO_DAILY_SPORT_AEROBIC":
                    layoutKey = 1;
                    break;
                case "TYPE_VIDEO_DAILY_SPORT_TRX_JELOBAZOO":
                    layoutKey = 2;
                    break;
                case "TYPE_VIDEO_DAILY_SPORT_TRX_POSHTBAZOO":
                    layoutKey = 3;
                    break;
                case "TYPE_VIDEO_DAILY_SPORT_TRX_SARSHANE":
                    layoutKey = 4;
                    break;
                case "TYPE_VIDEO_DAILY_SPORT_TRX_SHEKAM_PA":
                    layoutKey = 5;
                    break;
                case "TYPE_VIDEO_DAILY_SPORT_TRX_SINE":
                    layoutKey = 6;
                    break;
                case "TYPE_VIDEO_DAILY_SPORT_TRX_ZIRBAGHAL":
                    layoutKey = 7;
                    break;
                case "TYPE_VIDEO_DAILY_SPORT_HOME":
                    layoutKey = 8;
                    break;
                case "TYPE_VIDEO_DAILY_SPORT_EMS":
                    layoutKey = 9;
                    break;
                case "TYPE_VIDEO_DAILY_SPORT_FITNESS_SARSHANE":
                    layoutKey = 10;
                    break;
                case "TYPE_VIDEO_DAILY_SPORT_FITNESS_JELOBAZOO":
                    layoutKey = 11;
                    break;
                case "TYPE_VIDEO_DAILY_SPORT_FITNESS_ZIRBAGHAL":
                    layoutKey = 12;
                    break;
                case "TYPE_VIDEO_DAILY_SPORT_FITNESS_SINE":
                    layoutKey = 13;
                    break;
                case "TYPE_VIDEO_DAILY_SPORT_FITNESS_PA":
                    layoutKey = 14;
                    break;
                case "TYPE_VIDEO_DAILY_SPORT_FITNESS_SHEKAM":
                    layoutKey = 15;
                    break;
                case "TYPE_SOUND_DAILY_SPORT_MUSIC":
                    layoutKey = 16;
                    break;
                case "TYPE_ARTICLE_DAILY_SPORT_NEWSPAPER":
                    layoutKey = 0;
                    break;

            }
            // Keys 1 to 15 all share the video layout; only 0 (newspaper) and 16 (music) have
            // layouts of their own.
            switch (layoutKey) {
                case 0:
                    view = LayoutInflater.from(context).inflate(R.layout.item_content_newspaper, parent, false);
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    view = LayoutInflater.from(context).inflate(R.layout.item_content_video, parent, false);
                    break;
                case 16:
                    view = LayoutInflater.from(context).inflate(R.layout.item_content_sound, parent, false);
                    break;
                default:
                    view = LayoutInflater.from(context).inflate(R.layout.item_content_normal, parent, false);
                    break;
            }
            retVal = new ContentHolder(view);
            // The adapter handles clicks for every item row; the spacer gets no listener.
            retVal.itemView.setOnClickListener(this);
        }

        return retVal;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the spacer, so an empty contentList still yields one row.
        return position == 0 ? VIEW_TYPE_FREE_SPACE : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            ContentHolder h = (ContentHolder) holder;
            Content content = getContent(position);
            h.getTitleTV().setText(content.getTitle());
            // Layouts differ in which views they contain, so ContentHolder fields may be null and
            // are checked before use. The title view is used unchecked, so every item layout must
            // have one.
            if (h.getDescriptionTV() != null) {
                h.getDescriptionTV().setText(content.getDescription());
            }

            if (h.getImageIV() != null) {
                // The image URL is the server base URL, then "content/", then the item's preview
                // path. R.drawable.loading is shown until the image arrives.
                Picasso.with(context).load(RetrofitSingleton.getServerUrl() + "content/" + content.getPreviewUrl()).placeholder(R.drawable.loading).into(h.getImageIV());
            }
            h.itemView.setTag(content);

            // Both branches set the style and the icon because rows are recycled. Setting only the
            // selected case would leave a reused row bold with its icon still showing.
            if (contentType.equals("TYPE_SOUND_DAILY_SPORT_MUSIC")) {
                if (content.isSelected()) {
                    h.getTitleTV().setTextAppearance(context, R.style.TextView_Bold);
                    h.getSoundIcon().setVisibility(View.VISIBLE);
                } else {
                    h.getTitleTV().setTextAppearance(context, R.style.TextView);
                    h.getSoundIcon().setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    // position 0 is the top free space, so items are shifted by one
    private Content getContent(int position) {
        return contentList.get(position - 1);
    }

    @Override
    public int getItemCount() {
        // Adds one row for the spacer: 3 contents give 4 rows, and position 1 binds
        // contentList.get(0).
        return contentList.size() + 1;
    }

    @Override
    public void onClick(View view) {
        Content content = (Content) view.getTag();
        if ("TYPE_SOUND_DAILY_SPORT_MUSIC".equals(contentType) && soundClickedListener != null) {
            soundClickedListener.onSoundClicked(content);
        } else if (CommonUtil.isTypeVideo(contentType)) {
            Intent intent = VideoPlayerActivity.getIntent(context, RetrofitSingleton.getServerUrl() + "content/" + content.getUrl());
            context.startActivity(intent);
        } else {
            ((MainActivity) context).replaceFragment(ContentFragment.newInstance(content, contentType));
        }
    }

    /**
     * Receives taps on rows of the music type, with the tapped Content.
     */
    public interface SoundClickedListener {
        void onSoundClicked(Content content);
    }

    /**
     * Looks up its views once; any id missing from the inflated layout leaves that field null.
     */
    private class ContentHolder extends RecyclerView.ViewHolder {
        private ImageView imageIV;
        private TextView titleTV, descriptionTV;
        private View soundIcon;

        public ContentHolder(View itemView) {
            super(itemView);
            imageIV = (ImageView) itemView.findViewById(R.id.item_content_image);
            titleTV = (TextView) itemView.findViewById(R.id.item_content_title);
            descriptionTV = (TextView) itemView.findViewById(R.id.item_content_description);
            soundIcon = itemView.findViewById(R.id.item_content_sound_icon);
        }

        public ImageView getImageIV() {
            return imageIV;
        }

        public TextView getTitleTV() {
            return titleTV;
        }

        public TextView getDescriptionTV() {
            return descriptionTV;
        }

        public View getSoundIcon() {
            return soundIcon;
        }

    }

}
