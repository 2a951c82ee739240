/*
 * Draws a filled rounded rectangle in a stored colour behind the TextView's text.
 * setBackgroundColor is overridden to record that colour, and onLayout records the view's size.
 * onDraw builds the outline from these values, then lets TextView draw the text on top.
 */
package com.gartatix.ml.vest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class LabelTextView extends TextView {
    float width;
    float height;
    int radius = 0;
    /**
     * Starts at 0, fully transparent, so nothing visible is drawn until setBackgroundColor is
     * called.
     */
    int color;

    public LabelTextView(Context context) {
        this(context, null);
        init();
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public LabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT < 18)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init();
    }


    private void init() {
        // The density is truncated before multiplying, so a density of 2.75 gives 9 * 2 = 18 px
        // rather than 24.75.
        radius = 9 * (int) getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.width = getWidth();
        this.height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips the shape unless both sides exceed the radius, for example before the first
        // layout, when width and height are still 0.
        if (width > radius && height > radius) {
            Paint paint = new Paint();
            paint.setColor(color);
            paint.setStrokeWidth(2);
            paint.setAntiAlias(true);
            Path path = new Path();
            // Sides are straight lines and each corner is a quadratic curve whose control point is
            // the rectangle's corner. The default Paint style fills the closed path.
            path.moveTo(radius, 0);
            path.lineTo(width - radius, 0);
            path.quadTo(width, 0, width, radius);
            path.lineTo(width, height - radius);
            path.quadTo(width, height, width - radius, height);
            path.lineTo(radius, height);
            path.quadTo(0, height, 0, height - radius);
            path.lineTo(0, radius);
            path.quadTo(0, 0, radius, 0);
            canvas.drawPath(path, paint);
            canvas.save();
            canvas.restore();
        }
        super.onDraw(canvas);
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // Does not call super, so no background drawable is set; the new colour appears the next
        // time the view draws.
        this.color = color;
    }

    }
