/*
 * Bottom sheet that lets the user choose to publish a video or an image post. Each choice opens
 * PublishCommunityActivity, with true for the video button and false for the image button, then
 * closes the sheet. chang is called with 0.7 when the sheet is set up and with 1 when it closes.
 */
package com.gartatix.ml.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.gartatix.ml.R;
import com.gartatix.ml.base.FragmentUtils;
import com.gartatix.ml.base.WCBaseBottomFragment;
import com.gartatix.ml.ui.activity.PublishCommunityActivity;

public class PublishHintFragment extends WCBaseBottomFragment {

    public static void start(FragmentManager manager) {
        // Creates a new instance on every call and shows it through FragmentUtils.
        FragmentUtils.showStart(new PublishHintFragment(), manager);
    }

    @NonNull
    @Override
    protected View setLayout() {
        return View.inflate(getActivity(), R.layout.fragment_publish_hint, null);
    }

    @Override
    public void init(final View view, Dialog bottomSheetDialog) {
        // 0.7 here is undone by the chang(1f) calls below and in onDismiss.
        chang(0.7f);
        view.findViewById(R.id.iv_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishCommunityActivity.start(getActivity(), true);
                chang(1f);
                dismiss();
            }
        });

        view.findViewById(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishCommunityActivity.start(getActivity(), false);
                chang(1f);
                dismiss();
            }
        });

        // The close button does not call chang itself; onDismiss restores 1.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    /**
     * Dismissing through any route reaches this method, including the close button and taps
     * outside, so chang(1f) always runs when the sheet closes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        chang(1f);
    }
}
