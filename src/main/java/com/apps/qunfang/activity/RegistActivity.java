/*
 * One screen handles both sign-up and password reset. The "type" extra picks the mode in onCreate,
 * and that mode changes the title, the password hint, the button text, the endpoint and the
 * success message. submit checks the fields in order (phone present, phone well formed, password
 * present), shows a toast for the first that fails, and only then posts the username and password.
 * A status of "200" closes the screen.
 */
package com.apps.qunfang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.apps.qunfang.R;
import com.apps.qunfang.model.BaseModel;
import com.apps.qunfang.util.Constant;
import com.apps.qunfang.util.MobileUtil;
import com.apps.qunfang.util.Tos;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.marshalchen.common.commonUtils.urlUtils.HttpUtilsAsync;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

public class RegistActivity extends BaseActivity {
    EditText registMobile;
    EditText registPwd;
    /**
     * True only for sign-up; it is read again in the async callback to choose the success message.
     */
    private boolean regist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        registMobile = (EditText) findViewById(R.id.regist_mobile);
        registPwd = (EditText) findViewById(R.id.regist_pwd);
        Button registSubmit = (Button) findViewById(R.id.regist_submit);
        // Only the exact string "0" selects sign-up; any other value, or a missing extra (null),
        // opens the reset mode.
        regist = "0".equals(getIntent().getStringExtra("type"));
        setTitle(regist ? "注册" : "忘记密码");
        if (!regist) {
            registPwd.setHint("请输入新密码");
            registSubmit.setText("重置密码");
        }
        registSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String mobile = registMobile.getText().toString().trim();
        // Unlike the phone number, the password is not trimmed, so spaces are sent as typed and a
        // password made only of spaces passes the empty check.
        String pwd = registPwd.getText().toString();
        if ("".equals(mobile)) {
            Tos.showShortToastSafe("请输入手机号");
        } else if (!MobileUtil.isMobileNO(mobile)) {
            Tos.showShortToastSafe("请输入正确的手机号");
        } else if ("".equals(pwd)) {
            Tos.showShortToastSafe("请输入密码");
        } else {
            RequestParams params = new RequestParams();
            params.add("USERNAME", mobile);
            params.add("PASSWORD", pwd);
            // Both modes send the same USERNAME and PASSWORD fields; only the endpoint name
            // differs.
            HttpUtilsAsync.post(Constant.BASE_URL + (regist ? "regist" : "forgetPwd"), params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    BaseModel baseModel = new Gson().fromJson(new String(bytes), BaseModel.class);
                    if ("200".equals(baseModel.getStatus())) {
                        // An empty server message falls back to a mode-specific text; otherwise
                        // the server's wording is shown for both modes.
                        Tos.showShortToastSafe(TextUtils.isEmpty(baseModel.getInfo()) ? (regist ? "注册成功" : "密码已重置") : baseModel.getInfo());
                        finish();
                    } else {
                        Tos.showShortToastSafe(baseModel.getInfo());
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    Tos.showShortToastSafe("提交失败");
                }
            });
        }
    }
}
