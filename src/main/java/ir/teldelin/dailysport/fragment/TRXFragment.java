/*
 * Shows the TRX categories as a tabbed pager whose tabs carry an icon and a title. onCreateView
 * inflates the fitness layout and attaches an adapter built on the child fragment manager. It
 * opens on the last page and links the tabs to the pager, then replaces each tab's view with a
 * custom one.
 */
package ir.teldelin.dailysport.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.teldelin.dailysport.R;
import ir.teldelin.dailysport.adapter.TRXPagerAdapter;

/**
 * The TRX categories, laid out with FitnessFragment's layouts.
 */
public class TRXFragment extends Fragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TRXPagerAdapter adapter;


    public static TRXFragment newInstance() {

        return new TRXFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_fitness,container,false);

        tabLayout = (TabLayout)view.findViewById(R.id.fitness_tab_layout);
        viewPager = (ViewPager)view.findViewById(R.id.fitness_viewpager);

        adapter = new TRXPagerAdapter(getChildFragmentManager(),getActivity());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(adapter.getCount() - 1);
        tabLayout.setupWithViewPager(viewPager);

        // Runs after setupWithViewPager, which creates the tabs; each tab's icon and title come
        // from the adapter at the same position.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Inflated with no parent because setCustomView attaches it to the tab.
            View rootView = getLayoutInflater().inflate(R.layout.fitness_tab_element,null);
            rootView.findViewById(R.id.fitness_tab_icon).setBackgroundResource(adapter.getPageIconResource(i));
            TextView titleTV = (TextView)rootView.findViewById(R.id.fitness_tab_title);
            titleTV.setText(adapter.getPageTitle(i));
            tabLayout.getTabAt(i).setCustomView(rootView);
        }

        return view;
    }
}
