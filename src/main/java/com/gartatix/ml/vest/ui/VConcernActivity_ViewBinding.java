/*
 * Binds the concern screen's container, top-bar title and two back controls into a
 * VConcernActivity. Clicks from the back icon and the back text are sent to onViewClicked. unbind
 * reverses this: it clears the four fields, then detaches the two listeners through references the
 * binding kept for that purpose.
 */
package com.gartatix.ml.vest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.vest.R;

public class VConcernActivity_ViewBinding implements Unbinder {
  private VConcernActivity target;

  private View layoutTopbarIvLeftView;

  private View layoutTopbarTvLeftView;

  /**
   * Defaults the lookup root to the window decor view, so it must run after the activity has set
   * its content.
   */
  @UiThread
  public VConcernActivity_ViewBinding(VConcernActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VConcernActivity_ViewBinding(final VConcernActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    // Each click-bound view is looked up once as a View, kept for unbind, cast to the field's type
    // and given a debouncing listener. A missing or mistyped view throws here, naming the field.
    View view;
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
    target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
    layoutTopbarIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_topbar_tv_left, "field 'layoutTopbarTvLeft' and method 'onViewClicked'");
    target.layoutTopbarTvLeft = Utils.castView(view, R.id.layout_topbar_tv_left, "field 'layoutTopbarTvLeft'", TextView.class);
    layoutTopbarTvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VConcernActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.layoutTopbarIvLeft = null;
    target.layoutTopbarTvLeft = null;
    target.layoutTopbarTvTitle = null;

    // Listener removal goes through the saved views, since the activity's fields were nulled just
    // above.
    layoutTopbarIvLeftView.setOnClickListener(null);
    layoutTopbarIvLeftView = null;
    layoutTopbarTvLeftView.setOnClickListener(null);
    layoutTopbarTvLeftView = null;
  }
}
