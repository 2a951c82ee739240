/*
 * A read-only text view built on EditText that runs MoonUtils' emoticon replacement over its text.
 * With no key listener the user cannot type, yet the text stays selectable. After every change,
 * the watcher processes the whole text from 0 to its length, so text set later is converted too.
 */
package com.gartatix.ml.im;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lqr.emoji.LQREmotionKit;
import com.lqr.emoji.MoonUtils;

@SuppressLint("AppCompatCustomView")
public class EmoFaceTextView extends EditText {
    public EmoFaceTextView(Context context) {
        this(context, null);
    }

    public EmoFaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        //设置不可编辑
        setKeyListener(null);
        setTextIsSelectable(true);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //替换表情
                MoonUtils.replaceEmoticons(LQREmotionKit.getContext(), s, 0, s.toString().length());
            }
        });

    }
}
