/*
 * Stacks a MATRIX-scaled ImageView under a FrameView that shades everything outside a centred
 * square, and lets the user pinch and drag the picture. One Matrix holds the picture's placement.
 * fitImage resets it to the smallest scale that covers the square. The scale gesture and drags add
 * to it, and applyMatrix then shifts it back so the square stays covered. setImage must run before
 * clip, and the frame geometry is recomputed from the current view size on each use.
 */
package com.bm.bmbusiness.utils.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bm.bmbusiness.utils.CommonMethod;

/**
 * 裁剪图片：可缩放拖动的图片 + 正方形取景框，clip()返回框内图片
 */
public class ClipImageLayout extends RelativeLayout {

    private ImageView imageView;
    private Bitmap bitmap;
    /**
     * Shared by the gestures, fitImage and applyMatrix. postScale and postTranslate stack onto it,
     * so each change builds on the previous placement.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Scale at which the bitmap just covers the square; pinching never goes below it.
     */
    private float minScale = 1f;
    /**
     * Gap of 20 dp between the square and the nearer pair of view edges.
     */
    private int hPadding;
    private ScaleGestureDetector scaleDetector;
    /**
     * Average pointer position at the previous event, used to compute drag distances.
     */
    private float lastX, lastY;
    /**
     * Pointer count at the previous event. A change resets lastX and lastY, so adding or lifting a
     * finger does not make the picture jump.
     */
    private int lastPointerCount;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        hPadding = CommonMethod.dp2px(20, context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // Added first, so it is drawn below the frame overlay added next.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new FrameView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = currentScale();
                // Clamps the pinch: at scale 2 with minScale 1.5, a factor of 0.5 becomes 0.75 and
                // lands exactly on 1.5.
                if (scale * factor < minScale) {
                    factor = minScale / scale;
                }
                // Scaling about the pinch focus keeps the point under the fingers in place.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public void setImage(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        // If the file cannot be decoded, outWidth and outHeight stay -1, the loop below never
        // runs, bitmap ends up null and fitImage does nothing.
        BitmapFactory.decodeFile(path, options);
        // The decode limit is twice the screen width, and at least 1440: a 1080-px-wide screen
        // gives 2160.
        int max = Math.max(context.getResources().getDisplayMetrics().widthPixels, 720) * 2;
        int sample = 1;
        // The sample size doubles until both sides fit. A 4000x3000 image with a limit of 2160
        // gets 2 and decodes at about 2000x1500.
        while (options.outWidth / sample > max || options.outHeight / sample > max) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        bitmap = BitmapFactory.decodeFile(path, options);
        imageView.setImageBitmap(bitmap);
        fitImage();
    }

    //取景框大小与位置
    private int frameSize() {
        // The square's side is the shorter view side minus hPadding at each end: 1080x1920 with
        // hPadding 55 gives 970.
        return Math.min(getWidth(), getHeight()) - 2 * hPadding;
    }

    private float frameLeft() {
        // For that example, (1080 - 970) / 2 = 55.
        return (getWidth() - frameSize()) / 2f;
    }

    private float frameTop() {
        // For that example, (1920 - 970) / 2 = 475.
        return (getHeight() - frameSize()) / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The square and minScale depend on the view size, so the picture is refitted on every
        // size change. Before the first layout getWidth is 0, so the fitImage call from setImage
        // does nothing and this call does the work.
        fitImage();
    }

    //图片铺满取景框并居中
    private void fitImage() {
        // Waits until there is a bitmap and a laid-out square of positive size.
        if (bitmap == null || getWidth() == 0 || frameSize() <= 0) {
            return;
        }
        int size = frameSize();
        // The larger ratio makes the shorter side fill the square. A 2000x1500 bitmap into 970
        // gives max(0.485, 0.647) = 0.647, so the height fits exactly and the width overflows.
        minScale = Math.max(size / (float) bitmap.getWidth(), size / (float) bitmap.getHeight());
        matrix.reset();
        matrix.postScale(minScale, minScale);
        // Centres the scaled bitmap in the whole view. The view and the square share a centre, so
        // the square is covered.
        matrix.postTranslate((getWidth() - bitmap.getWidth() * minScale) / 2f,
                (getHeight() - bitmap.getHeight() * minScale) / 2f);
        applyMatrix();
    }

