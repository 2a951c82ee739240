/*
 * A clickable text span that draws its text in the color given at construction with no underline,
 * and passes taps on to an optional click listener.
 */
package com.gartatix.ml.view.text;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class TextClickSpan extends ClickableSpan {

    private View.OnClickListener mListener;

    private int mLightColor;

    public TextClickSpan(View.OnClickListener listener, int lightColor){
        this.mListener = listener;

        this.mLightColor = lightColor;
    }


    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);

        ds.setColor(mLightColor);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        // With a null listener the span does nothing on tap but still keeps its color.
        if (mListener != null) {
            mListener.onClick(widget);
        }
    }
}
