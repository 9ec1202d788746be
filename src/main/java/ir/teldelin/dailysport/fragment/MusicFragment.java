/*
 * Lists music items fetched from the server and plays them through the shared AudioWifeLocal
 * player, with a player bar whose position follows the list's scroll. The list is fetched into
 * contentList, which belongs to the fragment instance, so a rebuilt view only prepares the first
 * track again, without autoplay. doPlay is the one path for changing tracks: a tap on a row, the
 * next and previous buttons and track completion all reach it. It sets selectedIndex, re-inits the
 * player on this view's controls, marks the chosen row and enables or disables the buttons. onStop
 * pauses playback.
 */
package ir.teldelin.dailysport.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sollero.commonutils.scrolleffect.ScrollController;

import ir.teldelin.dailysport.R;
import ir.teldelin.dailysport.adapter.ContentAdapter;
import ir.teldelin.dailysport.model.Content;
import ir.teldelin.dailysport.network.RetrofitSingleton;
import ir.teldelin.dailysport.util.AudioWifeLocal;
import ir.teldelin.dailysport.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicFragment extends BaseFragment implements
        ScrollController.ScrollListener,
        ContentAdapter.SoundClickedListener,
        View.OnClickListener {


    private RecyclerView recyclerView;
    private ContentAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Created in onCreate, not in onCreateView, so loaded items outlive a destroyed and rebuilt
     * view. Each new ContentAdapter is given this same list.
     */
    private List<Content> contentList;
    private View loadingV;
    private ViewGroup musicPlayerContainer;
    private ScrollController scrollController;
    /**
     * Player bar height in pixels. It is both the scroll the controller allows and the free space
     * the adapter leaves at the top of the list.
     */
    private int pxMusicPlayerHight;
    private int pxToolbarHeight;
    private TextView soundTitleTV;
    private ImageButton prevBtn;
    private ImageButton nextBtn;
    private SeekBar mMediaSeekBar;
    private ImageView mPlayMedia;
    private TextView mRunTime;
    private TextView totalTime;
    private ImageView stopIV;

    /**
     * Index of the current item in contentList. doPlay sets it, and playNext and playPrev step
     * from it.
     */
    private int selectedIndex = 0;


    public static MusicFragment newInstance() {

        return new MusicFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentList = new ArrayList<>();

        pxMusicPlayerHight = getResources().getDimensionPixelSize(R.dimen.music_player_height);
        pxToolbarHeight = getResources().getDimensionPixelSize(R.dimen.main_toolbar_height);

        // Added once per fragment instance, so a view made again on returning to the tab does not
        // register a second listener that would skip a track.
        AudioWifeLocal.getInstance().addOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // At the last item playNext does nothing, so playback stops at the end of the list
                // instead of wrapping to the first item.
                playNext();
            }
        });

        // recyclerView is read through getRecyclerView each time it is needed, so this controller,
        // made once in onCreate, follows the RecyclerView of whatever view currently exists.
        scrollController = new ScrollController() {
            @Override
            protected int getAllowedScroll() {
                return pxMusicPlayerHight;
            }

            @Override
            protected RecyclerView getRecyclerView() {
                return recyclerView;
            }

            @Override
            protected ScrollListener getScrollListener() {
                return MusicFragment.this;
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_music,container,false);

        recyclerView = (RecyclerView)view.findViewById(R.id.music_recycler_view);
        loadingV = view.findViewById(R.id.loading);
        musicPlayerContainer = (ViewGroup)view.findViewById(R.id.music_player_container);
        soundTitleTV = (TextView)view.findViewById(R.id.music_title);
        nextBtn = (ImageButton)view.findViewById(R.id.music_next);
        prevBtn = (ImageButton)view.findViewById(R.id.music_prev);

        nextBtn.setOnClickListener(this);
        prevBtn.setOnClickListener(this);

        adapter = new ContentAdapter(getActivity(),contentList,"TYPE_SOUND_DAILY_SPORT_MUSIC");
        adapter.setPxTopFreeSpace(pxMusicPlayerHight);
        layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        mPlayMedia = (ImageView)view.findViewById(R.id.music_play);
        mMediaSeekBar = (SeekBar)view.findViewById(R.id.music_seekbar);
        mRunTime = (TextView)view.findViewById(R.id.music_duration);
        totalTime = (TextView)view.findViewById(R.id.music_total);
        stopIV = (ImageView)view.findViewById(R.id.music_stop);

        adapter.setSoundClickedListener(this);

        scrollController.listenToScroll();

        // Puts the player bar back at the offset matching the scroll the controller kept. At zero
        // scroll the bar keeps its position from the layout.
        if (scrollController.getScrollY() != 0) {
            musicPlayerContainer.setY(-scrollController.getScrollY());
        }

        // An empty list means no fetch has filled it yet, or the server returned no items, so the
        // data is requested. Otherwise the kept list is shown again and its first item prepared.
        if (contentList.isEmpty()) {
            getContentsFromServer();
        }else {
            prepareFirstSound();
        }
        return view;
    }

    /**
     * Releases the current track, then inits the shared player on the new URL bound to this view's
     * controls, so it needs the views from onCreateView. With 3 items, index 0 disables prev and
     * enables next, and index 2 disables next. A single item disables both buttons.
     */
    private void doPlay(Content content,boolean autoPlay) {
        selectedIndex = contentList.indexOf(content);
        soundTitleTV.setText(content.getTitle());
        // Built like the preview URL in ContentFragment, but from the item's main url.
        String url = RetrofitSingleton.getServerUrl() + "content/" + content.getUrl();

              AudioWifeLocal.getInstance().release();
              AudioWifeLocal.getInstance().init(getActivity(),Uri.parse(url)).setPlayView(mPlayMedia).setPauseView(stopIV)
                .setSeekBar(mMediaSeekBar).setRuntimeView(mRunTime).setAutoPlay(autoPlay).setTotalTimeView(totalTime);

        // Clears every flag before setting one, so only the chosen row stays marked when
        // notifyDataSetChanged redraws the list.
        for (Content cnt : contentList) {
            cnt.setSelected(false);
        }
        content.setSelected(true);
        if (selectedIndex == 0) {
            prevBtn.setEnabled(false);
        } else {
            prevBtn.setEnabled(true);
        }
        if (selectedIndex == contentList.size() - 1) {
            nextBtn.setEnabled(false);
        } else {
            nextBtn.setEnabled(true);
        }
        adapter.notifyDataSetChanged();
    }

    private void getContentsFromServer() {

        loadingV.setVisibility(View.VISIBLE);

        // The same fixed type string goes to CommonUtil, to choose the service type, and is also
        // the request's second argument.
        Call<List<Content>> callContentList = RetrofitSingleton.getWebService().getContentList(CommonUtil.getWebServiceType("TYPE_SOUND_DAILY_SPORT_MUSIC"),"TYPE_SOUND_DAILY_SPORT_MUSIC");

        callContentList.enqueue(new Callback<List<Content>>() {
            @Override
            public void onResponse(Call<List<Content>> call, Response<List<Content>> response) {

                if (getActivity() == null) {
                    return;
                }
                // Retrofit gives a null body for a non-success response. That case is handled as a
                // failure with a null throwable.
                if (response.body() != null) {
                    // Replaces the list instead of appending to it, so a repeated fetch does not
                    // duplicate rows. An empty result leaves no track to prepare.
                    contentList.clear();
                    contentList.addAll(response.body());
                    adapter.notifyDataSetChanged();
                    if (!contentList.isEmpty()) {
                        prepareFirstSound();
                    }
                } else {
                    onFailure(call, null);
                }
                loadingV.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<Content>> call, Throwable t) {

                // These callbacks may run after the screen is gone; player init and
                // showNetworkError need the activity, so then they do nothing.
                if (getActivity() == null) {
                    return;
                }
                MusicFragment.this.showNetworkError();
                loadingV.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only pauses the player here. The track is released at the next doPlay.
        AudioWifeLocal.getInstance().pause();
    }

    /**
     * Calls get(0), which throws on an empty list. Both callers check that the list is non-empty
     * first.
     */
    private void prepareFirstSound() {
        Content content = contentList.get(0);
        doPlay(content, false);
    }

    @Override
    public void onScrollYChanged(int allowedScroll, int scrollY) {
        if (musicPlayerContainer.getY() != 0) {
            musicPlayerContainer.setY(pxToolbarHeight - scrollY);
        }

    }

    @Override
    public void onSoundClicked(Content soundContent) {
        doPlay(soundContent,true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.music_next:
                playNext();
                break;
            case R.id.music_prev:
                playPrev();
                break;
        }
    }

    /**
     * The bounds check keeps the index at 0 or above. At the first item this does nothing,
     * matching the disabled prev button.
     */
    private void playPrev() {
        if (selectedIndex > 0) {
            doPlay(contentList.get(selectedIndex - 1),true);
        }
    }

    /**
     * The bounds check keeps the index at size - 1 or below. At the last item this does nothing,
     * matching the disabled next button.
     */
    private void playNext() {
        if (selectedIndex < contentList.size() - 1) {
            doPlay(contentList.get(selectedIndex + 1),true);
        }
    }
}
