/*
 * Binds ConvertRecordActivity's single tabFragment field by id, failing with the quoted
 * description if the view is absent, and sets it back to null in reset.
 */
package com.apps.qunfang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.apps.qunfang.R;
import com.apps.qunfang.weight.TabFragmentViews.CustomTab_FragmentView;

public class ConvertRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.apps.qunfang.activity.ConvertRecordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabFragment, "field 'tabFragment'");
    target.tabFragment = (CustomTab_FragmentView) view;
  }

  public static void reset(com.apps.qunfang.activity.ConvertRecordActivity target) {
    target.tabFragment = null;
  }
}
