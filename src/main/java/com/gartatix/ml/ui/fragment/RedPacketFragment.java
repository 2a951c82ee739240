/*
 * A dialog where the user enters an amount and sends a red packet to another user. start creates
 * the fragment: the recipient id goes into the arguments, while the result handler and the
 * recipient's profile are passed through setters and are not in the arguments. initData wires the
 * close and send buttons, focuses the amount field and opens the keyboard. A send posts the
 * amount; on HTTP 200 the conversion rate is fetched and the amount and rate go to the handler,
 * and on HTTP 400 with one particular error code the top-up hint screen opens instead.
 */
package com.gartatix.ml.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.base.FragmentUtils;
import com.gartatix.ml.base.WCShowFragment;
import com.gartatix.ml.bean.ErrorMessage;
import com.gartatix.ml.bean.RateBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.util.SPUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class RedPacketFragment extends WCShowFragment {
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.iv_red_packet_close)
    ImageView ivRedPacketClose;
    @BindView(R.id.tv_red_packet_receiver)
    TextView tvRedPacketReceiver;
    @BindView(R.id.et_red_packet_number)
    EditText etRedPacketNumber;
    @BindView(R.id.bt_send_red_packet)
    Button btSendRedPacket;
    @BindView(R.id.fl_red_packet)
    FrameLayout flRedPacket;
    private ImmersionBar immersionBar;
    /**
     * Argument key for the recipient's user id.
     */
    public static final String INUSERID = "inUserId";
    /**
     * Read from the arguments by handleIntent; an empty string stops sendRedPacket.
     */
    private String inUserId;

    /**
     * Receives the amount and rate after a successful send.
     */
    private HandlerRedPacket handlerRedPacket;

    public void setHandlerRedPacket(HandlerRedPacket handlerRedPacket) {
        this.handlerRedPacket = handlerRedPacket;
    }

    /**
     * Recipient profile, used only for the avatar and nickname; it may be null.
     */
    private UserInfoBean ortherUse;

    public void setOrtherUse(UserInfoBean ortherUse) {
        this.ortherUse = ortherUse;
    }

    @Override
    public int getlayout() {
        return R.layout.fragment_redpacket;
    }

    /**
     * The handler and profile are set directly on the instance before it is shown, since only the
     * id goes into the Bundle.
     */
    public static void start(FragmentManager fragmentManager, String inUserId, UserInfoBean ortherUse, HandlerRedPacket handlerRedPacket) {
        RedPacketFragment redPacketFragment = new RedPacketFragment();
        redPacketFragment.setHandlerRedPacket(handlerRedPacket);
        redPacketFragment.setOrtherUse(ortherUse);
        Bundle args = new Bundle();
        args.putString(INUSERID, inUserId);
        redPacketFragment.setArguments(args);
        FragmentUtils.showStart(redPacketFragment, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Transparent window background, so only the layout's own drawing shows around the dialog
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable
                (ContextCompat.getColor(getActivity(), android.R.color.transparent)));
        return dialog;
    }

    private void handleIntent() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Defaults to "" when the key is missing; a missing Bundle leaves inUserId null, which
        // sendRedPacket also rejects.
        inUserId = bundle.getString(INUSERID, "");
    }

    @Override
    public void initData() {
        // Kept so that onDestroyView can destroy it.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(android.R.color.darker_gray).init();
        handleIntent();
        ivRedPacketClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInputView(etRedPacketNumber);
                dismiss();
            }
        });
        btSendRedPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String moneyNumber = etRedPacketNumber.getText().toString().trim();
                // Rejects an empty field and the exact text "0"; any other text is sent as
                // entered.
                if (TextUtils.isEmpty(moneyNumber) || moneyNumber.equals("0")) {
                    Toast.makeText(v.getContext(), "请输入金额", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    sendRedPacket(moneyNumber);
                }
            }
        });
        // Posted so that focus and the keyboard request run after the field is laid out in the
        // window.
        etRedPacketNumber.post(new Runnable() {
            @Override
            public void run() {
                etRedPacketNumber.requestFocus();
                showSoftInputView(etRedPacketNumber);
            }
        });
        // Puts the cursor at the end of any existing text.
        etRedPacketNumber.setSelection(etRedPacketNumber.getText().toString().length());
        // With no profile, the avatar and name stay as the layout defines them.
        if (ortherUse == null) {
            return;
        }
        Glide.with(MyApplication.getContext()).load(ortherUse.getIcon()).into(ivUserIcon);
        tvRedPacketReceiver.setText(ortherUse.getNickName());
    }

    public void showSoftInputView(EditText et) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }

    public void sendRedPacket(final String moneyNumber) {
        hideSoftInputView(etRedPacketNumber);
        // Sender id from SPUtils under "user_id", defaulting to "".
        String userId = (String) SPUtils.getParam("user_id", "");
        // The keyboard is already hidden even when nothing is sent.
        if (TextUtils.isEmpty(inUserId)) {
            return;
        }
        OkgoRequest.sendRedPacket2(this, inUserId, userId, moneyNumber, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only the HTTP status is checked for success; the body is read only for a 400.
                int code = response.code();
                if (code == 200) {
                    // The rate request is fired and the dialog is dismissed at once; the rate
                    // callback also calls dismiss.
                    getRedPacketConvert(moneyNumber);
                    dismiss();
                } else if (code == 400) {
                    String errorString = response.body();
                    ErrorMessage errorMessage = null;
                    try {
                        // A body that fails to parse leaves errorMessage null, and the method
                        // returns with no message shown.
                        errorMessage = new Gson().fromJson(errorString, ErrorMessage.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (errorMessage == null) {
                        return;
                    }
                    // Only this error code gets a response; other 400 errors and other statuses
                    // leave the dialog open silently.
                    if ("20001".equals(errorMessage.getError())) {
                        TopUpHintFragment.start(getActivity());
                        dismiss();
                    }
                }
            }
        });
    }

    public void getRedPacketConvert(final String moneyNumber) {
        // The amount passed to the handler is the entered text, unchanged, together with the rate
        // from the server.
        OkgoRequest.getConvertRate(new ResultGsonCallback<RateBean>(RateBean.class) {
            @Override
            public void onResultObject(RateBean RateBean) {
                // handlerRedPacket may be null here. start always sets it, but it is not kept
                // across recreation.
                if (handlerRedPacket != null) {
                    handlerRedPacket.sendRedPacketSuccessful(moneyNumber,RateBean.getRate());
                }
                dismiss();
            }
        });
    }

    /**
     * Implemented by the caller of start to learn that a send went through.
     */
    public interface HandlerRedPacket {
        void sendRedPacketSuccessful(String moneyNumber, String rate);
    }

    /**
     * First hides the keyboard using the given field's window token. It then also hides it from
     * the activity's focused view unless the window's soft-input mode is exactly
     * SOFT_INPUT_STATE_HIDDEN.
     */
    public void hideSoftInputView(EditText view) {
        // 关闭软键盘
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.HIDE_NOT_ALWAYS);

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        Activity activity = getActivity();
        InputMethodManager manager = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        if ((activity.getWindow().getAttributes().softInputMode) != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (activity.getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken()
                        , InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when initData never ran.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
}
