/*
 * Shows a centered hint dialog whose confirm button runs a caller-supplied callback and then
 * closes. start attaches the callback and shows the dialog through FragmentUtils. initData wires
 * the outer frame and the cancel button to close without running the callback. It also starts a
 * conversion-info request.
 */
package com.gartatix.ml.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.base.FragmentUtils;
import com.gartatix.ml.base.WCShowFragment;
import com.gartatix.ml.base.WConFragmentDismiss;
import com.gartatix.ml.bean.ConvertInfo;

public class PillowTalkHintFragment extends WCShowFragment {

    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_commint)
    Button btCommint;
    @BindView(R.id.ll_open_locked)
    FrameLayout llOpenLocked;

    public static final String  COMMONHINTINFO="CommonHintInfo";

    @BindView(R.id.tv_hint_content)
    TextView tvHintContent;
    /**
     * Set by start before showing; if it is null, confirm only closes the dialog.
     */
    private WConFragmentDismiss fragmentDismiss;

    public void setFragmentDismiss(WConFragmentDismiss fragmentDismiss) {
        this.fragmentDismiss = fragmentDismiss;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background removes the default dialog frame, so only the layout's
        // own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), android.R.color.transparent)));
        return dialog;
    }

    public static void start(FragmentManager manager, WConFragmentDismiss fragmentDismiss) {
        // Nothing is shown without both a manager and a callback, because the confirm button
        // is meant to call fragmentDismiss.
        if(null==manager || null==fragmentDismiss){
            return;
        }
        PillowTalkHintFragment pillowTalkHintFragment = new PillowTalkHintFragment();
        pillowTalkHintFragment.setFragmentDismiss(fragmentDismiss);
        FragmentUtils.showStart(pillowTalkHintFragment, manager);
    }

    @Override
    public void initData() {
        getVoicePrice();


        // A tap on this frame closes the dialog the same way cancel does, without the callback.
        llOpenLocked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        btCommint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The callback runs before dismiss, and the null check covers instances made
                // without start.
                if (fragmentDismiss != null) {
                    fragmentDismiss.onDismissListener();
                }
                dismiss();
            }
        });
    }

    private void getVoicePrice() {
        OkgoRequest.getConvert(6, new ResultGsonCallback<ConvertInfo>(ConvertInfo.class) {
            @Override
            public void onResultObject(ConvertInfo convertInfo) {
                StringBuilder stringBuilder=new StringBuilder(50);
                stringBuilder.append("对方收听后可获得")
                        .append(convertInfo.getValue())
                        .append("钻石/条");
            }
        });
    }

    @Override
    public int getlayout() {
        // Supplies the layout whose views the matching ViewBinding looks up.
        return R.layout.fragmemt_hint_pillow_talk;
    }

}
