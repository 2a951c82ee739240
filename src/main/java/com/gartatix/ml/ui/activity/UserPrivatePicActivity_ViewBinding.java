/*
 * Connects the views of UserPrivatePicActivity's layout to the activity's fields, routes clicks on
 * the two top-bar left views to its onViewClicked, and undoes all of this in unbind. The
 * constructor finds each view under the source root through Utils, which fails at once if a
 * required view is missing or has the wrong type. The two clicked views are also kept here, so
 * that unbind can detach their listeners after clearing the activity's fields. unbind works once
 * per binding, and a second call throws.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class UserPrivatePicActivity_ViewBinding implements Unbinder {
  /**
   * Set on binding and nulled first thing in unbind. A null value is how a repeated unbind is
   * detected.
   */
  private UserPrivatePicActivity target;

  /**
   * This field and the next one exist only so that unbind can remove the click listeners from
   * these two views.
   */
  private View view2131755457;

  private View view2131755549;

  @UiThread
  public UserPrivatePicActivity_ViewBinding(UserPrivatePicActivity target) {
    // The window's decor view is used as the lookup root, so any view in the activity's whole
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPrivatePicActivity_ViewBinding(final UserPrivatePicActivity target, View source) {
    this.target = target;

    View view;
    // topbar gets no type check or cast because the field is declared as a plain View.
    target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
    target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
    view2131755457 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_topbar_tv_left, "field 'layoutTopbarTvLeft' and method 'onViewClicked'");
    target.layoutTopbarTvLeft = Utils.castView(view, R.id.layout_topbar_tv_left, "field 'layoutTopbarTvLeft'", TextView.class);
    view2131755549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
    target.layoutTopbarTvRight = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight'", TextView.class);
    target.rvMyvideo = Utils.findRequiredViewAsType(source, R.id.rv_myvideo, "field 'rvMyvideo'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LoadingEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPrivatePicActivity target = this.target;
    // A second unbind fails loudly here rather than writing to fields of an activity that is
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.layoutTopbarIvLeft = null;
    target.layoutTopbarTvLeft = null;
    target.layoutTopbarTvTitle = null;
    target.layoutTopbarTvRight = null;
    target.rvMyvideo = null;
    target.srl = null;
    target.emptyLayout = null;

    // The listeners hold the activity through the captured target, so removing them drops that
    // reference from views that may outlive it.
    view2131755457.setOnClickListener(null);
    view2131755457 = null;
    view2131755549.setOnClickListener(null);
    view2131755549 = null;
  }
}
