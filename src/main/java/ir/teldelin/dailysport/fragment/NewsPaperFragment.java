/*
 * Supplies the newspaper pages to the shared tab-and-pager screen, building its adapter on the
 * child fragment manager so this fragment owns the pages.
 */
package ir.teldelin.dailysport.fragment;

import android.support.v4.app.FragmentPagerAdapter;

import ir.teldelin.dailysport.adapter.NewspaperPagerAdapter;

public class NewsPaperFragment extends PagerTabsFragment {


    public static NewsPaperFragment newInstance() {

        return new NewsPaperFragment();
    }

    @Override
    protected FragmentPagerAdapter createAdapter() {
        return new NewspaperPagerAdapter(getChildFragmentManager(),getActivity());
    }
}
