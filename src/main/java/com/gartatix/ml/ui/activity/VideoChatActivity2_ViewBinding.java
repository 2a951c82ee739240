/*
 * Finds the views of the second video-call screen inside a view tree and stores them in the
 * activity's fields, then clears those fields again on unbind. The constructor lets the base
 * binding fill its fields first and then looks up this screen's own views. Unbind clears this
 * class's fields before handing over to the base unbind. A binding is meant to be built once and
 * unbound once; a second unbind throws.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.base.WCBaseAVActivity_ViewBinding;
import com.gartatix.ml.view.CircleImageView;

public class VideoChatActivity2_ViewBinding extends WCBaseAVActivity_ViewBinding {
  private VideoChatActivity2 target;

  @UiThread
  public VideoChatActivity2_ViewBinding(VideoChatActivity2 target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoChatActivity2_ViewBinding(VideoChatActivity2 target, View source) {
    // The base binding runs first, so its views are in place before this screen's lookups.
    super(target, source);

    // Kept so unbind knows which activity to clear; a null value later marks the binding as
    // cleared.
    this.target = target;

    // Each lookup throws if the id is absent from source or its view is not of the given type, and
    // the quoted text names the field in that error. Here the icon is bound as a CircleImageView.
    target.ivVaUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_va_user_icon, "field 'ivVaUserIcon'", CircleImageView.class);
    target.tvVaName = Utils.findRequiredViewAsType(source, R.id.tv_va_name, "field 'tvVaName'", TextView.class);
    target.tvVaGold = Utils.findRequiredViewAsType(source, R.id.tv_va_gold, "field 'tvVaGold'", TextView.class);
    target.tvVaDiamond = Utils.findRequiredViewAsType(source, R.id.tv_va_diamond, "field 'tvVaDiamond'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvVaCallStatus = Utils.findRequiredViewAsType(source, R.id.tv_va_call_status, "field 'tvVaCallStatus'", TextView.class);
    target.ivVaSendRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_va_send_red_packet, "field 'ivVaSendRedPacket'", ImageView.class);
    target.ivVaSendGift = Utils.findRequiredViewAsType(source, R.id.iv_va_send_gift, "field 'ivVaSendGift'", ImageView.class);
    target.llVaChatSend = Utils.findRequiredViewAsType(source, R.id.ll_va_chat_send, "field 'llVaChatSend'", LinearLayout.class);
    target.tvVaCallTime = Utils.findRequiredViewAsType(source, R.id.tv_va_call_time, "field 'tvVaCallTime'", TextView.class);
    target.tvVideoChatWaitReceived = Utils.findRequiredViewAsType(source, R.id.tv_video_chat_wait_received, "field 'tvVideoChatWaitReceived'", TextView.class);
    target.llVcWaitCalling = Utils.findRequiredViewAsType(source, R.id.ll_vc_wait_calling, "field 'llVcWaitCalling'", LinearLayout.class);
    target.largeSizePreview = Utils.findRequiredViewAsType(source, R.id.large_size_preview, "field 'largeSizePreview'", LinearLayout.class);
    target.ivConvertCamera = Utils.findRequiredViewAsType(source, R.id.iv_convert_camera, "field 'ivConvertCamera'", ImageView.class);
    target.smallSizePreviewLayout = Utils.findRequiredViewAsType(source, R.id.small_size_preview_layout, "field 'smallSizePreviewLayout'", FrameLayout.class);
    target.ivSwitchCamera = Utils.findRequiredViewAsType(source, R.id.iv_switch_camera, "field 'ivSwitchCamera'", ImageView.class);
    target.tvHungup = Utils.findRequiredViewAsType(source, R.id.tv_hungup, "field 'tvHungup'", TextView.class);
    target.ivBeauty = Utils.findRequiredViewAsType(source, R.id.iv_beauty, "field 'ivBeauty'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoChatActivity2 target = this.target;
    // Guards against a second unbind, which would otherwise clear already empty fields and call
    // the base unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVaUserIcon = null;
    target.tvVaName = null;
    target.tvVaGold = null;
    target.tvVaDiamond = null;
    target.linearLayout = null;
    target.tvVaCallStatus = null;
    target.ivVaSendRedPacket = null;
    target.ivVaSendGift = null;
    target.llVaChatSend = null;
    target.tvVaCallTime = null;
    target.tvVideoChatWaitReceived = null;
    target.llVcWaitCalling = null;
    target.largeSizePreview = null;
    target.ivConvertCamera = null;
    target.smallSizePreviewLayout = null;
    target.ivSwitchCamera = null;
    target.tvHungup = null;
    target.ivBeauty = null;

    // Called last so the base binding clears its own fields after this screen's.
    super.unbind();
  }
}
