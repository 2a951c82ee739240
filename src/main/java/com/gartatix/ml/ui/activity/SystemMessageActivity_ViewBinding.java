/*
 * Binds SystemMessageActivity's list, loading layout and title fields to views found in a source
 * view, the decor view by default, and throws if any required view is missing. The back icon and
 * the clear text have no fields. They are fetched only to attach debouncing listeners that call
 * onViewClicked, and view2131756201 and view2131756202 keep them so unbind can detach them.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  private View view2131756201;

  private View view2131756202;

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
    this.target = target;

    View view;
    target.rcySystemMessage = Utils.findRequiredViewAsType(source, R.id.rcy_system_message, "field 'rcySystemMessage'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingEmptyLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Looked up by id only for its click binding; no field receives it.
    view = Utils.findRequiredView(source, R.id.iv_system_message_back, "method 'onViewClicked'");
    view2131756201 = view;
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
    SystemMessageActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcySystemMessage = null;
    target.loading = null;
    target.tv_title = null;

    // Detaching the listeners drops the activity reference that each one captured.
    view2131756201.setOnClickListener(null);
    view2131756201 = null;
    view2131756202.setOnClickListener(null);
    view2131756202 = null;
  }
}
