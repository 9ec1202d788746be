/*
 * Plays one video from a URL passed in the launching intent, using a VideoView driven by a
 * MediaController. Full-screen loading views stay visible until the player reports it is prepared.
 */
package ir.teldelin.dailysport.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import ir.teldelin.dailysport.R;

public class VideoPlayerActivity extends Activity {

    private static final String ARG_VIDEO_URL = "video_url";
    private View loadingV, loading, rootV;
    private String videoUrl;

    /**
     * Builds the launch intent. FLAG_ACTIVITY_NEW_TASK lets callers start it from any Context,
     * such as the Context an adapter holds.
     */
    public static Intent getIntent(Context context, String videoUrl) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ARG_VIDEO_URL, videoUrl);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        rootV = findViewById(R.id.video_root);
        loadingV = findViewById(R.id.loading_full_screen);
        loading = findViewById(R.id.loading);
        // This is the Activity's own getIntent(), not the static factory above; it reads the extra
        // that the factory stores under ARG_VIDEO_URL.
        videoUrl = getIntent().getStringExtra(ARG_VIDEO_URL);
        Uri video = Uri.parse(videoUrl);
        loadingV.setVisibility(View.VISIBLE);
        loading.setVisibility(View.VISIBLE);
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setVideoURI(video);
        videoView.requestFocus();
        final MediaController mediaController = new MediaController(this);
        // The loading views are hidden, and the controller anchored to the root view, only once
        // the player is prepared, so the overlay covers the screen while the stream loads.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                loadingV.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                mediaController.setAnchorView(rootV);
            }
        });
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        videoView.start();
    }
}
