/*
 * Hosts a tabbed pager of fitness pages on the child fragment manager, gives every tab a custom
 * icon-and-title view, and animates a hint on each resume. The pager opens on its last page. Tab
 * views are filled from the adapter's getPageIconResource and getPageTitle by tab index, so the
 * tab order and the adapter's positions must agree.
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
import ir.teldelin.dailysport.adapter.FitnessPagerAdapter;
import ir.teldelin.dailysport.util.CommonUtil;

public class FitnessFragment extends Fragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView hint;
    private FitnessPagerAdapter adapter;


    public static FitnessFragment newInstance() {

        return new FitnessFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_fitness,container,false);

        tabLayout = (TabLayout)view.findViewById(R.id.fitness_tab_layout);
        viewPager = (ViewPager)view.findViewById(R.id.fitness_viewpager);
        hint = (TextView)view.findViewById(R.id.fitness_help);

        // The child fragment manager nests the pages inside this fragment instead of the activity.
        adapter = new FitnessPagerAdapter(getChildFragmentManager(),getActivity());
        viewPager.setAdapter(adapter);
        // Opens on the last page, at index getCount() - 1.
        viewPager.setCurrentItem(adapter.getCount() - 1);
        tabLayout.setupWithViewPager(viewPager);

        // Runs after setupWithViewPager has filled the tabs from the adapter. Each tab i gets a
        // custom view built from adapter position i.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // The view is inflated with no parent, so the root's layout parameters from the XML
            // are not applied.
            View rootView = getLayoutInflater().inflate(R.layout.fitness_tab_element,null);
            rootView.findViewById(R.id.fitness_tab_icon).setBackgroundResource(adapter.getPageIconResource(i));
            TextView titleTV = (TextView)rootView.findViewById(R.id.fitness_tab_title);
            titleTV.setText(adapter.getPageTitle(i));
            tabLayout.getTabAt(i).setCustomView(rootView);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the hint animates again each time the fragment comes back into
        // view.
        CommonUtil.showHideMessageAnim(hint,2);
    }


}
