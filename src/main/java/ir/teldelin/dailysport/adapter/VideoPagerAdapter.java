/*
 * Supplies the three top-level video pages: a FitnessFragment, a TRXFragment with its own nested
 * tabs, and a ContentListFragment for the home type. Page order is reversed from the constants in
 * the same way as in TRXPagerAdapter. Titles come from string resources through the stored
 * Context, so getPageTitle needs that context to be non-null.
 */
package ir.teldelin.dailysport.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ir.teldelin.dailysport.R;
import ir.teldelin.dailysport.fragment.ContentListFragment;
import ir.teldelin.dailysport.fragment.FitnessFragment;
import ir.teldelin.dailysport.fragment.TRXFragment;

public class VideoPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    /**
     * These are indexes after the reversal. Fitness, at index 0, is shown at the last position, 2.
     */
    private static final int TYPE_VIDEO_DAILY_SPORT_FITNESS = 0;
    private static final int TYPE_VIDEO_DAILY_SPORT_TRX = 1;
    private static final int TYPE_VIDEO_DAILY_SPORT_HOME = 2;

    public VideoPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {

        // Reversal as in TRXPagerAdapter: index = 2 - position. Positions outside 0..2 throw.
        switch (getCount() - position - 1) {
            case TYPE_VIDEO_DAILY_SPORT_FITNESS:
                return FitnessFragment.newInstance();
            case TYPE_VIDEO_DAILY_SPORT_TRX:
                return TRXFragment.newInstance();
            case TYPE_VIDEO_DAILY_SPORT_HOME:
                return ContentListFragment.newInstance("TYPE_VIDEO_DAILY_SPORT_HOME");
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Position 0 gives index 2 and the home string, and position 2 gives index 0 and the
        // fitness string.
        switch (getCount() - position - 1) {
            case TYPE_VIDEO_DAILY_SPORT_FITNESS:
                return context.getString(R.string.fitness);
            case TYPE_VIDEO_DAILY_SPORT_TRX:
                return context.getString(R.string.trx);
            case TYPE_VIDEO_DAILY_SPORT_HOME:
                return context.getString(R.string.home);
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Must match the three cases. Raising it to 4 without a new case would map position 0 to index
     * 3, which throws.
     */
    @Override
    public int getCount() {
        return 3;
    }
}
