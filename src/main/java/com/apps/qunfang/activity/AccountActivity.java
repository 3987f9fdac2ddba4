/*
 * Shows the signed-in user's profile center: a list whose header holds the user's photo, name,
 * mobile, address, stars and score, followed by six menu rows and an exit row. onCreate builds the
 * image options and calls initView, which inflates the header, fills the list from getData and
 * wires row clicks. onResume then calls loadData each time the screen comes to the front, so the
 * header is refetched from getUserInfo using the uid kept in SharedPreferences. loadData also
 * stores countryId, which the first menu row passes on. Logout comes through clickListener from
 * the adapter.
 */
package com.apps.qunfang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.apps.qunfang.R;
import com.apps.qunfang.UserInfoActivity;
import com.apps.qunfang.adapter.AccountAdapter;
import com.apps.qunfang.model.AccountModel;
import com.apps.qunfang.util.Constant;
import com.apps.qunfang.util.SharedPreferencesUtil;
import com.apps.qunfang.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.marshalchen.common.commonUtils.urlUtils.HttpUtilsAsync;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountActivity extends BaseActivity implements AccountAdapter.MyClickListener{
    @InjectView(R.id.listView)
    ListView listView;
    private DisplayImageOptions options;//图片加载配置
    private ImageLoader imageLoader = ImageLoader.getInstance();//获取图片
    private View view;
    private CircleImageView userIcon;
    private TextView xingming,mobile,address,xingji,jifen;

    private AccountAdapter accountAdatper;
    /**
     * These are parallel arrays: getData pairs titles[i] with imgs[i], so both must keep the same
     * length and order. That order also fixes which list position opens which screen in
     * onItemClick.
     */
    private  static final String[] titles = {"个人资料","巡逻里程","消息中心","帮助中心","用户反馈","设置"};
    private static final int[] imgs = {R.mipmap.grenzhongxin, R.mipmap.xunluo,R.mipmap.xiaoxi,
            R.mipmap.bangzhu,R.mipmap.fankui,R.mipmap.shezhi};
    private List<Map<String, Object>> list = new ArrayList<>();
    /**
     * Set only by a successful loadData; until then it is null, and row 1 forwards null as the
     * countryId extra.
     */
    private String countryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.inject(this);
        setTitle("个人中心");

        // The drawable moren stands in while a photo loads or when loading fails. RGB_565 uses two
        // bytes per pixel instead of the four of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.moren)    //加载图片时的图片
                .showImageOnFail(R.drawable.moren)       //加载失败图片
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // The ImageLoader singleton must be initialised before loadData calls displayImage;
        // onCreate runs before onResume, so this order holds.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the header whenever the user returns
        // from another screen.
        loadData();
    }

    /**
     * 获取数据
     */
    private void loadData(){
        final Gson gson = new Gson();
        RequestParams params = new RequestParams();
        // If no uid is stored, an empty ID is sent and the server's reply decides what is shown.
        params.add("ID",(String)SharedPreferencesUtil.getData(getApplicationContext(),"uid",""));
        HttpUtilsAsync.post(Constant.BASE_URL + "getUserInfo", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                // There are two separate checks: the HTTP status here, then the status field
                // inside the JSON body. A body status other than "200" shows the server's info
                // text instead.
                if (statusCode == 200){
                    AccountModel accountModel = gson.fromJson(new String(responseBody), AccountModel.class);
                    if ("200".equals(accountModel.getStatus())){
                        // When Tools.isNull yields an empty string for the icon, the string "1" is
                        // passed as the image URI instead.
                        imageLoader.displayImage(("".equals(Tools.isNull(accountModel.getUser().getIcon())))?"1":Tools.isNull(accountModel.getUser().getIcon()),userIcon,options);
                        xingming.setText("姓名：" + Tools.isNull(accountModel.getUser().getNickname()));
                        mobile.setText(Tools.isNull(accountModel.getUser().getMobile()));
                        address.setText(Tools.isNull(accountModel.getUser().getAddress()));
                        xingji.setText("" + Tools.isNull(accountModel.getUser().getStars()));
                        jifen.setText("" + Tools.isNull(accountModel.getUser().getScore()));
                        countryId = accountModel.getUser().getCountryId();
                    }else {
                        Toasty.normal(getApplicationContext(),accountModel.getInfo()).show();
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

    /**
     * 初始化
     */
    private void initView(){
        // Inflated with no parent because it is handed to the ListView as a header, not attached
        // to a layout here.
        view = LayoutInflater.from(this).inflate(R.layout.activity_account_head, null);
        userIcon = view.findViewById(R.id.profile_image);
        xingming = view.findViewById(R.id.xingming);
        mobile = view.findViewById(R.id.mobile);
        address = view.findViewById(R.id.address);
        xingji = view.findViewById(R.id.xingji);
        jifen = view.findViewById(R.id.jifen);

        accountAdatper = new AccountAdapter(getApplicationContext(),getData(),this);
        // The header takes list position 0, so menu row i from getData sits at position i + 1 and
        // the exit row sits at position 7.
        listView.addHeaderView(view);
        listView.setAdapter(accountAdatper);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions are offset by the header. For example, position 3 is titles[2], the
                // message center, and opens InfoActivity. Position 0 (the header) and position 7
                // (the exit row) have no case and do nothing here.
                switch (position){
                    case 1:
                        Intent intent1 = new Intent(getApplicationContext(), UserInfoActivity.class);
                        intent1.putExtra("countryId",countryId);
                        startActivity(intent1);
                        break;
                    case 2://巡逻里程
                        Intent intent2 = new Intent(getApplicationContext(), XunLuoLiChengActivity.class);
                        startActivity(intent2);
                        break;
                    case 3://消息中心
                        Intent intent = new Intent(getApplicationContext(), InfoActivity.class);
                        startActivity(intent);
                        break;
                    case 4://帮助中心
                        Intent intent3 = new Intent(getApplicationContext(), HelpActivity.class);
                        startActivity(intent3);
                        break;
                    case 5://用户反馈
                        Intent intent4 = new Intent(getApplicationContext(), FeedbackActivity.class);
                        startActivity(intent4);
                        break;
                    case 6://设置
                        Intent intent5 = new Intent(getApplicationContext(), SetActivity.class);
                        startActivity(intent5);
                        break;
                }
            }
        });
    }

    /**
     * 填充数据
     */
    private List<Map<String,Object>> getData(){
        List<Map<String,Object>> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i ++){
            Map<String,Object> map = new HashMap<>();
            map.put("type","0");
            map.put("id",i);
            map.put("title",titles[i]);
            map.put("img",imgs[i]);
            list.add(map);
        }

        // The type "1" marks this exit row apart from the "0" menu rows; it has an empty id and
        // image.
        Map<String,Object> map = new HashMap<>();
        map.put("type","1");
        map.put("id","");
        map.put("title","退出");
        map.put("img","");
        list.add(map);
        return list;
    }

    @Override
    public void clickListener(View v) {
        // Called by AccountAdapter through MyClickListener; only the view with id exit is acted
        // on.
        switch (v.getId()){
            case R.id.exit:
                // Clears the uid and UrgentMobile keys that this screen and AddLinkActivity read
                // or write, then marks is_login false.
                SharedPreferencesUtil.remove(getApplicationContext(),"uid");
                SharedPreferencesUtil.remove(getApplicationContext(),"UrgentMobile");
                SharedPreferencesUtil.putBoolean(this, "is_login",false);
                Intent intent = new Intent(this,LoginActivity.class);
                startActivity(intent);
                // finish removes this screen, so Back from LoginActivity does not return to the
                // signed-out profile.
                finish();
                break;
        }
    }
}
