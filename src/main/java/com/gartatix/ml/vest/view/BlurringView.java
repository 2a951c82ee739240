/*
 * Each onDraw renders the target view into a bitmap one eighth of this view's size. The target is
 * offset by the difference between the two views' window positions, so the part under this view
 * lands at the origin. The bitmap is then box-blurred and stretched over this view with bitmap
 * filtering. Nothing is cached: a new bitmap is made and recycled on every draw, and changes in
 * the target show only after this view is invalidated.
 */
package com.gartatix.ml.vest.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a blurred copy of the part of another view (setBlurredView) that lies under it. Redrawn
 * on invalidate(): the view is drawn at 1/8 size, box-blurred and stretched back.
 */
public class BlurringView extends View {

    /**
     * Downscale factor; a 400x240 view draws through a 50x30 bitmap.
     */
    private static final int SCALE = 8;
    /**
     * Blur radius in small-bitmap pixels; the 5x5 window spans about 40 view pixels once stretched
     * back.
     */
    private static final int RADIUS = 2;

    /**
     * Filtering smooths the eightfold upscale of the small bitmap.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private View blurredView;

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A side under 8 pixels would give a zero-size bitmap, which createBitmap rejects, so such
        // views draw nothing blurred.
        if (blurredView == null || getWidth() < SCALE || getHeight() < SCALE) {
            return;
        }
        // Integer division truncates; a width of 405 gives 50.
        Bitmap small = Bitmap.createBitmap(getWidth() / SCALE, getHeight() / SCALE, Bitmap.Config.ARGB_8888);
        Canvas smallCanvas = new Canvas(small);
        int[] mine = new int[2];
        int[] theirs = new int[2];
        getLocationInWindow(mine);
        blurredView.getLocationInWindow(theirs);
        smallCanvas.scale(1f / SCALE, 1f / SCALE);
        // The translate follows the scale, so the offset is in full view pixels. Example: with the
        // target at x 0 and this view at x 100, the translate is -100, and target x 100 lands at
        // small x 0.
        smallCanvas.translate(theirs[0] - mine[0], theirs[1] - mine[1]);
        blurredView.draw(smallCanvas);
        boxBlur(small);
        canvas.drawBitmap(small, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        small.recycle();
    }

    /**
     * Replaces each pixel by the mean of its (2*RADIUS+1)² neighbourhood.
     */
    private static void boxBlur(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                    // Out-of-range rows and columns are clamped to the edge, so n is always 25,
                    // and edge pixels are counted several times.
                    int yy = Math.min(h - 1, Math.max(0, y + dy));
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        int c = in[yy * w + Math.min(w - 1, Math.max(0, x + dx))];
                        // The unsigned shift keeps alpha from turning negative; the other channels
                        // are masked to 8 bits.
                        a += c >>> 24;
                        r += (c >> 16) & 0xFF;
                        g += (c >> 8) & 0xFF;
                        b += c & 0xFF;
                        n++;
                    }
                }
                // Each mean fits in 8 bits, so the channels recombine without overlap; a red sum
                // of 2500 over 25 pixels gives 100. Writing to out keeps blurred pixels from
                // feeding their neighbours.
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        bitmap.setPixels(out, 0, w, 0, 0, w, h);
    }
}
