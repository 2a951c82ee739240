/*
 * Bottom-anchored input dialog for writing a comment on one video. onCreateDialog builds the
 * dialog, prefills the field from the DialogFragmentDataCallback and opens the soft keyboard. The
 * IME send action posts the trimmed text with ApiManager.sendComment. On success, a CommentBean
 * built from the logged-in user is handed to the callback before the dialog closes. The callback
 * has to be set before the dialog is created, because the prefill reads it only once, and the
 * videoId argument must be present.
 */
package com.gartatix.ml.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.CommentBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.util.DialogFragmentDataCallback;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UserUtils;

public class CommentInputDialogFragment extends DialogFragment {

    private EditText commentEditText;
    private InputMethodManager inputMethodManager;
    private DialogFragmentDataCallback dataCallback;
    private int videoId;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // getArguments() must hold videoId; the list dialog puts it there before calling show.
        videoId = getArguments().getInt("videoId");
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_comment_layout);

        dialog.setCanceledOnTouchOutside(true);

        // Full width at the bottom of the screen, matching the list dialog it opens over.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        commentEditText = dialog.findViewById(R.id.et_input);
        fillEditText();
        setSoftKeyboard();

        commentEditText.addTextChangedListener(mTextWatcher);
        // Only the send action is consumed by returning true; other actions fall through to the
        // editor's default handling.
        commentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {

                    sendComment();

                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    public void setDataCallback(DialogFragmentDataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }


    private TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;//监听前的文本

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            temp = charSequence;

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * The prefill only happens when a callback was set before onCreateDialog; the cursor then goes
     * to the end of the text, e.g. position 5 for "hello".
     */
    private void fillEditText() {
        if (dataCallback == null) {
            return;
        }
        commentEditText.setText(dataCallback.getCommentText());
        commentEditText.setSelection(dataCallback.getCommentText().length());
    }

    /**
     * The keyboard is requested from a global-layout listener because showSoftInput can return
     * false before the field is laid out; the listener removes itself on the first call that
     * returns true and keeps retrying on later layouts until then.
     */
    private void setSoftKeyboard() {
        commentEditText.setFocusable(true);
        commentEditText.setFocusableInTouchMode(true);
        commentEditText.requestFocus();

        commentEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null && inputMethodManager.showSoftInput(commentEditText, 0)) {
                    commentEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    private void sendComment() {
        // The text is trimmed before the TextUtil.isNull check, so leading and trailing spaces are
        // never sent.
        final String comment = commentEditText.getText().toString().trim();
        if (TextUtil.isNull(comment)) {
            showToast("评论不能为空");
            return;
        }

        ApiManager.sendComment(videoId, comment, new SimpleCallback() {
            @Override
            public void onSuccess(String s) {

                // The new comment is built locally from the stored user info instead of the server
                // response, with only icon, nickname and content set.
                UserInfoBean userInfo = UserUtils.getUserInfo();
                CommentBean commentBean = new CommentBean();
                commentBean.setIcon(userInfo.getIcon());
                commentBean.setNickname(userInfo.getNickName());
                commentBean.setContent(comment);

                // Without a callback the method returns here, so the dialog stays open with its
                // text.
                if (dataCallback == null) {
                    return;
                }
                dataCallback.sendSuccess(commentBean);

                // Clearing the field before dismiss means onDismiss then reports an empty draft to
                // setCommentText.
                commentEditText.setText("");
                KeyboardUtils.hideKeyboard(commentEditText);

                dismiss();

            }

            @Override
            public void onFailed(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });

    }

    private void showToast(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports the current text to the callback as the draft before the framework's dismiss
        // handling runs.
        if (dataCallback == null) {
            super.onDismiss(dialog);
            return;
        }
        dataCallback.setCommentText(commentEditText.getText().toString());
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the keyboard attached to the field when the fragment is destroyed.
        KeyboardUtils.hideKeyboard(commentEditText);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Like onDismiss it reports the draft, but with no callback it returns without calling
        // super.onCancel.
        if (dataCallback == null) {
            return;
        }
        dataCallback.setCommentText(commentEditText.getText().toString());
        super.onCancel(dialog);
    }


}
