/*
 * Connects SettingActivity to its layout. The constructor looks up each required view under the
 * source root, checks its type and stores it in the matching activity field. Clickable rows also
 * get a debounced listener that forwards to the activity's onViewClicked. Those clickable views
 * are kept in this object's own fields so unbind() can detach their listeners. unbind() may run
 * only once. It nulls the activity fields and the kept views so neither side holds the other
 * afterwards.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the binding as already released.
   */
  private SettingActivity target;

  /**
   * Each view2131… field holds one clicked view only so unbind() can remove its listener; the
   * names are used as they stand.
   */
  private View view2131755457;

  private View view2131756440;

  private View view2131756446;

  private View view2131756448;

  private View view2131756456;

  private View view2131756454;

  private View view2131756442;

  private View view2131756444;

  private View view2131756451;

  private View view2131756452;

  private View view2131756457;

  private View view2131756447;

  private View view2131756453;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the activity window's decor view as the root, so every id is searched in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming this description if the id is absent from source, so a layout
    // missing a bound row stops at binding time.
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
    // Checks that the found view is an ImageView before assigning it, and fails with the field
    // description otherwise.
    target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
    view2131755457 = view;
    // The debouncing listener drops rapid repeat taps, so one tap on a row triggers onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views: bound to fields but given no listener, so they have no entry in
    // unbind()'s listener cleanup.
    target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cache, "field 'llCache' and method 'onViewClicked'");
    target.llCache = Utils.castView(view, R.id.ll_cache, "field 'llCache'", LinearLayout.class);
    view2131756440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVocie = Utils.findRequiredViewAsType(source, R.id.iv_vocie, "field 'ivVocie'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_vocie, "field 'llVocie' and method 'onViewClicked'");
    target.llVocie = Utils.castView(view, R.id.ll_vocie, "field 'llVocie'", LinearLayout.class);
    view2131756442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVibrate = Utils.findRequiredViewAsType(source, R.id.iv_vibrate, "field 'ivVibrate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_vibrate, "field 'llVibrate' and method 'onViewClicked'");
    target.llVibrate = Utils.castView(view, R.id.ll_vibrate, "field 'llVibrate'", LinearLayout.class);
    view2131756444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_suggest, "field 'llSuggest' and method 'onViewClicked'");
    target.llSuggest = Utils.castView(view, R.id.ll_suggest, "field 'llSuggest'", LinearLayout.class);
    view2131756446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    view2131756447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind, "field 'llBind' and method 'onViewClicked'");
    target.llBind = Utils.castView(view, R.id.ll_bind, "field 'llBind'", LinearLayout.class);
    view2131756448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'llVersion'", FrameLayout.class);
    target.tvVersionShow = Utils.findRequiredViewAsType(source, R.id.tv_version_show, "field 'tvVersionShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_argument1, "field 'arg1Llt' and method 'onViewClicked'");
    target.arg1Llt = Utils.castView(view, R.id.ll_argument1, "field 'arg1Llt'", LinearLayout.class);
    view2131756451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_argument2, "field 'arg2Llt' and method 'onViewClicked'");
    target.arg2Llt = Utils.castView(view, R.id.ll_argument2, "field 'arg2Llt'", LinearLayout.class);
    view2131756452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_purse, "field 'llPurse' and method 'onViewClicked'");
    target.llPurse = Utils.castView(view, R.id.ll_purse, "field 'llPurse'", LinearLayout.class);
    view2131756453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other rows, this one calls the no-argument onViewClicked overload, so the
        // activity gets no view for the purse row.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onViewClicked'");
    target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    view2131756454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    // This row and the unregister row are only bound for clicks; the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.ll_start_underage, "method 'onViewClicked'");
    view2131756456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unregister, "method 'onViewClicked'");
    view2131756457 = view;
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
    SettingActivity target = this.target;
    // A second unbind() finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so the released layout is not kept alive through its
    // fields.
    target.layoutTopbarIvLeft = null;
    target.layoutTopbarTvTitle = null;
    target.tvCache = null;
    target.tvVersion = null;
    target.llCache = null;
    target.ivVocie = null;
    target.llVocie = null;
    target.ivVibrate = null;
    target.llVibrate = null;
    target.tvWx = null;
    target.llSuggest = null;
    target.tvLogout = null;
    target.llBind = null;
    target.llVersion = null;
    target.tvVersionShow = null;
    target.arg1Llt = null;
    target.arg2Llt = null;
    target.llPurse = null;
    target.llDownload = null;
    target.ivDownload = null;

    // Listeners capture target, so each is removed before the kept view reference is dropped.
    view2131755457.setOnClickListener(null);
    view2131755457 = null;
    view2131756440.setOnClickListener(null);
    view2131756440 = null;
    view2131756446.setOnClickListener(null);
    view2131756446 = null;
    view2131756448.setOnClickListener(null);
    view2131756448 = null;
    view2131756456.setOnClickListener(null);
    view2131756456 = null;
    view2131756454.setOnClickListener(null);
    view2131756454 = null;
    view2131756442.setOnClickListener(null);
    view2131756442 = null;
    view2131756444.setOnClickListener(null);
    view2131756444 = null;
    view2131756451.setOnClickListener(null);
    view2131756451 = null;
    view2131756452.setOnClickListener(null);
    view2131756452 = null;
    view2131756457.setOnClickListener(null);
    view2131756457 = null;
    view2131756447.setOnClickListener(null);
    view2131756447 = null;
    view2131756453.setOnClickListener(null);
    view2131756453 = null;
  }
}
