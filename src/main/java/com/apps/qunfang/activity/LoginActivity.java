/*
 * Login screen that checks the username and password fields and posts them to the server's login
 * endpoint while a full-screen popup covers the screen. When the JSON reply has status "200", it
 * stores the user id, the mobile number and a logged-in flag in shared preferences, then opens
 * MainActivity and finishes. The two text links open RegistActivity with a "type" extra of "1" or
 * "0". Back-key presses are consumed. onCreate must inject the views before initView and the
 * listener setup, because both dereference the injected fields.
 */
package com.apps.qunfang.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.apps.qunfang.MainActivity;
import com.apps.qunfang.R;
import com.apps.qunfang.model.LoginModel;
import com.apps.qunfang.util.Constant;
import com.apps.qunfang.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.marshalchen.common.commonUtils.urlUtils.HttpUtilsAsync;

import cz.msebera.android.httpclient.Header;

import es.dmoral.toasty.Toasty;

public class LoginActivity extends Activity implements View.OnClickListener {
    @InjectView(R.id.username)
    EditText username;
    @InjectView(R.id.password)
    EditText password;
    @InjectView(R.id.login)
    Button login;
    @InjectView(R.id.f_pwd)
    TextView fPwd;
    @InjectView(R.id.to_regist)
    TextView toRegist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come before initView and the setOnClickListener calls below, since until this runs
        // the annotated fields are null.
        ButterKnife.inject(this);
        StatusBarUtil.setColor(this, Color.parseColor("#0B69AF"), 1);
        initView();
        // initView has already set these two listeners; setting the same listener again just
        // replaces it.
        toRegist.setOnClickListener(this);
        fPwd.setOnClickListener(this);
        // A second, separate inflation of the login layout, used only as the anchor passed to
        // showAtLocation in login.
        rootview = LayoutInflater.from(LoginActivity.this).inflate(
                R.layout.activity_login, null);
        View contentView = LayoutInflater.from(LoginActivity.this).inflate(
                R.layout.view_popuplayout, null);
        // Full-size, focusable popup used as an overlay while the login request runs; login shows
        // it and both the success and failure callbacks dismiss it.
        mPopWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);
    }


    /**
     * Routes clicks on all three clickable views to onClick, which tells them apart by view id.
     */
    private void initView() {
        fPwd.setOnClickListener(this);
        toRegist.setOnClickListener(this);
        login.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                login();
                break;
            case R.id.f_pwd:
                // Both links start RegistActivity; only the "type" extra differs: "1" for this
                // link and "0" for the register link.
                Intent intent = new Intent(getApplicationContext(), RegistActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.to_regist:
                Intent intent2 = new Intent(getApplicationContext(), RegistActivity.class);
                intent2.putExtra("type", "0");
                startActivity(intent2);
                break;
        }
    }

    private View rootview;
    private PopupWindow mPopWindow;

    /**
     * The checks run in order, so with both fields blank only the username prompt appears, and no
     * request is sent until both are non-empty. The text is not trimmed, so a single space counts
     * as input.
     */
    private void login() {
        final Gson gson = new Gson();
        final String uname = username.getText().toString();
        String pwd = password.getText().toString();
        if ("".equals(uname)) {
            Toasty.normal(getApplicationContext(), "请输入用户名").show();
        } else if ("".equals(pwd)) {
            Toasty.normal(getApplicationContext(), "请输入密码").show();
        } else {
            mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
            RequestParams params = new RequestParams();
            params.add("USERNAME", uname);
            params.add("PASSWORD", pwd);
            // Sends USERNAME and PASSWORD as form fields; gson is declared final so the anonymous
            // handler can use it.
            HttpUtilsAsync.post(Constant.BASE_URL + "login", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    // Dismissed before any branching so the overlay disappears on every success
                    // path, whatever the reply says.
                    mPopWindow.dismiss();
                    // HTTP 200 alone is not enough: the JSON status field must also equal the
                    // string "200", otherwise the server's info text is shown.
                    if (i == 200) {
                        LoginModel jsonBean = gson.fromJson(new String(bytes), LoginModel.class);
                        if ("200".equals(jsonBean.getStatus())) {
                            // The saved "uid" is what other screens later read back and send as
                            // USER_ID, as MyRenWuActivity and NoticeActivity do.
                            SharedPreferencesUtil.saveData(getApplicationContext(), "uid", jsonBean.getUser().getUsersId());
                            SharedPreferencesUtil.saveData(getApplicationContext(), "mobile", jsonBean.getUser().getMobile());
                            SharedPreferencesUtil.putBoolean(LoginActivity.this, "is_login", true);
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                            // Finishing removes the login screen, so pressing back from
                            // MainActivity does not return here.
                            LoginActivity.this.finish();
                        } else {
                            Toasty.normal(getApplicationContext(), jsonBean.getInfo()).show();
                        }
                    } else {
                        Toasty.normal(getApplicationContext(), "登录失败").show();
                    }
                }


                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    // Connection errors and error responses both end with the generic failure
                    // toast and the overlay removed.
                    mPopWindow.dismiss();
                    Toasty.normal(getApplicationContext(), "登录失败").show();
                }

                @Override
                public void onRetry(int i) {

                }
            });
        }
    }

    /**
     * 截获回退按键
     **/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so it cannot close this screen; every other key
        // goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }

}
