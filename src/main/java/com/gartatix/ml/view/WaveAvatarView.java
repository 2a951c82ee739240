/*
 * Draws three concentric outlined rings with rising opacity and then a translucent filled disc
 * over them. All of them are centred at half the measured width on both axes.
 */
package com.gartatix.ml.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.gartatix.ml.util.DensityUtil;

/**
 * 通话中头像View
 */

public class WaveAvatarView extends View {

    private Context mContext;

    public WaveAvatarView(Context context) {
        this(context, null);
    }

    public WaveAvatarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveAvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getMeasuredWidth() / 2;
        int duixingLength = DensityUtil.dip2px(35, mContext);
        // The outer ring's radius is half the width; each later ring is 35 units smaller,
        // converted by DensityUtil.dip2px.
        int drawCircleMargin = width;

        Paint paint = new Paint();
        paint.setStrokeWidth(DensityUtil.dip2px(1, mContext));
        paint.setStyle(Paint.Style.STROKE);

        for (int i = 0; i < 3; i++) {
            if (i > 0)
                drawCircleMargin = drawCircleMargin - duixingLength;

            // Alpha is (i + 1) * 20 written as two hex digits, giving #20, #40 and #60 for the
            // three rings.
            paint.setColor(Color.parseColor("#" + ((i + 1) * 20) + "FFFFFF"));
            canvas.drawCircle(width, width, drawCircleMargin, paint);
        }

        Paint discPaint = new Paint();
        discPaint.setColor(Color.parseColor("#60FFFFFF"));
        // The radius is half of 94 converted units, using integer division.
        canvas.drawCircle(width, width, DensityUtil.dip2px(94, mContext) / 2, discPaint);
    }
}
