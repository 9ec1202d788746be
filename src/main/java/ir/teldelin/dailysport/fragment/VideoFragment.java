/*
 * Supplies the video pages to the shared tab-and-pager screen, with an adapter on the child
 * fragment manager so the pages belong to this fragment.
 */
package ir.teldelin.dailysport.fragment;

import android.support.v4.app.FragmentPagerAdapter;

import ir.teldelin.dailysport.adapter.VideoPagerAdapter;

public class VideoFragment extends PagerTabsFragment {


    public static VideoFragment newInstance() {

        return new VideoFragment();
    }

    @Override
    protected FragmentPagerAdapter createAdapter() {
        return new VideoPagerAdapter(getChildFragmentManager(),getActivity());
    }
}
