/*
 * Binds the registration activity's views with ButterKnife. The constructor finds the title, both
 * input fields and three clickable views, and stores them on the activity. Clicks on the back
 * icon, the get-code text and the next text go through debouncing listeners to onViewClicked.
 * unbind reverses this once: it nulls the activity's fields and detaches the three listeners whose
 * views it kept.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

/**
 * 注册
 */

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private RegisterActivity target;

  private View view2131755457;

  private View view2131755592;

  private View view2131755357;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so the registration layout must already be installed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
    // The back icon is looked up once and used both as the bound field and as the click target;
    // the view is kept in view2131755457 for unbind.
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
    target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
    view2131755457 = view;
    // The listener captures target, so the activity stays reachable from this view until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerEtUsername = Utils.findRequiredViewAsType(source, R.id.register_et_username, "field 'registerEtUsername'", EditText.class);
    target.registerEtCode = Utils.findRequiredViewAsType(source, R.id.register_et_code, "field 'registerEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_tv_getcode, "field 'registerTvGetcode' and method 'onViewClicked'");
    target.registerTvGetcode = Utils.castView(view, R.id.register_tv_getcode, "field 'registerTvGetcode'", TextView.class);
    view2131755592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_next, "field 'registerTvNext' and method 'onViewClicked'");
    target.registerTvNext = Utils.castView(view, R.id.register_tv_next, "field 'registerTvNext'", TextView.class);
    view2131755357 = view;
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
    RegisterActivity target = this.target;
    // Calling unbind twice throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTopbarTvTitle = null;
    target.layoutTopbarIvLeft = null;
    target.registerEtUsername = null;
    target.registerEtCode = null;
    target.registerTvGetcode = null;
    target.registerTvNext = null;

    view2131755457.setOnClickListener(null);
    view2131755457 = null;
    view2131755592.setOnClickListener(null);
    view2131755592 = null;
    view2131755357.setOnClickListener(null);
    view2131755357 = null;
  }
}
