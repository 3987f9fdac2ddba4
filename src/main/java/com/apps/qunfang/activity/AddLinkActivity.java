/*
 * Lets the user view and edit an emergency contact's name and mobile number. onCreate binds the
 * views, calls loadData to fetch the current contact from getUngentLink and hooks the button to
 * submit. submit checks that both fields are filled and posts them with the stored uid to
 * editUngentLink. On success it also stores the mobile number locally under UrgentMobile.
 */
package com.apps.qunfang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.apps.qunfang.R;
import com.apps.qunfang.model.UagentModel;
import com.apps.qunfang.util.Constant;
import com.apps.qunfang.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.marshalchen.common.commonUtils.urlUtils.HttpUtilsAsync;

import cz.msebera.android.httpclient.Header;

import es.dmoral.toasty.Toasty;

public class AddLinkActivity extends BaseActivity{
    @InjectView(R.id.name)
    EditText name;
    @InjectView(R.id.mobile)
    EditText mobile;
    @InjectView(R.id.tijiao)
    Button tijiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_link);
        ButterKnife.inject(this);

        initView();
        loadData();
        // The listener is attached after loadData has only started its request, so a tap can
        // submit before the server's values have filled the fields.
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    /**
     * 获取数据
     */
    private void loadData(){
        final Gson gson = new Gson();
        RequestParams params = new RequestParams();
        // The uid comes from SharedPreferences with an empty default; AccountActivity reads the
        // same key and clears it on logout.
        params.add("ID",(String)SharedPreferencesUtil.getData(getApplicationContext(),"uid",""));
        HttpUtilsAsync.post(Constant.BASE_URL + "getUngentLink", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Only an HTTP 200 whose JSON status is also "200" fills the fields. Otherwise the
                // server's info text or a network-error toast is shown.
                if (statusCode == 200){
                    UagentModel jsonBean = gson.fromJson(new String(responseBody), UagentModel.class);
                    if ("200".equals(jsonBean.getStatus())){
                        name.setText(jsonBean.getUser().getUrgentLinkman());
                        mobile.setText(jsonBean.getUser().getUrgentMobile());
                    }else {
                        Toasty.normal(getApplicationContext(),jsonBean.getInfo()).show();
                    }
                }else {
                    Toasty.normal(getApplicationContext(),"网络异常").show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }

            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
            }
        });
    }

    /**
     * 初始化
     */
    private void initView(){

    }

    /**
     * 提交
     */
    private void submit(){
        // Only exact empty strings are rejected, so a name or number made of spaces passes both
        // checks. The name is checked first, so with both fields empty only the name prompt
        // appears.
        String linkmna = name.getText().toString();
        String mobi = mobile.getText().toString();

        if ("".equals(linkmna)){
            Toasty.normal(getApplicationContext(),"请填姓名").show();
        }else if ("".equals(mobi)){
            Toasty.normal(getApplicationContext(),"请填写手机号").show();
        }else {
            final Gson gson = new Gson();
            RequestParams params = new RequestParams();
            params.add("ID",(String)SharedPreferencesUtil.getData(getApplicationContext(),"uid",""));
            params.add("URGENT_LINKMAN",linkmna);
            params.add("URGENT_MOBILE",mobi);
            // linkmna and mobi are captured by the handler, so the value saved on success is the
            // number as typed when submit ran, even if the field has changed since.
            HttpUtilsAsync.post(Constant.BASE_URL + "editUngentLink", params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    if (statusCode == 200){
                        UagentModel jsonBean = gson.fromJson(new String(responseBody), UagentModel.class);
                        if ("200".equals(jsonBean.getStatus())){
                            // The number is written locally only after the server confirms, so the
                            // stored UrgentMobile matches what the server accepted;
                            // AccountActivity's logout removes it.
                            SharedPreferencesUtil.saveData(getApplicationContext(), "UrgentMobile", mobi);
                            Toasty.normal(getApplicationContext(),"提交成功").show();
                        }else {
                            Toasty.normal(getApplicationContext(),jsonBean.getInfo()).show();

                        }
                    }else {
                        Toasty.normal(getApplicationContext(),"网络异常").show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Toasty.normal(getApplicationContext(),"网络异常").show();
                }

                @Override
                public void onRetry(int retryNo) {
                    // called when request is retried
                }
            });
        }
    }
}
