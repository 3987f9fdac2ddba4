/*
 * Shows one help article fetched by id. onCreate takes the title and id from the launching intent,
 * sets the WebView's text encoding and then calls loadData. loadData posts the id to the
 * helpDetail endpoint and renders the returned HTML detail in the WebView, or toasts the server's
 * info message when the body's status is not "200".
 */
package com.apps.qunfang.activity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.apps.qunfang.R;
import com.apps.qunfang.model.HelpModel;
import com.apps.qunfang.util.Constant;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.marshalchen.common.commonUtils.urlUtils.HttpUtilsAsync;

import cz.msebera.android.httpclient.Header;

import es.dmoral.toasty.Toasty;

public class HelpDetailActivity extends BaseActivity {
    @InjectView(R.id.help_webView)
    WebView webView;

    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_detail);
        ButterKnife.inject(this);
        setTitle(getIntent().getStringExtra("title"));
        id = getIntent().getStringExtra("id");
        initView();
        loadData();
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        // If the launching intent had no "id" extra, id is null and string concatenation sends the
        // literal text "null".
        params.add("ID", id + "");
        HttpUtilsAsync.post(Constant.BASE_URL + "helpDetail", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    Gson gson = new Gson();
                    HelpModel jobModel = gson.fromJson(new String(responseBody), HelpModel.class);
                    Log.i("MAIN", new String(responseBody));
                    // Two checks apply: the HTTP code must be 200, and the status string inside
                    // the JSON body must also be "200".
                    if ("200".equals(jobModel.getStatus())) {
                        // The MIME type carries the charset, and a null encoding argument means
                        // the HTML string is not treated as base64.
                        webView.loadData(jobModel.getData().getDetail(), "text/html; charset=UTF-8", null);
                    } else {
                        Toasty.normal(getApplicationContext(), jobModel.getInfo()).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }

            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
                Log.i("reponse", "onRetry");
            }
        });
    }

    private void initView() {
        // Runs from initView, which onCreate calls before loadData, so the encoding is set before
        // any HTML arrives.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
    }

}
