/*
 * A bottom dialog with one action on a dynamic item, chosen by the isDelete argument: report it,
 * or delete it. start puts the id and the mode in the arguments and keeps an optional listener on
 * the instance. init reads the arguments, calls chang(0.7f) and binds tvReport to the chosen
 * action. Each action calls the server and dismisses only on success, and chang(1f) runs on both
 * dismiss and destroy.
 */
package com.gartatix.ml.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCodeCallback;
import com.gartatix.ml.base.FragmentUtils;
import com.gartatix.ml.base.WCBaseBottomFragment;
import com.orhanobut.logger.Logger;

/****
 *  @说明 举报页面
 ****/
public class ReportFragment extends WCBaseBottomFragment {
    /**
     * Argument keys; they are public and not final.
     */
    public static String DYNAMICID = "dynamicId";
    public static String ISDELETE = "isDelete";
    private String dynamicId;
    private boolean isDelete;
    TextView tvReport;
    /**
     * Called only after a successful delete; it is not kept in the arguments.
     */
    private View.OnClickListener listener;

    /**
     * 跳转
     *
     * @param fragmentManager manager
     * @param dynamicId       动态id
     */
    public static void start(FragmentManager fragmentManager, String dynamicId) {
        // Report mode with no listener.
        start(fragmentManager, dynamicId, false, null);
    }

    /**
     * 跳转
     *
     * @param fragmentManager manager
     * @param dynamicId       动态id
     * @param isDelete        是否是删除动态
     * @param listener        回调
     */
    public static void start(FragmentManager fragmentManager, String dynamicId, boolean isDelete, View.OnClickListener listener) {
        ReportFragment fragment = new ReportFragment();
        // A null listener leaves the field unset, so a delete then just shows the toast and
        // dismisses.
        if (listener != null)
            fragment.setListener(listener);
        Bundle bundle = new Bundle();
        bundle.putString(DYNAMICID, dynamicId);
        bundle.putBoolean(ISDELETE, isDelete);
        fragment.setArguments(bundle);
        FragmentUtils.showStart(fragment, fragmentManager);
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected View setLayout() {
        // Inflated with no parent; the base class decides where the view goes.
        return View.inflate(getContext(), R.layout.fragment_report, null);
    }

    /**
     * 解析Intent
     */
    private void parseIntent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // dynamicId stays null if the key is missing, and isDelete defaults to false.
            dynamicId = bundle.getString(DYNAMICID);
            isDelete = bundle.getBoolean(ISDELETE);
        }
    }

    @Override
    public void init(View view, Dialog dialog) {
        // Paired with chang(1f) in onDismiss and onDestroy.
        chang(0.7f);
        parseIntent();
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvReport = view.findViewById(R.id.tv_report);
        if (isDelete) {
            initDelete();
        } else
            initReport();

    }

    /**
     * 去举报
     */
    private void commitReport() {
        // The second argument is passed as null; on failure nothing is shown and the dialog stays
        // open.
        OkgoRequest.commitReport(dynamicId, null, new ResultCodeCallback() {
            @Override
            public void resultCode(boolean success, int code) {
                if (success) {
                    Toast.makeText(MyApplication.getContext(), "举报成功", Toast.LENGTH_SHORT).show();
                    dismiss();
                }

            }
        });
    }

    /**
     * 去删除
     */
    private void commitDelete() {
        OkgoRequest.commitDelete(dynamicId, new ResultCodeCallback() {
            @Override
            public void resultCode(boolean success, int code) {
                if (success) {
                    if (listener != null) {
                        Logger.i("删除成功");
                        // The listener receives a freshly built View, not the tapped one, so it
                        // must not rely on the argument.
                        listener.onClick(new View(getActivity()));
                    }
                    Toast.makeText(MyApplication.getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also called in onDestroy, so the value is put back even if the dialog is destroyed
        // without a dismiss callback.
        chang(1f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        chang(1f);
    }

    /**
     * 设置举报界面
     */
    private void initReport() {
        // Both modes reuse the same TextView and change only its text and click action.
        tvReport.setText("举报");
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitReport();
            }
        });
    }

    /**
     * 设置删除界面
     */
    private void initDelete() {
        tvReport.setText("删除此条动态");
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitDelete();
            }
        });
    }
}
