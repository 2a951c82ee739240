/*
 * Hooks onTouchEvent to notify a separate listener on finger-up before the normal EditText
 * handling runs. Because the touch goes on to super, focus, the cursor and the normal click
 * handling work as before.
 */
package com.gartatix.ml.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * An EditText that reports every tap (finger up) to its MyOnClickListener, also the first tap
 * that only gives it the focus.
 */
public class MyEditText extends EditText {

    private MyOnClickListener myOnClickListener;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fires on any finger-up, also after a drag or a long press, and before the base class
        // handles the touch.
        if (event.getAction() == MotionEvent.ACTION_UP && myOnClickListener != null) {
            myOnClickListener.onClick(this);
        }
        // Returning the base result keeps EditText's own text editing and focus behaviour.
        return super.onTouchEvent(event);
    }

    public interface MyOnClickListener {
        void onClick(View view);
    }
}
