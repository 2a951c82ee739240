/*
 * A dialog fragment that shows a read-only, selectable text field inside a full frame. Tapping the
 * frame closes the dialog, while taps on the inner layout are consumed so that they never reach
 * the frame.
 */
package com.gartatix.ml.ui.fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gartatix.ml.R;
import com.gartatix.ml.base.FragmentUtils;
import com.gartatix.ml.base.WCDialogFragment;

public class ExplainFragment extends WCDialogFragment {


    @BindView(R.id.et_qq)
    EditText etQq;
    @BindView(R.id.fl_explain)
    FrameLayout flExplain;
    @BindView(R.id.ll_explain)
    LinearLayout llExplain;


    /**
     * Builds a new instance and hands it to FragmentUtils.showStart with the caller's manager, so
     * callers never construct the fragment themselves.
     */
    public static void start(FragmentManager fragmentManager) {
        FragmentUtils.showStart(new ExplainFragment(), fragmentManager);
    }


    @Override
    public void initData() {
        // Hiding the cursor, dropping the key listener and making the text selectable lets the
        // user select and copy the text without it looking like an input box.
        etQq.setCursorVisible(false);
        etQq.setOnKeyListener(null);
        etQq.setTextIsSelectable(true);
        // Consume clicks on the content so they do not reach the dismissing background
        llExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        flExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state-loss variant avoids the exception a plain dismiss throws when the host
                // state has already been saved.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public int getlayout() {
        // The layout must contain et_qq, fl_explain and ll_explain, because the binding class
        // requires all three.
        return R.layout.fragment_explain;
    }
}
