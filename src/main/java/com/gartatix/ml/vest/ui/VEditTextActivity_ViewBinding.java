/*
 * Binds the edit screen's top bar, both input fields and the tip text into a VEditTextActivity.
 * Clicks on the back icon, the back text and the right-hand save text are sent to onViewClicked.
 * The three clickable views are also stored here, so unbind can detach their listeners after
 * clearing all nine activity fields.
 */
package com.gartatix.ml.vest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.vest.R;

public class VEditTextActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the bindings are live; unbind checks it to refuse a second call.
   */
  private VEditTextActivity target;

  private View layoutTopbarIvLeftView;

  private View layoutTopbarTvLeftView;

  private View layoutTopbarTvRightView;

  /**
   * Uses the window decor view as the root, so the activity's content view has to be in place
   * first.
   */
  @UiThread
  public VEditTextActivity_ViewBinding(VEditTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VEditTextActivity_ViewBinding(final VEditTextActivity target, View source) {
    this.target = target;

    // topbar is bound as a plain View, so no cast is made and a view of any class with that id is
    // accepted.
    target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
    // Click-bound views are fetched once as View, so the same reference can take the listener and
    // be kept for unbind. castView then checks the field type and throws, with the quoted name, if
    // it differs.
    View view;
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
    target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
    layoutTopbarIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_topbar_tv_left, "field 'layoutTopbarTvLeft' and method 'onViewClicked'");
    target.layoutTopbarTvLeft = Utils.castView(view, R.id.layout_topbar_tv_left, "field 'layoutTopbarTvLeft'", TextView.class);
    layoutTopbarTvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight' and method 'onViewClicked'");
    target.layoutTopbarTvRight = Utils.castView(view, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight'", TextView.class);
    layoutTopbarTvRightView = view;
    // The save text gets the same debouncing listener, so a second tap before the main thread
    // re-enables clicks is dropped and submit runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTopbarRl = Utils.findRequiredViewAsType(source, R.id.layout_topbar_rl, "field 'layoutTopbarRl'", RelativeLayout.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
    // This id comes from com.gartatix.ml.R rather than this module's R, so the layout must contain a
    // view with that library id.
    target.tvMsg = Utils.findRequiredViewAsType(source, com.gartatix.ml.R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VEditTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.layoutTopbarIvLeft = null;
    target.layoutTopbarTvLeft = null;
    target.layoutTopbarTvTitle = null;
    target.layoutTopbarTvRight = null;
    target.layoutTopbarRl = null;
    target.etNickname = null;
    target.etSignature = null;
    target.tvMsg = null;

    // Listeners are cleared through the saved references, because the activity's matching fields
    // were nulled above.
    layoutTopbarIvLeftView.setOnClickListener(null);
    layoutTopbarIvLeftView = null;
    layoutTopbarTvLeftView.setOnClickListener(null);
    layoutTopbarTvLeftView = null;
    layoutTopbarTvRightView.setOnClickListener(null);
    layoutTopbarTvRightView = null;
  }
}
