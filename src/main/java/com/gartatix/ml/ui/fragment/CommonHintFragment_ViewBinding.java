/*
 * Fills CommonHintFragment's four view fields from the inflated layout and sets them to null on
 * unbind. It sets no listeners, so all click handling happens in the fragment itself.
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

public class CommonHintFragment_ViewBinding implements Unbinder {
  private CommonHintFragment target;

  @UiThread
  public CommonHintFragment_ViewBinding(CommonHintFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or if the view is not of the named
    // type.
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'btCancel'", Button.class);
    target.btCommint = Utils.findRequiredViewAsType(source, R.id.bt_commint, "field 'btCommint'", Button.class);
    target.llOpenLocked = Utils.findRequiredViewAsType(source, R.id.ll_open_locked, "field 'llOpenLocked'", FrameLayout.class);
    target.tvHintContent = Utils.findRequiredViewAsType(source, R.id.tv_hint_content, "field 'tvHintContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonHintFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fragment fields are null, so nothing may touch them once the view is
    // gone.
    target.btCancel = null;
    target.btCommint = null;
    target.llOpenLocked = null;
    target.tvHintContent = null;
  }
}
