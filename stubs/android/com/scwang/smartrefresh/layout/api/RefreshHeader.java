// Stand-in for SmartRefreshLayout's RefreshHeader: the view shown above the content while pulling and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** percent: pulled distance / threshold (may pass 1). */
    void onPulling(float percent);

    void onRefreshing(boolean refreshing);
}
