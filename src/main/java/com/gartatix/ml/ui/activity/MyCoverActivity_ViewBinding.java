/*
 * Binds MyCoverActivity's annotated view fields to views found under a source view and connects
 * the back icon to onViewClicked; unbind undoes both. Only the back icon gets a listener, so it is
 * the only view kept in a field for unbind. The one-argument constructor searches the window's
 * decor view, so it works only once the content view is in place, and a missing or mistyped view
 * makes its lookup throw.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class MyCoverActivity_ViewBinding implements Unbinder {
  private MyCoverActivity target;

  private View view2131755457;

  @UiThread
  public MyCoverActivity_ViewBinding(MyCoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCoverActivity_ViewBinding(final MyCoverActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
    target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
    view2131755457 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so finish is not called twice from a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onViewClicked takes no argument here, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
    target.layoutTopbarIvRight = Utils.findRequiredViewAsType(source, R.id.layout_topbar_iv_right, "field 'layoutTopbarIvRight'", ImageView.class);
    target.layoutTopbarTvRight = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LoadingEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCoverActivity target = this.target;
    // A second call to unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.layoutTopbarIvLeft = null;
    target.layoutTopbarTvTitle = null;
    target.layoutTopbarIvRight = null;
    target.layoutTopbarTvRight = null;
    target.rv = null;
    target.emptyLayout = null;

    // Clearing the listener removes the view's reference to the listener, which references the
    // activity.
    view2131755457.setOnClickListener(null);
    view2131755457 = null;
  }
}