    /**
     * Reads only the x scale. Every scaling here is uniform and nothing rotates, so it equals the
     * y scale.
     */
    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    //保证图片始终盖住取景框
    private void applyMatrix() {
        if (bitmap != null) {
            // Maps the bitmap bounds to view coordinates so they can be compared with the square.
            RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(rect);
            float left = frameLeft(), top = frameTop(), size = frameSize();
            float dx = 0, dy = 0;
            // Only the side that opened a gap is moved back: a left edge at 80 with the square
            // starting at 55 shifts by -25. Scale never drops below minScale, so the picture is at
            // least as large as the square and at most one side per axis can gap.
            if (rect.left > left) dx = left - rect.left;
            else if (rect.right < left + size) dx = left + size - rect.right;
            if (rect.top > top) dy = top - rect.top;
            else if (rect.bottom < top + size) dy = top + size - rect.bottom;
            matrix.postTranslate(dx, dy);
        }
        // Applied even without a bitmap, so the ImageView always shows the current matrix.
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees each event first. The same event then drives dragging, so a
        // pinch both scales and follows the fingers' average movement.
        scaleDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        float x = 0, y = 0;
        // Dragging follows the average of all pointers: fingers at x 100 and 300 act as one at
        // 200.
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // A new gesture or a change in finger count resets the anchor, so the next MOVE starts
        // from zero movement.
        if (count != lastPointerCount || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Pans by the average point's movement since the previous event, then clamps.
            matrix.postTranslate(x - lastX, y - lastY);
            applyMatrix();
            lastX = x;
            lastY = y;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Clearing the count makes the next gesture start with a fresh anchor even if it uses
            // the same number of fingers.
            lastPointerCount = 0;
        }
        // Consuming every event, DOWN included, keeps the following MOVE and UP events coming to
        // this view.
        return true;
    }

    //裁剪取景框内的图片
    public Bitmap clip() {
        // Renders what the ImageView currently shows at view size. The crop is therefore in screen
        // pixels, not bitmap pixels: a 970-px square comes back 970x970 whatever the source
        // resolution.
        Bitmap all = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        imageView.draw(new Canvas(all));
        // Frame coordinates are truncated to ints for the source rectangle.
        Bitmap result = Bitmap.createBitmap(all, (int) frameLeft(), (int) frameTop(), frameSize(), frameSize());
        // createBitmap can return the source itself when the region covers all of it. The full
        // bitmap is recycled only when the result is a separate copy.
        if (result != all) {
            all.recycle();
        }
        return result;
    }

    //取景框：框外半透明遮罩，框线白色
    private class FrameView extends View {

        private final Paint shade = new Paint();
        private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

        FrameView(Context context) {
            super(context);
            // Semi-transparent black; alpha 0xAA out of 0xFF is about two-thirds opacity.
            shade.setColor(0xAA000000);
            border.setColor(Color.WHITE);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(CommonMethod.dp2px(1, context));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Uses the outer layout's frame geometry. FrameView fills the parent, so both share
            // the same coordinates.
            float left = frameLeft(), top = frameTop(), size = frameSize();
            // Four shade strips around the square: full-width bands above and below, then left and
            // right pieces between them, leaving the square itself unshaded.
            canvas.drawRect(0, 0, getWidth(), top, shade);
            canvas.drawRect(0, top + size, getWidth(), getHeight(), shade);
            canvas.drawRect(0, top, left, top + size, shade);
            canvas.drawRect(left + size, top, getWidth(), top + size, shade);
            // The outline is drawn last, on top of the shade edges.
            canvas.drawRect(left, top, left + size, top + size, border);
        }
    }
}
