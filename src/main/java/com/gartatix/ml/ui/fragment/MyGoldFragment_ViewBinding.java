/*
 * Connects MyGoldFragment's balance text and recharge button to its fields and sends recharge taps
 * to its no-argument onViewClicked through a debouncing listener. unbind nulls both fields,
 * detaches the listener, and throws if it is called twice.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class MyGoldFragment_ViewBinding implements Unbinder {
  private MyGoldFragment target;

  /**
   * Holds the recharge view so unbind can detach its listener.
   */
  private View view2131755708;

  @UiThread
  public MyGoldFragment_ViewBinding(final MyGoldFragment target, View source) {
    this.target = target;

    View view;
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    view2131755708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoldFragment target = this.target;
    // A second unbind fails here instead of reaching a view reference that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGold = null;
    target.tvRecharge = null;

    view2131755708.setOnClickListener(null);
    view2131755708 = null;
  }
}
