/*
 * Connects BuyGoldFragment's @BindView fields and @OnClick handler to its inflated layout through
 * ButterKnife. The constructor looks up each view by id and casts it into the fragment's fields.
 * Clicks on fl_zfb, fl_wx and iv_vip_close go to onViewClicked through debounced listeners. The
 * clickable views are also kept here so unbind can detach them. unbind may run once: it nulls the
 * fragment's fields and listeners, and a second call throws IllegalStateException.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class BuyGoldFragment_ViewBinding implements Unbinder {
  private BuyGoldFragment target;

  private View flZfbView;
  private View flWxView;
  private View ivVipCloseView;

  @UiThread
  public BuyGoldFragment_ViewBinding(final BuyGoldFragment target, View source) {
    this.target = target;

    View view;
    target.rcyBuyGold = Utils.findRequiredViewAsType(source, R.id.rcy_buy_gold, "field 'rcyBuyGold'", RecyclerView.class);
    // Required lookup: the description string is what the error reports if the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.fl_zfb, "field 'flZfb' and method 'onViewClicked'");
    target.flZfb = Utils.castView(view, R.id.fl_zfb, "field 'flZfb'", FrameLayout.class);
    flZfbView = view;
    // Debounced so rapid repeat taps reach onViewClicked once instead of starting two pay
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wx, "field 'flWx' and method 'onViewClicked'");
    target.flWx = Utils.castView(view, R.id.fl_wx, "field 'flWx'", FrameLayout.class);
    flWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_close, "field 'ivVipClose' and method 'onViewClicked'");
    target.ivVipClose = Utils.castView(view, R.id.iv_vip_close, "field 'ivVipClose'", ImageView.class);
    ivVipCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyGoldFragment target = this.target;
    // target doubles as the bound flag, so null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyBuyGold = null;
    target.flZfb = null;
    target.flWx = null;
    target.ivVipClose = null;

    // Listeners are removed so the views no longer reach the fragment through these anonymous
    // classes.
    flZfbView.setOnClickListener(null);
    flZfbView = null;
    flWxView.setOnClickListener(null);
    flWxView = null;
    ivVipCloseView.setOnClickListener(null);
    ivVipCloseView = null;
  }
}
