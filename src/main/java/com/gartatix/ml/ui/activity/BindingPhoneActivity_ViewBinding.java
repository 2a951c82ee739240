/*
 * Wires the phone-binding screen's views into BindingPhoneActivity's fields, and sends taps on the
 * back icon, the get-code button and the submit button to the activity's single onViewClicked,
 * which tells them apart by the view it receives. The one-argument constructor searches the
 * window's decor view, so the activity's content must already be set. unbind reverses the wiring:
 * it nulls the activity's view fields, then detaches the three listeners through the retained View
 * fields, which this class uses only for that purpose.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class BindingPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private BindingPhoneActivity target;

  private View view2131755280;

  private View view2131755283;

  private View view2131755286;

  @UiThread
  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView throws, and the quoted description names the
    // field and method in the message, so a layout change fails here rather than with a later
    // NullPointerException.
    view = Utils.findRequiredView(source, R.id.iv_chat_back, "field 'ivChatBack' and method 'onViewClicked'");
    target.ivChatBack = Utils.castView(view, R.id.iv_chat_back, "field 'ivChatBack'", ImageView.class);
    view2131755280 = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps, so one burst does not run
    // onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text fields and the time views are bound without listeners; the activity only reads
    // or changes them.
    target.etBindingPhone = Utils.findRequiredViewAsType(source, R.id.et_binding_phone, "field 'etBindingPhone'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_get_verification_code, "field 'btGetVerificationCode' and method 'onViewClicked'");
    target.btGetVerificationCode = Utils.castView(view, R.id.bt_get_verification_code, "field 'btGetVerificationCode'", Button.class);
    view2131755283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commint_binding, "field 'btCommintBinding' and method 'onViewClicked'");
    target.btCommintBinding = Utils.castView(view, R.id.bt_commint_binding, "field 'btCommintBinding'", Button.class);
    view2131755286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingPhoneActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChatBack = null;
    target.etBindingPhone = null;
    target.etVerificationCode = null;
    target.btGetVerificationCode = null;
    target.btCommintBinding = null;
    target.chronometer = null;
    target.llTime = null;

    // Removing each listener drops the anonymous listener's reference back to the activity, while
    // the retained field still reaches the view after the activity field was nulled.
    view2131755280.setOnClickListener(null);
    view2131755280 = null;
    view2131755283.setOnClickListener(null);
    view2131755283 = null;
    view2131755286.setOnClickListener(null);
    view2131755286 = null;
  }
}
