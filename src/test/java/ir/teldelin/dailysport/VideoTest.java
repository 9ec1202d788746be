/*
 * Checks the video tab. Its pager has three pages: home, TRX and fitness. The fitness and TRX
 * pages each have six category tabs with icons, each listing its own video type, and a help hint
 * shows for a while and then hides. Tapping a home video starts VideoPlayerActivity with the
 * item's content address, and its loading views hide once the video is prepared.
 */
package ir.teldelin.dailysport;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import ir.teldelin.dailysport.activity.VideoPlayerActivity;
import ir.teldelin.dailysport.fragment.FitnessFragment;
import ir.teldelin.dailysport.fragment.TRXFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends AppTestBase {

    /**
     * byPosition gives each category page's type suffix in tab order; firstTitle is the title
     * expected on the tab selected on arrival.
     */
    private void assertCategories(Fragment categories, String typePrefix, String[] byPosition, String firstTitle) throws Exception {
        TabLayout tabs = (TabLayout) categories.getView().findViewById(R.id.fitness_tab_layout);
        assertEquals(6, tabs.getTabCount());
        View selected = tabs.getTabAt(tabs.getSelectedTabPosition()).getCustomView();
        assertEquals(firstTitle, ((TextView) selected.findViewById(R.id.fitness_tab_title)).getText().toString());
        for (int position = 0; position < byPosition.length; position++) {
            assertNotNull(tabs.getTabAt(position).getCustomView().findViewById(R.id.fitness_tab_icon).getBackground());
            View page = showPage(categories, R.id.fitness_viewpager, position).getView();
            assertEquals(typePrefix + byPosition[position] + " 1", rowTexts(page, R.id.item_content_title).get(0));
        }
    }

    @Test
    public void clipsTabListsFitnessTrxAndHomeVideos() throws Exception {
        startApp();
        selectTab(3);
        Fragment clips = shownFragment();
        assertEquals(3, ((TabLayout) clips.getView().findViewById(R.id.pager_tab_layout)).getTabCount());
        // Home is page 0 and TRX page 1, so the tab opens on fitness at page 2.
        Fragment fitness = currentPage(clips, R.id.pager_viewpager);
        assertTrue(fitness instanceof FitnessFragment);
        View hint = fitness.getView().findViewById(R.id.fitness_help);
        // The hint is visible at one second and gone by three, so it shows for between one and
        // three seconds.
        idle(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, hint.getVisibility());
        idle(Duration.ofSeconds(2));
        assertEquals(View.GONE, hint.getVisibility());

        assertCategories(fitness, "TYPE_VIDEO_DAILY_SPORT_FITNESS_",
                new String[]{"SHEKAM", "PA", "SINE", "ZIRBAGHAL", "JELOBAZOO", "SARSHANE"}, activity.getString(R.string.sarshane));
        Fragment trx = showPage(clips, R.id.pager_viewpager, 1);
        assertTrue(trx instanceof TRXFragment);
        assertCategories(trx, "TYPE_VIDEO_DAILY_SPORT_TRX_",
                new String[]{"SHEKAM_PA", "SINE", "POSHTBAZOO", "JELOBAZOO", "SARSHANE", "ZIRBAGHAL"}, "زیربغل/پشت");
        View home = showPage(clips, R.id.pager_viewpager, 0).getView();
        assertEquals("TYPE_VIDEO_DAILY_SPORT_HOME 1", rowTexts(home, R.id.item_content_title).get(0));
    }

    @Test
    public void tappingVideoPlaysItsContentAddress() throws Exception {
        startApp();
        selectTab(3);
        View home = showPage(shownFragment(), R.id.pager_viewpager, 0).getView();
        // Child 1 of the home list opens item 1 of the home type.
        find(home, RecyclerView.class).getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The expected address is the server's /content/ path plus the item's type, a dash, its
        // index and .media.
        String url = server.url("/content/TYPE_VIDEO_DAILY_SPORT_HOME-1.media").toString();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());

        // Robolectric only records started activities, so the recorded intent is fed to a new
        // VideoPlayerActivity by hand.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        VideoView video = (VideoView) player.findViewById(R.id.video_view);
        assertEquals(url, shadowOf(video).getVideoURIString());
        assertEquals(View.VISIBLE, player.findViewById(R.id.loading_full_screen).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.loading).getVisibility());
        // The shadow VideoView never prepares by itself, so the test calls the registered
        // listener, passing null for the player.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, player.findViewById(R.id.loading_full_screen).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.loading).getVisibility());
    }
}
