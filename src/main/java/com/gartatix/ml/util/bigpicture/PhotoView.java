/*
 * Draws the drawable through the product of two matrices: a base matrix that fits the picture into
 * the view, and a supplementary matrix that holds the user's zoom and pan. Touch events feed a
 * scale detector and a gesture detector, which post changes onto the supplementary matrix and then
 * call applyMatrix, which pulls the picture back into bounds and hands the product to the
 * ImageView. A new drawable or a new view size rebuilds both matrices from scratch.
 */
package com.gartatix.ml.util.bigpicture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView for a big picture: the picture is fitted to the view, can be zoomed (pinch, or
 * double tap between 1x and 3x, up to 5x) and moved while zoomed. A single tap is a click.
 * While the zoomed picture can still move, the parent (a pager) is kept from taking the gesture.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 5f;
    private static final float DOUBLE_TAP_SCALE = 3f;

    /**
     * Fit of the drawable's intrinsic size into the view; only resetMatrix changes it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan applied after baseMatrix; its scale is what getScale reports, so 1 means
     * the fitted size.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Reused holder of the product passed to setImageMatrix.
     */
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Clamps the step so the total scale stays within 1 to 5: at scale 4 a pinch
                // factor of 1.5 would reach 6, so the factor becomes 5 / 4 = 1.25.
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < 1f) {
                    factor = 1f / scale;
                }
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Anything above 1.01 counts as zoomed, allowing for float error, so a double tap
                // there returns to 1 and otherwise zooms to 3 about the tap point.
                float target = getScale() > 1.01f ? 1f : DOUBLE_TAP_SCALE;
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Panning is ignored at the fitted size; dx and dy are the distance scrolled since
                // the last event, so they are negated to move the picture with the finger.
                if (getScale() > 1.01f) {
                    suppMatrix.postTranslate(-dx, -dy);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    /**
     * Only the X scale is read; every postScale here uses the same factor on both axes.
     */
    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // The parent may take the gesture when the picture is at fitted size, when the touch
            // ends or is cancelled, or when a side of the picture is within a pixel of the view's
            // edge, so a swipe there turns the page.
            boolean keep = getScale() > 1.01f && event.getActionMasked() != MotionEvent.ACTION_UP
                    && event.getActionMasked() != MotionEvent.ACTION_CANCEL && !atHorizontalEdge();
            getParent().requestDisallowInterceptTouchEvent(keep);
        }
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may set the picture before this class's fields exist.
        if (suppMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so a resize also drops the zoom.
        resetMatrix();
    }

    /**
     * Fits the picture into the view, centred, and forgets any zoom.
     */
    private void resetMatrix() {
        Drawable d = getDrawable();
        suppMatrix.reset();
        baseMatrix.reset();
        // With no drawable, no size yet, or a drawable without an intrinsic size, baseMatrix stays
        // the identity.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Keeps the zoomed picture covering the view where it is larger than the view, centred where
     * it is smaller, and shows it.
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = 0;
            float dy = 0;
            // For a view 1000 wide, a picture drawn 600 wide at left 100 gets dx = (1000 - 600) /
            // 2 - 100 = 100, centring it; one 2000 wide at left 50 gets dx = -50, so no gap shows
            // on the left.
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            suppMatrix.postTranslate(dx, dy);
        }
        // baseMatrix goes first and suppMatrix after, so suppMatrix works in view coordinates,
        // matching the focus points and scroll distances posted to it.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(suppMatrix);
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    private boolean atHorizontalEdge() {
        RectF rect = getDisplayRect();
        // Either side counts, so this is also true whenever the picture is no wider than the view,
        // since it is then centred.
        return rect == null || rect.left >= -1 || rect.right <= getWidth() + 1;
    }
}
