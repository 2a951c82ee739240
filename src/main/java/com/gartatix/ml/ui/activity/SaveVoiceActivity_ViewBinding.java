/*
 * Binds SaveVoiceActivity's views and click handling. The constructors find each required view in
 * the source hierarchy and cast it onto the activity's field. Six of these views also get a
 * DebouncingOnClickListener that forwards to onViewClicked. Each clickable view is kept in its own
 * field so unbind can detach its listener after nulling every activity field. The one-argument
 * constructor uses the window's decor view, so binding must follow setting the content view, and
 * unbind may run only once.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.util.audio.EditVoiceAudioRecorderButton;

public class SaveVoiceActivity_ViewBinding implements Unbinder {
  private SaveVoiceActivity target;

  /**
   * The clickable views are held in these fields so unbind can remove their listeners without
   * looking the views up again.
   */
  private View view2131755457;

  private View view2131755549;

  private View view2131755459;

  private View view2131755602;

  private View view2131755603;

  private View view2131755604;

  @UiThread
  public SaveVoiceActivity_ViewBinding(SaveVoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveVoiceActivity_ViewBinding(final SaveVoiceActivity target, View source) {
    this.target = target;

    View view;
    // topbar is bound as a plain View because the activity declares it that way; initImmersionBar
    // refers to the same id for status-bar spacing.
    target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
    // The error message names both the field and the method, so a missing view reports which
    // binding needs it. castView then checks the type as a separate step.
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
    target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
    view2131755457 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, which helps
    // keep a double tap from calling onViewClicked twice.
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
    view = Utils.findRequiredView(source, R.id.iv_voiceplay, "field 'ivVoiceplay' and method 'onViewClicked'");
    target.ivVoiceplay = Utils.castView(view, R.id.iv_voiceplay, "field 'ivVoiceplay'", ImageView.class);
    view2131755602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvVoicetime gets the shared handler even though onViewClicked has no case for its id, so
    // tapping it reaches the switch and does nothing.
    view = Utils.findRequiredView(source, R.id.tv_voicetime, "field 'tvVoicetime' and method 'onViewClicked'");
    target.tvVoicetime = Utils.castView(view, R.id.tv_voicetime, "field 'tvVoicetime'", TextView.class);
    view2131755603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131755604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recorder button gets no click listener here; its recording callbacks are set in
    // SaveVoiceActivity.initView.
    target.audioRecorderButton = Utils.findRequiredViewAsType(source, R.id.btn_longpress, "field 'audioRecorderButton'", EditVoiceAudioRecorderButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveVoiceActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.layoutTopbarIvLeft = null;
    target.layoutTopbarTvLeft = null;
    target.layoutTopbarTvTitle = null;
    target.layoutTopbarTvRight = null;
    target.ivVoiceplay = null;
    target.tvVoicetime = null;
    target.tvDelete = null;
    target.audioRecorderButton = null;

    // Removing each listener stops the held views from calling into the activity once the bindings
    // are cleared.
    view2131755457.setOnClickListener(null);
    view2131755457 = null;
    view2131755549.setOnClickListener(null);
    view2131755549 = null;
    view2131755459.setOnClickListener(null);
    view2131755459 = null;
    view2131755602.setOnClickListener(null);
    view2131755602 = null;
    view2131755603.setOnClickListener(null);
    view2131755603 = null;
    view2131755604.setOnClickListener(null);
    view2131755604 = null;
  }
}
