/*
 * Makes a linear layout follow a vertical drag with damped movement, then spring back when the
 * finger lifts, and can optionally hand keyboard handling to a KeyboardChangeUtil. Each touch
 * event first copies the current top and bottom margins from the parent's layout params into the
 * shared inner params holder. MOVE compares the new raw drag distance with the last one to pick a
 * direction. It then writes negative margins of 0.3 times the drag, which shifts the view. UP
 * zeroes both margins, and setLayoutParams(LayoutParams) writes the holder back into the real
 * params.
 */
package com.gartatix.ml.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gartatix.ml.R;
import com.gartatix.ml.util.KeyboardChangeUtil;

public class IOSLinearLayout extends LinearLayout {
    
    /**
     * Set to tmp, so it holds the raw drag distance in pixels from the previous MOVE of the
     * gesture rather than the 0/1/2 direction code.
     */
    private int direction;
    /**
     * Damping factor for the drag, so a 100px pull moves the view 30px.
     */
    private final float coefficient = 0.3f;
    private float down_y;
    private int oldMoveLength = 0;
    /**
     * Reused scratch copy of the margins, refilled from the parent's params at the start of every
     * touch event.
     */
    private LayoutParams params = new LayoutParams();
    private boolean canStretch;
    private boolean keyboardChange;
    KeyboardChangeUtil keyboardChangeUtil;

    public IOSLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

