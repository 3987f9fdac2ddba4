/*
 * Shows and edits the profile of the user whose uid is stored in SharedPreferences. onCreate binds
 * the views and requests the profile from getUserInfo to fill them. Through mHandler it also
 * starts one background thread that parses the area.json asset into three index-aligned picker
 * lists and sets isLoaded when they are built. Tapping the area field opens a
 * province–city–district picker and then a street picker; the chosen names go into the field's
 * text and their IDs into its tag. A tapped avatar opens a one-photo picker, and submit posts the
 * fields, area tag, sex value and that photo to updUserInfo.
 */
package com.apps.qunfang;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.apps.qunfang.activity.BaseActivity;
import com.apps.qunfang.model.AccountModel;
import com.apps.qunfang.model.BaseModel;
import com.apps.qunfang.model.JsonBean;
import com.apps.qunfang.util.Constant;
import com.apps.qunfang.util.GetJsonDataUtil;
import com.apps.qunfang.util.SharedPreferencesUtil;
import com.apps.qunfang.util.Tools;
import com.bigkoo.pickerview.OptionsPickerView;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONArray;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.activity_user_info)
    ScrollView activityUserInfo;
    @InjectView(R.id.icon)
    CircleImageView icon;
    @InjectView(R.id.exit)

    Button exit;
    @InjectView(R.id.name)
    EditText name;
    @InjectView(R.id.qunfang)
    TextView qunfang;
    @InjectView(R.id.idcard)
    EditText idcard;
    @InjectView(R.id.address)
    TextView address;
    @InjectView(R.id.zhiye)
    EditText zhiye;
    @InjectView(R.id.zhiwu)
    EditText zhiwu;
    @InjectView(R.id.mobile)
    EditText mobile;
    @InjectView(R.id.account)
    EditText account;
    @InjectView(R.id.changzhudi)
    EditText changzhudi;
    @InjectView(R.id.createtime)
    EditText createtime;
    @InjectView(R.id.nan)
    RadioButton nan;
    @InjectView(R.id.nv)
    RadioButton nv;
    @InjectView(R.id.sex)
    RadioGroup sex;
    /**
     * Path of the photo last picked through the avatar picker, set in onActivityResult.
     */
    private String touxiang;
    /**
     * Sex value posted as SEX by submit. loadData sets it from the server's profile, and tapping a
     * radio button overwrites it with 男 or 女.
     */
    private String xingbie;

    //图片加载工具
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built in onCreate: shows R.drawable.moren while the avatar loads or when loading fails, and
     * caches in memory and on disk.
     */
    private DisplayImageOptions options;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.inject(this);
        setTitle("个人信息");

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.moren)
                .showImageOnFail(R.drawable.moren)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Initialised before loadData is called, so the loader is ready when the profile response
        // displays the avatar.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        icon.setOnClickListener(this);
        address.setOnClickListener(this);
        exit.setOnClickListener(this);
        loadData();

        // Each sex button sets xingbie and restyles both buttons' checked state, check-mark
        // drawable and text colour, so the two always show opposite states. loadData's callback
        // applies the same styling from the server's value.
        nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xingbie = "男";
                nan.setChecked(true);
                nan.setButtonDrawable(R.mipmap.duihao_sel);
                nv.setChecked(false);
                nv.setButtonDrawable(R.mipmap.duihao);
                nan.setTextColor(getResources().getColor(R.color.loginColor));
                nv.setTextColor(getResources().getColor(R.color.textColor));
            }
        });
        nv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xingbie = "女";
                nv.setChecked(true);
                nv.setButtonDrawable(R.mipmap.duihao_sel);
                nv.setTextColor(getResources().getColor(R.color.loginColor));
                nan.setTextColor(getResources().getColor(R.color.textColor));
                nan.setChecked(false);
                nan.setButtonDrawable(R.mipmap.duihao);
            }
        });

        // Created on the main thread, so messages are handled there. MSG_LOAD_DATA starts the
        // parsing thread at most once, because thread stays non-null afterwards. MSG_LOAD_SUCCESS
        // is the only place isLoaded becomes true.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_LOAD_DATA:
                        if (thread == null) {//如果已创建就不再重新创建子线程了

                            thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // 写子线程中的操作,解析省市区数据
                                    initJsonData();
                                }
                            });
                            thread.start();
                        }
                        break;

                    case MSG_LOAD_SUCCESS:
                        isLoaded = true;
                        break;


                }
            }
        };
        // Parsing starts when the screen opens, so the lists are being built before the area field
        // is tapped.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    /**
     * Message codes for mHandler; parseData sends MSG_LOAD_FAILED when the asset text can't be
     * converted.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    //解析数据
    private void initJsonData() {//解析数据

        // Runs on the background thread. The picker reads the option lists only after
        // MSG_LOAD_SUCCESS has set isLoaded.
        String JsonData = new GetJsonDataUtil().getJson(this,"area.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // Builds options2Items and options3Items aligned with options1Items. For province i,
        // options2Items.get(i).get(c) is city c's name and options3Items.get(i).get(c) is its
        // district names. ShowPickerView relies on this to map picker positions back to beans.
        for (int i=0;i<jsonBean.size();i++){//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c=0; c<jsonBean.get(i).getCity().size(); c++){
               String CityName = jsonBean.get(i).getCity().get(c).getNAME();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCity().get(c).getDistrict()==null || jsonBean.get(i).getCity().get(c).getDistrict().size()==0){
                    // For example, a province with two cities where only the first has districts
                    // yields [[d1, d2], [""]], so every city keeps a third-level list.
                    City_AreaList.add("");
                }else {

                    for (int d=0; d<jsonBean.get(i).getCity().get(c).getDistrict().size(); d++){
                      String  AreaName = jsonBean.get(i).getCity().get(c).getDistrict().get(d).getNAME();

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }


        // Sent even when parseData returned an empty or partial list, so isLoaded becomes true
        // with whatever entries were built.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Converts the JSON array text to beans one element at a time with Gson. On any exception it
     * sends MSG_LOAD_FAILED and returns what was converted so far. Text that isn't an array yields
     * an empty list; a bad fourth element yields the first three beans.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Only an HTTP 200 whose body has status "200" fills the form. Other replies show the server's
     * info text or a network-error toast and leave the fields unchanged.
     */
    private void loadData()
    {
        final Gson gson = new Gson();
        RequestParams params = new RequestParams();
        params.add("ID",(String) SharedPreferencesUtil.getData(getApplicationContext(),"uid",""));
        HttpUtilsAsync.post(Constant.BASE_URL + "getUserInfo", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode==200)
                {
                    AccountModel accountModel = gson.fromJson(new String(responseBody), AccountModel.class);
                    if ("200".equals(accountModel.getStatus())){
                        // If the server's value is neither 男 nor 女, xingbie still keeps it and
                        // neither radio button is restyled.
                        xingbie = Tools.isNull(accountModel.getUser().getSex());
                        account.setText(accountModel.getUser().getMobile());
                        if ("女".equals(xingbie)){
                            nv.setChecked(true);
                            nv.setButtonDrawable(R.mipmap.duihao_sel);
                            nan.setChecked(false);
                            nan.setButtonDrawable(R.mipmap.duihao);
                            nv.setTextColor(getResources().getColor(R.color.loginColor));
                            nan.setTextColor(getResources().getColor(R.color.textColor));
                        }else if("男".equals(xingbie)){
                            nan.setChecked(true);
                            nan.setButtonDrawable(R.mipmap.duihao_sel);
                            nv.setChecked(false);
                            nv.setButtonDrawable(R.mipmap.duihao);
                            nan.setTextColor(getResources().getColor(R.color.loginColor));
                            nv.setTextColor(getResources().getColor(R.color.textColor));
                        }
                        name.setText(accountModel.getUser().getNickname());
                        idcard.setText(accountModel.getUser().getIdcard());
                        zhiye.setText(accountModel.getUser().getJob());
                        zhiwu.setText(accountModel.getUser().getCompany());
                        mobile.setText(accountModel.getUser().getRecMobile());
                        createtime.setText(accountModel.getUser().getCreatetime());
                        address.setText(accountModel.getUser().getProCityName());
                        // The tag holds the area IDs that submit sends as PRO_CITY_ID; a new pick
                        // in ShowPickerView replaces it.
                        address.setTag(accountModel.getUser().getCountryId());
                        changzhudi.setText(accountModel.getUser().getAddress());
                        // Shows 个人 when types is "0" and 群防 for every other value.
                        qunfang.setText("0".equals(Tools.isNull(accountModel.getUser().getTypes())) ? "个人":"群防");

                        // An empty icon is passed as "1" instead of an empty string; the failure
                        // image set in options covers an icon that can't be loaded.
                        imageLoader.displayImage(""
                                .equals(Tools.isNull(accountModel.getUser().getIcon())) ? "1":Tools.isNull(accountModel.getUser().getIcon())
                                , icon, options);
                    }else {
                        Toasty.normal(getApplicationContext(), accountModel.getInfo()).show();
                    }
                }else {
                    Toasty.normal(getApplicationContext(), "网络异常").show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toasty.normal(getApplicationContext(), "网络异常").show();
            }

            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
            }
        });
    }

    /**
     * Only called once isLoaded is true, as onClick checks. A pick that ends at a city writes the
     * field directly. Otherwise a second picker lists that district's streets, and only a street
     * pick writes the field.
     */
    private void ShowPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                final String tx = options1Items.get(options1).getPickerViewText() + ","
                        + options2Items.get(options1).get(option2)
                        + ","
                        + options3Items.get(options1).get(option2).get(options3);

                // For a district-less city the third position points at the empty placeholder, so
                // text and tag stop at two parts, e.g. text "P,C" and tag "pid,cid".
                final List<JsonBean.CityBean.DistrictBean> district = options1Items.get(options1).getCity().get(option2).getDistrict();
                if (district == null || district.size() == 0) {//无地区数据的城市只选到城市
                    address.setText(options1Items.get(options1).getPickerViewText() + "," + options2Items.get(options1).get(option2));
                    address.setTag(options1Items.get(options1).getID() + "," + options1Items.get(options1).getCity().get(option2).getID());
                    return;
                }

                // tx and ID hold three names and three IDs; the street pick appends a fourth to
                // each, e.g. tag "pid,cid,did,sid".
                final String ID = options1Items.get(options1).getID()+","
                        + options1Items.get(options1).getCity().get(option2).getID()+","
                        + options1Items.get(options1).getCity().get(option2).getDistrict().get(options3).getID();

                final List<JsonBean.CityBean.DistrictBean.StreetBean> street = options1Items.get(options1).getCity().get(option2).getDistrict().get(options3).getStreet();

                final ArrayList<String> options4Items = new ArrayList<>();
                for (int i=0; i<street.size(); i++){
                    String NAME = street.get(i).getNAME();
                    options4Items.add(NAME);
                }

                // Here options1 shadows the outer parameter and is the street's index.
                // options4Items was built in street's order, so the same index picks the name and
                // the ID.
                OptionsPickerView pvOptions2 = new OptionsPickerView.Builder(UserInfoActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        address.setText(tx+","+ options4Items.get(options1));
                        address.setTag(ID+","+street.get(options1).getID());
                    }
                }).setDividerColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK)
                        .setContentTextSize(20)
                        .setTitleText("所属地区")
                        .build();
                pvOptions2.setPicker(options4Items);
                pvOptions2.show();

            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setTitleText("所属地区")
                .build();

        // The three lists must stay index-aligned as initJsonData builds them, because the picker
        // reads city and district names at the chosen province and city positions.
        pvOptions.setPicker(options1Items, options2Items,options3Items);//三级选择器
        pvOptions.show();
    }

    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Set only by mHandler on MSG_LOAD_SUCCESS; gates the area picker.
     */
    private boolean isLoaded = false;

    /**
     * Non-null after the first MSG_LOAD_DATA, which keeps later messages from starting another
     * parse.
     */
    private Thread thread;
    private Handler mHandler;
    @Override
    public void onClick(View view)
    {
        switch (view.getId()){


            case R.id.icon:
                // Request code 233 ties this one-photo picker to onActivityResult.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(this,233);
                break;
            case R.id.exit:
                // Tapping exit saves the form; submit closes the screen only on a status "200"
                // reply.
                submit();
                break;

            case R.id.address://所属地区选择
                if (isLoaded) {
                    ShowPickerView();
                } else {
                    // Before parsing finishes, the tap opens nothing. Resending MSG_LOAD_DATA
                    // starts the thread only if none exists, so the user taps again once isLoaded
                    // is true.
                    mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 233 is handled. The first selected path becomes the
        // shown avatar and the file submit uploads, replacing any earlier pick.
        if (resultCode == RESULT_OK && requestCode == 233) {
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                Log.i("MAIN", photos.get(0));
                touxiang = photos.get(0);
                icon.setImageURI(Uri.fromFile(new File(photos.get(0))));
                file = new File(photos.get(0));
                iconIO = photos.get(0);

            }
        }

    }
    /**
     * Avatar file from onActivityResult; null until a photo is picked.
     */
    private File file;
    private String iconIO;
    /**
     * Fields are read when the call is made. PRO_CITY_ID is the address tag joined to an empty
     * string, so a null tag is sent as the text "null".
     */
    public void submit() {
        final Gson gson = new Gson();
        RequestParams params = new RequestParams();
        params.add("USER_ID",(String) SharedPreferencesUtil.getData(getApplicationContext(),"uid",""));
        params.add("PRO_CITY_ID",""+address.getTag());
        params.add("PRO_CITY_NAME",""+address.getText());
        params.add("NICKNAME",name.getText().toString());
        params.add("IDCARD",idcard.getText().toString());
        params.add("JOB",zhiye.getText().toString());
        params.add("COMPANY",zhiwu.getText().toString());
        params.add("ADDRESS",changzhudi.getText().toString());
        params.add("SEX",xingbie);
        params.add("REC_MOBILE",mobile.getText().toString());

        try {
            // A FileNotFoundException here is only logged, and the request is still sent.
            params.put("icon", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        HttpUtilsAsync.post(Constant.BASE_URL + "updUserInfo", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode==200)
                {
                    // Both outcomes toast the server's info text; only status "200" also closes
                    // the activity.
                    BaseModel map = gson.fromJson(new String(responseBody), BaseModel.class);
                    if ("200".equals(Tools.isNull(map.getStatus()))){
                        Toasty.normal(getApplicationContext(), Tools.isNull(map.getInfo())).show();
                        finish();
                    }else {
                        Toasty.normal(getApplicationContext(), Tools.isNull(map.getInfo())).show();
                    }
                }else {
                    Toasty.normal(getApplicationContext(), "网络异常").show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toasty.normal(getApplicationContext(), "网络异常").show();
            }

            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
            }
        });
    }

}
