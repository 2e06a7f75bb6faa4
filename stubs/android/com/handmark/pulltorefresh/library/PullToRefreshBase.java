// Stand-in for Android-PullToRefresh's PullToRefreshBase: a vertical layout holding a view; pulling it down at its top or up at its bottom calls the listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected final T mRefreshableView;
    private final TextView header;
    private final TextView footer;
    private final int threshold;
    private final int touchSlop;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private float downY;
    private int pulling; // 1 down, -1 up, 0 none

    /**
     * No ptr: attributes are read in this stub, and pulling both ways is always on; in the library
     * the mode, set by ptrMode or setMode, decides which directions refresh.
     */
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = band(context);
        footer = band(context);
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableView.setId(View.NO_ID);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private TextView band(Context context) {
        TextView v = new TextView(context);
        v.setGravity(Gravity.CENTER);
        v.setTextColor(0xFF666666);
        v.setVisibility(GONE);
        return v;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /**
     * The bands vanish at once in this stub; the library scrolls its header or footer back out of
     * sight with an animation.
     */
    public final void onRefreshComplete() {
        refreshing = false;
        show(header, 0, null);
        show(footer, 0, null);
    }

    private void show(TextView band, int height, String text) {
        band.setText(text);
        band.getLayoutParams().height = height;
        band.setVisibility(height > 0 ? VISIBLE : GONE);
        band.requestLayout();
    }

    private void detect(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pulling == 0 && dy > touchSlop && !mRefreshableView.canScrollVertically(-1)) {
                    pulling = 1;
                } else if (pulling == 0 && dy < -touchSlop && !mRefreshableView.canScrollVertically(1)) {
                    pulling = -1;
                }
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!refreshing) {
            detect(ev);
        }
        return !refreshing && pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        detect(ev);
        if (pulling == 0) {
            return true;
        }
        int distance = (int) Math.max(0, pulling * (ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                boolean past = distance >= threshold;
                if (pulling == 1) {
                    show(header, distance, past ? "松开刷新" : "下拉刷新");
                } else {
                    show(footer, distance, past ? "松开加载更多" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = pulling;
                pulling = 0;
                if (distance < threshold || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    onRefreshComplete();
                    return true;
                }
                refreshing = true;
                if (direction == 1) {
                    show(header, threshold, "正在刷新...");
                    if (listener != null) {
                        listener.onPullDownToRefresh(this);
                    }
                } else {
                    show(footer, threshold, "正在加载...");
                    if (listener != null) {
                        listener.onPullUpToRefresh(this);
                    }
                }
                return true;
        }
        return true;
    }
}
