/*
 * Shows one notice fetched from the server. onCreate binds the views, reads the notice id from the
 * launching intent, sets the WebView's default encoding and then posts the id to the infoDetail
 * endpoint. The reply is parsed as InfoDetailModel. When its status is "200" the title, time and
 * author labels and the HTML body in the WebView are filled; otherwise the server's info text is
 * shown as a toast.
 */
package com.apps.qunfang.activity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.apps.qunfang.R;
import com.apps.qunfang.model.InfoDetailModel;
import com.apps.qunfang.util.Constant;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.marshalchen.common.commonUtils.urlUtils.HttpUtilsAsync;

import cz.msebera.android.httpclient.Header;

import es.dmoral.toasty.Toasty;

public class NoticeDetailActivity extends BaseActivity {

    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.zuozhe)
    TextView zuozhe;
    @InjectView(R.id.activity_notice_detail)
    ScrollView activityNoticeDetail;
    @InjectView(R.id.webView)
    WebView webView;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        // Must follow setContentView, since the annotated views are looked up in the layout just
        // set; before this call the view fields are null.
        ButterKnife.inject(this);
        setTitle("详情");
        id = getIntent().getStringExtra("id");
        initView();
        loadData();
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        // Concatenating with the empty string turns a missing id extra into the text "null" rather
        // than failing here.
        params.add("ID", "" + id);
        HttpUtilsAsync.post(Constant.BASE_URL + "infoDetail", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (i == 200) {
                    Gson gson = new Gson();
                    InfoDetailModel jobModel = gson.fromJson(new String(bytes), InfoDetailModel.class);
                    Log.i("MAIN", new String(bytes));
                    // The body carries its own status string, checked separately from the HTTP
                    // code above.
                    if ("200".equals(jobModel.getStatus())) {
                        title.setText(jobModel.getData().getTitle());
                        time.setText("时间："+jobModel.getData().getCreatetime());
                        zuozhe.setText("作者："+jobModel.getData().getAuthor());
                        // The charset travels in the MIME type, so the encoding argument is left
                        // null.
                        webView.loadData(jobModel.getData().getDetail(), "text/html; charset=UTF-8", null);
                    } else {
                        Toasty.normal(getApplicationContext(), jobModel.getInfo()).show();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }

            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
                Log.i("reponse", "onRetry");
            }
        });
    }

    private void initView() {
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

    }
}
