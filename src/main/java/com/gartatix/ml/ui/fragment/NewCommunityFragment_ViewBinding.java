/*
 * Connects the fragment's six annotated view fields to views found by id in the inflated layout,
 * and unbind sets those same fields back to null.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gartatix.ml.R;

public class NewCommunityFragment_ViewBinding implements Unbinder {
  private NewCommunityFragment target;

  @UiThread
  public NewCommunityFragment_ViewBinding(NewCommunityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has the wrong type, naming the field
    // in its message.
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
    target.tlCommunityTitle = Utils.findRequiredViewAsType(source, R.id.tl_community_title, "field 'tlCommunityTitle'", SlidingTabLayout.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rcyCommentnotice = Utils.findRequiredViewAsType(source, R.id.rcy_commentnotice, "field 'rcyCommentnotice'", RecyclerView.class);
    target.fl_title_top = Utils.findRequiredViewAsType(source, R.id.fl_title_top, "field 'fl_title_top'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCommunityFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTop = null;
    target.tlCommunityTitle = null;
    target.ivCamera = null;
    target.viewpager = null;
    target.rcyCommentnotice = null;
    target.fl_title_top = null;
  }
}
