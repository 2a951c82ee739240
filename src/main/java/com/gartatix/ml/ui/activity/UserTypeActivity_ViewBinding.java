/*
 * Connects UserTypeActivity's grid and next button to its fields, and sends debounced clicks on
 * the button to onViewClicked. unbind clears both fields and detaches the listener, and it throws
 * if it is called a second time.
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

public class UserTypeActivity_ViewBinding implements Unbinder {
  private UserTypeActivity target;

  /**
   * Kept only so that unbind can remove the next button's click listener.
   */
  private View view2131755682;

  @UiThread
  public UserTypeActivity_ViewBinding(UserTypeActivity target) {
    // The decor view is used as the root, so both views are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTypeActivity_ViewBinding(final UserTypeActivity target, View source) {
    this.target = target;

    View view;
    target.rvLebal = Utils.findRequiredViewAsType(source, R.id.rv_lebal, "field 'rvLebal'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131755682 = view;
    // Debounced, so a fast double tap on next reaches onViewClicked only once and does not submit
    // twice.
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
    UserTypeActivity target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLebal = null;
    target.tvNext = null;

    view2131755682.setOnClickListener(null);
    view2131755682 = null;
  }
}
