/*
 * Sends a user's report text to the server. The submit button runs submit, which trims the input,
 * rejects empty text with a toast, and posts the stored user id and the content to the report
 * endpoint. A reply whose status is "200" shows the server message, or a default one when that
 * message is empty, and closes the screen. Any other status shows the server message and keeps the
 * screen open so the user can retry.
 */
package com.apps.qunfang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.apps.qunfang.R;
import com.apps.qunfang.model.BaseModel;
import com.apps.qunfang.util.Constant;
import com.apps.qunfang.util.SharedPreferencesUtil;
import com.apps.qunfang.util.Tos;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.marshalchen.common.commonUtils.urlUtils.HttpUtilsAsync;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

public class JuBaoActivity extends BaseActivity {
    EditText jubaoContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ju_bao);
        setTitle("自媒体监督");
        jubaoContent = (EditText) findViewById(R.id.jubao_content);
        findViewById(R.id.jubao_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimming means input made only of spaces counts as empty and is refused before any
        // request is made.
        String content = jubaoContent.getText().toString().trim();
        if ("".equals(content)) {
            Tos.showShortToastSafe("请输入监督内容");
            return;
        }
        RequestParams params = new RequestParams();
        // The user id comes from shared preferences under "uid"; if it was never saved, an empty
        // string is sent.
        params.add("USER_ID", (String) SharedPreferencesUtil.getData(getApplicationContext(), "uid", ""));
        params.add("CONTENT", content);
        HttpUtilsAsync.post(Constant.BASE_URL + "jubao", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                BaseModel baseModel = new Gson().fromJson(new String(bytes), BaseModel.class);
                // Status is compared as the string "200", so a reply carrying any other value, or
                // none, goes to the else branch.
                if ("200".equals(baseModel.getStatus())) {
                    Tos.showShortToastSafe(TextUtils.isEmpty(baseModel.getInfo()) ? "提交成功" : baseModel.getInfo());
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
