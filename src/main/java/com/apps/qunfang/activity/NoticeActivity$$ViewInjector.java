/*
 * Binds NoticeActivity's noticeRv field to the notice_rv view as a HelpRecyclerView, and fails
 * with the quoted field name if the view is absent; reset nulls it.
 */
package com.apps.qunfang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.apps.qunfang.R;
import com.apps.qunfang.util.HelpRecyclerView;

public class NoticeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.apps.qunfang.activity.NoticeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice_rv, "field 'noticeRv'");
    target.noticeRv = (HelpRecyclerView) view;
  }

  public static void reset(com.apps.qunfang.activity.NoticeActivity target) {
    target.noticeRv = null;
  }
}
