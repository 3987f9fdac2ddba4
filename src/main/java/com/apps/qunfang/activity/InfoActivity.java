/*
 * Shows the user's messages from the creditLogList endpoint in a ListView inside a
 * SmartRefreshLayout, with pull-to-refresh and load-more. The activity keeps the paging state
 * itself: curPage is the page to request, dataList collects the rows, and isEnd records whether
 * the last response came back without a list. Refresh goes back to page 1 and clears the rows
 * before loading, while load-more advances curPage and loads only while isEnd is false. Both call
 * loadData from a Handler one second after the gesture.
 */
package com.apps.qunfang.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.apps.qunfang.R;
import com.apps.qunfang.adapter.InfoAdapter;
import com.apps.qunfang.adapter.XiaoXiModel;
import com.apps.qunfang.util.Constant;
import com.apps.qunfang.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.marshalchen.common.commonUtils.urlUtils.HttpUtilsAsync;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class InfoActivity extends BaseActivity {
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    InfoAdapter infoAdapter;
    /**
     * Holds the rows from every loaded page in order. It is created in initView before the
     * adapter, cleared on refresh, and appended to by loadData.
     */
    private List<XiaoXiModel.DataListBean> dataList;
    private int curPage = 1;
    private int pageSize = 10;
    /**
     * Set true when a response parses with a null dataList and back to false when one has rows;
     * failures leave it unchanged.
     */
    private boolean isEnd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ButterKnife.inject(this);
        setTitle("消息中心");
        initView();
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        // The user id comes from shared preferences under "uid", with an empty string when none is
        // stored.
        params.add("USER_ID", (String) SharedPreferencesUtil.getData(getApplicationContext(), "uid", ""));
        params.add("currentPage", curPage + "");
        HttpUtilsAsync.post(Constant.BASE_URL + "creditLogList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    Gson gson = new Gson();
                    XiaoXiModel jobModel = gson.fromJson(new String(responseBody), XiaoXiModel.class);
                    // A null list marks the end; an empty but non-null list still counts as data
                    // and keeps isEnd false.
                    if (jobModel.getDataList() != null) {
                        dataList.addAll(jobModel.getDataList());
                        infoAdapter.notifyDataSetChanged();
                        isEnd = false;
                    } else {
                        isEnd = true;
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }

            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
                Log.i("reponse", "onRetry");
            }
        });
    }

    private void initView() {
        dataList = new ArrayList<>();
        //首次自动刷新
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator is told to finish after 1000 ms, which matches the delay
                // before loadData runs and not the network reply.
                refreshlayout.finishRefresh(1000);
                //延时加载
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //curPage =1  实际存的列表清空
                        curPage = 1;
                        // The rows are emptied before page 1 is requested, and
                        // notifyDataSetChanged runs only when a response brings a list.
                        dataList.clear();
                        loadData();
                    }
                }, 1000);

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //结束加载
                refreshlayout.finishLoadmore(2000);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //加载更多处理 curPage =curPage+1

                        curPage = curPage + 1;
                        if (!isEnd) {
                            loadData();
                        } else {
                            Toasty.normal(getApplicationContext(), "没有更多啦O(∩_∩)O").show();
                        }
                    }
                }, 1000);
            }
        });
        infoAdapter = new InfoAdapter(this, dataList);
        listView.setAdapter(infoAdapter);
    }
}
