/*
 * Butter Knife binding for the repeat-entry screen. The constructor looks up the four boxes and
 * the title view by id and assigns them into the activity. It routes clicks on the next button and
 * the back icon to onClickView through debouncing listeners and keeps both views for later
 * cleanup. unbind nulls the fields, removes both listeners and throws if called a second time.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class UnderAgeSetRePwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private UnderAgeSetRePwdActivity target;

  /**
   * The view bound to tv_set_pwd_next, kept so unbind can remove its click listener.
   */
  private View view2131755355;

  /**
   * The view bound to layout_topbar_iv_left, kept for the same reason.
   */
  private View view2131755457;

  @UiThread
  public UnderAgeSetRePwdActivity_ViewBinding(UnderAgeSetRePwdActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnderAgeSetRePwdActivity_ViewBinding(final UnderAgeSetRePwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so the
    // layout must provide all five views.
    target.et_pwd_1 = Utils.findRequiredViewAsType(source, R.id.et_pwd_1, "field 'et_pwd_1'", EditText.class);
    target.et_pwd_2 = Utils.findRequiredViewAsType(source, R.id.et_pwd_2, "field 'et_pwd_2'", EditText.class);
    target.et_pwd_3 = Utils.findRequiredViewAsType(source, R.id.et_pwd_3, "field 'et_pwd_3'", EditText.class);
    target.et_pwd_4 = Utils.findRequiredViewAsType(source, R.id.et_pwd_4, "field 'et_pwd_4'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_pwd_next, "method 'onClickView'");
    view2131755355 = view;
    // Rapid repeat clicks are dropped by the debouncing listener, so the server call is not
    // started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "method 'onClickView'");
    view2131755457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnderAgeSetRePwdActivity target = this.target;
    // A second unbind throws here instead of failing on the already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pwd_1 = null;
    target.et_pwd_2 = null;
    target.et_pwd_3 = null;
    target.et_pwd_4 = null;
    // The activity no longer holds any bound view after this block, including the title.
    target.tv_title = null;

    view2131755355.setOnClickListener(null);
    view2131755355 = null;
    view2131755457.setOnClickListener(null);
    view2131755457 = null;
  }
}
