/*
 * Binds ExplainFragment's three view fields by looking them up in the inflated root view, and
 * clears them again on unbind.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class ExplainFragment_ViewBinding implements Unbinder {
  private ExplainFragment target;

  @UiThread
  public ExplainFragment_ViewBinding(ExplainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch fails at bind time rather than later.
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", EditText.class);
    target.flExplain = Utils.findRequiredViewAsType(source, R.id.fl_explain, "field 'flExplain'", FrameLayout.class);
    target.llExplain = Utils.findRequiredViewAsType(source, R.id.ll_explain, "field 'llExplain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExplainFragment target = this.target;
    // Unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped first, so later calls hit the check above.
    this.target = null;

    target.etQq = null;
    target.flExplain = null;
    target.llExplain = null;
  }
}
