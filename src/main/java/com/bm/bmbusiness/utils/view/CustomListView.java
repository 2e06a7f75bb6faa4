/*
 * A ListView with a hidden header that triggers a refresh when pulled down, and a footer that
 * triggers loading the next page once the footer scrolls into view. The header is hidden by a top
 * padding of minus its own height. onTouchEvent tracks a drag from the top and shrinks that
 * negative padding, moving through PULL and RELEASE; releasing in RELEASE calls startRefresh. The
 * caller must call onRefreshComplete to return to DONE. After each load it must call
 * onLoadMoreComplete or onNoLoadMore, because the loading flag blocks further onLoadMore calls
 * until then, and no load starts while refreshing.
 */
package com.bm.bmbusiness.utils.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.bmbusiness.utils.CommonMethod;

/**
 * 下拉刷新、滑到底部加载更多的ListView
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Header states: DONE is hidden, PULL is dragged short of the threshold, RELEASE is dragged
     * past it, and REFRESHING waits for onRefreshComplete.
     */
    private static final int DONE = 0;
    private static final int PULL = 1;
    private static final int RELEASE = 2;
    private static final int REFRESHING = 3;

    private LinearLayout headView;
    private TextView tvHead;
    private TextView tvFoot;
    /**
     * Pixel height of both header and footer rows, and also the pull distance at which PULL turns
     * into RELEASE.
     */
    private int headHeight;
    private int state = DONE;
    /**
     * True while a drag that reached the top of the list is being tracked; startY is that drag's
     * origin.
     */
    private boolean recording = false;
    private float startY;
    /**
     * Together with noMore, this gates onScroll so that at most one load is in flight and none
     * follows onNoLoadMore.
     */
    private boolean loading = false;
    private boolean noMore = false;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        headHeight = CommonMethod.dp2px(50, context);
        headView = new LinearLayout(context);
        tvHead = new TextView(context);
        tvHead.setGravity(Gravity.CENTER);
        tvHead.setTextColor(Color.GRAY);
        tvHead.setText("下拉刷新");
        headView.addView(tvHead, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headHeight));
        // A negative top padding equal to the header height pushes the header row entirely above
        // the list's top edge.
        headView.setPadding(0, -headHeight, 0, 0);
        // Passing false for isSelectable keeps the header from being clicked or selected as a list
        // item.
        addHeaderView(headView, null, false);

        tvFoot = new TextView(context);
        tvFoot.setGravity(Gravity.CENTER);
        tvFoot.setTextColor(Color.GRAY);
        tvFoot.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headHeight));
        tvFoot.setText("上拉加载更多");
        addFooterView(tvFoot, null, false);

        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Tracking only starts when the header row is the first visible position, so a
                // press in mid-list is not treated as a pull.
                if (getFirstVisiblePosition() == 0) {
                    recording = true;
                    startY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that began mid-list starts tracking once the list reaches the top, and
                // the pull distance is counted from that point.
                if (!recording && getFirstVisiblePosition() == 0) {
                    recording = true;
                    startY = ev.getY();
                }
                if (recording && state != REFRESHING && refreshListener != null) {
                    // Halving the finger distance makes the header follow at half speed. For
                    // example, with headHeight 150 a 400px drag gives an offset of 200, which is
                    // at least 150, so the state becomes RELEASE and the top padding becomes 50.
                    int offset = (int) ((ev.getY() - startY) / 2);
                    if (offset > 0 && getFirstVisiblePosition() == 0) {
                        state = offset >= headHeight ? RELEASE : PULL;
                        tvHead.setText(state == RELEASE ? "松开刷新" : "下拉刷新");
                        headView.setPadding(0, offset - headHeight, 0, 0);
                        // setSelection(0) keeps the list pinned to the top, and returning true
                        // consumes the move so ListView does not also scroll.
                        setSelection(0);
                        return true;
                    } else if (state != DONE) {
                        state = DONE;
                        headView.setPadding(0, -headHeight, 0, 0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                recording = false;
                // Releasing short of the threshold only collapses the header; releasing past it
                // starts a refresh.
                if (state == RELEASE || state == PULL) {
                    if (state == RELEASE) {
                        startRefresh();
                    } else {
                        state = DONE;
                        headView.setPadding(0, -headHeight, 0, 0);
                    }
                    // 下拉过程不当作点击
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        // The event, possibly rewritten as a cancel, still reaches ListView so its own scroll and
        // press tracking can finish.
        return super.onTouchEvent(ev);
    }

    /**
     * Only reached from RELEASE, which the move branch sets only while refreshListener is
     * non-null; zero padding shows the full header until onRefreshComplete.
     */
    private void startRefresh() {
        state = REFRESHING;
        headView.setPadding(0, 0, 0, 0);
        tvHead.setText("正在刷新...");
        refreshListener.onRefresh();
    }

    //刷新结束
    public void onRefreshComplete() {
        state = DONE;
        tvHead.setText("下拉刷新");
        headView.setPadding(0, -headHeight, 0, 0);
    }

    //加载更多结束；每次回复后由调用方重新判断是否还有更多
    public void onLoadMoreComplete() {
        loading = false;
        noMore = false;
        tvFoot.setText("上拉加载更多");
    }

    //没有更多数据，不再加载
    public void onNoLoadMore() {
        loading = false;
        noMore = true;
        tvFoot.setText("没有更多了");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * The count check leaves out the header and footer, so an empty list (total 2) never loads.
     * With 10 rows the total is 12, and a load fires once firstVisibleItem plus visibleItemCount
     * reaches 12, that is, when the footer is visible.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 最后一行可见时加载下一页
        if (loadMoreListener != null && !loading && !noMore && state != REFRESHING
                && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Set before calling the listener, so scroll callbacks fired while the load runs do
            // not start a second one.
            loading = true;
            tvFoot.setText("正在加载...");
            loadMoreListener.onLoadMore();
        }
    }
}
