/*
 * On construction, looks up seven views under a root view and assigns them to the target
 * activity's fields, failing if any is missing or of the wrong type. unbind sets those fields back
 * to null.
 */
package com.gartatix.ml.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.CallPhone.WaitingCallPhoneView;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhangyf.gift.RewardLayout;

/**
 * Binds the views WCBaseAVActivity declares; the call screens' bindings extend this one.
 */
public class WCBaseAVActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as cleared.
   */
  private WCBaseAVActivity target;

  @UiThread
  public WCBaseAVActivity_ViewBinding(WCBaseAVActivity target) {
    // Uses the window's decor view as the root, so the IDs are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WCBaseAVActivity_ViewBinding(WCBaseAVActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from source or the view is not of the
    // given class. The quoted field description names the field in that error.
    target.waitcChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'waitcChronometer'", Chronometer.class);
    target.viewWaiting = Utils.findRequiredViewAsType(source, R.id.view_waiting, "field 'viewWaiting'", WaitingCallPhoneView.class);
    target.llgiftcontent = Utils.findRequiredViewAsType(source, R.id.llgiftcontent, "field 'llgiftcontent'", RewardLayout.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", SVGAImageView.class);
    target.cmGift = Utils.findRequiredViewAsType(source, R.id.cm_gift, "field 'cmGift'", Chronometer.class);
    target.tvGiftNumber = Utils.findRequiredViewAsType(source, R.id.tv_gift_number, "field 'tvGiftNumber'", TextView.class);
    target.llGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'llGift'", FrameLayout.class);
  }

  /**
   * Subclasses that bind more fields must call this. It clears target first, so a second unbind
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    WCBaseAVActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views of its window.
    target.waitcChronometer = null;
    target.viewWaiting = null;
    target.llgiftcontent = null;
    target.ivGift = null;
    target.cmGift = null;
    target.tvGiftNumber = null;
    target.llGift = null;
  }
}
