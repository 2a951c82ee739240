/*
 * Binds the chat screen's layout views onto the fields of a ChatActivity and wires its clickable
 * views to the activity's single onViewClicked handler, then undoes all of it in unbind. The
 * constructor looks up each view by id under a root view and casts it to the field's declared
 * type. It also keeps a private reference to every view that got a click listener. unbind relies
 * on those references to clear the activity's fields and detach each listener, so it must run
 * once, after the constructor and before the activity's views are discarded.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.ShadowLayout;
import com.gartatix.ml.R;
import com.gartatix.ml.util.audio.ChatAudioRecorderButton;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.lqr.emoji.EmotionLayout;
import com.opensource.svgaplayer.SVGAImageView;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ChatActivity target;

  /**
   * Each of these View fields holds a view that received a click listener and is kept only so
   * unbind can remove that listener. The activity may have no field for the view itself.
   */
  private View ivChatVoiceView;

  private View ivChatEmoView;

  private View ivChatAddView;

  private View btSendMessageView;

  private View chatVoiceImgView;

  private View chatWlookImgView;

  private View chatQlookImgView;

  private View chatPromptCloseView;

  private View ivChatBackView;

  private View ivOtherMoreView;

  private View tvRevertView;

  private View ivStartGiftView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    // Kept for unbind, which reads it back and also uses it to reject a second call.
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from the tree under source or the view is not of the given class. A layout change that drops
    // or retypes one of these views therefore fails here at bind time rather than later with a
    // null field.
    target.giftContentIV = Utils.findRequiredViewAsType(source, R.id.gift_contend_img, "field 'giftContentIV'", ImageView.class);
    target.tvChatTitle = Utils.findRequiredViewAsType(source, R.id.tv_chat_title, "field 'tvChatTitle'", TextView.class);
    target.rcyChat = Utils.findRequiredViewAsType(source, R.id.rcy_chat, "field 'rcyChat'", RecyclerView.class);
    // For a view that is both a field and a click target, the view is found first, then cast
    // separately, then given a listener. The description string covers both uses, so a missing
    // view's error names the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_chat_voice, "field 'ivChatVoice' and method 'onViewClicked'");
    target.ivChatVoice = Utils.castView(view, R.id.iv_chat_voice, "field 'ivChatVoice'", ImageView.class);
    ivChatVoiceView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
    // posted to the main thread has run, so a double tap reaches onViewClicked once. Every
    // listener here passes the clicked view, and onViewClicked must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_emo, "field 'ivChatEmo' and method 'onViewClicked'");
    target.ivChatEmo = Utils.castView(view, R.id.iv_chat_emo, "field 'ivChatEmo'", ImageView.class);
    ivChatEmoView = view;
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
    // Plain field bindings resume here. These views get no listener, so nothing of theirs is
    // stored for unbind.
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
    target.flPillowTalk = Utils.findRequiredViewAsType(source, R.id.fl_pillow_talk, "field 'flPillowTalk'", FrameLayout.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.btChatRecord = Utils.findRequiredViewAsType(source, R.id.bt_chat_record, "field 'btChatRecord'", ChatAudioRecorderButton.class);
    target.rcyMessage = Utils.findRequiredViewAsType(source, R.id.rcy_message, "field 'rcyMessage'", RecyclerView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    target.rcyRevert = Utils.findRequiredViewAsType(source, R.id.rcy_revert, "field 'rcyRevert'", RecyclerView.class);
    target.flRevert = Utils.findRequiredViewAsType(source, R.id.fl_revert, "field 'flRevert'", FrameLayout.class);
    target.llInputPool = Utils.findRequiredViewAsType(source, R.id.ll_input_pool, "field 'llInputPool'", LinearLayout.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", SVGAImageView.class);
    target.tvGiftNumber = Utils.findRequiredViewAsType(source, R.id.tv_gift_number, "field 'tvGiftNumber'", TextView.class);
    target.llGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'llGift'", FrameLayout.class);
    target.cmGift = Utils.findRequiredViewAsType(source, R.id.cm_gift, "field 'cmGift'", Chronometer.class);
    target.iv_host_level = Utils.findRequiredViewAsType(source, R.id.iv_host_level, "field 'iv_host_level'", ImageView.class);
    target.recy_dt = Utils.findRequiredViewAsType(source, R.id.recy_dt, "field 'recy_dt'", RecyclerView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_down_or_up_str = Utils.findRequiredViewAsType(source, R.id.tv_down_or_up_str, "field 'tv_down_or_up_str'", TextView.class);
    target.tv_down_or_up = Utils.findRequiredViewAsType(source, R.id.tv_down_or_up, "field 'tv_down_or_up'", TextView.class);
    // Bound without a type check because the field takes a plain View. Only the presence of the id
    // is required.
    target.ll_up_or_down = Utils.findRequiredView(source, R.id.ll_up_or_down, "field 'll_up_or_down'");
    target.tv_line_info = Utils.findRequiredViewAsType(source, R.id.tv_line_info, "field 'tv_line_info'", TextView.class);
    target.loading_tr = Utils.findRequiredViewAsType(source, R.id.loading_tr, "field 'loading_tr'", LoadingEmptyLayout.class);
    target.mShadow = Utils.findRequiredViewAsType(source, R.id.chat_shadow_container, "field 'mShadow'", ShadowLayout.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.chat_distance_tv, "field 'distanceTv'", TextView.class);
    // From here on the views are click targets only: the activity gets no field for them, so the
    // private reference is the only handle unbind has to detach their listeners.
    view = Utils.findRequiredView(source, R.id.chat_voice_img, "method 'onViewClicked'");
    chatVoiceImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_wlook_img, "method 'onViewClicked'");
    chatWlookImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_qlook_img, "method 'onViewClicked'");
    chatQlookImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_prompt_close, "method 'onViewClicked'");
    chatPromptCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_back, "method 'onViewClicked'");
    ivChatBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_other_more, "method 'onViewClicked'");
    ivOtherMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_revert, "method 'onViewClicked'");
    tvRevertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_gift, "method 'onViewClicked'");
    ivStartGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the activity's fields below can still be
    // reached through it.
    ChatActivity target = this.target;
    // A second unbind call fails fast here instead of dereferencing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected with the window. Any later use of one
    // by the activity throws a NullPointerException rather than touching a stale view.
    target.giftContentIV = null;
    target.tvChatTitle = null;
    target.rcyChat = null;
    target.ivChatVoice = null;
    target.ivChatEmo = null;
    target.ivChatAdd = null;
    target.etChatInput = null;
    target.rcyChatSelecte = null;
    target.btChatVoice = null;
    target.elEmotion = null;
    target.llInputContent = null;
    target.btSendMessage = null;
    target.srlChat = null;
    target.flPillowTalk = null;
    target.chronometer = null;
    target.btChatRecord = null;
    target.rcyMessage = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.llMessage = null;
    target.rcyRevert = null;
    target.flRevert = null;
    target.llInputPool = null;
    target.tvLine = null;
    target.ivGift = null;
    target.tvGiftNumber = null;
    target.llGift = null;
    target.cmGift = null;
    target.iv_host_level = null;
    target.recy_dt = null;
    target.tv_city = null;
    target.tv_down_or_up_str = null;
    target.tv_down_or_up = null;
    target.ll_up_or_down = null;
    target.tv_line_info = null;
    target.loading_tr = null;
    target.mShadow = null;
    target.distanceTv = null;

    // Detaching each listener before dropping the reference releases the anonymous listener, which
    // holds the activity through the captured target parameter.
    ivChatVoiceView.setOnClickListener(null);
    ivChatVoiceView = null;
    ivChatEmoView.setOnClickListener(null);
    ivChatEmoView = null;
    ivChatAddView.setOnClickListener(null);
    ivChatAddView = null;
    btSendMessageView.setOnClickListener(null);
    btSendMessageView = null;
    chatVoiceImgView.setOnClickListener(null);
    chatVoiceImgView = null;
    chatWlookImgView.setOnClickListener(null);
    chatWlookImgView = null;
    chatQlookImgView.setOnClickListener(null);
    chatQlookImgView = null;
    chatPromptCloseView.setOnClickListener(null);
    chatPromptCloseView = null;
    ivChatBackView.setOnClickListener(null);
    ivChatBackView = null;
    ivOtherMoreView.setOnClickListener(null);
    ivOtherMoreView = null;
    tvRevertView.setOnClickListener(null);
    tvRevertView = null;
    ivStartGiftView.setOnClickListener(null);
    ivStartGiftView = null;
  }
}
