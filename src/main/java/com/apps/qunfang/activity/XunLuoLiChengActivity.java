/*
 * Shows the current user's name, a total figure and a list of entries fetched by a single POST to
 * the userPatrol endpoint. onCreate inflates the layout, binds views, attaches an empty adapter,
 * then calls loadData. The asynchronous response handler fills the two text views and replaces the
 * adapter's data on a 200 reply with a non-null list. On failure a toast is shown and the screen
 * stays empty.
 */
package com.apps.qunfang.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.apps.qunfang.R;
import com.apps.qunfang.adapter.XunLuoLiChengAdapter;
import com.apps.qunfang.model.XunLuoLiChengModel;
import com.apps.qunfang.util.Constant;
import com.apps.qunfang.util.SharedPreferencesUtil;
import com.apps.qunfang.util.Tos;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.marshalchen.common.commonUtils.urlUtils.HttpUtilsAsync;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class XunLuoLiChengActivity extends BaseActivity {

    @InjectView(R.id.licheng_rv)
    RecyclerView lichengRv;
    @InjectView(R.id.licheng_name)
    TextView lichengName;
    @InjectView(R.id.licheng_distances)
    TextView lichengDistances;

    /**
     * Created with an empty list in onCreate; the server result later replaces its contents
     * through setNewData.
     */
    private XunLuoLiChengAdapter xunLuoJiLuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xun_luo_licheng);
        ButterKnife.inject(this);
        setTitle("巡逻里程");
        // An empty adapter is attached first so the RecyclerView has a layout manager and adapter
        // before any data arrives.
        List<XunLuoLiChengModel.DataListBean> lstMessageDatas = new ArrayList<>();
        xunLuoJiLuAdapter = new XunLuoLiChengAdapter(lstMessageDatas);
        lichengRv.setLayoutManager(new LinearLayoutManager(this));
        lichengRv.setAdapter(xunLuoJiLuAdapter);
        // Must come after ButterKnife.inject, since the response handler writes to the injected
        // views.
        loadData();
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        // The user id is read from shared preferences under the key "uid" and sent as USER_ID.
        params.add("USER_ID", (String) SharedPreferencesUtil.getData(getApplicationContext(), "uid", ""));
        HttpUtilsAsync.post(Constant.BASE_URL + "userPatrol", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Only status 200 is parsed; any other success code leaves the screen unchanged.
                if (statusCode == 200){
                    Gson gson = new Gson();
                    XunLuoLiChengModel jobModel = gson.fromJson(new String(responseBody), XunLuoLiChengModel.class);
                    // When the list is null, the name and total are not shown either, so the
                    // header and list are filled only together.
                    if (jobModel.getDataList() != null) {
                        lichengName.setText("姓名:" + jobModel.getName());
                        lichengDistances.setText("总巡逻里程数:" + jobModel.getAllDistance());
                        xunLuoJiLuAdapter.setNewData(jobModel.getDataList());
                    }

                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Any request failure shows a short toast and leaves the empty list in place.
                Tos.showShortToastSafe("网络异常");
            }

            @Override
            public void onRetry(int retryNo) {
                Log.i("reponse", "onRetry");
            }

        });
    }
}
