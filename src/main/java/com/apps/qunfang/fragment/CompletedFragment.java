/*
 * Shows one tab of the user's gift redemptions and lets the user cancel one. The host must call
 * setOrderType before the view is created, because onCreateView builds the list and calls
 * initData, which posts the user id and orderType to the server and puts the reply into the
 * adapter. Tapping a row's cancel button opens a confirmation, then cancel posts that redemption's
 * id. On a reply, cancel reloads this tab and calls the listener so the host can refresh the other
 * tabs. Request failures are ignored in both calls.
 */
package com.apps.qunfang.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apps.qunfang.R;
import com.apps.qunfang.adapter.CompletedAdapter;
import com.apps.qunfang.custom.DialogCallBack;
import com.apps.qunfang.custom.TextDialog;
import com.apps.qunfang.model.BaseModel;
import com.apps.qunfang.model.UserGiftList;
import com.apps.qunfang.util.Constant;
import com.apps.qunfang.util.SharedPreferencesUtil;
import com.apps.qunfang.util.Tos;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.marshalchen.common.commonUtils.urlUtils.HttpUtilsAsync;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;

// a tab of ConvertRecordActivity: the user's redemptions of orderType (1 pending, 2 done, 3 void)
public class CompletedFragment extends BaseFragment {
    private String orderType;
    private CompletedAdapter completedAdapter;
    /**
     * Optional; if set, it is told after each cancel reply so other tabs can reload.
     */
    private MyOnClickListener myOnClickListener;

    public interface MyOnClickListener {
        void onClick();
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complete, container, false);
        RecyclerView completeRv = (RecyclerView) view.findViewById(R.id.complete_rv);
        completedAdapter = new CompletedAdapter(new ArrayList<>());
        completeRv.setLayoutManager(new LinearLayoutManager(mActivity));
        completeRv.setAdapter(completedAdapter);
        completedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.tv_cancel) {
                    new TextDialog(mActivity).showDialog("提示", "确定要取消兑换吗？", "确定", "取消", new DialogCallBack() {
                        @Override
                        public void doSelectOk() {
                            super.doSelectOk();
                            // position is read when OK is pressed, so a reload while the dialog is
                            // open could point it at a different row.
                            cancel(completedAdapter.getData().get(position).getUsergiftId());
                        }
                    });
                }
                // Returning false lets other click handling still run after the cancel branch.
                return false;
            }
        });
        initData();
        return view;
    }

    /**
     * Public so the host can reload a tab; it does nothing until onCreateView has created the
     * adapter.
     */
    public void initData() {
        if (completedAdapter == null) return;
        RequestParams params = new RequestParams();
        params.add("USER_ID", (String) SharedPreferencesUtil.getData(mActivity, "uid", ""));
        // If setOrderType was never called, orderType is null when it is sent.
        params.add("TYPE", orderType);
        HttpUtilsAsync.post(Constant.BASE_URL + "userGiftList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                UserGiftList userGiftList = new Gson().fromJson(new String(responseBody), UserGiftList.class);
                // An empty list replaces the rows when the reply has none, so stale redemptions
                // are not left on screen.
                completedAdapter.setNewData(userGiftList.getDataList() != null ? userGiftList.getDataList() : new ArrayList<>());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    private void cancel(String usergiftId) {
        RequestParams params = new RequestParams();
        params.add("USER_ID", (String) SharedPreferencesUtil.getData(mActivity, "uid", ""));
        params.add("USERGIFT_ID", usergiftId);
        HttpUtilsAsync.post(Constant.BASE_URL + "cancelGift", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                BaseModel data = new Gson().fromJson(new String(responseBody), BaseModel.class);
                // The status is not checked, so any reply runs the reload and the listener; an
                // empty message shows the default success text.
                Tos.showShortToastSafe(TextUtils.isEmpty(data.getInfo()) ? "取消成功" : data.getInfo());
                initData();
                if (myOnClickListener != null) myOnClickListener.onClick();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }
}
