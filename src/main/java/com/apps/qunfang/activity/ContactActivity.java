/*
 * Edits the user's emergency contact. On creation it fetches the current name and number for the
 * stored uid, caches them in SharedPreferences and fills the two fields. The save button validates
 * both fields and posts them to the server. The cached UrgentMobile value is what CaiJiActivity
 * reads to decide whether a video can be recorded, so a successful save here enables capture
 * there.
 */
package com.apps.qunfang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.apps.qunfang.R;
import com.apps.qunfang.model.UngentLinkModel;
import com.apps.qunfang.util.Constant;
import com.apps.qunfang.util.SharedPreferencesUtil;
import com.apps.qunfang.util.Tos;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.marshalchen.common.commonUtils.urlUtils.HttpUtilsAsync;

import cz.msebera.android.httpclient.Header;

public class ContactActivity extends BaseActivity {


    @InjectView(R.id.contact_name)
    EditText contactName;
    @InjectView(R.id.contact_phone)
    EditText contactPhone;
    @InjectView(R.id.contact_save)
    TextView contactSave;
    @InjectView(R.id.activity_gift)
    LinearLayout activityGift;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.inject(this);
        setTitle("紧急联系人");
        // The fetch runs on every creation, so the fields show the server's values even when the
        // cache already holds them.
        getdata();
    }

    private void getdata() {
        RequestParams params = new RequestParams();
        params.add("ID", (String) SharedPreferencesUtil.getData(getApplicationContext(), "uid", ""));
        HttpUtilsAsync.post(Constant.BASE_URL + "getUngentLink", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (i == 200) {

                    Gson gson = new Gson();
                    UngentLinkModel ungentLinkModel = gson.fromJson(new String(bytes), UngentLinkModel.class);
                    // These cache keys are shared with CaiJiActivity. UrgentMobile is overwritten
                    // even with an empty number from the server, while each field is filled only
                    // when the server value is non-empty; otherwise the field is left as it is.
                    if (ungentLinkModel.getUser() != null) {
                        SharedPreferencesUtil.saveData(getApplicationContext(), "UngentLinkusersId", ungentLinkModel.getUser().getUsersId());
                        SharedPreferencesUtil.saveData(getApplicationContext(), "UrgentLinkman", ungentLinkModel.getUser().getUrgentLinkman());
                        SharedPreferencesUtil.saveData(getApplicationContext(), "UrgentMobile", ungentLinkModel.getUser().getUrgentMobile());
                        if (!TextUtils.isEmpty(ungentLinkModel.getUser().getUrgentLinkman())) {
                            contactName.setText(ungentLinkModel.getUser().getUrgentLinkman());
                        }

                        if (!TextUtils.isEmpty(ungentLinkModel.getUser().getUrgentMobile())) {
                            contactPhone.setText(ungentLinkModel.getUser().getUrgentMobile());
                        }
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
     * Called through the injector's debounced click listener. The name is checked first, so with
     * both fields empty only the name message appears.
     */
    @OnClick(R.id.contact_save)
    public void onViewClicked() {

        if (TextUtils.isEmpty(contactName.getText().toString())) {
            Tos.showShortToastSafe("联系人名字不能为空");
        } else if (TextUtils.isEmpty(contactPhone.getText().toString())) {
            Tos.showShortToastSafe("联系人电话不能为空");
        } else {
            save(contactName.getText().toString(), contactPhone.getText().toString());
        }
    }

    /**
     * phone is final so the response handler can cache exactly the number the user entered.
     */
    private void save(String name, final String phone) {
        RequestParams params = new RequestParams();
        params.add("URGENT_LINKMAN", name);
        params.add("URGENT_MOBILE", phone);
        params.add("ID", (String) SharedPreferencesUtil.getData(getApplicationContext(), "uid", ""));
        HttpUtilsAsync.post(Constant.BASE_URL + "editUngentLink", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (i == 200) {

                    Gson gson = new Gson();
                    UngentLinkModel ungentLinkModel = gson.fromJson(new String(bytes), UngentLinkModel.class);
                    if (ungentLinkModel.getUser() != null) {

                        SharedPreferencesUtil.saveData(getApplicationContext(), "UngentLinkusersId", ungentLinkModel.getUser().getUsersId());
                        SharedPreferencesUtil.saveData(getApplicationContext(), "UrgentLinkman", ungentLinkModel.getUser().getUrgentLinkman());
                        // The number comes from the user's input rather than the response, while
                        // the id and name come from the response.
                        SharedPreferencesUtil.saveData(getApplicationContext(), "UrgentMobile", phone);
                    }
                    // The success toast depends only on HTTP 200; it shows even when the reply has
                    // no user object and nothing was cached.
                    Tos.showShortToastSafe("保存成功");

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
}
