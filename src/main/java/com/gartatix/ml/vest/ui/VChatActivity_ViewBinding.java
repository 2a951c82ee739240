/*
 * Wires the chat screen's views into the fields of a VChatActivity. Clicks on the emoji icon, the
 * add icon and the send button all go to its single onViewClicked method, which must tell them
 * apart by view id. Construction looks up every view under the given root, and unbind reverses
 * this by clearing those fields and detaching the three listeners. The binding keeps its own
 * references to the clickable views, because the activity's fields are already null by the time
 * the listeners are removed.
 */
package com.gartatix.ml.vest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.util.audio.ChatAudioRecorderButton;
import com.gartatix.ml.vest.R;
import com.lqr.emoji.EmotionLayout;

public class VChatActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, so a non-null value means the bindings are still
   * live.
   */
  private VChatActivity target;

  private View ivChatEmoView;

  private View ivChatAddView;

  private View btSendMessageView;

  /**
   * With no explicit root, the activity's window decor view is searched, so the content view must
   * already be set when this runs.
   */
  @UiThread
  public VChatActivity_ViewBinding(VChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VChatActivity_ViewBinding(final VChatActivity target, View source) {
    this.target = target;

    target.tvChatBack = Utils.findRequiredViewAsType(source, R.id.tv_chat_back, "field 'tvChatBack'", TextView.class);
    target.tvChatTitle = Utils.findRequiredViewAsType(source, R.id.tv_chat_title, "field 'tvChatTitle'", TextView.class);
    target.rcyChat = Utils.findRequiredViewAsType(source, R.id.rcy_chat, "field 'rcyChat'", RecyclerView.class);
    // Clickable views are first fetched as plain View. The same reference can then take the
    // listener and be kept for unbind before it is cast to the field type. A missing id or a view
    // of the wrong class fails here, with the quoted field name in the message.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_chat_emo, "field 'ivChatEmo' and method 'onViewClicked'");
    target.ivChatEmo = Utils.castView(view, R.id.iv_chat_emo, "field 'ivChatEmo'", ImageView.class);
    ivChatEmoView = view;
    // The debouncing listener drops a second tap that arrives before the main thread re-enables
    // clicks, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_add, "field 'ivChatAdd' and method 'onViewClicked'");
    target.ivChatAdd = Utils.castView(view, R.id.iv_chat_add, "field 'ivChatAdd'", ImageView.class);
    ivChatAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etChatInput = Utils.findRequiredViewAsType(source, R.id.et_chat_input, "field 'etChatInput'", EditText.class);
    target.rcyChatSelecte = Utils.findRequiredViewAsType(source, R.id.rcy_chat_selecte, "field 'rcyChatSelecte'", RecyclerView.class);
    target.btChatVoice = Utils.findRequiredViewAsType(source, R.id.bt_chat_voice, "field 'btChatVoice'", ChatAudioRecorderButton.class);
    target.elEmotion = Utils.findRequiredViewAsType(source, R.id.elEmotion, "field 'elEmotion'", EmotionLayout.class);
    target.llInputContent = Utils.findRequiredViewAsType(source, R.id.ll_input_content, "field 'llInputContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_send_message, "field 'btSendMessage' and method 'onViewClicked'");
    target.btSendMessage = Utils.castView(view, R.id.bt_send_message, "field 'btSendMessage'", Button.class);
    btSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srlChat = Utils.findRequiredViewAsType(source, R.id.srl_chat, "field 'srlChat'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VChatActivity target = this.target;
    // A second unbind call throws instead of passing silently, since the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChatBack = null;
    target.tvChatTitle = null;
    target.rcyChat = null;
    target.ivChatEmo = null;
    target.ivChatAdd = null;
    target.etChatInput = null;
    target.rcyChatSelecte = null;
    target.btChatVoice = null;
    target.elEmotion = null;
    target.llInputContent = null;
    target.btSendMessage = null;
    target.srlChat = null;

    // Listeners are removed through the binding's own view references, which still hold the views
    // after the activity's fields were nulled above.
    ivChatEmoView.setOnClickListener(null);
    ivChatEmoView = null;
    ivChatAddView.setOnClickListener(null);
    ivChatAddView = null;
    btSendMessageView.setOnClickListener(null);
    btSendMessageView = null;
  }
}
