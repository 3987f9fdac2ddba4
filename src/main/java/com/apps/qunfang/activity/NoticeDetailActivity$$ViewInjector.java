/*
 * Wires the notice detail screen's five views into NoticeDetailActivity's fields and clears them
 * again: inject looks each one up by resource id in the source and casts it to the field's type,
 * and reset sets the same fields back to null.
 */
package com.apps.qunfang.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.apps.qunfang.R;

public class NoticeDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.apps.qunfang.activity.NoticeDetailActivity target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so a layout missing any of these ids stops injection.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.zuozhe, "field 'zuozhe'");
    target.zuozhe = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_notice_detail, "field 'activityNoticeDetail'");
    target.activityNoticeDetail = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
  }

  public static void reset(com.apps.qunfang.activity.NoticeDetailActivity target) {
    target.title = null;
    target.time = null;
    target.zuozhe = null;
    target.activityNoticeDetail = null;
    target.webView = null;
  }
}
