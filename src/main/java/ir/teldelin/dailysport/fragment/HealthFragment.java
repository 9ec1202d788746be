package ir.teldelin.dailysport.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.teldelin.dailysport.R;
import ir.teldelin.dailysport.adapter.HealthPagerAdapter;
import ir.teldelin.dailysport.util.CommonUtil;

public class HealthFragment extends Fragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private HealthPagerAdapter adapter;


    public static HealthFragment newInstance() {

        return new HealthFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable
    ViewGroup container, @Nullable
                                     Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_health, container, false);

        tabLayout = (TabLayout)view.findViewById(R.id.health_tab_layout);
        viewPager = (ViewPager)view.findViewById(R.id.health_viewpager);

        adapter = new HealthPagerAdapter(getChildFragmentManager(),getActivity());
        viewPager.setAdapter(adapter);
        // Starts on the last page, which the adapter's reversed ordering makes the first logical
        // page.
        viewPager.setCurrentItem(adapter.getCount() - 1);
        tabLayout.setupWithViewPager(viewPager);
        Typeface tf = ResourcesCompat.getFont(getActivity(),R.font.main_font_family);
        // Applied after setupWithViewPager, because the tabs must exist before their font can be
        // changed.
        CommonUtil.changeTabsFont(tabLayout,tf);
        return view;
    }
}
