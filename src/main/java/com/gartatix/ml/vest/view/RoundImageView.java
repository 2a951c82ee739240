/*
 * Draws an ImageView clipped so that its two top corners are curved and its bottom corners stay
 * square. onLayout caches the view's size, and onDraw turns that size and the pixel radius from
 * init into a clip path. The clip is skipped while either size is not above the radius, as before
 * the first layout.
 */
package com.gartatix.ml.vest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

/**顶部两角为圆角的ImageView*/
public class RoundImageView extends ImageView{

    float width,height;
    int radius = 0;
    public RoundImageView(Context context) {
        this(context, null);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Clipping to a path is not supported on hardware-accelerated canvases before API 18, so
        // the view draws in software there.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR2){
			  /*API 18 以下使用软件图层绘制,
			   *参数为(图层类型,画笔)
			   **/
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        init();
    }
    private void init(){
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The cast applies to density before the multiply, so a density of 2.75 gives 2 * 10 = 20
        // px.
        radius = (int) dm.density*10;//default radius is 10dp

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = this.getWidth();
        height = this.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        /**
         * Path.moveTo至指定点
         * Path.lineTo绘制路径(直线)(从上一点开始)
         * Path.quadTo(二次贝塞尔曲线,c,p2)(从上一点开始到目标点p2)
         * 其中c为控制点
         **/
        if(width>radius && height>radius){
            // Only the two top corners curve, with the canvas corners as control points; the
            // bottom quadTo calls put every point on the corner itself, so those corners stay
            // square.
            Path path = new Path();
            path.moveTo(radius, 0);
            path.lineTo(width-radius, 0);
            path.quadTo(width, 0, width, radius);
            path.lineTo(width, height);
            path.quadTo(width, height, width,height);
            path.lineTo(0, height);
            path.quadTo(0, height, 0,height);
            path.lineTo(0, radius);
            path.quadTo(0, 0, radius,0);

            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

}
