/*
 * Plays one sound at a time through a shared instance and keeps the bound controls in step. init
 * makes a new MediaPlayer and prepares it asynchronously. The setters bind play and pause views, a
 * seek bar and two time texts, and each redraws its control at once. Playback asked for before
 * preparation is remembered in autoPlay and started by the prepared listener. While playing, a
 * main-thread runnable refreshes the seek bar and elapsed time each second; pause, completion and
 * release stop it.
 */
package ir.teldelin.dailysport.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Plays one sound at a time over a single MediaPlayer and keeps the bound play/pause views, seek
 * bar and time texts in step with it. Completion listeners stay across release and init.
 */
public class AudioWifeLocal {

    private static final String TAG = "AudioWifeLocal";
    private static final long UPDATE_INTERVAL_MS = 1000;
    private static AudioWifeLocal instance;

    /**
     * Bound to the main looper so progress updates touch views on the UI thread, whatever thread
     * posted them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MediaPlayer.OnCompletionListener> completionListeners = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    /**
     * True only between the prepared callback and the next release or init; the player calls below
     * check it before touching the source.
     */
    private boolean prepared;
    private boolean autoPlay;
    private View playView;
    private View pauseView;
    private SeekBar seekBar;
    private TextView runtimeView;
    private TextView totalTimeView;

    /**
     * Reschedules itself only while the player is playing, so the loop ends on its own once
     * playback stops.
     */
    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            updateRuntime();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                handler.postDelayed(this, UPDATE_INTERVAL_MS);
            }
        }
    };

    public static AudioWifeLocal getInstance() {
        if (instance == null) {
            instance = new AudioWifeLocal();
        }
        return instance;
    }

    public AudioWifeLocal init(Context context, Uri uri) {
        // Reset before the new player exists so a play request made for the previous sound does
        // not carry over.
        autoPlay = false;
        prepared = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (seekBar != null) {
                    seekBar.setMax(mp.getDuration());
                }
                setTime(totalTimeView, mp.getDuration());
                // autoPlay is true here when play was tapped before preparation ended, or when
                // setAutoPlay(true) was called after init.
                if (autoPlay) {
                    play();
                } else {
                    updateRuntime();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Stops the refresh loop and shows the play view again before the listeners run.
                handler.removeCallbacks(updateProgress);
                updatePlayPauseViews();
                // Iterates over a copy so a listener may add listeners during the callback without
                // a ConcurrentModificationException.
                for (MediaPlayer.OnCompletionListener listener : new ArrayList<>(completionListeners)) {
                    listener.onCompletion(mp);
                }
            }
        });
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // On failure the player stays unprepared, so play only records autoPlay and the
            // controls keep showing play.
            Log.e(TAG, "cannot open " + uri, e);
        }
        return this;
    }

    public AudioWifeLocal setPlayView(View view) {
        playView = view;
        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        updatePlayPauseViews();
        return this;
    }

    public AudioWifeLocal setPauseView(View view) {
        pauseView = view;
        pauseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pause();
            }
        });
        updatePlayPauseViews();
        return this;
    }

    public AudioWifeLocal setSeekBar(SeekBar bar) {
        seekBar = bar;
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags seek; progress set by updateRuntime comes back with fromUser
                // false and must not seek again.
                if (fromUser && prepared) {
                    mediaPlayer.seekTo(progress);
                    setTime(runtimeView, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        return this;
    }

    public AudioWifeLocal setRuntimeView(TextView view) {
        runtimeView = view;
        setTime(runtimeView, 0);
        return this;
    }

    public AudioWifeLocal setTotalTimeView(TextView view) {
        totalTimeView = view;
        setTime(totalTimeView, 0);
        return this;
    }

    public AudioWifeLocal setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public AudioWifeLocal addOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListeners.add(listener);
        return this;
    }

    /**
     * Before the source is prepared this only asks for playback to start once it is.
     */
    private void play() {
        if (!prepared) {
            autoPlay = true;
            return;
        }
        mediaPlayer.start();
        updatePlayPauseViews();
        // Removing first keeps a second play call from running two refresh loops at once.
        handler.removeCallbacks(updateProgress);
        handler.post(updateProgress);
    }

    public void pause() {
        // Clearing autoPlay also cancels a play request still waiting for preparation.
        autoPlay = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        handler.removeCallbacks(updateProgress);
        updatePlayPauseViews();
    }

    public void release() {
        handler.removeCallbacks(updateProgress);
        if (mediaPlayer != null) {
            // Once released, prepared is false, so a later play only sets autoPlay and nothing
            // touches the released player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        updatePlayPauseViews();
    }

    private void updateRuntime() {
        if (prepared) {
            int position = mediaPlayer.getCurrentPosition();
            if (seekBar != null) {
                seekBar.setProgress(position);
            }
            setTime(runtimeView, position);
        }
    }

    private void updatePlayPauseViews() {
        // prepared is checked first so isPlaying is not called on a released or unprepared player.
        boolean playing = prepared && mediaPlayer.isPlaying();
        if (playView != null) {
            playView.setVisibility(playing ? View.GONE : View.VISIBLE);
        }
        if (pauseView != null) {
            pauseView.setVisibility(playing ? View.VISIBLE : View.GONE);
        }
    }

    private static void setTime(TextView view, int millis) {
        if (view != null) {
            // Integer division drops the milliseconds: 75500 ms gives 75 s, shown as 1:15.
            int seconds = millis / 1000;
            view.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
        }
    }
}
