/*
 * Binds AddLinkActivity's name and mobile text fields and its tijiao button to the views with
 * matching ids in the source, failing if any is missing. reset sets all three back to null so no
 * view is held after unbinding.
 */
package com.apps.qunfang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.apps.qunfang.R;

public class AddLinkActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.apps.qunfang.activity.AddLinkActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (EditText) view;
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = (EditText) view;
    view = finder.findRequiredView(source, R.id.tijiao, "field 'tijiao'");
    target.tijiao = (Button) view;
  }

  public static void reset(com.apps.qunfang.activity.AddLinkActivity target) {
    target.name = null;
    target.mobile = null;
    target.tijiao = null;
  }
}
