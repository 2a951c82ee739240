/*
 * Binds the views of MyInfoActivity into its fields and routes clicks from fourteen views to its
 * single onViewClicked method. The constructor finds each required view under the given source
 * view and casts it to the field's type. For each clickable view it keeps the view in its own
 * field so unbind can later remove the listener. unbind clears every field set on the target and
 * every listener, then drops its references, and it may run only once. Lookups and casts fail
 * loudly when a view is absent or of another type, with a message naming the field.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.util.tablayout.CustomSlidingTabLayout;
import com.gartatix.ml.view.HeaderView;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.gartatix.ml.view.banner.UserInfo2Banner;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it was already
   * called.
   */
  private MyInfoActivity target;

  /**
   * Each view field of this kind keeps one clicked view so unbind can remove its listener,
   * including the five views that have no field on the target.
   */
  private View view2131755330;

  private View view2131755425;

  private View view2131756352;

  private View view2131756364;

  private View view2131755531;

  private View view2131756351;

  private View view2131756363;

  private View view2131756377;

  private View view2131756378;

  private View view2131756379;

  private View view2131756380;

  private View view2131756371;

  private View view2131756370;

  private View view2131756381;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout, and the content must already be set for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted text in its message when the id is not found under
    // source, and castView does the same for a view of the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131755330 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it has re-enabled itself after
    // the previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so onViewClicked can tell the fourteen views apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view2131756351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_editpic, "field 'ivEditpic' and method 'onViewClicked'");
    target.ivEditpic = Utils.castView(view, R.id.iv_editpic, "field 'ivEditpic'", ImageView.class);
    view2131756352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and need no field here for
    // unbind.
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", CustomSlidingTabLayout.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", UserInfo2Banner.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LoadingEmptyLayout.class);
    // The two video containers are typed only as ViewGroup, so any layout class under these ids
    // passes the cast.
    target.vvSmallContainer = Utils.findRequiredViewAsType(source, R.id.info_vv_small, "field 'vvSmallContainer'", ViewGroup.class);
    target.vvBigContainer = Utils.findRequiredViewAsType(source, R.id.info_vv_big, "field 'vvBigContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.ll_voice, "field 'llVoice' and method 'onViewClicked'");
    target.llVoice = Utils.castView(view, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    view2131755425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVocie = Utils.findRequiredViewAsType(source, R.id.tv_vocie, "field 'tvVocie'", TextView.class);
    // llHost gets no click listener, unlike llVoice just above, so taps on it reach no handler
    // from this class.
    target.llHost = Utils.findRequiredViewAsType(source, R.id.ll_host, "field 'llHost'", LinearLayout.class);
    // The id info_hi_toast is bound to the field hiToastImg; field names do not always follow id
    // names, so trace a view by its id.
    view = Utils.findRequiredView(source, R.id.info_hi_toast, "field 'hiToastImg' and method 'onViewClicked'");
    target.hiToastImg = Utils.castView(view, R.id.info_hi_toast, "field 'hiToastImg'", ImageView.class);
    view2131756363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_concern, "field 'ivConcern' and method 'onViewClicked'");
    target.ivConcern = Utils.castView(view, R.id.iv_concern, "field 'ivConcern'", ImageView.class);
    view2131756364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view2131755531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barHeaderview = Utils.findRequiredViewAsType(source, R.id.bar_headerview, "field 'barHeaderview'", HeaderView.class);
    target.ivBarLevel = Utils.findRequiredViewAsType(source, R.id.iv_bar_level, "field 'ivBarLevel'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvBarName = Utils.findRequiredViewAsType(source, R.id.tv_bar_name, "field 'tvBarName'", TextView.class);
    // line is kept as a plain View, so no cast is done.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // info_video_img1 and info_voice_img1 feed videoImgBig and voiceImgBig, while info_video_img
    // and info_voice_img further down have no field and only report clicks.
    view = Utils.findRequiredView(source, R.id.info_video_img1, "field 'videoImgBig' and method 'onViewClicked'");
    target.videoImgBig = Utils.castView(view, R.id.info_video_img1, "field 'videoImgBig'", ImageView.class);
    view2131756370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_voice_img1, "field 'voiceImgBig' and method 'onViewClicked'");
    target.voiceImgBig = Utils.castView(view, R.id.info_voice_img1, "field 'voiceImgBig'", ImageView.class);
    view2131756371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.info_sign_tv, "field 'signTv'", TextView.class);
    target.collapsingtoolbarlayout = Utils.findRequiredViewAsType(source, R.id.collapsingtoolbarlayout, "field 'collapsingtoolbarlayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llBarInfo = Utils.findRequiredViewAsType(source, R.id.ll_bar_info, "field 'llBarInfo'", LinearLayout.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    // These five views are bound only for clicks: they get no field on the target, and only the
    // view fields here keep them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.info_chat_img, "method 'onViewClicked'");
    view2131756377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_hi_img, "method 'onViewClicked'");
    view2131756378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_gift_img, "method 'onViewClicked'");
    view2131756379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_voice_img, "method 'onViewClicked'");
    view2131756380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_video_img, "method 'onViewClicked'");
    view2131756381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper means any override in a subclass must still call this method so the bindings get
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    // A second unbind throws rather than running again, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so the binding holds no reference to the activity once this
    // call ends.
    this.target = null;

    // Nulling the target's fields lets the views be released with the activity, and any later use
    // of them fails with a null dereference.
    target.ivClose = null;
    target.ivEdit = null;
    target.ivEditpic = null;
    target.stl = null;
    target.vpContainer = null;
    target.tvName = null;
    target.tvId = null;
    target.banner = null;
    target.emptylayout = null;
    target.vvSmallContainer = null;
    target.vvBigContainer = null;
    target.llVoice = null;
    target.tvVocie = null;
    target.llHost = null;
    target.hiToastImg = null;
    target.ivConcern = null;
    target.ivMore = null;
    target.barHeaderview = null;
    target.ivBarLevel = null;
    target.ivLevel = null;
    target.tvBarName = null;
    target.line = null;
    target.videoImgBig = null;
    target.voiceImgBig = null;
    target.ivState = null;
    target.appbar = null;
    target.signTv = null;
    target.collapsingtoolbarlayout = null;
    target.toolbar = null;
    target.llBarInfo = null;
    target.ivVoice = null;

    // Removing each listener drops the view's hold on the anonymous listener and, through it, on
    // target; the order of these pairs does not matter.
    view2131755330.setOnClickListener(null);
    view2131755330 = null;
    view2131755425.setOnClickListener(null);
    view2131755425 = null;
    view2131756352.setOnClickListener(null);
    view2131756352 = null;
    view2131756364.setOnClickListener(null);
    view2131756364 = null;
    view2131755531.setOnClickListener(null);
    view2131755531 = null;
    view2131756351.setOnClickListener(null);
    view2131756351 = null;
    view2131756363.setOnClickListener(null);
    view2131756363 = null;
    view2131756377.setOnClickListener(null);
    view2131756377 = null;
    view2131756378.setOnClickListener(null);
    view2131756378 = null;
    view2131756379.setOnClickListener(null);
    view2131756379 = null;
    view2131756380.setOnClickListener(null);
    view2131756380 = null;
    view2131756371.setOnClickListener(null);
    view2131756371 = null;
    view2131756370.setOnClickListener(null);
    view2131756370 = null;
    view2131756381.setOnClickListener(null);
    view2131756381 = null;
  }
}
