/*
 * Binds HelpDetailActivity's webView field to the required view with id help_webView, cast to
 * WebView; reset sets that field back to null.
 */
package com.apps.qunfang.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.apps.qunfang.R;

public class HelpDetailActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final com.apps.qunfang.activity.HelpDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_webView, "field 'webView'");
    target.webView = (WebView) view;
  }

  public static void reset(com.apps.qunfang.activity.HelpDetailActivity target) {
    target.webView = null;
  }
}
