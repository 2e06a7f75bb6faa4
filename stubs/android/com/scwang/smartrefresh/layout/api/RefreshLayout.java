// Stand-in for SmartRefreshLayout's RefreshLayout: the type OnRefreshListener.onRefresh is handed the layout as.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here; the library's RefreshLayout declares the layout's setters and finish methods.
 */
public interface RefreshLayout {
}
