/*
 * Binds VideoFragment's annotated fields to views in its inflated layout and routes clicks on the
 * VIP button to onViewClicked. The constructor looks up each view by id, and unbind reverses the
 * binding by nulling the fields and removing the click listener.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  /**
   * Kept so that unbind can remove the listener set on the button.
   */
  private View infoVipBtnView;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // from the layout or the view has the wrong type.
    target.vipLayout = Utils.findRequiredViewAsType(source, R.id.info_vip_layout, "field 'vipLayout'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_vip_tv, "field 'infoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_vip_btn, "method 'onViewClicked'");
    infoVipBtnView = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap starts the VIP screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // A second call to unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipLayout = null;
    target.rv = null;
    target.srl = null;
    target.infoTv = null;

    // Removing the listener stops the button from keeping the fragment reachable after the view is
    // destroyed.
    infoVipBtnView.setOnClickListener(null);
    infoVipBtnView = null;
  }
}
