/*
 * Connects MyGoldFragment1's fields to views in an inflated layout and routes its clicks, then
 * undoes all of it in unbind. The constructor looks up each required view, stores it on the
 * fragment, and attaches debouncing listeners: the two payment icons call onViewClicked and the
 * two VIP icons call onViewClicked2. The four clicked views are also kept here so unbind can
 * detach their listeners. unbind clears target first, so a second call throws.
 */
package com.gartatix.ml.ui.fragment;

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
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class MyGoldFragment1_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks these bindings as cleared.
   */
  private MyGoldFragment1 target;

  /**
   * Kept only so unbind can remove the listener attached to this view.
   */
  private View view2131755716;

  private View view2131755715;

  private View view2131755554;

  private View view2131755552;

  @UiThread
  public MyGoldFragment1_ViewBinding(final MyGoldFragment1 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change breaks binding at creation time.
    target.rvGold = Utils.findRequiredViewAsType(source, R.id.rv_gold, "field 'rvGold'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LoadingEmptyLayout.class);
    target.tvMygold = Utils.findRequiredViewAsType(source, R.id.tv_mygold, "field 'tvMygold'", TextView.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The view is looked up once and then cast, because the same object both fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'onViewClicked'");
    target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    view2131755716 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap does not start
    // two payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ali, "field 'ivAli' and method 'onViewClicked'");
    target.ivAli = Utils.castView(view, R.id.iv_ali, "field 'ivAli'", ImageView.class);
    view2131755715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked2'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    view2131755554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_svip, "field 'ivSvip' and method 'onViewClicked2'");
    target.ivSvip = Utils.castView(view, R.id.iv_svip, "field 'ivSvip'", ImageView.class);
    view2131755552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // ivSsvip is bound without a listener, matching the fragment, which has no handler for it.
    target.ivSsvip = Utils.findRequiredViewAsType(source, R.id.iv_ssvip, "field 'ivSsvip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoldFragment1 target = this.target;
    // Guards against a second unbind, which would otherwise try to detach listeners from views
    // that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields is what the fragment's null checks on emptyLayout and tvMygold
    // rely on after onDestroyView.
    target.rvGold = null;
    target.emptyLayout = null;
    target.tvMygold = null;
    target.civHeader = null;
    target.tvName = null;
    target.ivWx = null;
    target.ivAli = null;
    target.ivVip = null;
    target.ivSvip = null;
    target.ivSsvip = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // fragment.
    view2131755716.setOnClickListener(null);
    view2131755716 = null;
    view2131755715.setOnClickListener(null);
    view2131755715 = null;
    view2131755554.setOnClickListener(null);
    view2131755554 = null;
    view2131755552.setOnClickListener(null);
    view2131755552 = null;
  }
}
