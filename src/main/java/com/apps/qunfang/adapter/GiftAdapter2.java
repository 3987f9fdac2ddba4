/*
 * Lists redeemable gifts and lets the user exchange one. Each row's convert button opens a
 * confirmation dialog, and only a confirmed choice posts the gift id, with the stored user id, to
 * the "duihuan" endpoint. The reply is parsed into BaseModel and reported as a toast, and an empty
 * info field is read as success.
 */
package com.apps.qunfang.adapter;

import android.view.View;

import com.apps.qunfang.R;
import com.apps.qunfang.custom.DialogCallBack;
import com.apps.qunfang.custom.TextDialog;
import com.apps.qunfang.model.BaseModel;
import com.apps.qunfang.model.GiftModel;
import com.apps.qunfang.util.Constant;
import com.apps.qunfang.util.GlideImageUtils;
import com.apps.qunfang.util.SharedPreferencesUtil;
import com.apps.qunfang.util.Tos;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.marshalchen.common.commonUtils.urlUtils.HttpUtilsAsync;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

import java.util.List;

public class GiftAdapter2 extends BaseQuickAdapter<GiftModel.DataListBean, BaseViewHolder> {


    public GiftAdapter2(List<GiftModel.DataListBean> data) {
        super(R.layout.activity_gift_listview_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GiftModel.DataListBean item) {
        helper.setText(R.id.notice_title, "" + item.getTitle());
        helper.setText(R.id.notice_time, item.getCredit() + "积分");
        helper.setText(R.id.js, "时间:" + item.getCreatetime());
        new GlideImageUtils(mContext).DisPlayImage(item.getImg(), helper.getView(R.id.notice_icon));
        // A new listener is attached on each bind and captures this row's item, so a recycled view
        // exchanges the gift it currently shows.
        helper.getView(R.id.convert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        new TextDialog(mContext).showDialog("提示", "确定要兑换？", "兑换", "取消", new DialogCallBack() {
                            @Override
                            public void doSelectOk() {
                                // Runs only when the dialog's confirm choice is picked. The
                                // one-argument call is the request method below, not this
                                // row-binding method.
                                super.doSelectOk();
                                convert(""+item.getGiftId());
                            }
                        });
            }
        });
    }
    /**
     * Sends USER_ID and GIFT_ID as form parameters. USER_ID is read from the "uid" preference,
     * with an empty string as the default when nothing is stored.
     */
    private void convert(String giftId) {
        RequestParams params = new RequestParams();
        params.add("USER_ID", (String) SharedPreferencesUtil.getData(mContext,"uid",""));
        params.add("GIFT_ID", giftId);
        HttpUtilsAsync.post(Constant.BASE_URL + "duihuan", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A success callback with any code other than 200 shows no toast. An empty or null
                // info shows the success message; otherwise the server's info text, such as a
                // refusal reason, is shown as it is.
                if (statusCode == 200){
                    Gson gson = new Gson();
                    BaseModel data = gson.fromJson(new String(responseBody), BaseModel.class);
                    if (TextUtils.isEmpty(data.getInfo())){
                        Tos.showShortToastSafe("兑换成功");
                    }else {
                        Tos.showShortToastSafe(data.getInfo());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Every transport or HTTP error gets the same network-error toast, whatever its
                // status code.
                Tos.showShortToastSafe("网络异常");
            }

            @Override
            public void onRetry(int retryNo) {

            }
        });
    }


}
