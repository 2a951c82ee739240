/*
 * Connects the four clickable views in ChatMoneyHintFragment's layout to its onViewClicked method,
 * and disconnects them again. The constructor runs on the UI thread against the inflated view.
 * unbind releases every listener and reference, and it may be called only once per binding.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class ChatMoneyHintFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private ChatMoneyHintFragment target;

  /**
   * These views are kept so that unbind can remove the listeners from the same views it set them
   * on.
   */
  private View tvDeleteView;
  private View btLeftView;
  private View btRightView;
  private View llOpenLockedView;

  @UiThread
  public ChatMoneyHintFragment_ViewBinding(final ChatMoneyHintFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the method if the layout lacks this id. A layout
    // change that drops a view therefore fails at bind time instead of leaving a dead button.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    tvDeleteView = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap does
    // not start the purse screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_left, "method 'onViewClicked'");
    btLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_right, "method 'onViewClicked'");
    btRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_locked, "method 'onViewClicked'");
    llOpenLockedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    btLeftView.setOnClickListener(null);
    btLeftView = null;
    btRightView.setOnClickListener(null);
    btRightView = null;
    llOpenLockedView.setOnClickListener(null);
    llOpenLockedView = null;
  }
}
