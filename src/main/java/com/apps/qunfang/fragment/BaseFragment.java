/*
 * Base for fragments that need the activity they are attached to.
 */
package com.apps.qunfang.fragment;

import android.app.Activity;
import android.app.Fragment;

public class BaseFragment extends Fragment {
    /**
     * Null until onAttach runs, so code in subclasses that runs before attachment sees no
     * activity.
     */
    protected Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }
}
