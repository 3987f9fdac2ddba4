/*
 * Binds the five login-screen widgets to LoginActivity's package-private fields, and clears them
 * again. inject looks up each view by resource id through the ButterKnife finder and casts it to
 * the field's type; the finder fails with the quoted field description if a view is missing. reset
 * nulls every field so the activity no longer holds the views.
 */
package com.apps.qunfang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.apps.qunfang.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.apps.qunfang.activity.LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = (EditText) view;
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (EditText) view;
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = (Button) view;
    view = finder.findRequiredView(source, R.id.f_pwd, "field 'fPwd'");
    target.fPwd = (TextView) view;
    view = finder.findRequiredView(source, R.id.to_regist, "field 'toRegist'");
    target.toRegist = (TextView) view;
  }

  public static void reset(com.apps.qunfang.activity.LoginActivity target) {
    target.username = null;
    target.password = null;
    target.login = null;
    target.fPwd = null;
    target.toRegist = null;
  }
}
