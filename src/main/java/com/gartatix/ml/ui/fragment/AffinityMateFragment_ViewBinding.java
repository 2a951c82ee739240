/*
 * Wires AffinityMateFragment's annotated fields and click handler to the views of an inflated
 * layout, and undoes that wiring later. The constructor looks up each view by ID, casts it to the
 * field's type and stores it in the fragment. The five clickable views also get a
 * DebouncingOnClickListener that forwards to onViewClicked, and this class keeps those views in
 * its own fields. unbind must be called once after binding: it nulls the fragment's view fields
 * and detaches those listeners.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AffinityMateFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that is how a second unbind is detected.
   */
  private AffinityMateFragment target;

  /**
   * Each of these view fields holds one clickable view so that unbind can remove its listener.
   */
  private View view2131755979;

  private View view2131755980;

  private View view2131755981;

  private View view2131755505;

  private View view2131755989;

  /**
   * Must run on the UI thread. findRequiredView throws when an ID is missing from source, and
   * castView throws when the view has a different type; both put the quoted field description in
   * the message.
   */
  @UiThread
  public AffinityMateFragment_ViewBinding(final AffinityMateFragment target, View source) {
    this.target = target;

    View view;
    // topbar only needs to be a View, so no cast is done.
    target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.webTitleTv = Utils.findRequiredViewAsType(source, R.id.web_title_tv, "field 'webTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.am_video_tv, "field 'amVideoTv' and method 'onViewClicked'");
    target.amVideoTv = Utils.castView(view, R.id.am_video_tv, "field 'amVideoTv'", TextView.class);
    view2131755979 = view;
    // DebouncingOnClickListener drops further clicks until its re-enable runnable, posted to the
    // view, has run, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.am_voice_tv, "field 'amVoiceTv' and method 'onViewClicked'");
    target.amVoiceTv = Utils.castView(view, R.id.am_voice_tv, "field 'amVoiceTv'", TextView.class);
    view2131755980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amMateStart = Utils.findRequiredViewAsType(source, R.id.am_mate_start, "field 'amMateStart'", FrameLayout.class);
    target.amMateIng = Utils.findRequiredViewAsType(source, R.id.am_mate_ing, "field 'amMateIng'", FrameLayout.class);
    target.amCallIng = Utils.findRequiredViewAsType(source, R.id.am_call_ing, "field 'amCallIng'", FrameLayout.class);
    target.meImg = Utils.findRequiredViewAsType(source, R.id.am_me_img, "field 'meImg'", CircleImageView.class);
    target.otherImg = Utils.findRequiredViewAsType(source, R.id.am_other_img, "field 'otherImg'", CircleImageView.class);
    target.fitnessTv = Utils.findRequiredViewAsType(source, R.id.am_fitness_tv, "field 'fitnessTv'", TextView.class);
    target.mathImg = Utils.findRequiredViewAsType(source, R.id.am_math_img, "field 'mathImg'", CircleImageView.class);
    target.mathSignTv = Utils.findRequiredViewAsType(source, R.id.am_math_sign, "field 'mathSignTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.am_math_status, "field 'statusTv'", ImageView.class);
    target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.am_tag_layout, "field 'mTagLayout'", TagFlowLayout.class);
    target.fitNumTv = Utils.findRequiredViewAsType(source, R.id.am_fitnum_tv, "field 'fitNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.am_start_btn, "field 'startBtn' and method 'onViewClicked'");
    target.startBtn = Utils.castView(view, R.id.am_start_btn, "field 'startBtn'", SVGAImageView.class);
    view2131755981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.am_cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.am_cancel_btn, "field 'cancelBtn'", SVGAImageView.class);
    view2131755505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lightSG = Utils.findRequiredViewAsType(source, R.id.am_lighting, "field 'lightSG'", SVGAImageView.class);
    // The hang-up view has no field in the fragment, so it is looked up only to attach the click
    // listener and is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.am_hangup_tv, "method 'onViewClicked'");
    view2131755989 = view;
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
    AffinityMateFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view references lets the destroyed view hierarchy be released while
    // the fragment object lives on.
    target.topbar = null;
    target.webTitleTv = null;
    target.amVideoTv = null;
    target.amVoiceTv = null;
    target.amMateStart = null;
    target.amMateIng = null;
    target.amCallIng = null;
    target.meImg = null;
    target.otherImg = null;
    target.fitnessTv = null;
    target.mathImg = null;
    target.mathSignTv = null;
    target.statusTv = null;
    target.mTagLayout = null;
    target.fitNumTv = null;
    target.startBtn = null;
    target.cancelBtn = null;
    target.lightSG = null;

    // Listeners are detached because each one captures the fragment as target.
    view2131755979.setOnClickListener(null);
    view2131755979 = null;
    view2131755980.setOnClickListener(null);
    view2131755980 = null;
    view2131755981.setOnClickListener(null);
    view2131755981 = null;
    view2131755505.setOnClickListener(null);
    view2131755505 = null;
    view2131755989.setOnClickListener(null);
    view2131755989 = null;
  }
}
