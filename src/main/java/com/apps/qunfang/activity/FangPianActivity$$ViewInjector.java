/*
 * Binds FangPianActivity's activityFngRv field to the required view with id activity_fng_rv, cast
 * to HelpRecyclerView, through the given finder and source; reset sets that field back to null.
 */
package com.apps.qunfang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.apps.qunfang.R;
import com.apps.qunfang.util.HelpRecyclerView;

public class FangPianActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final com.apps.qunfang.activity.FangPianActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_fng_rv, "field 'activityFngRv'");
    target.activityFngRv = (HelpRecyclerView) view;
  }

  public static void reset(com.apps.qunfang.activity.FangPianActivity target) {
    target.activityFngRv = null;
  }
}
