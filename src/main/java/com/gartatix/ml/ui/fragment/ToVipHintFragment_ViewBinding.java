/*
 * Copies two buttons, a FrameLayout and a TextView from the fragment's layout into
 * ToVipHintFragment's fields, checking each id and type at construction. unbind clears the fields
 * once. A repeated call throws, because the stored target is already null.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class ToVipHintFragment_ViewBinding implements Unbinder {
  private ToVipHintFragment target;

  @UiThread
  public ToVipHintFragment_ViewBinding(ToVipHintFragment target, View source) {
    this.target = target;

    target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'btCancel'", Button.class);
    target.btCommint = Utils.findRequiredViewAsType(source, R.id.bt_commint, "field 'btCommint'", Button.class);
    target.llOpenLocked = Utils.findRequiredViewAsType(source, R.id.ll_open_locked, "field 'llOpenLocked'", FrameLayout.class);
    target.tvHintVip = Utils.findRequiredViewAsType(source, R.id.tv_hint_vip, "field 'tvHintVip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToVipHintFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind fail with an IllegalStateException
    // rather than silently running again.
    this.target = null;

    target.btCancel = null;
    target.btCommint = null;
    target.llOpenLocked = null;
    target.tvHintVip = null;
  }
}
