/*
 * Looks up the view with id listView in the source, casts it to ListView and stores it in
 * AccountActivity.listView; reset sets that field back to null.
 */
package com.apps.qunfang.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.apps.qunfang.R;

public class AccountActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.apps.qunfang.activity.AccountActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(com.apps.qunfang.activity.AccountActivity target) {
    target.listView = null;
  }
}
