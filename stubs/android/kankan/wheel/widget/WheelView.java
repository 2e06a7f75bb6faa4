// Stand-in for android-wheel's WheelView: draws the adapter's items around the current one; a vertical drag moves the current item.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private WheelViewAdapter adapter;
    private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
    private final List<View> cache = new ArrayList<View>();
    private int current;
    private boolean cyclic;
    private int itemHeight;
    private float offset;
    private float lastY;
    private Drawable foreground;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // This stub registers no data-set observer on the adapter, so later changes to its items
        // show only on the next redraw. The library's WheelView registers one and redraws when
        // notified.
        this.adapter = adapter;
        cache.clear();
        itemHeight = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int index) {
        int count = count();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = (index % count + count) % count;
        }
        offset = 0;
        change(index);
        invalidate();
    }

    private void change(int index) {
        if (index == current) {
            return;
        }
        int old = current;
        current = index;
        for (OnWheelChangedListener l : listeners) {
            l.onChanged(this, old, index);
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setWheelForeground(int resource) {
        foreground = ContextCompat.getDrawable(getContext(), resource);
        invalidate();
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void setShadowColor(int start, int middle, int end) {
        int[] colors = new int[]{start, middle, end};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        if (itemHeight == 0 && count() > 0) {
            View v = adapter.getItem(0, null, null);
            v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = v.getMeasuredHeight();
        }
        return itemHeight > 0 ? itemHeight : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        int w = getWidth(), h = itemHeight();
        int top = (getHeight() - h) / 2;
        int around = getHeight() / h / 2 + 1;
        for (int i = -around; i <= around; i++) {
            int index = current + i;
            if (cyclic && count > 0) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            int slot = i + around;
            while (cache.size() <= slot) {
                cache.add(null);
            }
            View item = adapter.getItem(index, cache.get(slot), null);
            cache.set(slot, item);
            item.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            item.layout(0, 0, w, h);
            canvas.save();
            canvas.translate(0, top + i * h + offset);
            item.draw(canvas);
            canvas.restore();
        }
        if (topShadow != null) {
            topShadow.setBounds(0, 0, w, top);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, top + h, w, getHeight());
            bottomShadow.draw(canvas);
        }
        if (foreground != null) {
            foreground.setBounds(0, top, w, top + h);
            foreground.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = count();
        if (!isEnabled() || count == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int h = itemHeight();
                offset += event.getY() - lastY;
                lastY = event.getY();
                int target = current - Math.round(offset / h);
                if (!cyclic) {
                    target = Math.max(0, Math.min(count - 1, target));
                }
                offset -= (current - target) * h;
                if (!cyclic && ((target == 0 && offset > 0) || (target == count - 1 && offset < 0))) {
                    offset = 0;
                }
                change((target % count + count) % count);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release this stub snaps back to the centre item at once, with no fling. The
                // library's WheelView keeps scrolling after a fling, animates to the nearest item
                // and tells its scrolling listeners.
                offset = 0;
                invalidate();
                break;
        }
        return true;
    }
}
