/*
 * Task-list screen that waits for a location fix before loading. onCreate starts the location
 * client and sets up a paged HelpRecyclerView whose load-more and refresh callback calls loadData.
 * The location listener stores the first fix, stops the client and requests the first page. Each
 * request sends the page number, the last known coordinates and the stored "uid", and the reply's
 * items and total page count are handed back to the list.
 */
package com.apps.qunfang.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.apps.qunfang.R;
import com.apps.qunfang.adapter.MyRenWuAdapter;
import com.apps.qunfang.model.MyTaskModel;
import com.apps.qunfang.util.Constant;
import com.apps.qunfang.util.HelpRecyclerView;
import com.apps.qunfang.util.SharedPreferencesUtil;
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

import java.util.ArrayList;
import java.util.List;

public class MyRenWuActivity extends BaseActivity {
    @InjectView(R.id.my_renwu_rv)
    HelpRecyclerView RV;
    /**
     * Created in setLocation; stopped after the first fix and again in onDestroy.
     */
    public LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * These stay 0 until the first fix arrives, so a refresh triggered earlier sends "0.0" for
     * both.
     */
    private double latitude = 0;
    private double longitude = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ren_wu);
        ButterKnife.inject(this);
        setTitle("我的任务");
        // The first page is requested from the location callback, not from onCreate, so the list
        // stays empty until a fix arrives.
        setLocation();
        List<MyTaskModel.DataListBean> lstMessageDatas = new ArrayList<>();
        MyRenWuAdapter myRenWuAdapter = new MyRenWuAdapter(lstMessageDatas);
        RV.setLayoutManager(new LinearLayoutManager(this));
        RV.setAdapter(myRenWuAdapter);
        RV.setOnLoadMoreOronRefresh(new HelpRecyclerView.onLoadMoreOronRefresh() {
            @Override
            public void OnLoadMoreOronRefresh(int page) {
                loadData(page);
            }
        });

    }

    /**
     * page comes from HelpRecyclerView, either its first page or a later one, and is sent as a
     * decimal string.
     */
    private void loadData(int page) {
        RequestParams params = new RequestParams();
        params.add("currentPage", page + "");
        params.add("LAT", latitude + "");
        params.add("LNG", longitude + "");
        // Reads the id saved at login; if nothing is stored, an empty string is sent.
        params.add("USER_ID", (String) SharedPreferencesUtil.getData(getApplicationContext(), "uid", ""));
        HttpUtilsAsync.post(Constant.BASE_URL + "myTaskList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (i == 200) {
                    Gson gson = new Gson();
                    MyTaskModel jobModel = gson.fromJson(new String(bytes), MyTaskModel.class);
                    // A reply without page info is dropped without calling either setCallBeanData
                    // or setCallError.
                    if (RV != null && jobModel.getPage() != null) {
                        RV.setCallBeanData(jobModel.getDataList(), jobModel.getPage().getTotalPage());
                    }
                }
            }

            @Override
            public void onRetry(int i) {

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Hands the failure to the list through setCallError, after a null check on the
                // view.
                if (RV != null) {
                    RV.setCallError();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates in case no fix arrived before the screen closed.
        if (mLocationClient != null)
            mLocationClient.stop();
    }

    private void setLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        LocationClientOption option = new LocationClientOption();
        // Asks for address details along with the coordinates, although only latitude and
        // longitude are read here.
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Each fix overwrites the stored coordinates; because the client is stopped at once, the first
     * fix is the one that triggers the initial load.
     */
    public class MyLocationListener extends BDAbstractLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            mLocationClient.stop();
            loadData(RV.getFirstPage());
        }
    }
}
