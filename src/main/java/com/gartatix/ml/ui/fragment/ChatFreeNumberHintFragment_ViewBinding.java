/*
 * Routes clicks from four views in ChatFreeNumberHintFragment's layout to its onViewClicked
 * through ButterKnife debounced listeners. The fragment has no bound fields, so the views are held
 * only here, letting unbind remove their listeners. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class ChatFreeNumberHintFragment_ViewBinding implements Unbinder {
  private ChatFreeNumberHintFragment target;

  private View tvDeleteView;
  private View btLeftView;
  private View btRightView;
  private View llOpenLockedView;

  @UiThread
  public ChatFreeNumberHintFragment_ViewBinding(final ChatFreeNumberHintFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookup by id; if the id is missing from the layout, the description names the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    tvDeleteView = view;
    // Debounced so rapid repeat taps reach onViewClicked once, rather than dismissing or starting
    // VipCenterActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_left, "method 'onViewClicked'");
    btLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_right, "method 'onViewClicked'");
    btRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_locked, "method 'onViewClicked'");
    llOpenLockedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target only serves as the bound flag here, since there are no fragment fields to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener stops the views from reaching the fragment after unbind.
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
