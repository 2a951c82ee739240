/*
 * Extends the base AV-activity binding. The super constructor binds the base class's views first,
 * then this binding adds VAChatActivity's own call-screen views from the same source root. unbind
 * clears only this class's fields and then calls super.unbind to release the base layer. No click
 * listeners are set at this level.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.base.WCBaseAVActivity_ViewBinding;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.HeaderView;

public class VAChatActivity_ViewBinding extends WCBaseAVActivity_ViewBinding {
  /**
   * This layer's own reference, nulled on unbind so that a repeated call is detected.
   */
  private VAChatActivity target;

  @UiThread
  public VAChatActivity_ViewBinding(VAChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VAChatActivity_ViewBinding(VAChatActivity target, View source) {
    // The base layer's views are bound from the same source before any field of this class is set.
    super(target, source);

    this.target = target;

    // Each lookup fails if the view is missing or is not the stated type. For example,
    // iv_va_user_icon must be a HeaderView in the layout.
    target.ivVaUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_va_user_icon, "field 'ivVaUserIcon'", HeaderView.class);
    target.tvVaName = Utils.findRequiredViewAsType(source, R.id.tv_va_name, "field 'tvVaName'", TextView.class);
    target.tvVaGold = Utils.findRequiredViewAsType(source, R.id.tv_va_gold, "field 'tvVaGold'", TextView.class);
    target.tvVaDiamond = Utils.findRequiredViewAsType(source, R.id.tv_va_diamond, "field 'tvVaDiamond'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.ivOtherUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_other_user_icon, "field 'ivOtherUserIcon'", CircleImageView.class);
    target.tvVaCallName = Utils.findRequiredViewAsType(source, R.id.tv_va_call_name, "field 'tvVaCallName'", TextView.class);
    target.tvVaCallStatus = Utils.findRequiredViewAsType(source, R.id.tv_va_call_status, "field 'tvVaCallStatus'", TextView.class);
    // The id va_send_gift is bound to the field ivVaSendGift, so the id and the field name differ
    // here.
    target.ivVaSendGift = Utils.findRequiredViewAsType(source, R.id.va_send_gift, "field 'ivVaSendGift'", ImageView.class);
    target.tvVaCallTime = Utils.findRequiredViewAsType(source, R.id.tv_va_call_time, "field 'tvVaCallTime'", TextView.class);
  }

  @Override
  public void unbind() {
    VAChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws on the check above.
    this.target = null;

    target.ivVaUserIcon = null;
    target.tvVaName = null;
    target.tvVaGold = null;
    target.tvVaDiamond = null;
    target.linearLayout = null;
    target.ivOtherUserIcon = null;
    target.tvVaCallName = null;
    target.tvVaCallStatus = null;
    target.ivVaSendGift = null;
    target.tvVaCallTime = null;

    // Called last, after this class's fields are cleared, so the base binding then releases its
    // own fields.
    super.unbind();
  }
}
