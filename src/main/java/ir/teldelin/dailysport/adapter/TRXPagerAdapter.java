package ir.teldelin.dailysport.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ir.teldelin.dailysport.R;
import ir.teldelin.dailysport.fragment.ContentListFragment;

/**
 * Pager of six TRX content lists; every lookup reverses the position, so pager position 0 is the
 * last category and position 5 is the first.
 */
public class TRXPagerAdapter extends FragmentPagerAdapter {

    public static final int TYPE_VIDEO_DAILY_SPORT_TRX_ZIRBAGHAL = 0;
    public static final int TYPE_VIDEO_DAILY_SPORT_TRX_SARSHANE = 1;
    public static final int TYPE_VIDEO_DAILY_SPORT_TRX_JELOBAZOO = 2;
    public static final int TYPE_VIDEO_DAILY_SPORT_TRX_POSHTBAZOO = 3;
    public static final int TYPE_VIDEO_DAILY_SPORT_TRX_SINE = 4;
    public static final int TYPE_VIDEO_DAILY_SPORT_TRX_SHEKAM_PA = 5;

    private Context context;

    public TRXPagerAdapter(FragmentManager fm,Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Reversed index: with getCount() of 6, position 5 maps to case 0 and position 0 maps to
        // case 5. Positions outside 0..5 reach default and throw.
        switch (getCount() - position - 1) {
            case 0:
                // The list fragment receives the constant's name as a string, not the int value
                // declared above.
                return ContentListFragment.newInstance("TYPE_VIDEO_DAILY_SPORT_TRX_ZIRBAGHAL");
            case 1:
                return ContentListFragment.newInstance("TYPE_VIDEO_DAILY_SPORT_TRX_SARSHANE");
            case 2:
                return ContentListFragment.newInstance("TYPE_VIDEO_DAILY_SPORT_TRX_JELOBAZOO");
            case 3:
                return ContentListFragment.newInstance("TYPE_VIDEO_DAILY_SPORT_TRX_POSHTBAZOO");
            case 4:
                return ContentListFragment.newInstance("TYPE_VIDEO_DAILY_SPORT_TRX_SINE");
            case 5:
                return ContentListFragment.newInstance("TYPE_VIDEO_DAILY_SPORT_TRX_SHEKAM_PA");
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Same reversal as getItem, so each title matches its fragment. Titles are hardcoded
        // literals, not string resources.
        switch (getCount() - position - 1) {
            case 0:
                return "\u0632\u06cc\u0631\u0628\u063a\u0644/\u067e\u0634\u062a";
            case 1:
                return "\u0633\u0631\u0634\u0627\u0646\u0647";
            case 2:
                return "\u062c\u0644\u0648\u0628\u0627\u0632\u0648";
            case 3:
                return "\u067e\u0634\u062a \u0628\u0627\u0632\u0648";
            case 4:
                return "\u0633\u06cc\u0646\u0647";
            case 5:
                return "\u0634\u06a9\u0645/\u067e\u0627";
            default:
                throw new IllegalArgumentException();
        }
    }

    public int getPageIconResource(int position) {
        // Same reversal again. FitnessFragment-style callers pass raw tab indices, so all three
        // switches must stay in the same order.
        switch (getCount() - position - 1) {
            case 0:
                return R.drawable.trxzirbaghal;
            case 1:
                return R.drawable.trxsarshane;
            case 2:
                return R.drawable.trxjelobazoo;
            case 3:
                return R.drawable.trxposhtbazoo;
            case 4:
                return R.drawable.trxsine;
            case 5:
                return R.drawable.trxshekam;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public int getCount() {
        return 6;
    }
}
