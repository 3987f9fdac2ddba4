// Stand-in for SmartRefreshLayout: holds one content child; pulling it down past its top refreshes, pulling it up past its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing, loading;
    private float downY;
    private int pull; // 1 pulling down, -1 pulling up, 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                refresh(true);
            }
        });
    }

    @Override
    public void finishRefresh(int delayed) {
        // Only clears the flag after the delay; there is no header to animate back as in the
        // library.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
            }
        }, delayed);
    }

    @Override
    public void finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        }, delayed);
    }

    private void refresh(boolean down) {
        if (refreshing || loading) return;
        if (down && refreshListener != null) {
            refreshing = true;
            refreshListener.onRefresh(this);
        } else if (!down && loadmoreListener != null) {
            loading = true;
            loadmoreListener.onLoadmore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    // follows one gesture; true while the content is pulled past one of its ends
    private boolean track(MotionEvent ev) {
        View content = getChildAt(0);
        int action = ev.getActionMasked();
        float dy = ev.getY() - downY;
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (content != null && (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)) {
            if (pull == 0 && Math.abs(dy) > touchSlop && !content.canScrollVertically(dy > 0 ? -1 : 1)) {
                pull = dy > 0 ? 1 : -1;
            }
            content.setTranslationY(pull * dy > 0 ? dy / 2 : 0);
            if (action == MotionEvent.ACTION_UP) {
                content.setTranslationY(0);
                // Fires past three touch slops, where the library uses the height of its header or
                // footer; no header or footer view exists here.
                if (pull * dy > 3 * touchSlop) refresh(pull > 0);
                pull = 0;
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            if (content != null) content.setTranslationY(0);
            pull = 0;
        }
        return pull != 0;
    }
}
