// Stand-in for XRecyclerView: a RecyclerView with pull-down refresh at the top and load-more at the last item.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener listener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private final int threshold;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private float lastY;
    private float pull;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        threshold = (int) (60 * density);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setRefreshProgressStyle(int style) {
        // one indicator style here
    }

    public void setLoadingMoreProgressStyle(int style) {
        // one indicator style here
    }

    public void refresh() {
        refreshing = true;
        noMore = false;
        invalidate();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        loadingMore = false;
        invalidate();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        invalidate();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        invalidate();
    }

    private void checkLoadMore() {
        if (listener == null || noMore || loadingMore || refreshing || getAdapter() == null
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // count is the caller's own adapter size, because this stub adds no header or footer rows;
        // XRecyclerView wraps the adapter to add a refresh header and a load-more footer as extra
        // items.
        int count = getAdapter().getItemCount();
        if (count > 0 && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() == count - 1) {
            loadingMore = true;
            invalidate();
            listener.onLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && y > downY && !canScrollVertically(-1)) {
                    pull = (y - downY) / 2;
                    invalidate();
                } else if (y < lastY && !canScrollVertically(1)) {
                    checkLoadMore();
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean start = pull >= threshold;
                pull = 0;
                invalidate();
                if (start) {
                    refresh();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        // The refresh and load-more bands are painted over the list's own content here, instead of
        // pushing it down or up as the library's header and footer rows do.
        float band = refreshing ? threshold : Math.min(pull, threshold * 1.5f);
        if (band > 0) {
            drawBand(c, 0, band, refreshing ? "正在刷新..." : pull >= threshold ? "释放立即刷新" : "下拉刷新");
        }
        if (loadingMore) {
            drawBand(c, getHeight() - threshold, getHeight(), "正在加载...");
        }
    }

    private void drawBand(Canvas c, float top, float bottom, String text) {
        paint.setColor(0xF0FFFFFF);
        c.drawRect(0, top, getWidth(), bottom, paint);
        paint.setColor(0xFF666666);
        c.drawText(text, getWidth() / 2f, (top + bottom) / 2f + paint.getTextSize() / 3, paint);
    }
}
