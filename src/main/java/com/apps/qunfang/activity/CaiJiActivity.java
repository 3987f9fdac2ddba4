/*
 * Records a short emergency video, uploads it to Qiniu storage and reports it together with the
 * device's location, then offers to dial the stored emergency contact. onCreate reads the contact
 * number from SharedPreferences, fetching it from the server when empty. It also requests an
 * upload token and starts location updates, and the listener keeps latitude, longitude and addrStr
 * current. A tap on imgView opens the camera only once a number is known. onActivityResult uploads
 * the file with the token, and the upload callback passes the returned key to gatherData, which
 * posts everything to the gather endpoint and then shows the dial dialog.
 */
package com.apps.qunfang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.apps.qunfang.R;
import com.apps.qunfang.custom.DialogCallBack;
import com.apps.qunfang.custom.TextDialog;
import com.apps.qunfang.model.QiniuTokenModel;
import com.apps.qunfang.model.UngentLinkModel;
import com.apps.qunfang.util.Constant;
import com.apps.qunfang.util.FileUtil;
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
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class CaiJiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Guards the upload in onActivityResult; with this false, a recording resolves to a file path
     * and nothing further happens.
     */
    private static final boolean USE_QINIU = true;

    @InjectView(R.id.imgView)
    ImageView imgView;
    @InjectView(R.id.top)
    FrameLayout top;
    @InjectView(R.id.tc1)
    ImageView tc1;
    @InjectView(R.id.tc2)
    ImageView tc2;
    @InjectView(R.id.tc3)
    ImageView tc3;
    @InjectView(R.id.dizhi_id)
    LinearLayout dizhiId;
    @InjectView(R.id.wenxintishi)
    TextView wenxintishi;
    @InjectView(R.id.tijiao_btn)
    LinearLayout tijiaoBtn;
    @InjectView(R.id.activity_cai_ji)
    RelativeLayout activityCaiJi;
    @InjectView(R.id.caiji_address)
    TextView caijiAddress;
    /**
     * Written by MyLocationListener on each fix. Until the first fix they stay 0.0, 0.0 and null,
     * and gatherData then sends "0.0" for both coordinates and the text "null" as the address.
     */
    private double latitude;
    private double longitude;
    private String addrStr;

    /**
     * Created and started in setLocation and stopped in onDestroy.
     */
    public LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Upload token from getQiNiuToken. It stays null until that request succeeds, and
     * onActivityResult passes whatever it holds at that moment to the upload.
     */
    private String token;
    /**
     * Emergency contact number; an empty value blocks video capture in onClick. It is refreshed
     * from the UrgentMobile preference in onCreate, onResume and gatherData, and from the server
     * by getdata.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cai_ji);
        ButterKnife.inject(this);
        setTitle("应急救援");
        setRightTitle("+紧急联系人");
        imgView.setOnClickListener(this);
        // The server is asked only when nothing is cached; a cached number is used as is.
        phone = (String) SharedPreferencesUtil.getData(getApplicationContext(), "UrgentMobile", "");
        if (TextUtils.isEmpty(phone)) {
            getdata();
        }
        // Both requests run asynchronously. Their results land in token and the location fields,
        // which are read later, when an upload finishes.
        initdata();
        setLocation();

        // The right title opens ContactActivity, where the number is edited; onResume picks up the
        // saved value on return.
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CaiJiActivity.this, ContactActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the number so that a contact saved in ContactActivity enables capture as soon
        // as this screen is shown again.
        phone = (String) SharedPreferencesUtil.getData(getApplicationContext(), "UrgentMobile", "");
    }

    private void setLocation() {
        mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);    //注册监听函数

        LocationClientOption option = new LocationClientOption();
        // Address lookup must be on for getAddrStr in the listener to return a street address to
        // display and send.
        option.setIsNeedAddress(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
        //LocationClientOption.LocationMode.Hight_Accuracy：高精度；
        //LocationClientOption.LocationMode. Battery_Saving：低功耗；
        //LocationClientOption.LocationMode. Device_Sensors：仅使用设备；

        option.setOpenGps(true);               // 打开gps
        mLocationClient.setLocOption(option);
        // Fixes arrive through myListener until onDestroy stops the client.
        mLocationClient.start();
    }

    /**
     * Non-static inner class, so it can write the activity's location fields and address label
     * directly.
     */
    public class MyLocationListener extends BDAbstractLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            latitude = location.getLatitude();
            longitude = location.getLongitude();
            addrStr = location.getAddrStr();

            // The label is rebuilt on every fix; a null address shows up as the text "null" after
            // the prefix.
            caijiAddress.setText("救援地址:" + addrStr);

        }

    }

    /**
     * Fetches the emergency contact for the uid preference. On HTTP 200 with a user object in the
     * reply, it stores that user's mobile number both in phone and under UrgentMobile.
     */
    private void getdata() {
        RequestParams params = new RequestParams();
        params.add("ID", (String) SharedPreferencesUtil.getData(getApplicationContext(), "uid", ""));
        HttpUtilsAsync.post(Constant.BASE_URL + "getUngentLink", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (i == 200) {

                    Gson gson = new Gson();
                    UngentLinkModel ungentLinkModel = gson.fromJson(new String(bytes), UngentLinkModel.class);
                    if (ungentLinkModel.getUser() != null) {

                        phone = ungentLinkModel.getUser().getUrgentMobile();
                        SharedPreferencesUtil.saveData(getApplicationContext(), "UrgentMobile", ungentLinkModel.getUser().getUrgentMobile());
                    }


                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Tos.showShortToastSafe("保存失败");

            }

            @Override
            public void onRetry(int retryNo) {

            }


        });
    }


    /**
     * Requests an upload token for the current uid. On HTTP 200 the token is kept only when both
     * data and its token are non-null, so a reply without one leaves the previous value in place.
     */
    private void initdata() {


        RequestParams params = new RequestParams();
        params.add("USER_ID", (String) SharedPreferencesUtil.getData(getApplicationContext(), "uid", ""));
        HttpUtilsAsync.post(Constant.BASE_URL + "getQiNiuToken", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (i == 200) {

                    Gson gson = new Gson();
                    QiniuTokenModel qiniuTokenModel = gson.fromJson(new String(bytes), QiniuTokenModel.class);
                    if (qiniuTokenModel.getData() != null && qiniuTokenModel.getData().getToken() != null) {
                        token = qiniuTokenModel.getData().getToken();
                    }


                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Tos.showShortToastSafe("网络异常");
            }

            @Override
            public void onRetry(int retryNo) {
                Log.i("reponse", "onRetry");

            }


        });

    }

    @Override
    public void onClick(View view) {
        // imgView is the only view given this listener, so it is the only case handled.
        switch (view.getId()) {
            case R.id.imgView:
                if (TextUtils
                        .isEmpty(phone)) {
                    Tos.showShortToastSafe("请添加紧急联系人");
                } else {
                    try {

                        // The camera app records with a 10-second limit at quality 0, the lowest,
                        // as set by the MediaStore extras. Request code 10 routes the result to
                        // onActivityResult. If no app can handle the intent, the exception is
                        // caught and a toast is shown.
                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                        /** 设置视频录制的最长时间 */
                        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);

                        /** 设置视频录制的画质 0:最低画质,适合彩信发送 1:最高画质 */
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);

                        startActivityForResult(intent, 10);
                    } catch (Exception e) {
                        Tos.showShortToastSafe("无法打开相机");
                    }
                }
                break;


        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful capture with request code 10 is handled; a cancelled recording returns
        // without any upload.
        if (resultCode == RESULT_OK && requestCode == 10) {
            try {
                // A null data Intent throws here and falls into the outer catch, which prints the
                // trace and shows the upload-failure toast.
                Uri uri = data.getData();
                String path = FileUtil.getRealFilePathFromUri(this, uri);

                if (USE_QINIU) {
                    // A new upload manager, pinned to a fixed storage zone, is built for each
                    // recording.
                    Configuration config = new Configuration.Builder().zone(FixedZone.zone1).build();
                    UploadManager uploadManager = new UploadManager(config);
                    // With a null key, the storage side names the file under the token's upload
                    // policy; that name comes back in the response and is read in complete.
                    uploadManager.put(path, null, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            //res包含hash、key等信息，具体字段取决于上传策略的设置
                            if (info.isOK()) {
                                try {
                                    // The key from the upload response is what gatherData sends as
                                    // VIDEO_URL.
                                    gatherData((String) info.response.get("key"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                Tos.showShortToastSafe("上传失败，请重新拍摄上传");
                            }
                        }
                    }, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Tos.showShortToastSafe("上传失败，请重新拍摄上传");
            }
        }

    }


    /**
     * Posts the upload record to the gather endpoint: the uid, the uploaded file key, the last
     * known coordinates and the address. phone is re-read first, so the dial dialog shows the
     * number currently stored.
     */
    private void gatherData(String videoUrl) {
        phone = (String) SharedPreferencesUtil.getData(getApplicationContext(), "UrgentMobile", "");
        RequestParams params = new RequestParams();
        params.add("USER_ID", (String) SharedPreferencesUtil.getData(getApplicationContext(), "uid", ""));
        params.add("VIDEO_URL", videoUrl);
        params.add("LATITUDE", latitude + "");
        params.add("LONGITUDE", longitude + "");
        params.add("ADDRESS", addrStr + "");

        HttpUtilsAsync.post(Constant.BASE_URL + "gather", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (i == 200) {
                    Tos.showShortToastSafe("上传成功");
                    // The reply can arrive after the user has left. Showing a dialog on a
                    // finishing or destroyed activity would fail, so in that case only the toast
                    // appears.
                    if (isFinishing() || isDestroyed()) return;
                    // The dialog's message is the contact number. Confirming opens the dialer with
                    // that number filled in; it does not place the call.
                    new TextDialog(CaiJiActivity.this).showDialog("提示", phone, "拨打", "取消", new DialogCallBack() {
                        @Override
                        public void doSelectOk() {
                            super.doSelectOk();
                            try {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });


                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Tos.showShortToastSafe("上传失败，请重新拍摄上传");
            }

            @Override
            public void onRetry(int retryNo) {
                Log.i("reponse", "onRetry");

            }


        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates so the listener no longer writes to this destroyed activity's
        // views.
        if (mLocationClient != null)
            mLocationClient.stop();
    }
}
