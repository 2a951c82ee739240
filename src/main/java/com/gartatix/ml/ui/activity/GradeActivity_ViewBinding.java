/*
 * Fills GradeActivity's top frame, back icon, tab strip and pager fields with the views found by
 * id under a root view. It also sends back-icon clicks, debounced, to the no-argument
 * onViewClicked. unbind clears every field and the listener, and a second call throws.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gartatix.ml.R;

public class GradeActivity_ViewBinding implements Unbinder {
  private GradeActivity target;

  /**
   * Holds the back icon so that unbind can remove its click listener.
   */
  private View view2131755358;

  @UiThread
  public GradeActivity_ViewBinding(GradeActivity target) {
    // The decor view is the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GradeActivity_ViewBinding(final GradeActivity target, View source) {
    this.target = target;

    View view;
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
    // Throws if iv_back is missing; the message names both the field and the click method that
    // need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131755358 = view;
    // The debouncing listener turns a burst of taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tlGradeTitle = Utils.findRequiredViewAsType(source, R.id.tl_grade_title, "field 'tlGradeTitle'", SlidingTabLayout.class);
    target.vpGrade = Utils.findRequiredViewAsType(source, R.id.vp_grade, "field 'vpGrade'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTop = null;
    target.ivBack = null;
    target.tlGradeTitle = null;
    target.vpGrade = null;

    // Removing the listener stops the back icon from keeping the activity reachable.
    view2131755358.setOnClickListener(null);
    view2131755358 = null;
  }
}
