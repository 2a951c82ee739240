/*
 * Binds MyDiamondFragment's tvDiamond and tvTixian to the views tv_diamond and tv_tixian.
 * Debounced clicks on tv_tixian are sent to onViewClicked(), which takes no argument, so the
 * clicked view is not passed on. unbind nulls both fields, detaches the listener through the
 * separately kept tvTixianClickView, and throws IllegalStateException on a second call.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class MyDiamondFragment_ViewBinding implements Unbinder {
  private MyDiamondFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's tvTixian field has been
   * nulled.
   */
  private View tvTixianClickView;

  @UiThread
  public MyDiamondFragment_ViewBinding(final MyDiamondFragment target, View source) {
    this.target = target;

    View view;
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tixian, "field 'tvTixian' and method 'onViewClicked'");
    // The layout element must be a Button here, not a plain TextView, or castView throws.
    target.tvTixian = Utils.castView(view, R.id.tv_tixian, "field 'tvTixian'", Button.class);
    tvTixianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDiamondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDiamond = null;
    target.tvTixian = null;

    tvTixianClickView.setOnClickListener(null);
    tvTixianClickView = null;
  }
}
