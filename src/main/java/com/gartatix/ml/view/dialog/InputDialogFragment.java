/*
 * Shows comment input as a bottom-anchored, full-width dialog fragment that keeps a draft through
 * a caller-supplied callback. On creation it loads the draft from the callback into the field,
 * puts the cursor at the end and opens the soft keyboard. The keyboard's send action checks the
 * trimmed text, passes it to the callback, clears the field and closes. Whenever the dialog is
 * dismissed or cancelled, the current field text is written back to the callback as the new draft.
 * setDataCallback must be called before the dialog is created, or no draft is loaded.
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
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.ToastUtils;

public class InputDialogFragment extends DialogFragment {
    private EditText commentEditText;
    private InputMethodManager inputMethodManager;
    /**
     * Provides the draft, takes it back, and receives sent text; while it is null, drafts are not
     * kept and a send only does its empty-text check.
     */
    private DialogFragmentDataCallback dataCallback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_input);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The window can be null, so gravity and width are only changed when it exists.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // 设置对话框显示在底部并占满宽度
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        //获取控件
        commentEditText = dialog.findViewById(R.id.et_input);
        // Both helpers use commentEditText, so they have to run after it is looked up.
        fillEditText();
        setSoftKeyboard();
        //添加监听
        commentEditText.addTextChangedListener(mTextWatcher);

        commentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is handled and consumed; any other action returns false
                // and gets the default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendComment();
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    /**
     * 输入框输入监听
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void setDataCallback(DialogFragmentDataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    /**
     * The cursor goes to the end of the draft, so a draft of "hi" leaves the selection at 2.
     */
    private void fillEditText() {

        if (dataCallback == null) {
            return;
        }

        commentEditText.setText(dataCallback.getCommentText());
        commentEditText.setSelection(dataCallback.getCommentText().length());
    }

    /**
     * The field takes focus, and then every layout pass calls showSoftInput again until it reports
     * success; after that the listener removes itself so it stops firing.
     */
    private void setSoftKeyboard() {
        commentEditText.setFocusable(true);
        commentEditText.setFocusableInTouchMode(true);
        commentEditText.requestFocus();
        commentEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    boolean isOpen = inputMethodManager.showSoftInput(commentEditText, 0);
                    if (isOpen) {
                        commentEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }

    /**
     * Blank or whitespace-only text shows a toast and leaves the dialog open. With no callback the
     * text also stays and the dialog stays open. Otherwise the text is sent, and the field is
     * cleared before dismiss, so onDismiss saves an empty draft.
     */
    private void sendComment() {

        String commentContent = commentEditText.getText().toString().trim();

        if (TextUtil.isNull(commentContent)) {
            showToast("消息不能为空");
            return;
        }

        if (dataCallback == null) {
            return;
        }

        dataCallback.sendSuccess(commentContent);
        commentEditText.setText("");
        KeyboardUtils.hideKeyboard(commentEditText);
        dismiss();
    }


    private void showToast(String message) {
        ToastUtils.showToast(getActivity(),message);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Saves whatever is left in the field as the draft, so closing without sending keeps the
        // text for the next opening.
        if (dataCallback != null) {
            dataCallback.setCommentText(commentEditText.getText().toString());
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the keyboard again when the fragment is destroyed, covering exits that do not go
        // through sendComment.
        KeyboardUtils.hideKeyboard(commentEditText);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        // A cancel from the back key or an outside touch saves the draft here as well; if
        // onDismiss also runs, it writes the same text.
        if (dataCallback != null) {
            dataCallback.setCommentText(commentEditText.getText().toString());
        }
        super.onCancel(dialog);
    }

    public interface DialogFragmentDataCallback {
        void sendSuccess(String content);

        String getCommentText();

        void setCommentText(String commentText);
    }
}
