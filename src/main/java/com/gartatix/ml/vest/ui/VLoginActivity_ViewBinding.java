/*
 * Connects a VLoginActivity to its view tree. The two-argument constructor looks up eight required
 * views and stores each in the activity's field of the same name. It gives each view a debouncing
 * click listener that forwards to onViewClicked, or to onViewClicked1 for the two agreement views,
 * and it reads one color into lightColor. The one-argument constructor only picks the window's
 * decor view as the root. unbind may run once after binding: it clears the activity's view fields
 * and removes every listener, so the views stop referring to the activity.
 */
package com.gartatix.ml.vest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.vest.R;

public class VLoginActivity_ViewBinding implements Unbinder {
  /**
   * This holds the activity being bound. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private VLoginActivity target;

  /**
   * Each ...View field keeps the view that received a listener, so unbind can still remove that
   * listener after it has nulled the activity's own field.
   */
  private View loginIvPhoneView;

  private View loginLlYoukeView;

  private View loginLlWchatView;

  private View loginLlQqView;

  private View loginCloseView;

  private View tvRegisterView;

  private View tvAgreement1View;

  private View tvAgreement2View;

  @UiThread
  public VLoginActivity_ViewBinding(VLoginActivity target) {
    // The search root is the window's decor view, so the activity's content must already be set.
    // Otherwise each required lookup below throws because its id cannot be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VLoginActivity_ViewBinding(final VLoginActivity target, View source) {
    this.target = target;

    // This one local is reused for every view: it holds the view while it is cast, stored and
    // given a listener.
    View view;
    // findRequiredView throws if the id is missing from the source tree. The description string
    // only names the field and handler in that error message.
    view = Utils.findRequiredView(source, R.id.login_iv_phone, "field 'loginIvPhone' and method 'onViewClicked'");
    // castView checks that the view is an ImageView. A layout that uses another view type for this
    // id fails here, at bind time, not at first use.
    target.loginIvPhone = Utils.castView(view, R.id.login_iv_phone, "field 'loginIvPhone'", ImageView.class);
    loginIvPhoneView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until its re-enable step
    // has run on the main thread. A quick double tap therefore reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can branch on its id. Six of the
        // eight bound views share this handler.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ll_youke, "field 'loginLlYouke' and method 'onViewClicked'");
    target.loginLlYouke = Utils.castView(view, R.id.login_ll_youke, "field 'loginLlYouke'", LinearLayout.class);
    loginLlYoukeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ll_wchat, "field 'loginLlWchat' and method 'onViewClicked'");
    target.loginLlWchat = Utils.castView(view, R.id.login_ll_wchat, "field 'loginLlWchat'", LinearLayout.class);
    loginLlWchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ll_qq, "field 'loginLlQq' and method 'onViewClicked'");
    target.loginLlQq = Utils.castView(view, R.id.login_ll_qq, "field 'loginLlQq'", LinearLayout.class);
    loginLlQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id and the agreement ids come from com.gartatix.ml.R rather than the vest R, so the layout
    // must use the base module's ids for these views.
    view = Utils.findRequiredView(source, com.gartatix.ml.R.id.login_close, "field 'loginClose' and method 'onViewClicked'");
    target.loginClose = Utils.castView(view, com.gartatix.ml.R.id.login_close, "field 'loginClose'", ImageView.class);
    loginCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two agreement views go to onViewClicked1 instead, which keeps their handling apart from
    // the login and register views.
    view = Utils.findRequiredView(source, com.gartatix.ml.R.id.tv_agreement1, "field 'tvAgreement1' and method 'onViewClicked1'");
    target.tvAgreement1 = Utils.castView(view, com.gartatix.ml.R.id.tv_agreement1, "field 'tvAgreement1'", TextView.class);
    tvAgreement1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartatix.ml.R.id.tv_agreement2, "field 'tvAgreement2' and method 'onViewClicked1'");
    target.tvAgreement2 = Utils.castView(view, com.gartatix.ml.R.id.tv_agreement2, "field 'tvAgreement2'", TextView.class);
    tvAgreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    // The color is resolved with the source view's context once, at bind time. unbind leaves
    // lightColor as it is because it is an int, not a view reference.
    target.lightColor = ContextCompat.getColor(source.getContext(), com.gartatix.ml.R.color.c_52aae8);
  }

  @Override
  @CallSuper
  public void unbind() {
    VLoginActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the target has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails the check above even if a
    // step below throws.
    this.target = null;

    target.loginIvPhone = null;
    target.loginLlYouke = null;
    target.loginLlWchat = null;
    target.loginLlQq = null;
    target.loginClose = null;
    target.tvRegister = null;
    target.tvAgreement1 = null;
    target.tvAgreement2 = null;

    // Each anonymous listener captured the activity as target. Removing the listeners stops the
    // views from keeping the activity reachable after unbind.
    loginIvPhoneView.setOnClickListener(null);
    loginIvPhoneView = null;
    loginLlYoukeView.setOnClickListener(null);
    loginLlYoukeView = null;
    loginLlWchatView.setOnClickListener(null);
    loginLlWchatView = null;
    loginLlQqView.setOnClickListener(null);
    loginLlQqView = null;
    loginCloseView.setOnClickListener(null);
    loginCloseView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvAgreement1View.setOnClickListener(null);
    tvAgreement1View = null;
    tvAgreement2View.setOnClickListener(null);
    tvAgreement2View = null;
  }
}
