/*
 * Connects CertificationActivity's six @BindView fields and wires the back icon to onViewClicked,
 * then undoes both on unbind. Every lookup is required, so a missing id or a wrong view type fails
 * at bind time, naming the field or the method. The click goes through ButterKnife's
 * DebouncingOnClickListener rather than a plain listener. The back icon view is kept in a field so
 * that unbind can detach its listener.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.certification.CertificationIntroductionView;
import com.gartatix.ml.view.certification.CertificationPostImgView;
import com.gartatix.ml.view.certification.CertificationProgressView;
import com.gartatix.ml.view.certification.CertificationRecordView;
import com.gartatix.ml.view.certification.CertificationSelfieView;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  /**
   * Held only so that unbind can remove the click listener it set.
   */
  private View view2131755280;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", CertificationProgressView.class);
    target.flCertification = Utils.findRequiredViewAsType(source, R.id.fl_certification, "field 'flCertification'", FrameLayout.class);
    target.viewIntroduction = Utils.findRequiredViewAsType(source, R.id.view_introduction, "field 'viewIntroduction'", CertificationIntroductionView.class);
    target.viewPostImg = Utils.findRequiredViewAsType(source, R.id.view_post_img, "field 'viewPostImg'", CertificationPostImgView.class);
    target.viewRecord = Utils.findRequiredViewAsType(source, R.id.view_record, "field 'viewRecord'", CertificationRecordView.class);
    target.viewSelfie = Utils.findRequiredViewAsType(source, R.id.view_selfie, "field 'viewSelfie'", CertificationSelfieView.class);
    view = Utils.findRequiredView(source, R.id.iv_chat_back, "method 'onViewClicked'");
    view2131755280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.flCertification = null;
    target.viewIntroduction = null;
    target.viewPostImg = null;
    target.viewRecord = null;
    target.viewSelfie = null;

    // Removing the listener drops the anonymous listener's reference to target, and the view field
    // itself is then cleared.
    view2131755280.setOnClickListener(null);
    view2131755280 = null;
  }
}
