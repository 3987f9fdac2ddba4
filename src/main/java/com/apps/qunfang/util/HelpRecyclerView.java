/*
 * Wraps a SwipeRefreshLayout and RecyclerView into one paged list. The owner sets an adapter and a
 * page listener. Pulling down calls the listener with page 1, and scrolling near the end calls it
 * with the next page. The owner then reports back through setCallBeanData, setCallError or
 * setCallResult, and isRefresh decides whether results replace or append and which spinner is
 * stopped.
 */
package com.apps.qunfang.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.apps.qunfang.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class HelpRecyclerView extends LinearLayout implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private Context mContext;
    private SwipeRefreshLayout swipref;
    private RecyclerView rv;
    private View view;
    /**
     * Last page that has been loaded; it is raised only when appended data actually arrives.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * True while a pull-to-refresh result is awaited, false during load-more.
     */
    public boolean isRefresh = true;
    private BaseQuickAdapter adapter;
    protected LayoutInflater mInflater;
    private onLoadMoreOronRefresh onLoadMoreOronRefresh;

    public HelpRecyclerView(Context context) {
        this(context, null);
    }

    public HelpRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HelpRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        view = mInflater.inflate(R.layout.view_recycler_view, this);
        swipref = (SwipeRefreshLayout) view.findViewById(R.id.qunfang_swipref);
        rv = (RecyclerView) view.findViewById(R.id.qunfang_rv);

    }

    /**
     * Load-more starts disabled and is first enabled by a refresh result, which keeps paging from
     * starting before the first page.
     */
    @SuppressWarnings({"rawtypes"})
    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        rv.setAdapter(adapter);
        this.adapter.setEnableLoadMore(false);
        this.adapter.setAutoLoadMoreSize(5);
        this.adapter.setOnLoadMoreListener(this, rv);
        swipref.setOnRefreshListener(this);
    }

    @SuppressWarnings("rawtypes")
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return rv;
    }

    //回调的时候调用下
    @SuppressWarnings("unchecked")
    public <T> void setCallBeanData(List<T> data, int totalPage) {
        // Example: with totalPage 3 and page 1, load-more asks for 2 and the data moves page to 2.
        // An empty list keeps the old rows and page, so the next load-more asks for the same page
        // again.
        if (data != null && data.size() > 0) {
            this.totalPage = totalPage;
            if (isRefresh) {
                adapter.setNewData(data);
                scrollToPosition(0);
            } else {
                adapter.addData(data);
                page++;
            }
        }
        // The refresh or load-more state is finished even when no data arrived.
        if (isRefresh) {
            adapter.setEnableLoadMore(true);
            swipref.setRefreshing(false);
        } else {
            adapter.loadMoreComplete();
            swipref.setEnabled(true);
        }
    }

    public void setCallError() {
        if (isRefresh) {
            swipref.setRefreshing(false);
            adapter.setEnableLoadMore(true);
        } else {
            swipref.setEnabled(true);
            adapter.loadMoreFail();
        }
    }

    /**
     * States 0 and 10 change nothing; any other value ends the pending refresh or load-more as a
     * failure, as setCallError does.
     */
    public void setCallResult(int state) {
        if (state != 0 && state != 10) {
            if (isRefresh) {
                swipref.setRefreshing(false);
                adapter.setEnableLoadMore(true);
            } else {
                swipref.setEnabled(true);
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * Resets paging so the next result is treated as a refresh.
     */
    public int getFirstPage() {
        page = 1;
        isRefresh = true;
        return page;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        rv.setLayoutManager(layout);
    }

    public void scrollToPosition(int i) {
        rv.scrollToPosition(i);
    }

    public int getFirstItemPosition() {
        return getItemPosition(1);
    }

    public int getLastItemPosition() {
        return getItemPosition(2);
    }

    /**
     * Type 1 is the first visible item and 2 the last; a manager that is not a
     * LinearLayoutManager, or any other type, yields 0.
     */
    private int getItemPosition(int type) {
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            switch (type) {
                case 1:
                    return linearManager.findFirstVisibleItemPosition();
                case 2:
                    return linearManager.findLastVisibleItemPosition();
            }
        }
        return 0;
    }

    /**
     * Passing null empties the adapter's list.
     */
    public void clearData() {
        adapter.setNewData(null);
    }


    public void setOnLoadMoreOronRefresh(onLoadMoreOronRefresh onLoadMoreOronRefresh) {
        this.onLoadMoreOronRefresh = onLoadMoreOronRefresh;
    }


    @Override
    public void onLoadMoreRequested() {
        // After 200 ms, swipe is disabled so refresh cannot run during load-more; once page
        // reaches totalPage, load-more ends instead of calling the listener.
        rv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipref != null && adapter != null) {
                    swipref.setEnabled(false);
                    if (page >= totalPage) {
                        swipref.setEnabled(true);
                        adapter.loadMoreEnd(false);
                    } else {
                        if (onLoadMoreOronRefresh != null) {
                            isRefresh = false;
                            onLoadMoreOronRefresh.OnLoadMoreOronRefresh(page + 1);
                        }
                    }
                }
            }
        }, 200);
    }

    @Override
    public void onRefresh() {
        // Resets page before the request, so the listener always receives 1.
        page = 1;
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        swipref.setRefreshing(true);
        if (onLoadMoreOronRefresh != null) {
            onLoadMoreOronRefresh.OnLoadMoreOronRefresh(page);
            isRefresh = true;
        }
    }

    public interface onLoadMoreOronRefresh {
        void OnLoadMoreOronRefresh(int pageNo);
    }
}
