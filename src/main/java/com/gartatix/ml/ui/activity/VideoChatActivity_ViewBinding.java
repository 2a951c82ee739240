/*
 * Finds the views of the main video-call screen in a view tree and stores them in the activity's
 * fields, then clears them on unbind. Besides the call controls, it binds user badges, the other
 * party's name and icon, a cover video view, and command menu and animation views. The base
 * binding is filled before these lookups and unbound after these fields are cleared. The binding
 * may be unbound only once.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.base.WCBaseAVActivity_ViewBinding;
import com.gartatix.ml.view.CircleRecyclerView;
import com.gartatix.ml.view.CustomVideoView;
import com.gartatix.ml.view.HeaderView;
import com.opensource.svgaplayer.SVGAImageView;

public class VideoChatActivity_ViewBinding extends WCBaseAVActivity_ViewBinding {
  private VideoChatActivity target;

  @UiThread
  public VideoChatActivity_ViewBinding(VideoChatActivity target) {
    // The decor view is the search root, so this runs only after the layout has been set on the
    // window; otherwise a required view is missing and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoChatActivity_ViewBinding(VideoChatActivity target, View source) {
    // Fills the base binding's views before this screen's own lookups.
    super(target, source);

    // Held so unbind can reach the activity; set to null once the binding is cleared.
    this.target = target;

    // Field names need not match ids: the root container is looked up under rl_parent. A missing
    // id or a type mismatch throws, with the quoted field name in the message.
    target.lineRoomCotainer = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'lineRoomCotainer'", RelativeLayout.class);
    // The same icon id is bound as a HeaderView here, so this screen's layout must hold that type
    // at iv_va_user_icon.
    target.ivVaUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_va_user_icon, "field 'ivVaUserIcon'", HeaderView.class);
    target.tvVaName = Utils.findRequiredViewAsType(source, R.id.tv_va_name, "field 'tvVaName'", TextView.class);
    target.tvVaGold = Utils.findRequiredViewAsType(source, R.id.tv_va_gold, "field 'tvVaGold'", TextView.class);
    target.tvVaDiamond = Utils.findRequiredViewAsType(source, R.id.tv_va_diamond, "field 'tvVaDiamond'", TextView.class);
    target.tvVaCallStatus = Utils.findRequiredViewAsType(source, R.id.tv_va_call_status, "field 'tvVaCallStatus'", TextView.class);
    target.ivVaSendRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_va_send_red_packet, "field 'ivVaSendRedPacket'", ImageView.class);
    target.ivVaSendGift = Utils.findRequiredViewAsType(source, R.id.iv_va_send_gift, "field 'ivVaSendGift'", ImageView.class);
    target.llVaChatSend = Utils.findRequiredViewAsType(source, R.id.ll_va_chat_send, "field 'llVaChatSend'", LinearLayout.class);
    target.tvVaCallTime = Utils.findRequiredViewAsType(source, R.id.tv_va_call_time, "field 'tvVaCallTime'", TextView.class);
    target.largeSizePreview = Utils.findRequiredViewAsType(source, R.id.large_size_preview, "field 'largeSizePreview'", LinearLayout.class);
    target.smallSizePreviewLayout = Utils.findRequiredViewAsType(source, R.id.small_size_preview_layout, "field 'smallSizePreviewLayout'", FrameLayout.class);
    target.tvHungup = Utils.findRequiredViewAsType(source, R.id.tv_hungup, "field 'tvHungup'", TextView.class);
    target.ivBeauty = Utils.findRequiredViewAsType(source, R.id.iv_beauty, "field 'ivBeauty'", ImageView.class);
    target.ivSwitchCamera = Utils.findRequiredViewAsType(source, R.id.iv_switch_camera, "field 'ivSwitchCamera'", ImageView.class);
    // vip and svip are two separate image views, each looked up by its own id.
    target.vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'vip'", ImageView.class);
    target.svip = Utils.findRequiredViewAsType(source, R.id.iv_svip, "field 'svip'", ImageView.class);
    target.iv_user_level = Utils.findRequiredViewAsType(source, R.id.iv_user_level, "field 'iv_user_level'", ImageView.class);
    target.tv_other_user_name = Utils.findRequiredViewAsType(source, R.id.tv_other_user_name, "field 'tv_other_user_name'", TextView.class);
    target.iv_other_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_other_user_icon, "field 'iv_other_user_icon'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.cover_videoview, "field 'mVideoView'", CustomVideoView.class);
    target.mActionFrom = Utils.findRequiredViewAsType(source, R.id.video_actionfrom_tv, "field 'mActionFrom'", TextView.class);
    target.commandMenuRLV = Utils.findRequiredViewAsType(source, R.id.view_command_sml, "field 'commandMenuRLV'", CircleRecyclerView.class);
    // The two SVGAImageView fields come from different ids, view_command_img and
    // video_command_svg, so both must exist in the layout.
    target.commandImg = Utils.findRequiredViewAsType(source, R.id.view_command_img, "field 'commandImg'", SVGAImageView.class);
    target.commandSVGImg = Utils.findRequiredViewAsType(source, R.id.video_command_svg, "field 'commandSVGImg'", SVGAImageView.class);
    target.headContainer = Utils.findRequiredViewAsType(source, R.id.video_head_container, "field 'headContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoChatActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.lineRoomCotainer = null;
    target.ivVaUserIcon = null;
    target.tvVaName = null;
    target.tvVaGold = null;
    target.tvVaDiamond = null;
    target.tvVaCallStatus = null;
    target.ivVaSendRedPacket = null;
    target.ivVaSendGift = null;
    target.llVaChatSend = null;
    target.tvVaCallTime = null;
    target.largeSizePreview = null;
    target.smallSizePreviewLayout = null;
    target.tvHungup = null;
    target.ivBeauty = null;
    target.ivSwitchCamera = null;
    target.vip = null;
    target.svip = null;
    target.iv_user_level = null;
    target.tv_other_user_name = null;
    target.iv_other_user_icon = null;
    target.mVideoView = null;
    target.mActionFrom = null;
    target.commandMenuRLV = null;
    target.commandImg = null;
    target.commandSVGImg = null;
    target.headContainer = null;

    // The base unbind runs last, after this screen's fields are cleared.
    super.unbind();
  }
}
