/*
 * Connects the fields and click handler of VRegisterActivity to the views in its layout and later
 * tears those connections down. The constructor looks up each view by id and assigns it to the
 * matching activity field. Views that need clicks get a debouncing listener that forwards to
 * onViewClicked, and the binding keeps a reference to each of those views. unbind clears the
 * activity fields, detaches those listeners and may be called only once.
 */
package com.gartatix.ml.vest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.vest.R;

public class VRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private VRegisterActivity target;

  /**
   * Each of these four fields keeps a click-bound view, so unbind can remove its listener after
   * the activity fields are cleared.
   */
  private View view2131755457;

  private View view2131755549;

  private View view2131755592;

  private View view2131755357;

  @UiThread
  public VRegisterActivity_ViewBinding(VRegisterActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VRegisterActivity_ViewBinding(final VRegisterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field in its message, if the id is missing or the view
    // has the wrong type, so layout mismatches fail at bind time.
    target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
    target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
    view2131755457 = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before it re-enables
    // itself, and then passes the tapped view to onViewClicked.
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
    // The two input fields are looked up and typed only, with no listener, so they have no saved
    // view field.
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
    VRegisterActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTopbarTvTitle = null;
    target.layoutTopbarIvLeft = null;
    target.layoutTopbarTvLeft = null;
    target.registerEtUsername = null;
    target.registerEtCode = null;
    target.registerTvGetcode = null;
    target.registerTvNext = null;

    // Removes the listener before dropping the reference, so the view no longer holds a path back
    // to the activity.
    view2131755457.setOnClickListener(null);
    view2131755457 = null;
    view2131755549.setOnClickListener(null);
    view2131755549 = null;
    view2131755592.setOnClickListener(null);
    view2131755592 = null;
    view2131755357.setOnClickListener(null);
    view2131755357 = null;
  }
}
