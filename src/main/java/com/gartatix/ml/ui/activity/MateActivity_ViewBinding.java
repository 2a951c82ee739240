/*
 * Binds MateActivity's two avatar views, fitness text and two SVGA views by id, and sends clicks
 * on the cancel animation to the activity's no-argument onViewClicked through a debouncing
 * listener. The clickable view is kept in view2131755505 so unbind can remove its listener after
 * nulling all five fields. unbind throws if it is called twice.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;

public class MateActivity_ViewBinding implements Unbinder {
  private MateActivity target;

  private View view2131755505;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  @UiThread
  public MateActivity_ViewBinding(MateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MateActivity_ViewBinding(final MateActivity target, View source) {
    this.target = target;

    View view;
    target.meImg = Utils.findRequiredViewAsType(source, R.id.am_me_img, "field 'meImg'", CircleImageView.class);
    target.otherImg = Utils.findRequiredViewAsType(source, R.id.am_other_img, "field 'otherImg'", CircleImageView.class);
    target.fitNumTv = Utils.findRequiredViewAsType(source, R.id.am_fitnum_tv, "field 'fitNumTv'", TextView.class);
    // cancleBtn is both a field and a click target, so it is found as a plain View first, then
    // cast, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.am_cancel_btn, "field 'cancleBtn' and method 'onViewClicked'");
    target.cancleBtn = Utils.castView(view, R.id.am_cancel_btn, "field 'cancleBtn'", SVGAImageView.class);
    view2131755505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // lightingSG only needs a typed lookup because it has no click handler.
    target.lightingSG = Utils.findRequiredViewAsType(source, R.id.am_lighting, "field 'lightingSG'", SVGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meImg = null;
    target.otherImg = null;
    target.fitNumTv = null;
    target.cancleBtn = null;
    target.lightingSG = null;

    // Clearing the listener drops the anonymous listener that refers to the activity.
    view2131755505.setOnClickListener(null);
    view2131755505 = null;
  }
}
