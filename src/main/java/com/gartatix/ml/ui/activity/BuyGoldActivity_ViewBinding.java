/*
 * Binds BuyGoldActivity's topbar, balance, payment-tab, underline, price-list and loading-layout
 * fields. Taps on five views are routed to its onViewClicked: both left topbar items, the right
 * topbar text and the two payment tabs. Each clickable view is also kept in its own View field, so
 * unbind can remove its listener after it clears every activity field. When only the activity is
 * given, views are looked up under the window's decor view.
 */
package com.gartatix.ml.ui.activity;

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
import com.gartatix.ml.view.LoadingEmptyLayout;

public class BuyGoldActivity_ViewBinding implements Unbinder {
  private BuyGoldActivity target;

  private View view2131755457;

  private View view2131755549;

  private View view2131755459;

  private View view2131755508;

  private View view2131755509;

  @UiThread
  public BuyGoldActivity_ViewBinding(BuyGoldActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyGoldActivity_ViewBinding(final BuyGoldActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, cast into the activity field and kept in a View field. A
    // missing id, or a view of the wrong type, throws with the quoted description in the message.
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
    target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
    view2131755457 = view;
    // Debouncing drops rapid repeat taps, so a quick double tap on the back icon calls finish only
    // once.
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
    // The title and balance text need no listener, so they are bound straight to their typed
    // fields.
    target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight' and method 'onViewClicked'");
    target.layoutTopbarTvRight = Utils.castView(view, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight'", TextView.class);
    view2131755459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay' and method 'onViewClicked'");
    target.tvAlipay = Utils.castView(view, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    view2131755508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wchat, "field 'tvWchat' and method 'onViewClicked'");
    target.tvWchat = Utils.castView(view, R.id.tv_wchat, "field 'tvWchat'", TextView.class);
    view2131755509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line1 and line2 stay plain View because the activity only changes their background color.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rvPrice'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LoadingEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyGoldActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTopbarIvLeft = null;
    target.layoutTopbarTvLeft = null;
    target.layoutTopbarTvTitle = null;
    target.layoutTopbarTvRight = null;
    target.tvGold = null;
    target.tvAlipay = null;
    target.tvWchat = null;
    target.line1 = null;
    target.line2 = null;
    target.rvPrice = null;
    target.emptyLayout = null;

    // The listeners are removed after the activity fields are cleared; the retained View fields
    // still reach the views even though the activity's references are now null.
    view2131755457.setOnClickListener(null);
    view2131755457 = null;
    view2131755549.setOnClickListener(null);
    view2131755549 = null;
    view2131755459.setOnClickListener(null);
    view2131755459 = null;
    view2131755508.setOnClickListener(null);
    view2131755508 = null;
    view2131755509.setOnClickListener(null);
    view2131755509 = null;
  }
}
