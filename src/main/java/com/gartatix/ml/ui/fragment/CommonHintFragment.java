/*
 * Shows a two-button confirmation dialog. Its button texts, message and right-button action come
 * from a serializable CommonHintInfo passed in through the fragment arguments. start packs the
 * info into a Bundle and shows the fragment, and initData reads it back and fills the views. The
 * cancel button and the outer frame only close the dialog; the right button runs the info's
 * listener and then closes it.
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
import com.gartatix.ml.base.FragmentUtils;
import com.gartatix.ml.base.WCShowFragment;
import com.gartatix.ml.bean.CommonHintInfo;

public class CommonHintFragment extends WCShowFragment {

    /**
     * Argument key shared by start, which writes the info, and initData, which reads it back.
     */
    public static final String COMMONHINTINFO = "CommonHintInfo";


    @BindView(R.id.ll_open_locked)
    FrameLayout llOpenLocked;
    @BindView(R.id.tv_hint_content)
    TextView tvHintContent;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_commint)
    Button btCommint;

    private CommonHintInfo info;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), android.R.color.transparent)));
        return dialog;
    }

    public static void start(FragmentManager fragmentManager, CommonHintInfo commonHintContentsInfo) {
        // With a null manager, start returns without creating or showing anything.
        if (fragmentManager == null)
            return;
        CommonHintFragment noCompleteHintFragment = new CommonHintFragment();
        Bundle bundle = new Bundle();
        // The info is stored in the arguments rather than in a field, so it can be read again when
        // the fragment is recreated.
        bundle.putSerializable(COMMONHINTINFO, commonHintContentsInfo);
        noCompleteHintFragment.setArguments(bundle);

        FragmentUtils.showStart(noCompleteHintFragment, fragmentManager);
    }

    @Override
    public void initData() {
        // This line needs the arguments set by start. The info itself may be null if start was
        // given null.
        info = (CommonHintInfo) getArguments().getSerializable(COMMONHINTINFO);

        initView(info);

        // These two closing listeners are set even when info is null, so the dialog can always be
        // dismissed.
        llOpenLocked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 加载信息
     *
     * @param info
     */
    private void initView(CommonHintInfo info) {
        // With no info, the texts stay as the layout defines them and the right button gets no
        // listener at all.
        if (info == null)
            return;
        btCancel.setText(info.getLeftText());
        btCommint.setText(info.getRightText());
        tvHintContent.setText(info.getContent());

        btCommint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller's action runs before dismiss; a right listener lost with a restored
                // state is skipped.
                if (info.getRightListener() != null) {
                    info.getRightListener().onClick(view);
                }
                dismiss();
            }
        });
    }

    @Override
    public int getlayout() {
        return R.layout.fragmemt_top_up_hint;
    }

}
