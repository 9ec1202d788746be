/*
 * Hosts the app's five-tab bottom navigation and keeps one fragment stack per tab in a
 * FragNavController that fills R.id.main_fragment_container. onCreate builds the tabs and wires
 * this activity in twice: as the tab listener and as the source of each tab's root fragment. It
 * then opens the last tab. Other code adds screens through replaceFragment, replaceRootFragment
 * and showDialogFragment. The back button closes a dialog first, then unwinds the stack, and at a
 * tab root hands off to ExitHelper.
 */
package ir.teldelin.dailysport.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.sollero.commonutils.ExitHelper;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.ncapdevi.fragnav.FragNavController;

import ir.teldelin.dailysport.R;
import ir.teldelin.dailysport.fragment.BMIFragment;
import ir.teldelin.dailysport.fragment.HealthFragment;
import ir.teldelin.dailysport.fragment.MusicFragment;
import ir.teldelin.dailysport.fragment.NewsPaperFragment;
import ir.teldelin.dailysport.fragment.VideoFragment;

public class MainActivity extends AppCompatActivity implements FragNavController.RootFragmentListener, AHBottomNavigation.OnTabSelectedListener {
    AHBottomNavigation bottomNavigation;
    private FragNavController fragNavController;
    private int selectedNavId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);

        AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.bmi, R.drawable.icons_8_calculator, R.color.color_tab);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem(R.string.sport_music, R.drawable.icons_8_music, R.color.color_tab);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem(R.string.health, R.drawable.icons_8_apple, R.color.color_tab);
        AHBottomNavigationItem item4 = new AHBottomNavigationItem(R.string.clip, R.drawable.icons_8_video_call, R.color.color_tab);
        AHBottomNavigationItem item5 = new AHBottomNavigationItem(R.string.newspapers, R.drawable.icons_8_news_copy, R.color.color_tab);

        bottomNavigation.addItem(item1);
        bottomNavigation.addItem(item2);
        bottomNavigation.addItem(item3);
        bottomNavigation.addItem(item4);
        bottomNavigation.addItem(item5);

        // Highlights item5 so that the bar agrees with the switchTab call at the end of onCreate.
        bottomNavigation.setCurrentItem(bottomNavigation.getItemsCount() - 1);

        int vPadding = getResources().getDimensionPixelSize(R.dimen.space_1);
        bottomNavigation.setPadding(0, vPadding, 0, vPadding);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setAccentColor(ContextCompat.getColor(this, R.color.colorAccent));
        bottomNavigation.setInactiveColor(ContextCompat.getColor(this, R.color.tab_inactive));

        bottomNavigation.setOnTabSelectedListener(this);
        FragNavController.Builder fragNavBuilder = FragNavController.newBuilder(savedInstanceState,
                getSupportFragmentManager(),
                R.id.main_fragment_container);
        // The tab count (5) sets how many root stacks the controller keeps, and getRootFragment is
        // asked for each index, so this count must match the cases in that switch.
        fragNavBuilder.rootFragmentListener(this, bottomNavigation.getItemsCount());

        fragNavController = fragNavBuilder.build();

        // Opens index 4, which getRootFragment maps to NewsPaperFragment, the same tab highlighted
        // above.
        fragNavController.switchTab(bottomNavigation.getItemsCount() - 1);
    }

    public void replaceFragment(Fragment fragment) {
        this.fragNavController.pushFragment(fragment);
    }

    /**
     * Empties the current tab's stack before swapping in the fragment, so it ends up as the only
     * screen. A back press on it then takes the root branch of onBackPressed.
     */
    public void replaceRootFragment(Fragment fragment) {
        this.fragNavController.clearStack();
        this.fragNavController.replaceFragment(fragment);
    }

    public void showDialogFragment(DialogFragment fragment) {
        fragNavController.showDialogFragment(fragment);
    }

    /**
     * The order matters: an open dialog is closed before the stack is touched, a non-root screen
     * is popped, and only at a tab root does the press go to ExitHelper.
     */
    @Override
    public void onBackPressed() {
        if (this.fragNavController.getCurrentDialogFrag() != null) {
            fragNavController.clearDialogFragment();
        } else {
            if (this.fragNavController.isRootFragment()) {
                ExitHelper.exitOnSecondBackPress(this);
            } else {
                this.fragNavController.popFragment();
            }
        }
    }

    @Override
    public Fragment getRootFragment(int index) {
        Fragment fragment;
        // Tab indices run opposite to positions (position = 5 - index - 1). Index 0 (item1) gives
        // position 4 and BMIFragment; index 4 (item5) gives position 0 and NewsPaperFragment, so
        // the fragments line up with the bar's item order. Any index outside 0..4 throws.
        int position = bottomNavigation.getItemsCount() - index - 1;
        switch (position) {
            case 0:
                fragment = NewsPaperFragment.newInstance();
                break;
            case 1:
                fragment = VideoFragment.newInstance();
                break;
            case 2:
                fragment = HealthFragment.newInstance();
                break;
            case 3:
                fragment = MusicFragment.newInstance();
                break;
            case 4:
                fragment = BMIFragment.newInstance();
                break;
            default:
                throw new IllegalArgumentException("wrong position");
        }
        return fragment;
    }

    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        this.fragNavController.clearStack();
        this.fragNavController.switchTab(position);
        return true;
    }
}
