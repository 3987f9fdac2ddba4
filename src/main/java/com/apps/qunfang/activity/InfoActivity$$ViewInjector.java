/*
 * Binds InfoActivity's two required views: listView, found by id listView and cast to ListView,
 * and refreshLayout, found by id refreshLayout and cast to SmartRefreshLayout; reset sets both
 * fields back to null.
 */
package com.apps.qunfang.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.apps.qunfang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InfoActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final com.apps.qunfang.activity.InfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
  }

  public static void reset(com.apps.qunfang.activity.InfoActivity target) {
    target.listView = null;
    target.refreshLayout = null;
  }
}
