package ir.teldelin.dailysport.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.teldelin.dailysport.R;
import ir.teldelin.dailysport.util.CommonUtil;

/**
 * Tabs in the main font over a pager of the adapter's pages, as the health, newspapers and clips
 * tabs show them.
 */
public abstract class PagerTabsFragment extends Fragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentPagerAdapter adapter;

    /**
     * The pages, made on the child fragment manager so that this fragment owns them.
     */
    protected abstract FragmentPagerAdapter createAdapter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable
    ViewGroup container, @Nullable
                                     Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pager_tabs, container, false);

        tabLayout = (TabLayout)view.findViewById(R.id.pager_tab_layout);
        viewPager = (ViewPager)view.findViewById(R.id.pager_viewpager);

        // A new adapter each time the view is made. The child fragment manager keeps pages it
        // already made, and FragmentPagerAdapter reuses them by tag.
        adapter = createAdapter();
        viewPager.setAdapter(adapter);
        // Starts on the last page, which the adapter's reversed ordering makes the first logical
        // page.
        viewPager.setCurrentItem(adapter.getCount() - 1);
        // Makes one tab per page, with titles taken from the adapter.
        tabLayout.setupWithViewPager(viewPager);
        Typeface tf = ResourcesCompat.getFont(getActivity(),R.font.main_font_family);
        // Applied after setupWithViewPager, because the tabs must exist before their font can be
        // changed.
        CommonUtil.changeTabsFont(tabLayout,tf);
        return view;
    }
}
