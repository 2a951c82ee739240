/*
 * A RecyclerView that tells an optional listener each time a touch sequence ends on it, then
 * leaves all scrolling and touch handling to RecyclerView.
 */
package com.gartatix.ml.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VideoChatMsgRecyclerView extends RecyclerView {

    private onClickListenr myOnClickListenr;

    public VideoChatMsgRecyclerView(Context context) {
        super(context);
    }

    public VideoChatMsgRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoChatMsgRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMyOnClickListenr(onClickListenr myOnClickListenr){
        this.myOnClickListenr = myOnClickListenr;
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {

        // getAction is compared whole, so only the last finger lifting matches, not a secondary
        // pointer's up. It also fires after a scroll, and only for events that reach this view's
        // onTouchEvent.
        switch (e.getAction()){
            case MotionEvent.ACTION_UP:

                if (myOnClickListenr != null)
                    myOnClickListenr.onClickListenr(this);

                break;
        }

        return super.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {


        return super.onInterceptTouchEvent(e);
    }

    /**
     * Callback that receives this recycler view as its argument.
     */
    public interface onClickListenr {
        void onClickListenr(View view);
    }

}
