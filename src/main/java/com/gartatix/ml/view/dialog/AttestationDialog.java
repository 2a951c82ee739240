/*
 * Base for a certificate verification dialog. It inflates its layout through the application
 * context and wires the commit button to an abstract onClickCommit() that each subclass supplies;
 * the close icon dismisses the dialog.
 */
package com.gartatix.ml.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.View;

import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.base.WCGravityDiaLog;

/**
 * 证件认证
 */

public abstract class AttestationDialog extends WCGravityDiaLog {

    public AttestationDialog(@NonNull Activity activity) {
        super(activity);
    }

    /**
     * The commit button is looked up in the passed view, while the close icon is found through the
     * dialog's own findViewById.
     */
    @Override
    public void init(View view, final Dialog dialog) {
        view.findViewById(R.id.bt_commint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCommit();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public abstract void onClickCommit();

    @Override
    public View setLayout() {
        return View.inflate(MyApplication.getContext(), R.layout.dialog_attestation, null);
    }

}
