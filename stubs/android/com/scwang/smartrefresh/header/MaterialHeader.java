// Stand-in for SmartRefreshLayout's MaterialHeader: a circle with a growing arc (spinning while refreshing), optionally over a wave.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends View implements RefreshHeader {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wave = new Path();
    private final RectF arc = new RectF();
    private boolean showBezierWave;
    private boolean refreshing;
    private float percent;
    private float rotation;

    public MaterialHeader(Context context) {
        super(context);
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        showBezierWave = show;
        invalidate();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    public void onRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (percent <= 0 && !refreshing) {
            return;
        }
        int w = getWidth(), h = getHeight();
        if (showBezierWave) {
            paint.setStyle(Paint.Style.FILL);
            // Wave and arc colours are fixed in this stub, while the library's MaterialHeader lets
            // callers set them through setColorSchemeColors, which this stub does not have.
            paint.setColor(0xFF59C6B1);
            wave.reset();
            wave.lineTo(w, 0);
            wave.lineTo(w, h / 2f);
            wave.quadTo(w / 2f, h / 2f + h * Math.min(percent, 1.5f) / 2, 0, h / 2f);
            wave.close();
            canvas.drawPath(wave, paint);
        }
        float r = h / 4f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(w / 2f, h / 2f, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 4);
        paint.setColor(0xFF59C6B1);
        arc.set(w / 2f - r / 2, h / 2f - r / 2, w / 2f + r / 2, h / 2f + r / 2);
        if (refreshing) {
            rotation = (rotation + 10) % 360;
            canvas.drawArc(arc, rotation, 270, false, paint);
            postInvalidateOnAnimation();
        } else {
            canvas.drawArc(arc, -90, 300 * Math.min(percent, 1f), false, paint);
        }
    }
}
