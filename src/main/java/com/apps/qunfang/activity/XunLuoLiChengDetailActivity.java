/*
 * Shows one record in two independent asynchronous parts: text fields from a patrolDetail POST,
 * and a map drawn from Baidu trace history. onCreate reads the record id and a start and end time
 * from the intent, starts the HTTP request, takes the BaiduMap from the map view, and then queries
 * the trace history for the entity named by the stored mobile number. If the history callback
 * returns points, the camera moves to the start point and a polyline is added. If it returns none,
 * a LocationClient is started instead and MyLocationListener recentres the map on each fix. The
 * map view's resume, pause and destroy follow the activity's lifecycle.
 */
package com.apps.qunfang.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.apps.qunfang.R;
import com.apps.qunfang.model.PatrolDetailModel;
import com.apps.qunfang.util.Constant;
import com.apps.qunfang.util.SharedPreferencesUtil;
import com.apps.qunfang.util.Tos;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.SupplementMode;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.Point;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.TransportMode;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.marshalchen.common.commonUtils.urlUtils.HttpUtilsAsync;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class XunLuoLiChengDetailActivity extends BaseActivity {

    @InjectView(R.id.xunluodetail_title)
    TextView xunluodetailTitle;
    @InjectView(R.id.xunluodetail_times)
    TextView xunluodetailTimes;
    @InjectView(R.id.xunluodetail_distance)
    TextView xunluodetailDistance;
    @InjectView(R.id.xunluodetail_startAddress)
    TextView xunluodetailStartAddress;
    @InjectView(R.id.xunluodetail_starttime)
    TextView xunluodetailStarttime;
    @InjectView(R.id.xunluodetail_endAddress)
    TextView xunluodetailEndAddress;
    @InjectView(R.id.xunluodetail_endtime)
    TextView xunluodetailEndtime;
    @InjectView(R.id.mTexturemap)
    TextureMapView mTexturemap;
    /**
     * Taken from mTexturemap in onCreate; both the track callback and the location listener draw
     * on it.
     */
    private BaiduMap mBaiduMap;
    /**
     * Stays null unless the history query returns no points, which is why onDestroy checks it
     * before stopping.
     */
    public LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    private String patrolId;
    /**
     * Built lazily on the first location fix and reused for later fixes.
     */
    private MyLocationConfiguration config;

    private OverlayOptions ooPolyline;
    /**
     * startTime and endTime hold seconds, not milliseconds; onCreate divides the parsed
     * millisecond values by 1000.
     */
    long startTime;
    long endTime;
    private LBSTraceClient mTraceClient;
    /**
     * Passed as the request tag of the history query.
     */
    int tag = 1;
    /**
     * The trace entity is the mobile number stored in preferences, or the fallback string when
     * none is stored.
     */
    String entityName;

    // Baidu trace service id
    long serviceId = Constant.SERVICEID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xun_luo_li_cheng_detail);
        ButterKnife.inject(this);
        setTitle("巡逻轨迹");
        patrolId = getIntent().getStringExtra("PatrolId");
        // TimeUtils.string2Millis parses the extra with its default pattern; the /1000 turns
        // milliseconds into seconds for the history request.
        startTime = TimeUtils.string2Millis(getIntent().getStringExtra("startTime")) / 1000;
        endTime = TimeUtils.string2Millis(getIntent().getStringExtra("endTime")) / 1000;
        entityName = (String) SharedPreferencesUtil.getData(getApplicationContext(), "mobile", "未填写手机号");
        // The detail request and the track query run in parallel, and neither depends on the
        // other's result.
        initdata(patrolId);
        // 获取地图控件引用
        mBaiduMap = mTexturemap.getMap();

        // Runs after mBaiduMap is assigned because the track callback animates and draws on it.
        initMap();
    }

    private void initMap() {
        HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest(tag, serviceId, entityName);
        historyTrackRequest.setStartTime(startTime);
        historyTrackRequest.setEndTime(endTime);
        // Asks the trace service for processed points: denoised, thinned, matched to roads, with a
        // 100 radius threshold and the driving transport mode.
        historyTrackRequest.setProcessed(true);
        ProcessOption processOption = new ProcessOption();
        processOption.setNeedDenoise(true);
        processOption.setNeedVacuate(true);
        processOption.setNeedMapMatch(true);
        processOption.setRadiusThreshold(100);
        processOption.setTransportMode(TransportMode.driving);
        historyTrackRequest.setProcessOption(processOption);
        mTraceClient = new LBSTraceClient(getApplicationContext());
        historyTrackRequest.setSupplementMode(SupplementMode.driving);
        OnTrackListener mTrackListener = new OnTrackListener() {
            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse response) {
                System.out.println(response);

                // A null or empty list switches to live location.
                List<TrackPoint> trackPoints = response.getTrackPoints();
                if (trackPoints != null && !trackPoints.isEmpty()) {
                    List<LatLng> points = new ArrayList<>();
                    // Trace-model coordinates are copied into map-model LatLng objects, since the
                    // overlay API takes the map type.
                    for (int i = 0; i < trackPoints.size(); i++) {
                        com.baidu.trace.model.LatLng location = trackPoints.get(i).getLocation();
                        points.add(new LatLng(location.getLatitude(), location.getLongitude()));
                    }
                    Point startPoint = response.getStartPoint();
                    // The camera moves to the start point at zoom 18 only when the response
                    // includes one; otherwise the view stays where it is.
                    if (startPoint != null) {
                        LatLng startpoint = new LatLng(startPoint.getLocation().getLatitude(), startPoint.getLocation().getLongitude());
                        MapStatus mapStatus = new MapStatus.Builder()
                                .target(startpoint)
                                .zoom(18)
                                .build();
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                    }

                    // A line is drawn only for 2 to 1000 points.
                    if (points.size() >= 2 && points.size() <= 1000) {
                        ooPolyline = new PolylineOptions().width(10).color(0xAAFF0000).points(points);
                        mBaiduMap.addOverlay(ooPolyline);
                    }
                } else {
                    // With no history points, the map shows live location instead of a path.
                    setLocation();
                }
            }
        };
        // The query is asynchronous; the listener above receives the single response.
        mTraceClient.queryHistoryTrack(historyTrackRequest, mTrackListener);
    }

    /**
     * Creates and starts a new LocationClient with address lookup, the high-accuracy mode and GPS
     * on; it is called only from the empty-history branch.
     */
    private void setLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        //设置定位SDK的定位参数
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        //设置定位模式，高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //是否打开GPS
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener extends BDAbstractLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes that arrive before the map exists, or null fixes, are ignored.
            if (location == null || mBaiduMap == null)
                return;

            if (config == null) {
                config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null);
            }

            mBaiduMap.setMyLocationConfiguration(config);

            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(18.0f);
            // Each fix moves the camera to that position at zoom 18.0.
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }

    }

    /**
     * Posts the record id and the stored user id to patrolDetail and writes seven labelled fields
     * into the text views.
     */
    private void initdata(String patrolId) {
        RequestParams params = new RequestParams();
        params.add("ID", patrolId);
        params.add("USER_ID", (String) SharedPreferencesUtil.getData(getApplicationContext(), "uid", ""));
        HttpUtilsAsync.post(Constant.BASE_URL + "patrolDetail", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Only a 200 reply is parsed; a null data object leaves every text view unchanged.
                if (statusCode == 200) {
                    Gson gson = new Gson();
                    PatrolDetailModel patrolDetailModel = gson.fromJson(new String(responseBody), PatrolDetailModel.class);
                    if (patrolDetailModel.getData() != null) {
                        xunluodetailTitle.setText("标题：" + patrolDetailModel.getData().getTitle());
                        xunluodetailTimes.setText("巡逻时长：" + patrolDetailModel.getData().getTimes());
                        xunluodetailDistance.setText("巡逻距离：" + patrolDetailModel.getData().getDistance());
                        xunluodetailStartAddress.setText("开始地址：" + patrolDetailModel.getData().getStartAddress());
                        xunluodetailStarttime.setText("开始时间：" + patrolDetailModel.getData().getStartTime());
                        xunluodetailEndAddress.setText("结束地址：" + patrolDetailModel.getData().getEndAddress());
                        xunluodetailEndtime.setText("结束时间：" + patrolDetailModel.getData().getEndTime());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Request failure shows a toast; the map part is not affected.
                Tos.showShortToastSafe("网络异常");
            }

            @Override
            public void onRetry(int retryNo) {

            }
        });
    }

    /**
     * Stops the location client only if the empty-history branch created it, then destroys the map
     * view and drops its reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null)
            mLocationClient.stop();
        mTexturemap.onDestroy();
        mTexturemap = null;
        mBaiduMap.setMyLocationEnabled(false);
    }

    /**
     * The map view needs the activity's resume and pause forwarded to it to manage its rendering.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mTexturemap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTexturemap.onPause();
    }
}
