/*
 * Binds VSaveVoiceActivity's view fields by id from a source view and routes clicks on six of them
 * to the activity's onViewClicked. The constructor finds each view, casts it to the field's type
 * and stores it on the target. The six clickable views are also kept in fields here so that unbind
 * can remove their listeners. unbind clears every bound field on the activity and every listener,
 * and it may run only once. A missing view or a wrong type fails inside Utils with a message
 * naming the field.
 */
package com.gartatix.ml.vest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.util.audio.AudioRecorderButton;

public class VSaveVoiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind is detected.
   */
  private VSaveVoiceActivity target;

  /**
   * Each of these fields keeps one clicked view so that unbind can detach its listener; the names
   * are used as they stand.
   */
  private View view2131755457;

  private View view2131755549;

  private View view2131755459;

  private View view2131755602;

  private View view2131755603;

  private View view2131755604;

  @UiThread
  public VSaveVoiceActivity_ViewBinding(VSaveVoiceActivity target) {
    // The one-argument form binds against the window's decor view, so ids are looked up across the
    // whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VSaveVoiceActivity_ViewBinding(final VSaveVoiceActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method in the error if the view is missing. The
    // found view is then cast and stored as a separate step, so the untyped reference can be kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
    target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
    view2131755457 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling doClick,
    // which forwards the clicked view so onViewClicked can branch on its id.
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
    view = Utils.findRequiredView(source, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight' and method 'onViewClicked'");
    target.layoutTopbarTvRight = Utils.castView(view, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight'", TextView.class);
    view2131755459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title and topbar get no listener, so they are looked up and assigned in one step and are not
    // kept here.
    target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
    target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131755604 = view;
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
    // The voice-time text is clickable too and goes to the same onViewClicked, which tells the
    // views apart by id.
    view = Utils.findRequiredView(source, R.id.tv_voicetime, "field 'tvVoicetime' and method 'onViewClicked'");
    target.tvVoicetime = Utils.castView(view, R.id.tv_voicetime, "field 'tvVoicetime'", TextView.class);
    view2131755603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recorder button is only assigned; no listener is set on it here.
    target.audioRecorderButton = Utils.findRequiredViewAsType(source, R.id.btn_longpress, "field 'audioRecorderButton'", AudioRecorderButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VSaveVoiceActivity target = this.target;
    // A second unbind throws here instead of going on to dereference the view fields it already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a later call fails the guard even if a step
    // below throws.
    this.target = null;

    // Setting the activity's fields to null drops its references to the views.
    target.layoutTopbarIvLeft = null;
    target.layoutTopbarTvLeft = null;
    target.layoutTopbarTvRight = null;
    target.layoutTopbarTvTitle = null;
    target.topbar = null;
    target.tvDelete = null;
    target.ivVoiceplay = null;
    target.tvVoicetime = null;
    target.audioRecorderButton = null;

    // Each listener holds the activity through target, so removing it breaks the link from the
    // view back to the activity.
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
