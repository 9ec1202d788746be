/*
 * Supplies a pager with two ContentListFragment tabs, the newspaper list and the sport news list,
 * titled from string resources. Both methods reverse the position (2 - position - 1), so position
 * 0 is sport news and position 1 is the newspaper list; anything else throws.
 */
package ir.teldelin.dailysport.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ir.teldelin.dailysport.R;
import ir.teldelin.dailysport.fragment.ContentListFragment;

public class NewspaperPagerAdapter extends FragmentPagerAdapter {

    private static final int INDEX_NEWSPAPER = 0;
    private static final int INDEX_SPORT_NEWS = 1;
    private Context context;

    public NewspaperPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Example: position 1 gives 2 - 1 - 1 = 0, INDEX_NEWSPAPER. That type string is the one
        // ContentAdapter gives its own newspaper row layout.
        int index = getCount() - position - 1;
        switch (index) {
            case INDEX_NEWSPAPER:
                fragment = ContentListFragment.newInstance("TYPE_ARTICLE_DAILY_SPORT_NEWSPAPER");
                break;
            case INDEX_SPORT_NEWS:
                fragment = ContentListFragment.newInstance("TYPE_ARTICLE_DAILY_SPORT_NEWS");
                break;
            default:
                throw new IllegalArgumentException();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle;
        int index = getCount() - position - 1;
        switch (index) {
            case INDEX_NEWSPAPER:
                pageTitle = context.getString(R.string.newspapers);
                break;
            case INDEX_SPORT_NEWS:
                pageTitle = context.getString(R.string.sport_news);
                break;
            default:
                throw new IllegalArgumentException();
        }

        return pageTitle;
    }
}
