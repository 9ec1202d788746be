/*
 * Base fragment that lets subclasses report a network failure through CommonUtil, using their host
 * activity.
 */
package ir.teldelin.dailysport.fragment;

import android.support.v4.app.Fragment;

import ir.teldelin.dailysport.util.CommonUtil;

public class BaseFragment extends Fragment {

    protected void showNetworkError() {
        CommonUtil.showNetworkError(getActivity());
    }


}
