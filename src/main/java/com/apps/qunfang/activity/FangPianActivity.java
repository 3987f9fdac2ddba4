/*
 * Shows a paged list of FppxModel rows in a HelpRecyclerView and opens NoticeDetailActivity for a
 * tapped row. onCreate gives the list an empty FangPianAdapter, registers loadData as its page
 * callback and then requests the first page itself. loadData posts currentPage to
 * Constant.BASE_URL plus action(), parses the JSON with Gson, and passes the rows and total page
 * count back to the list, or reports an error on failure.
 */
package com.apps.qunfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.apps.qunfang.R;
import com.apps.qunfang.adapter.FangPianAdapter;
import com.apps.qunfang.model.FppxModel;
import com.apps.qunfang.util.Constant;
import com.apps.qunfang.util.HelpRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.marshalchen.common.commonUtils.urlUtils.HttpUtilsAsync;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class FangPianActivity extends BaseActivity {

    @InjectView(R.id.activity_fng_rv)
    HelpRecyclerView activityFngRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fng_pian);
        ButterKnife.inject(this);
        setTitle("志愿者学习");

        // Starts empty; rows come only from loadData responses.
        List<FppxModel.DataListBean> lstMessageDatas = new ArrayList<>();
        final FangPianAdapter fangPianAdapter = new FangPianAdapter(lstMessageDatas);
        activityFngRv.setLayoutManager(new LinearLayoutManager(this));
        activityFngRv.setAdapter(fangPianAdapter);
        // The activity keeps no page counter of its own; each request uses the page number the
        // list passes here, whether for refresh or load-more.
        activityFngRv.setOnLoadMoreOronRefresh(new HelpRecyclerView.onLoadMoreOronRefresh() {
            @Override
            public void OnLoadMoreOronRefresh(int page) {
                loadData(page);
            }
        });

        fangPianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getApplicationContext(), NoticeDetailActivity.class);
                // Reads the row from the adapter's current data at the tapped position and sends
                // its news id as the "id" extra.
                intent.putExtra("id", fangPianAdapter.getData().get(position).getNewsId());
                startActivity(intent);
            }
        });
        // The first page is requested only after the layout manager, adapter and callback are set,
        // so its result has a list to fill.
        loadData(activityFngRv.getFirstPage());

    }

    // the list's backend action; BlackActivity reads blackList
    protected String action() {
        return "fppxList";
    }

    private void loadData(int page) {
        RequestParams params = new RequestParams();
        params.add("currentPage", page + "");

        // The URL suffix comes from action(), so a subclass that overrides it changes only the
        // endpoint; the page number is sent as its decimal string.
        HttpUtilsAsync.post(Constant.BASE_URL + action(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Only status 200 is parsed; any other success code leaves the list with neither
                // data nor an error call.
                if (statusCode == 200) {
                    Gson gson = new Gson();
                    FppxModel jobModel = gson.fromJson(new String(responseBody), FppxModel.class);
                    // The response arrives asynchronously, so the field is checked in case the
                    // views were reset before it came back.
                    if (activityFngRv != null) {
                        activityFngRv.setCallBeanData(jobModel.getDataList(), jobModel.getPage().getTotalPage());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (activityFngRv != null) activityFngRv.setCallError();

            }

            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
                Log.i("reponse", "onRetry");
            }
        });
    }
}
