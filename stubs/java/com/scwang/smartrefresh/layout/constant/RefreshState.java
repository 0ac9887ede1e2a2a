// Stand-in for SmartRefreshLayout 1.x, written from the app's calls.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    PullDownToRefresh,
    Refreshing,
    PullUpToLoad,
    Loading,
    LoadReleased
}
