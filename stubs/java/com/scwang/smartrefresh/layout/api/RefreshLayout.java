// Stand-in for SmartRefreshLayout 1.x, written from the app's calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
