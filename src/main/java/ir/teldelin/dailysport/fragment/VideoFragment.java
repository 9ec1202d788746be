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
import ir.teldelin.dailysport.adapter.VideoPagerAdapter;
import ir.teldelin.dailysport.util.CommonUtil;

public class VideoFragment extends Fragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private VideoPagerAdapter adapter;


    public static VideoFragment newInstance() {

        return new VideoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video, container, false);

        tabLayout = (TabLayout)view.findViewById(R.id.video_tab_layout);
        viewPager = (ViewPager)view.findViewById(R.id.video_viewpager);

        adapter = new VideoPagerAdapter(getChildFragmentManager(),getActivity());
        viewPager.setAdapter(adapter);
        // The adapter's order is reversed, so its last position is the first page.
        viewPager.setCurrentItem(adapter.getCount() - 1);
        tabLayout.setupWithViewPager(viewPager);
        Typeface tf = ResourcesCompat.getFont(getActivity(),R.font.main_font_family);
        CommonUtil.changeTabsFont(tabLayout,tf);
        return view;
    }
}
