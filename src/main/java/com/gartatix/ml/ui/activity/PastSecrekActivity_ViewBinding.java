/*
 * Binds PastSecrekActivity's list and refresh-layout fields to views found under the window's
 * decor view. Taps on the back text view reach onViewClicked through a debouncing listener. unbind
 * reverses all of this and may run only once.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.gartatix.ml.R;

public class PastSecrekActivity_ViewBinding implements Unbinder {
  private PastSecrekActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back view.
   */
  private View view2131755559;

  @UiThread
  public PastSecrekActivity_ViewBinding(PastSecrekActivity target) {
    // Searches the whole decor view, so each required id must exist in the layout the activity has
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PastSecrekActivity_ViewBinding(final PastSecrekActivity target, View source) {
    this.target = target;

    View view;
    target.rcyPastSecrek = Utils.findRequiredViewAsType(source, R.id.rcy_past_secrek, "field 'rcyPastSecrek'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", EasyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_chat_back, "method 'onViewClicked'");
    view2131755559 = view;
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
    PastSecrekActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyPastSecrek = null;
    target.refresh = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131755559.setOnClickListener(null);
    view2131755559 = null;
  }
}
