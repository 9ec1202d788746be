/*
 * Checks the content lists. The newspaper pager's pages each list their own article type, and the
 * health tab's three pages list theirs with the main font on the tab labels. Tapping a row opens a
 * ContentFragment with a share chooser, and back returns to the same list fragment. A failed load
 * shows the network toast and hides the loading view. Expected titles are the item type, a space
 * and the item's index, with descriptions "about" plus the index.
 */
package ir.teldelin.dailysport;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.teldelin.dailysport.fragment.ContentFragment;
import ir.teldelin.dailysport.fragment.ContentListFragment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContentListTest extends AppTestBase {

    @Test
    public void newspaperPagesListTheirOwnArticles() throws Exception {
        startApp();
        // Page 1 is the newspaper list and must hold exactly its two items, in order.
        View page = showPage(shownFragment(), R.id.pager_viewpager, 1).getView();
        assertEquals(Arrays.asList("TYPE_ARTICLE_DAILY_SPORT_NEWSPAPER 1", "TYPE_ARTICLE_DAILY_SPORT_NEWSPAPER 2"), rowTexts(page, R.id.item_content_title));
        assertNotNull(find(page, ImageView.class));
        // Page 0 lists the news type; only its first row is compared, so the number of news items
        // doesn't matter.
        assertEquals(Collections.singletonList("TYPE_ARTICLE_DAILY_SPORT_NEWS 1"),
                rowTexts(showPage(shownFragment(), R.id.pager_viewpager, 0).getView(), R.id.item_content_title).subList(0, 1));
    }

    @Test
    public void healthPagesListTheirArticlesWithTheMainFont() throws Exception {
        startApp();
        selectTab(2);
        String[] types = {"INJURY", "FOOD", "DIET"};
        for (int position = 0; position < types.length; position++) {
            View page = showPage(shownFragment(), R.id.pager_viewpager, position).getView();
            assertEquals("TYPE_ARTICLE_DAILY_SPORT_" + types[position] + " 1", rowTexts(page, R.id.item_content_title).get(0));
            assertEquals("about 1", rowTexts(page, R.id.item_content_description).get(0));
        }
        TabLayout tabs = (TabLayout) shownFragment().getView().findViewById(R.id.pager_tab_layout);
        TextView tabText = find(tabs.getTabAt(0).view, TextView.class);
        // Compared by identity: the tab label must use the Typeface instance that ResourcesCompat
        // gives for the main font family.
        assertSame(ResourcesCompat.getFont(activity, R.font.main_font_family), tabText.getTypeface());
    }

    @Test
    public void articleOpensWithShareAndBackReturnsToList() throws Exception {
        startApp();
        Fragment list = shownFragment();
        RecyclerView rows = find(showPage(shownFragment(), R.id.pager_viewpager, 1).getView(), RecyclerView.class);
        // Child 2 opens article 2, while rowTexts finds only two titled rows, so child 0 of this
        // list has no item title.
        rows.getChildAt(2).performClick();
        Fragment article = shownFragment();
        assertTrue(article instanceof ContentFragment);
        View view = article.getView();
        assertEquals("TYPE_ARTICLE_DAILY_SPORT_NEWSPAPER 2", ((TextView) view.findViewById(R.id.content_title)).getText().toString());
        assertEquals("about 2", ((TextView) view.findViewById(R.id.content_description)).getText().toString());
        assertNotNull(view.findViewById(R.id.content_image));
        assertEquals(View.GONE, view.findViewById(R.id.content_play_icon).getVisibility());

        view.findViewById(R.id.content_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the title and the description joined by a newline.
        assertEquals("TYPE_ARTICLE_DAILY_SPORT_NEWSPAPER 2\nabout 2", share.getStringExtra(Intent.EXTRA_TEXT));

        activity.onBackPressed();
        // Back must bring back the same list fragment instance, not a rebuilt one.
        assertSame(list, shownFragment());
    }

    @Test
    public void failedLoadShowsErrorAndHidesLoading() throws Exception {
        failStatus = 500;
        startApp();
        assertFailedLoad(R.id.pager_viewpager);
        // With the server shut down, the health tab's loads fail by connection rather than by
        // status. Resetting the toasts clears the earlier one, so the next check can only pass on
        // a new toast.
        server.shutdown();
        ShadowToast.reset();
        selectTab(2);
        assertFailedLoad(R.id.pager_viewpager);
    }

    private void assertFailedLoad(int pagerId) throws Exception {
        Fragment parent = shownFragment();
        // The toast comes only after the failed load returns, so it is polled rather than checked
        // at once.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        Fragment page = currentPage(parent, pagerId);
        assertTrue(page instanceof ContentListFragment);
        // The loading view must be hidden even though no items arrived.
        assertEquals(View.GONE, page.getView().findViewById(R.id.loading).getVisibility());
    }
}
