/*
 * Inflates the certification introduction layout into this LinearLayout and lets the host attach a
 * click listener to its start button, which the constructor looks up once and
 * setonCertificationStart reuses.
 */
package com.gartatix.ml.view.certification;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gartatix.ml.R;

public class CertificationIntroductionView extends LinearLayout {
    private Button bt_certification_start;

    public CertificationIntroductionView(Context context) {
        this(context,null);
    }

    public CertificationIntroductionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_certification_introduction_view,this);
        bt_certification_start=(Button)findViewById(R.id.bt_certification_start);
    }

    /**
     * Does nothing if the inflated layout had no view with that id, so the listener is dropped
     * without any error.
     */
    public void setonCertificationStart(View.OnClickListener listener){
        if (bt_certification_start != null) {
            bt_certification_start.setOnClickListener(listener);
        }
    }
}
