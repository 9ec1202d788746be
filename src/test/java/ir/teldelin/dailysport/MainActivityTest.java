/*
 * Checks MainActivity's navigation. The bottom bar has five items and opens on the last, each item
 * shows its own root fragment, and reselecting the current item after a replace brings back that
 * root. Back first undoes a replace, then shows a toast, and finishes the activity only when
 * pressed again soon after. An open dialog takes the back press for itself, and
 * replaceRootFragment leaves no fragment to return to.
 */
package ir.teldelin.dailysport;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import ir.teldelin.dailysport.fragment.BMIFragment;
import ir.teldelin.dailysport.fragment.HealthFragment;
import ir.teldelin.dailysport.fragment.MusicFragment;
import ir.teldelin.dailysport.fragment.NewsPaperFragment;
import ir.teldelin.dailysport.fragment.VideoFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsOnNewspapersWithFiveTabs() {
        startApp();
        AHBottomNavigation bar = (AHBottomNavigation) activity.findViewById(R.id.bottom_navigation);
        assertEquals(5, bar.getItemsCount());
        // The newspaper screen is item 4, the last of the five, so the app starts at the end of
        // the bar.
        assertEquals(4, bar.getCurrentItem());
        assertTrue(shownFragment() instanceof NewsPaperFragment);
    }

    @Test
    public void eachTabOpensItsRootAndReselectingReturnsToIt() {
        startApp();
        // Listed in bar order, positions 0 to 4.
        Class<?>[] roots = {BMIFragment.class, MusicFragment.class, HealthFragment.class, VideoFragment.class, NewsPaperFragment.class};
        for (int i = 0; i < roots.length; i++) {
            selectTab(i);
            assertEquals(roots[i], shownFragment().getClass());
        }
        Fragment root = shownFragment();
        activity.replaceFragment(new Fragment());
        assertFalse(shownFragment() == root);
        // After the loop, tab 4 is already current, so this is a reselect, which must show the
        // same root instance again.
        selectTab(4);
        assertSame(root, shownFragment());
    }

    @Test
    public void backPopsThenAsksThenExits() {
        startApp();
        Fragment root = shownFragment();
        activity.replaceFragment(new Fragment());
        // The first back only undoes the replace, with no toast.
        activity.onBackPressed();
        assertSame(root, shownFragment());
        assertNull(ShadowToast.getLatestToast());

        // At the root, back shows the toast instead of leaving.
        activity.onBackPressed();
        assertEquals("برای خروج، دوباره دکمه بازگشت را بزنید", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A second press that comes too late only asks again.
        idle(Duration.ofSeconds(3));
        // Three seconds is past the window for the second press, so this press asks again, and the
        // press right after it finishes.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backDismissesDialogAndReplacedRootIsTheOnlyScreen() {
        startApp();
        DialogFragment dialog = new DialogFragment();
        activity.showDialogFragment(dialog);
        assertTrue(dialog.getDialog().isShowing());
        // With a dialog open, back closes only the dialog: no toast and no finish.
        activity.onBackPressed();
        // DialogFragment dismissal commits a fragment transaction that runs later on the main
        // looper, so the looper runs briefly before the check.
        idle(Duration.ofMillis(10));
        assertFalse(dialog.isAdded());
        assertFalse(activity.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        activity.replaceFragment(new Fragment());
        Fragment newRoot = new Fragment();
        // Back after replaceRootFragment finds only the new root, so it toasts instead of popping
        // back to the replaced fragment.
        activity.replaceRootFragment(newRoot);
        assertSame(newRoot, shownFragment());
        activity.onBackPressed();
        assertSame(newRoot, shownFragment());
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
    }
}
