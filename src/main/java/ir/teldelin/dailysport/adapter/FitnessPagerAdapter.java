/*
 * Supplies a ViewPager with six tabs, each a ContentListFragment for one fitness video type, along
 * with each tab's title and icon. getItem, getPageTitle and getPageIconResource all turn a pager
 * position into the same reversed index (6 - position - 1) and switch on the same constants, so a
 * tab's fragment, title and icon stay matched. Positions outside 0..5 throw
 * IllegalArgumentException.
 */
package ir.teldelin.dailysport.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ir.teldelin.dailysport.R;
import ir.teldelin.dailysport.fragment.ContentListFragment;

public class FitnessPagerAdapter extends FragmentPagerAdapter {

    /**
     * These are reversed indices, not pager positions: SARSHANE (0) shows at position 5 and SHEKAM
     * (5) at position 0. The values must stay distinct and within 0..getCount()-1, or a switch
     * case goes unreachable or a position throws.
     */
    private static final int TYPE_VIDEO_DAILY_SPORT_FITNESS_PA = 4;
    private static final int TYPE_VIDEO_DAILY_SPORT_FITNESS_JELOBAZOO = 1;
    private static final int TYPE_VIDEO_DAILY_SPORT_FITNESS_SARSHANE = 0;
    private static final int TYPE_VIDEO_DAILY_SPORT_FITNESS_ZIRBAGHAL = 2;
    private static final int TYPE_VIDEO_DAILY_SPORT_FITNESS_SINE = 3;
    private static final int TYPE_VIDEO_DAILY_SPORT_FITNESS_SHEKAM = 5;
    /**
     * Used only to resolve title strings in getPageTitle.
     */
    private Context context;

    public FitnessPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Example: position 0 gives 6 - 0 - 1 = 5, the SHEKAM list; position 4 gives 1, the
        // JELOBAZOO list.
        int index = getCount() - position -1;
        switch (index) {
            case TYPE_VIDEO_DAILY_SPORT_FITNESS_PA:
                // Each type string passed here matches one of the contentType cases that
                // ContentAdapter maps to its video layout.
                fragment = ContentListFragment.newInstance("TYPE_VIDEO_DAILY_SPORT_FITNESS_PA");
                break;
            case TYPE_VIDEO_DAILY_SPORT_FITNESS_JELOBAZOO:
                fragment = ContentListFragment.newInstance("TYPE_VIDEO_DAILY_SPORT_FITNESS_JELOBAZOO");
                break;
            case TYPE_VIDEO_DAILY_SPORT_FITNESS_SARSHANE:
                fragment = ContentListFragment.newInstance("TYPE_VIDEO_DAILY_SPORT_FITNESS_SARSHANE");
                break;
            case TYPE_VIDEO_DAILY_SPORT_FITNESS_ZIRBAGHAL:
                fragment = ContentListFragment.newInstance("TYPE_VIDEO_DAILY_SPORT_FITNESS_ZIRBAGHAL");
                break;
            case TYPE_VIDEO_DAILY_SPORT_FITNESS_SINE:
                fragment = ContentListFragment.newInstance("TYPE_VIDEO_DAILY_SPORT_FITNESS_SINE");
                break;
            case TYPE_VIDEO_DAILY_SPORT_FITNESS_SHEKAM:
                fragment = ContentListFragment.newInstance("TYPE_VIDEO_DAILY_SPORT_FITNESS_SHEKAM");
                break;
            default:
                throw new IllegalArgumentException();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at six. Every reversed index is computed from it, so changing it means changing
        // the constants and all three switches too.
        return 6;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle;
        int index = getCount() - position - 1;
        switch (index) {
            case TYPE_VIDEO_DAILY_SPORT_FITNESS_PA:
                pageTitle = context.getString(R.string.pa);
                break;
            case TYPE_VIDEO_DAILY_SPORT_FITNESS_JELOBAZOO:
                pageTitle = context.getString(R.string.jelobazoo);
                break;
            case TYPE_VIDEO_DAILY_SPORT_FITNESS_SARSHANE:
                pageTitle = context.getString(R.string.sarshane);
                break;
            case TYPE_VIDEO_DAILY_SPORT_FITNESS_ZIRBAGHAL:
                pageTitle = context.getString(R.string.zirbaghal);
                break;
            case TYPE_VIDEO_DAILY_SPORT_FITNESS_SINE:
                pageTitle = context.getString(R.string.sine);
                break;
            case TYPE_VIDEO_DAILY_SPORT_FITNESS_SHEKAM:
                pageTitle = context.getString(R.string.shekam);
                break;
            default:
                throw new IllegalArgumentException();
        }
        return pageTitle;
    }

    /**
     * Not part of FragmentPagerAdapter; callers use it to put an icon on each tab. It uses the
     * same reversed mapping as getPageTitle, so position 1 gives index 4 and R.drawable.pa.
     */
    public int getPageIconResource(int position) {
        int pageIconId;
        int index = getCount() - position - 1;
        switch (index) {
            case TYPE_VIDEO_DAILY_SPORT_FITNESS_PA:
                pageIconId = R.drawable.pa;
                break;
            case TYPE_VIDEO_DAILY_SPORT_FITNESS_JELOBAZOO:
                pageIconId = R.drawable.jolobazoo;
                break;
            case TYPE_VIDEO_DAILY_SPORT_FITNESS_SARSHANE:
                pageIconId = R.drawable.sarshaneh;
                break;
            case TYPE_VIDEO_DAILY_SPORT_FITNESS_ZIRBAGHAL:
                pageIconId = R.drawable.zir_baghal;
                break;
            case TYPE_VIDEO_DAILY_SPORT_FITNESS_SINE:
                pageIconId = R.drawable.sineh;
                break;
            case TYPE_VIDEO_DAILY_SPORT_FITNESS_SHEKAM:
                pageIconId = R.drawable.shekam;
                break;
            default:
                throw new IllegalArgumentException();
        }
        return pageIconId;
    }
}
