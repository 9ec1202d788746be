/*
 * Gives PagerTabsFragment a HealthPagerAdapter built on the child fragment manager, so the health
 * pages are nested inside this fragment.
 */
package ir.teldelin.dailysport.fragment;

import android.support.v4.app.FragmentPagerAdapter;

import ir.teldelin.dailysport.adapter.HealthPagerAdapter;

public class HealthFragment extends PagerTabsFragment {


    public static HealthFragment newInstance() {

        return new HealthFragment();
    }

    @Override
    protected FragmentPagerAdapter createAdapter() {
        return new HealthPagerAdapter(getChildFragmentManager(),getActivity());
    }
}
