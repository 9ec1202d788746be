/*
 * Exercises the music tab with eight sounds. The player bar slides with the list's scrolling, and
 * a tapped row plays with its row highlighted. The test also covers elapsed time and seekbar, stop
 * and play, next and previous at their ends, moving on when a track completes, and returning to
 * the tab. A second test releases a list load only after the activity is destroyed. The bar field
 * is set inside the test and is read by text and assertPlaying.
 */
package ir.teldelin.dailysport;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MusicTest extends AppTestBase {

    private View bar;

    private String text(int id) {
        return ((TextView) bar.findViewById(id)).getText().toString();
    }

    /**
     * Playing shows stop and hides play; stopped shows play and hides stop.
     */
    private void assertPlaying(String title, boolean playing) {
        assertEquals("TYPE_SOUND_DAILY_SPORT_MUSIC " + title, text(R.id.music_title));
        assertEquals(playing ? View.GONE : View.VISIBLE, bar.findViewById(R.id.music_play).getVisibility());
        assertEquals(playing ? View.VISIBLE : View.GONE, bar.findViewById(R.id.music_stop).getVisibility());
    }

    @Test
    public void musicTabPlaysThroughTheListWithItsBar() throws Exception {
        itemCount = 8;
        startApp();
        selectTab(1);
        View root = shownFragment().getView();
        bar = root.findViewById(R.id.music_player_container);
        RecyclerView list = (RecyclerView) root.findViewById(R.id.music_recycler_view);
        waitFor(() -> rowTexts(root, R.id.item_content_title).size() > 3);
        assertPlaying("1", false);
        // Total time reads minutes:seconds, so a 10-second track shows 0:10.
        assertEquals("0:10", text(R.id.music_total));
        // Previous is disabled on the first track.
        assertFalse(bar.findViewById(R.id.music_prev).isEnabled());

        // The bar moves one for one with the scroll. Down 30 lifts it 30, back 60 only returns it
        // to rest, so it never drops below rest, and down 1000 stops it exactly
        // music_player_height above rest.
        float restingY = bar.getY();
        list.scrollBy(0, 30);
        assertEquals(restingY - 30, bar.getY(), 0.1);
        list.scrollBy(0, -60);
        assertEquals(restingY, bar.getY(), 0.1);
        list.scrollBy(0, 1000);
        assertEquals(restingY - root.getResources().getDimensionPixelSize(R.dimen.music_player_height), bar.getY(), 0.1);

        list.findViewHolderForAdapterPosition(7).itemView.performClick();
        // The short idle lets playback start before the bar is read.
        idle(Duration.ofMillis(50));
        assertPlaying("7", true);
        View row = list.findViewHolderForAdapterPosition(7).itemView;
        // The playing row gets a bold title and a visible sound icon; the icon on other rows is
        // INVISIBLE rather than GONE.
        assertEquals(Typeface.BOLD, ((TextView) row.findViewById(R.id.item_content_title)).getTypeface().getStyle());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_content_sound_icon).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.item_content_sound_icon).getVisibility());

        idle(Duration.ofMillis(3500));
        // After 3.5 s the elapsed time reads 0:03, so partial seconds are dropped.
        assertEquals("0:03", text(R.id.music_duration));
        // The seekbar's progress is in milliseconds: 3000, within 1000 either way.
        assertEquals(3000, ((SeekBar) bar.findViewById(R.id.music_seekbar)).getProgress(), 1000);
        bar.findViewById(R.id.music_stop).performClick();
        assertPlaying("7", false);
        bar.findViewById(R.id.music_play).performClick();
        assertPlaying("7", true);

        bar.findViewById(R.id.music_next).performClick();
        idle(Duration.ofMillis(50));
        assertPlaying("8", true);
        // Track 8 is the last, so next is disabled there and enabled again once previous goes back
        // to 7.
        assertFalse(bar.findViewById(R.id.music_next).isEnabled());
        bar.findViewById(R.id.music_prev).performClick();
        idle(Duration.ofMillis(50));
        assertPlaying("7", true);
        assertTrue(bar.findViewById(R.id.music_next).isEnabled());

        // Eleven seconds outlasts the 10-second track 7, so playback moves on to 8 by itself.
        idle(Duration.ofSeconds(11));
        assertPlaying("8", true);

        View play = bar.findViewById(R.id.music_play);
        // Leaving the tab stops playback, so the old bar's play button shows again.
        selectTab(0);
        assertEquals(View.VISIBLE, play.getVisibility());

        // Back on the tab, a completed track still moves on by one.
        selectTab(1);
        // The tab's view is built anew on return, so the bar must be looked up again.
        bar = shownFragment().getView().findViewById(R.id.music_player_container);
        bar.findViewById(R.id.music_play).performClick();
        idle(Duration.ofSeconds(11));
        // Play starts from track 1 here, and after its 10 seconds playback reaches 2.
        assertPlaying("2", true);
    }

    @Test
    public void listsFailingAfterTheScreenIsGoneShowNothing() throws Exception {
        failStatus = -1;
        // The answer latch holds the list load until countDown, which comes only after the
        // activity is destroyed. The test passes if nothing throws while the late failure is
        // handled.
        answer = new CountDownLatch(1);
        startApp();
        selectTab(1);
        controller.pause().stop().destroy();
        answer.countDown();
        // Sleeping and idling in turn lets a reply from another thread arrive and its callbacks
        // run; 50 rounds give about a second of each.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            idle(Duration.ofMillis(20));
        }
    }
}
