/*
 * Lists tasks near the user and lets them join one. onCreate starts a location client, and the
 * listener stops it on the first fix and calls loadData with that latitude and longitude. The
 * reply fills dataList, the same list the adapter holds, and the adapter is told to redraw.
 * Tapping a row opens a confirmation dialog, whose OK button calls joinTask with that row's task
 * id. The right-hand title opens the user's own task list.
 */
package com.apps.qunfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.apps.qunfang.R;
import com.apps.qunfang.adapter.RenWuAdapter;
import com.apps.qunfang.custom.DialogCallBack;
import com.apps.qunfang.custom.TextDialog;
import com.apps.qunfang.model.BaseModel;
import com.apps.qunfang.model.TaskModel;
import com.apps.qunfang.util.Constant;
import com.apps.qunfang.util.SharedPreferencesUtil;
import com.apps.qunfang.util.Tos;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.marshalchen.common.commonUtils.urlUtils.HttpUtilsAsync;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RenWuActivity extends BaseActivity {
    private LocationClient mLocationClient;
    /**
     * The adapter receives this exact instance, so it must be refilled in place rather than
     * replaced.
     */
    private List<TaskModel.DataListBean> dataList = new ArrayList<>();
    private RenWuAdapter renWuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_wu);
        setTitle("志愿者活动");
        setRightTitle("我的任务");
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MyRenWuActivity.class));
            }
        });
        ListView listView = (ListView) findViewById(R.id.renwu_lv);
        renWuAdapter = new RenWuAdapter(this, dataList, null);
        listView.setAdapter(renWuAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                new TextDialog(RenWuActivity.this).showDialog("提示", "确定要参加该任务吗？", "确定", "取消", new DialogCallBack() {
                    @Override
                    public void doSelectOk() {
                        super.doSelectOk();
                        // position is read when OK is pressed, so if the list reloaded while the
                        // dialog was open it points at whatever row is now at that index.
                        joinTask(dataList.get(position).getTaskId());
                    }
                });
            }
        });
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new MyLocationListener());
        // The client runs with the default option object; no scan interval or coordinate type is
        // set here.
        mLocationClient.setLocOption(new LocationClientOption());
        mLocationClient.start();
    }

    private void loadData(double latitude, double longitude) {
        RequestParams params = new RequestParams();
        params.add("USER_ID", (String) SharedPreferencesUtil.getData(getApplicationContext(), "uid", ""));
        // The numbers become strings by concatenation, so 30.5 is sent as "30.5", and a whole
        // value such as 30.0 as "30.0".
        params.add("LAT", latitude + "");
        params.add("LNG", longitude + "");
        HttpUtilsAsync.post(Constant.BASE_URL + "taskList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                TaskModel taskModel = new Gson().fromJson(new String(bytes), TaskModel.class);
                // A reply without a list leaves the rows already shown; a failed request does
                // nothing.
                if (taskModel.getDataList() != null) {
                    // Clear then addAll keeps the list object the adapter holds while replacing
                    // all its rows.
                    dataList.clear();
                    dataList.addAll(taskModel.getDataList());
                    renWuAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    private void joinTask(String taskId) {
        RequestParams params = new RequestParams();
        params.add("USER_ID", (String) SharedPreferencesUtil.getData(getApplicationContext(), "uid", ""));
        params.add("TASK_ID", taskId);
        HttpUtilsAsync.post(Constant.BASE_URL + "joinTask", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                BaseModel baseModel = new Gson().fromJson(new String(bytes), BaseModel.class);
                // The status is not checked: a refusal from the server also lands here and shows
                // its message, and only an empty message gives the default success text.
                Tos.showShortToastSafe(TextUtils.isEmpty(baseModel.getInfo()) ? "参加成功" : baseModel.getInfo());
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Tos.showShortToastSafe("参加失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the client in case no fix arrived while the screen was open.
        if (mLocationClient != null)
            mLocationClient.stop();
    }

    private class MyLocationListener extends BDAbstractLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stopping on the first fix means the task list loads once per screen opening, not on
            // every location update.
            mLocationClient.stop();
            loadData(location.getLatitude(), location.getLongitude());
        }
    }
}
