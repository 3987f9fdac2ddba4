/*
 * Binds VolunteerFragment's completeRv to the complete_rv view found in source, failing if it is
 * absent; reset nulls the field so a destroyed view is not held.
 */
package com.apps.qunfang.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.apps.qunfang.R;

public class VolunteerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VolunteerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.complete_rv, "field 'completeRv'");
    target.completeRv = (RecyclerView) view;
  }

  public static void reset(VolunteerFragment target) {
    target.completeRv = null;
  }
}
