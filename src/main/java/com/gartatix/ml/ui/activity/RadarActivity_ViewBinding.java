/*
 * Binds RadarActivity's annotated fields to views found by id, wires the say-hello click, and
 * clears both on unbind. The one-argument constructor searches the window's decor view, so it must
 * run after the activity's content view is set. A view missing from the layout, or one of the
 * wrong type, makes the lookup throw. unbind may run only once: it clears target first, and a
 * second call throws IllegalStateException.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.CircleImageView;

public class RadarActivity_ViewBinding implements Unbinder {
  private RadarActivity target;

  /**
   * Keeps the say-hello view so unbind can detach its click listener after the activity's field is
   * nulled.
   */
  private View view7f090185;

  @UiThread
  public RadarActivity_ViewBinding(RadarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadarActivity_ViewBinding(final RadarActivity target, View source) {
    this.target = target;

    View view;
    target.layoutTopbarIvLeft = Utils.findRequiredViewAsType(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
    target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
    target.layoutTopbarIvRight = Utils.findRequiredViewAsType(source, R.id.layout_topbar_iv_right, "field 'layoutTopbarIvRight'", ImageView.class);
    target.ivRadar = Utils.findRequiredViewAsType(source, R.id.iv_radar, "field 'ivRadar'", ImageView.class);
    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
    target.civ1 = Utils.findRequiredViewAsType(source, R.id.civ_1, "field 'civ1'", CircleImageView.class);
    target.civ2 = Utils.findRequiredViewAsType(source, R.id.civ_2, "field 'civ2'", CircleImageView.class);
    target.civ3 = Utils.findRequiredViewAsType(source, R.id.civ_3, "field 'civ3'", CircleImageView.class);
    target.civ4 = Utils.findRequiredViewAsType(source, R.id.civ_4, "field 'civ4'", CircleImageView.class);
    target.civ5 = Utils.findRequiredViewAsType(source, R.id.civ_5, "field 'civ5'", CircleImageView.class);
    target.civ6 = Utils.findRequiredViewAsType(source, R.id.civ_6, "field 'civ6'", CircleImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // tv_sayhello is looked up once and serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_sayhello, "field 'tvSayhello' and method 'onViewClicked'");
    target.tvSayhello = Utils.castView(view, R.id.tv_sayhello, "field 'tvSayhello'", TextView.class);
    view7f090185 = view;
    // DebouncingOnClickListener suppresses a click that comes right after an accepted one, which
    // guards onViewClicked, and so sayHello, against rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing it, so the field resets below still reach the
    // activity.
    RadarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTopbarIvLeft = null;
    target.layoutTopbarTvTitle = null;
    target.layoutTopbarIvRight = null;
    target.ivRadar = null;
    target.ivCircle = null;
    target.civ1 = null;
    target.civ2 = null;
    target.civ3 = null;
    target.civ4 = null;
    target.civ5 = null;
    target.civ6 = null;
    target.tvMsg = null;
    target.tvSayhello = null;
    target.civHeader = null;

    // Removing the listener drops the view's reference back to the activity held by the anonymous
    // class.
    view7f090185.setOnClickListener(null);
    view7f090185 = null;
  }
}
