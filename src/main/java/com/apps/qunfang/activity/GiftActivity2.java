/*
 * Lists exchangeable gifts page by page in a HelpRecyclerView and opens ConvertRecordActivity from
 * the title bar's right-hand text. The list asks for pages through its callback. loadData posts
 * currentPage to the giftList endpoint and passes the parsed GiftModel rows and total page count
 * back to the list. A failed request reports an error to the list instead. onCreate requests the
 * first page directly.
 */
package com.apps.qunfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.apps.qunfang.R;
import com.apps.qunfang.adapter.GiftAdapter2;
import com.apps.qunfang.model.GiftModel;
import com.apps.qunfang.util.Constant;
import com.apps.qunfang.util.HelpRecyclerView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.marshalchen.common.commonUtils.urlUtils.HttpUtilsAsync;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class GiftActivity2 extends BaseActivity {

    @InjectView(R.id.gift_rv)
    HelpRecyclerView giftRV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);
        ButterKnife.inject(this);
        setTitle("奖励兑换");
        setRightTitle("兑换记录");

        List<GiftModel.DataListBean> lstMessageDatas = new ArrayList<>();
        final GiftAdapter2 giftAdapter = new GiftAdapter2(lstMessageDatas);
        giftRV.setLayoutManager(new LinearLayoutManager(this));
        giftRV.setAdapter(giftAdapter);
        giftRV.setOnLoadMoreOronRefresh(new HelpRecyclerView.onLoadMoreOronRefresh() {
            @Override
            public void OnLoadMoreOronRefresh(int page) {
                loadData(page);
            }
        });
        // Called once the adapter and page callback are in place, so the first response has a list
        // to fill; later pages come only through the callback.
        loadData(giftRV.getFirstPage());
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GiftActivity2.this, ConvertRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    private void loadData(int page) {
        RequestParams params = new RequestParams();
        params.add("currentPage", page + "");

        // Unlike FangPianActivity, the endpoint here is fixed rather than taken from an
        // overridable action().
        HttpUtilsAsync.post(Constant.BASE_URL + "giftList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Non-200 success codes are ignored, and the list gets neither data nor an error.
                if (statusCode == 200) {
                    Gson gson = new Gson();
                    GiftModel jobModel = gson.fromJson(new String(responseBody), GiftModel.class);
                    // Guards against the field being null when the asynchronous response returns
                    // after the views were reset.
                    if (giftRV != null) {
                        giftRV.setCallBeanData(jobModel.getDataList(), jobModel.getPage().getTotalPage());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (giftRV != null) giftRV.setCallError();

            }

            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
            }
        });
    }

}
