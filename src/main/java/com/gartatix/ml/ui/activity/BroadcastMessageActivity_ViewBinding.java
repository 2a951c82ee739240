/*
 * Binds BroadcastMessageActivity's list and loading-layout fields, and sends taps on the back icon
 * and on the clear text to its onViewClicked. The activity has no fields for those two clickable
 * views, so this class keeps them itself; unbind nulls the two activity fields and then removes
 * both listeners.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class BroadcastMessageActivity_ViewBinding implements Unbinder {
  private BroadcastMessageActivity target;

  private View view2131756201;

  private View view2131756202;

  @UiThread
  public BroadcastMessageActivity_ViewBinding(BroadcastMessageActivity target) {
    // The decor view is the search root, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BroadcastMessageActivity_ViewBinding(final BroadcastMessageActivity target, View source) {
    this.target = target;

    View view;
    target.rcySystemMessage = Utils.findRequiredViewAsType(source, R.id.rcy_system_message, "field 'rcySystemMessage'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingEmptyLayout.class);
    // The description names only the method because no activity field holds this view; the
    // retained field is unbind's only way to reach it.
    view = Utils.findRequiredView(source, R.id.iv_system_message_back, "method 'onViewClicked'");
    view2131756201 = view;
    // Debouncing collapses rapid repeat taps, so, for example, a double tap on clear does not
    // delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system_message_clear, "method 'onViewClicked'");
    view2131756202 = view;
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
    BroadcastMessageActivity target = this.target;
    // A second unbind throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcySystemMessage = null;
    target.loading = null;

    view2131756201.setOnClickListener(null);
    view2131756201 = null;
    view2131756202.setOnClickListener(null);
    view2131756202 = null;
  }
}
