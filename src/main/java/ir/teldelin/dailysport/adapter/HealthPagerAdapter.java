/*
 * Supplies a pager with three ContentListFragment tabs for the diet, food and injury article
 * types, titled from string resources. getItem and getPageTitle both reverse the position (3 -
 * position - 1) before switching, so the injury list sits at position 0 and the diet list at
 * position 2. Any other position throws IllegalArgumentException.
 */
package ir.teldelin.dailysport.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ir.teldelin.dailysport.R;
import ir.teldelin.dailysport.fragment.ContentListFragment;

public class HealthPagerAdapter extends FragmentPagerAdapter {

    /**
     * These are reversed indices, not pager positions. They must stay distinct and within 0..2 to
     * match getCount.
     */
    private static final int INDEX_SPORT_DIET = 0;
    private static final int INDEX_SPORT_FOOD = 1;
    private static final int INDEX_SPORT_INJURY = 2;
    private Context context;

    public HealthPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Example: position 1 gives 3 - 1 - 1 = 1, the food list.
        int index = getCount() - position - 1;
        switch (index) {
            case INDEX_SPORT_DIET:
                fragment = ContentListFragment.newInstance("TYPE_ARTICLE_DAILY_SPORT_DIET");
                break;
            case INDEX_SPORT_FOOD:
                fragment = ContentListFragment.newInstance("TYPE_ARTICLE_DAILY_SPORT_FOOD");
                break;
            case INDEX_SPORT_INJURY:
                fragment = ContentListFragment.newInstance("TYPE_ARTICLE_DAILY_SPORT_INJURY");
                break;
            default:
                throw new IllegalArgumentException();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must equal the number of index constants, since both switches derive their index from
        // it.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle;
        int index = getCount() - position - 1;
        switch (index) {
            case INDEX_SPORT_DIET:
                pageTitle = context.getString(R.string.sport_diet);
                break;
            case INDEX_SPORT_FOOD:
                pageTitle = context.getString(R.string.sport_food);
                break;
            case INDEX_SPORT_INJURY:
                pageTitle = context.getString(R.string.sport_injury);
                break;
            default:
                throw new IllegalArgumentException();
        }

        return pageTitle;
    }
}
