/*
 * A RecyclerView whose touch handling depends on isCanMove. While the flag is false, both methods
 * return true, so the view intercepts and consumes every touch and neither it nor its children
 * react.
 */
package com.gartatix.ml.vest.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }




    /**
     * Defaults to false, so touches stay blocked until the flag is set to true.
     */
    boolean isCanMove;



    public   boolean onTouchEvent(MotionEvent e){
        if(!isCanMove) return true;
        return super.onTouchEvent(e);
    }

    public   boolean onInterceptTouchEvent(MotionEvent e){
        if(!isCanMove) return true;
        return super.onInterceptTouchEvent(e);
    }
}
