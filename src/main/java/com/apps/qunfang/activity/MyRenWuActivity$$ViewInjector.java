/*
 * Binds MyRenWuActivity's RV field to the my_renwu_rv view, cast to HelpRecyclerView, and fails
 * with the quoted field name if the view is absent; reset sets the field back to null.
 */
package com.apps.qunfang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.apps.qunfang.R;
import com.apps.qunfang.util.HelpRecyclerView;

public class MyRenWuActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.apps.qunfang.activity.MyRenWuActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_renwu_rv, "field 'RV'");
    target.RV = (HelpRecyclerView) view;
  }

  public static void reset(com.apps.qunfang.activity.MyRenWuActivity target) {
    target.RV = null;
  }
}
