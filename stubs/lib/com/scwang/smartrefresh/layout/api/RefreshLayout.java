// Stand-in for SmartRefreshLayout's RefreshLayout API: what a listener may call on the layout that asked it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh(int delayed);

    void finishLoadmore(int delayed);
}
