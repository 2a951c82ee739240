/*
 * Looks up the five views OpenLockImageFragmemt uses by id and stores them in its fields; unbind
 * clears them again. findRequiredViewAsType throws, naming the field, if an id is missing or has
 * the wrong view type.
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

public class OpenLockImageFragmemt_ViewBinding implements Unbinder {
  private OpenLockImageFragmemt target;

  @UiThread
  public OpenLockImageFragmemt_ViewBinding(OpenLockImageFragmemt target, View source) {
    // The target is kept only so unbind can null the same fields later.
    this.target = target;

    target.tvOpenLockedMoney = Utils.findRequiredViewAsType(source, R.id.tv_open_locked_money, "field 'tvOpenLockedMoney'", TextView.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'btCancel'", Button.class);
    target.btCommint = Utils.findRequiredViewAsType(source, R.id.bt_commint, "field 'btCommint'", Button.class);
    target.llOpenLocked = Utils.findRequiredViewAsType(source, R.id.ll_open_locked, "field 'llOpenLocked'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenLockImageFragmemt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw IllegalStateException instead of
    // nulling the fields twice.
    this.target = null;

    target.tvOpenLockedMoney = null;
    target.btCancel = null;
    target.btCommint = null;
    target.llOpenLocked = null;
    target.tvTitle = null;
  }
}
