/*
 * Supplies six pager pages, each a ContentListFragment built from a type string, together with a
 * fixed tab title and a drawable icon. All three lookups turn the pager position into an index
 * with getCount() - position - 1 before matching the TYPE_ constants, so pages appear in the
 * reverse order of the constants while title, icon and fragment stay in step. getPageIconResource
 * is not a FragmentPagerAdapter method, so code that builds custom tab views calls it itself and
 * must pass the same position it passes to getPageTitle. Adding a page needs a new constant, a
 * case in each of the three switches and a larger getCount().
 */
package ir.teldelin.dailysport.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ir.teldelin.dailysport.R;
import ir.teldelin.dailysport.fragment.ContentListFragment;

public class TRXPagerAdapter extends FragmentPagerAdapter {

    /**
     * These are indexes after the reversal, not pager positions: index 0 is shown at position 5,
     * the last tab. The values must cover 0..5 without gaps, because any index that has no case
     * reaches default and throws.
     */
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

    /**
     * The type string passed to newInstance is the constant's own name, spelled out as a literal.
     */
    @Override
    public Fragment getItem(int position) {
        // Reversed index: with getCount() of 6, position 5 maps to index 0 (ZIRBAGHAL) and
        // position 0 to index 5 (SHEKAM_PA). Positions outside 0..5 reach default and throw.
        switch (getCount() - position - 1) {
            case TYPE_VIDEO_DAILY_SPORT_TRX_ZIRBAGHAL:
                return ContentListFragment.newInstance("TYPE_VIDEO_DAILY_SPORT_TRX_ZIRBAGHAL");
            case TYPE_VIDEO_DAILY_SPORT_TRX_SARSHANE:
                return ContentListFragment.newInstance("TYPE_VIDEO_DAILY_SPORT_TRX_SARSHANE");
            case TYPE_VIDEO_DAILY_SPORT_TRX_JELOBAZOO:
                return ContentListFragment.newInstance("TYPE_VIDEO_DAILY_SPORT_TRX_JELOBAZOO");
            case TYPE_VIDEO_DAILY_SPORT_TRX_POSHTBAZOO:
                return ContentListFragment.newInstance("TYPE_VIDEO_DAILY_SPORT_TRX_POSHTBAZOO");
            case TYPE_VIDEO_DAILY_SPORT_TRX_SINE:
                return ContentListFragment.newInstance("TYPE_VIDEO_DAILY_SPORT_TRX_SINE");
            case TYPE_VIDEO_DAILY_SPORT_TRX_SHEKAM_PA:
                return ContentListFragment.newInstance("TYPE_VIDEO_DAILY_SPORT_TRX_SHEKAM_PA");
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same reversal as getItem, so each tab's label belongs to the fragment on its
        // page. The titles are literals here, while the other adapter reads its titles from string
        // resources.
        switch (getCount() - position - 1) {
            case TYPE_VIDEO_DAILY_SPORT_TRX_ZIRBAGHAL:
                return "\u0632\u06cc\u0631\u0628\u063a\u0644/\u067e\u0634\u062a";
            case TYPE_VIDEO_DAILY_SPORT_TRX_SARSHANE:
                return "\u0633\u0631\u0634\u0627\u0646\u0647";
            case TYPE_VIDEO_DAILY_SPORT_TRX_JELOBAZOO:
                return "\u062c\u0644\u0648\u0628\u0627\u0632\u0648";
            case TYPE_VIDEO_DAILY_SPORT_TRX_POSHTBAZOO:
                return "\u067e\u0634\u062a \u0628\u0627\u0632\u0648";
            case TYPE_VIDEO_DAILY_SPORT_TRX_SINE:
                return "\u0633\u06cc\u0646\u0647";
            case TYPE_VIDEO_DAILY_SPORT_TRX_SHEKAM_PA:
                return "\u0634\u06a9\u0645/\u067e\u0627";
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Returns the drawable id for a tab icon by the same reversal. For example, position 0 gives
     * index 5, which is SHEKAM_PA, so the result is R.drawable.trxshekam.
     */
    public int getPageIconResource(int position) {
        switch (getCount() - position - 1) {
            case TYPE_VIDEO_DAILY_SPORT_TRX_ZIRBAGHAL:
                return R.drawable.trxzirbaghal;
            case TYPE_VIDEO_DAILY_SPORT_TRX_SARSHANE:
                return R.drawable.trxsarshane;
            case TYPE_VIDEO_DAILY_SPORT_TRX_JELOBAZOO:
                return R.drawable.trxjelobazoo;
            case TYPE_VIDEO_DAILY_SPORT_TRX_POSHTBAZOO:
                return R.drawable.trxposhtbazoo;
            case TYPE_VIDEO_DAILY_SPORT_TRX_SINE:
                return R.drawable.trxsine;
            case TYPE_VIDEO_DAILY_SPORT_TRX_SHEKAM_PA:
                return R.drawable.trxshekam;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * The reversal in all three lookups depends on this value. Returning 7 would map position 0 to
     * index 6, which has no case, so that page would throw.
     */
    @Override
    public int getCount() {
        return 6;
    }
}
