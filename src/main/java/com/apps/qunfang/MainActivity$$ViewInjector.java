/*
 * Binds the R.id.listView view into MainActivity's listView field on inject, failing if it is
 * absent, and clears the field on reset.
 */
package com.apps.qunfang;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(MainActivity target) {
    target.listView = null;
  }
}