            // Reads indices 0 to 3 of the iosLayout styleable, which are the keyboard flag, the
            // stretch flag and two resource ids that default to -1 when absent.
            TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.iosLayout,0,0);
            canStretch = a.getBoolean(1,true);
            keyboardChange = a.getBoolean(0,false);
            int keyboardHeight = a.getResourceId(2, -1);
            int changeYViewId = a.getResourceId(3, -1);
            // When the keyboard flag is set, the context must be an Activity, or the cast below
            // throws ClassCastException.
            if (keyboardChange){
                keyboardChangeUtil = new KeyboardChangeUtil();
                keyboardChangeUtil.init((Activity) context,keyboardHeight,changeYViewId);
            }
            a.recycle();
    }
    /**
     * Does nothing when the keyboard feature is off or the view has been detached.
     */
    public void setKeyboardAdjustPaused(boolean paused){
        if (keyboardChangeUtil!=null){
            keyboardChangeUtil.setPaused(paused);
        }
    }




    public IOSLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IOSLinearLayout(Context context) {
        this(context, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LayoutParams p = params;
        // Throws RuntimeException if the parent's params are not RelativeLayout, LinearLayout or
        // FrameLayout params.
        initLayoutParams(p);
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                down_y = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger snaps both margins back to 0 and clears oldMoveLength, so the
                // next gesture's first MOVE starts fresh.
                p.bottomMargin = 0;
                p.topMargin = 0;
                oldMoveLength = 0;
                setLayoutParams(p);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveLength = event.getRawY() - down_y;
                // A zero here marks the first MOVE of a gesture; old and new distances then match,
                // so the direction stays 0 and no margin changes on that event.
                if (oldMoveLength==0)
                    oldMoveLength = (int) moveLength;
                int tmp = oldMoveLength;
                // 1 = 向上, 2 = 向下, 0 = 未变化
                int moveDirection = 0;
                if (oldMoveLength!=moveLength){
                    Log.v("IOSLinearLayout","moveLength"+(int) moveLength+"oldMoveLength"+oldMoveLength);
                    // A smaller raw distance than last time means the finger moved up. For
                    // example, -100 followed by -120 gives direction 1.
                    if (oldMoveLength > (int) moveLength){
                        Log.v("or","向上滑动");
                        moveDirection = 1;
                    }else if (oldMoveLength < (int) moveLength){
                        Log.v("or","向下滑动");
                        moveDirection = 2;
                    }
                }
                // Example for a downward drag of 120px: the value is 36, so the top margin becomes
                // 36 and the bottom margin -36, and the view moves down 36px.
                int scaledLength = (int) (moveLength * coefficient);
                if (moveDirection==1){
                    // For an upward drag of -120 with no positive top margin, scaledLength is -36,
                    // so the bottom margin becomes 36 and the top margin -36.
                    if (p.topMargin <=0){
                        p.bottomMargin =  Math.abs(scaledLength);
                        updateTopMargin(scaledLength,p);
                        setLayoutParams(p);
                    }else {
                        p.topMargin += scaledLength;
                        if (p.topMargin<0){
                            scaledLength-=p.topMargin;
                        }
                        p.topMargin = scaledLength;
                        updateBottomMargin(scaledLength,p);
                        setLayoutParams(p);
                    }
                }else if (moveDirection==2) {
                    if (p.bottomMargin <=0){
                        p.topMargin = scaledLength;
                        updateBottomMargin(scaledLength,p);
                        setLayoutParams(p);
                    }else if (Math.abs(scaledLength)>p.bottomMargin){
                        p.bottomMargin-=Math.abs(scaledLength) - p.bottomMargin;
                        updateTopMargin(scaledLength,p);
                        setLayoutParams(p);
                    }else {
                        p.bottomMargin =  Math.abs(scaledLength);
                        updateTopMargin(scaledLength,p);
                        setLayoutParams(p);
                    }
                }
                oldMoveLength = (int) moveLength;
                direction = tmp;
                break;
        }
        // Always consuming the event, DOWN included, is what keeps MOVE and UP arriving at this
        // view.
        return true;
    }
    private void updateTopMargin(int moveLength, LayoutParams p) {
        p.topMargin = (-Math.abs(moveLength));
    }
    private void updateBottomMargin(int moveLength, LayoutParams p) {
        p.bottomMargin = (-Math.abs(moveLength));
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }
    /**
     * An overload, not an override, because it takes the inner margin holder. It copies both
     * margins into the parent-specific params and throws for any other params type.
     */
    public void setLayoutParams(LayoutParams params){
        android.view.ViewGroup.LayoutParams p = getLayoutParams();
        if (p instanceof RelativeLayout.LayoutParams){
            ((RelativeLayout.LayoutParams) p).topMargin = params.topMargin;
            ((RelativeLayout.LayoutParams) p).bottomMargin = params.bottomMargin;
        }else if (p instanceof LinearLayout.LayoutParams){
            ((LinearLayout.LayoutParams) p).topMargin = params.topMargin;
            ((LinearLayout.LayoutParams) p).bottomMargin = params.bottomMargin;
        }else if (p instanceof FrameLayout.LayoutParams){
            ((FrameLayout.LayoutParams) p).topMargin = params.topMargin;
            ((FrameLayout.LayoutParams) p).bottomMargin = params.bottomMargin;
        }else{
            throw new RuntimeException("nonsupport LayoutParams!");
        }
        // Resolves to the ViewGroup.LayoutParams overload, so the framework is handed the same
        // params object again and lays the view out with the new margins.
        setLayoutParams(p);
    }

    private void initLayoutParams(LayoutParams params) {
        android.view.ViewGroup.LayoutParams p = getLayoutParams();
        if (p instanceof RelativeLayout.LayoutParams){
            params.bottomMargin = ((RelativeLayout.LayoutParams) p).bottomMargin;
            params.topMargin = ((RelativeLayout.LayoutParams) p).topMargin;
        }else if (p instanceof LinearLayout.LayoutParams){
            params.bottomMargin = ((LinearLayout.LayoutParams) p).bottomMargin;
            params.topMargin = ((LinearLayout.LayoutParams) p).topMargin;
        }else if (p instanceof FrameLayout.LayoutParams){
            params.bottomMargin = ((FrameLayout.LayoutParams) p).bottomMargin;
            params.topMargin = ((FrameLayout.LayoutParams) p).topMargin;
        }else{
            throw new RuntimeException("nonsupport LayoutParams!");
        }
    }

    /**
     * A plain holder for the two margins, separate from LinearLayout.LayoutParams despite the
     * name.
     */
    class  LayoutParams{
        int topMargin;
        int bottomMargin;
    }

    public int getDirection() {
        return direction;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the util after destroy turns the pause and listener setters into no-ops for the
        // rest of this view's life.
        if (keyboardChangeUtil!=null){
            keyboardChangeUtil.destroy();
            keyboardChangeUtil = null;
        }
    }

    /**
     * The listener is dropped silently when the keyboard feature is off.
     */
    public void setOnKeyboardChangeListener(KeyboardChangeUtil.onKeyboardChangeListener onKeyboardChangeListener){
        if (keyboardChangeUtil!=null){
            keyboardChangeUtil.setOnKeyboardChangeListener(onKeyboardChangeListener);
        }
    }
}
