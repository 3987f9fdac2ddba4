/*
 * Binds FeedbackActivity's two required views: content, found by id content and cast to EditText,
 * and tijiao, found by id tijiao and cast to Button; reset sets both fields back to null.
 */
package com.apps.qunfang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.apps.qunfang.R;

public class FeedbackActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final com.apps.qunfang.activity.FeedbackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (EditText) view;
    view = finder.findRequiredView(source, R.id.tijiao, "field 'tijiao'");
    target.tijiao = (Button) view;
  }

  public static void reset(com.apps.qunfang.activity.FeedbackActivity target) {
    target.content = null;
    target.tijiao = null;
  }
}
