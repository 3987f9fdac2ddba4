/*
 * Binds HelpActivity's gridView field to the required view with id gridView, cast to GridView;
 * reset sets that field back to null.
 */
package com.apps.qunfang.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.apps.qunfang.R;

public class HelpActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final com.apps.qunfang.activity.HelpActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = (GridView) view;
  }

  public static void reset(com.apps.qunfang.activity.HelpActivity target) {
    target.gridView = null;
  }
}
