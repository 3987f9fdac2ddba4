/*
 * Shows the home screen: a list whose header is an auto-playing image banner, reloaded from the
 * server's init endpoint each time the activity resumes. onCreate builds the views once and starts
 * the push SDK, and onResume then fetches banner image URLs into imgList and restarts the banner.
 * Row clicks come back through MainAdapter's callback. It opens the gift or CaiJi screens, or, for
 * the sign button, builds a dialog and posts a sign request whose reply picks the dialog's success
 * or failure image.
 */
package com.apps.qunfang;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.apps.qunfang.activity.BaseActivity;
import com.apps.qunfang.activity.CaiJiActivity;
import com.apps.qunfang.activity.GiftActivity2;
import com.apps.qunfang.adapter.MainAdapter;
import com.apps.qunfang.loader.GlideImageLoader;
import com.apps.qunfang.model.IndexModel;
import com.apps.qunfang.util.Constant;
import com.apps.qunfang.util.SharedPreferencesUtil;
import com.apps.qunfang.util.Tools;
import com.apps.qunfang.util.Utils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.marshalchen.common.commonUtils.urlUtils.HttpUtilsAsync;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import cz.msebera.android.httpclient.Header;
import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements MainAdapter.MyClickListener {
    /**
     * Banner image URLs, refilled from each init response and handed to the banner.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Items given to MainAdapter; initView adds the same two entries once per onCreate.
     */
    private List<String> dataList = new ArrayList<>();

    @InjectView(R.id.listView)
    ListView listView;
    private MainAdapter mainAdapter;
    private Banner banner;
    /**
     * Sign dialog, rebuilt on each sign-button click and used again in sign's response handler, so
     * it must be assigned before sign() runs.
     */
    Dialog dia;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Injection must follow setContentView, because the listView lookup searches the layout
        // just set.
        ButterKnife.inject(this);
        setTitle("共建 共治 共享");
        // backBtn comes from BaseActivity, and the home screen hides it.
        backBtn.setVisibility(View.GONE);
        // The result of Utils.sHA1 is only logged here.
        String sha1 = Utils.sHA1(getApplicationContext());
        Log.i("MAIN",sha1);
        // Registers DemoPushService with the push SDK on every onCreate.
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the banner each time the screen returns
        // to the foreground.
        loadData();
    }


    private void loadData() {
        RequestParams params = new RequestParams();
        // Always asks for the first page.
        params.add("currentPage", "1");
        HttpUtilsAsync.post(Constant.BASE_URL + "init", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (i == 200) {
                    Gson gson = new Gson();
                    String json = new String(bytes);
                    IndexModel jobModel = gson.fromJson(json, IndexModel.class);
                    if (jobModel.getDataList() != null) {
                        // Clearing first keeps repeated resumes from appending the same URLs
                        // again; when the data list is null the banner keeps its previous images.
                        imgList.clear();
                        for (IndexModel.DataListBean dataBean : jobModel.getDataList()) {
                            imgList.add(dataBean.getImg());
                        }
                        // setImages then start reloads the banner, which cycles through the URLs
                        // every 3.5 seconds as set in initView.
                        banner.setImages(imgList);
                        banner.start();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }

            @Override
            public void onRetry(int retryNo) {
                Log.i("reponse", "onRetry");
            }
        });
    }

    private void initView() {
        // Two fixed entries, "0" and "1", give the adapter two items whatever the server returns.
        for (int i = 0; i < 2; ++i)
            dataList.add(i + "");
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the banner's layout params are set explicitly below.
        View indexHead = inflater.inflate(R.layout.activity_main_listview_header, null);
        banner = (Banner) indexHead.findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(1);
        // The banner spans the screen width at a 4:3 ratio; on a 1080-pixel-wide screen the height
        // is 1080 * 3 / 4 = 810, with integer division dropping any remainder.
        int bHeight = ScreenUtils.getScreenWidth() * 3 / 4;
        LinearLayout.LayoutParams paParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(),
                bHeight);
        paParams.height = bHeight;
        paParams.width = ScreenUtils.getScreenWidth();
        banner.setLayoutParams(paParams);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3500);
        //设置切换动画
        banner.setBannerAnimation(Transformer.Default);
        //设置指示器位置
        banner.setIndicatorGravity(7);
        // The activity itself is the click listener, so adapter clicks come back through
        // clickListener.
        mainAdapter = new MainAdapter(getApplicationContext(), dataList, this);
        // The header is added before setAdapter, which older Android versions require for ListView
        // headers.
        listView.addHeaderView(indexHead);
        listView.setAdapter(mainAdapter);
    }

    @Override
    public void clickListener(View view) {
        Intent intent;
        // Dispatches on the id of the view the adapter reported, and other ids are ignored.
        switch (view.getId()) {
            case R.id.qiandaoId:
                // A new dialog is built on each click; it is shown only when the sign response
                // arrives, not here.
                dia = new Dialog(this, R.style.edit_AlertDialog_style);
                dia.setContentView(R.layout.activity_main_sign);
                imageView = (ImageView) dia.findViewById(R.id.sign);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dia.dismiss();
                    }
                });
                // Must run after dia and imageView are set, since the response handler uses both.
                sign();
                break;
            case R.id.jiangliId:
                intent = new Intent(getApplicationContext(), GiftActivity2.class);
                startActivity(intent);
                break;
            case R.id.caijiId:
                intent = new Intent(getApplicationContext(), CaiJiActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void sign() {
        RequestParams params = new RequestParams();
        // Falls back to an empty user id when no uid is stored.
        String user_id = (String) SharedPreferencesUtil.getData(getApplicationContext(), "uid", "");
        params.add("USER_ID", user_id);
        HttpUtilsAsync.post(Constant.BASE_URL + "userSign", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Skips the dialog once the activity is finishing or destroyed, since showing a
                // dialog on a dead window fails.
                if (i == 200 && !isFinishing() && !isDestroyed()) {
                    Gson gson = new Gson();
                    String json = new String(bytes);
                    Map<String, Object> map = gson.fromJson(json, Map.class);
                    // status is read from a raw Map and compared with the string "200"; any other
                    // value selects the failure image.
                    String msg = Tools.isNull(map.get("status"));
                    if ("200".equals(msg)) {
                        imageView.setBackgroundResource(R.drawable.qd_suc);
                    } else {
                        imageView.setBackgroundResource(R.drawable.qd_fail);
                    }
                    dia.show();
                    // After this, a tap outside the dialog closes it, as does a tap on the sign
                    // image.
                    dia.setCanceledOnTouchOutside(true);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // On network failure only a toast appears, and the dialog built for this click is
                // never shown.
                Toasty.normal(getApplicationContext(), "网络异常").show();
            }

            @Override
            public void onRetry(int retryNo) {
                Log.i("reponse", "onRetry");
            }
        });
    }
}
