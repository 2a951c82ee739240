/*
 * Connects PhoneCloseUnderAgeActivity's fields to the views in its window. Taps on the back icon,
 * the get-code text and the next text all go to one onViewClicked method, which tells them apart
 * by view id. Each clickable view is also stored in its own field so that unbind can remove its
 * listener. unbind then nulls every bound field and can be called only once.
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

public class PhoneCloseUnderAgeActivity_ViewBinding implements Unbinder {
  private PhoneCloseUnderAgeActivity target;

  private View view2131755457;

  private View view2131755592;

  private View view2131755357;

  @UiThread
  public PhoneCloseUnderAgeActivity_ViewBinding(PhoneCloseUnderAgeActivity target) {
    // Uses the activity's decor view as the search root, so every id must exist in the content set
    // from its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneCloseUnderAgeActivity_ViewBinding(final PhoneCloseUnderAgeActivity target,
      View source) {
    this.target = target;

    View view;
    target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
    // findRequiredView throws with this description if the id is missing; castView then checks
    // that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
    target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
    view2131755457 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending.
    // This runs before the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so that the activity's switch can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.registerEtUsername = Utils.findRequiredViewAsType(source, R.id.register_et_username, "field 'registerEtUsername'", EditText.class);
    target.registerEtCode = Utils.findRequiredViewAsType(source, R.id.register_et_code, "field 'registerEtCode'", EditText.class);
    // The get-code view is both a field and a click target, because the activity restyles it
    // during the countdown.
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
    // Stored so that unbind can detach the next button's listener.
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
    PhoneCloseUnderAgeActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTopbarTvTitle = null;
    target.layoutTopbarIvLeft = null;
    target.registerEtUsername = null;
    target.registerEtCode = null;
    target.registerTvGetcode = null;
    target.registerTvNext = null;

    // Removing the listeners stops the views from holding references back to the activity.
    view2131755457.setOnClickListener(null);
    view2131755457 = null;
    view2131755592.setOnClickListener(null);
    view2131755592 = null;
    view2131755357.setOnClickListener(null);
    view2131755357 = null;
  }
}
