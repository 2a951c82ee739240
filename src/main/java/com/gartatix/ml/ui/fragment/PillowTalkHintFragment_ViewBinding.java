/*
 * Fills PillowTalkHintFragment's annotated view fields from an inflated layout and clears them on
 * unbind. Each lookup is required, so a missing id or a wrong view type fails in the constructor.
 * No click listeners are bound here; the fragment sets its own in initData.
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

public class PillowTalkHintFragment_ViewBinding implements Unbinder {
  private PillowTalkHintFragment target;

  @UiThread
  public PillowTalkHintFragment_ViewBinding(PillowTalkHintFragment target, View source) {
    this.target = target;

    target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'btCancel'", Button.class);
    target.btCommint = Utils.findRequiredViewAsType(source, R.id.bt_commint, "field 'btCommint'", Button.class);
    target.llOpenLocked = Utils.findRequiredViewAsType(source, R.id.ll_open_locked, "field 'llOpenLocked'", FrameLayout.class);
    target.tvHintContent = Utils.findRequiredViewAsType(source, R.id.tv_hint_content, "field 'tvHintContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PillowTalkHintFragment target = this.target;
    // unbind works only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btCancel = null;
    target.btCommint = null;
    target.llOpenLocked = null;
    target.tvHintContent = null;
  }
}
