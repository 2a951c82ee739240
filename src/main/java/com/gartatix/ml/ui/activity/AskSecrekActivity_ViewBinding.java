/*
 * Butter Knife binding for AskSecrekActivity. The constructor finds each bound view under the
 * source view and casts it into the matching activity field. For the four clickable ids it
 * installs a DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this: it
 * nulls every field it set and removes each click listener. The view fields here hold the
 * clickable views only so that unbind can detach their listeners later.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.CircleImageView;

public class AskSecrekActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private AskSecrekActivity target;

  private View view2131755267;

  private View view2131755266;

  private View view2131755279;

  private View view2131755272;

  @UiThread
  public AskSecrekActivity_ViewBinding(AskSecrekActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskSecrekActivity_ViewBinding(final AskSecrekActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method that needed it, for the error message.
    view = Utils.findRequiredView(source, R.id.iv_user_icon1, "field 'ivUserIcon1' and method 'onViewClicked'");
    target.ivUserIcon1 = Utils.castView(view, R.id.iv_user_icon1, "field 'ivUserIcon1'", CircleImageView.class);
    view2131755267 = view;
    // The debouncing listener drops rapid repeated taps, so one burst of clicks reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVipIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon1, "field 'ivVipIcon1'", ImageView.class);
    target.tvUserName1 = Utils.findRequiredViewAsType(source, R.id.tv_user_name1, "field 'tvUserName1'", TextView.class);
    target.tvSex1 = Utils.findRequiredViewAsType(source, R.id.tv_sex1, "field 'tvSex1'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_icon2, "field 'ivUserIcon2' and method 'onViewClicked'");
    target.ivUserIcon2 = Utils.castView(view, R.id.iv_user_icon2, "field 'ivUserIcon2'", CircleImageView.class);
    view2131755272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVipIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon2, "field 'ivVipIcon2'", ImageView.class);
    target.tvUserName2 = Utils.findRequiredViewAsType(source, R.id.tv_user_name2, "field 'tvUserName2'", TextView.class);
    target.tvSex2 = Utils.findRequiredViewAsType(source, R.id.tv_sex2, "field 'tvSex2'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tvValue2'", TextView.class);
    target.etAskSecrek = Utils.findRequiredViewAsType(source, R.id.et_ask_secrek, "field 'etAskSecrek'", EditText.class);
    target.tvContentLenght = Utils.findRequiredViewAsType(source, R.id.tv_content_lenght, "field 'tvContentLenght'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_ask_commint, "field 'btAskCommint' and method 'onViewClicked'");
    target.btAskCommint = Utils.castView(view, R.id.bt_ask_commint, "field 'btAskCommint'", Button.class);
    view2131755279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back has no field in the activity; it is bound only for its click, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131755266 = view;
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
    AskSecrekActivity target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserIcon1 = null;
    target.ivVipIcon1 = null;
    target.tvUserName1 = null;
    target.tvSex1 = null;
    target.tvValue1 = null;
    target.ivUserIcon2 = null;
    target.ivVipIcon2 = null;
    target.tvUserName2 = null;
    target.tvSex2 = null;
    target.tvValue2 = null;
    target.etAskSecrek = null;
    target.tvContentLenght = null;
    target.btAskCommint = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view2131755267.setOnClickListener(null);
    view2131755267 = null;
    view2131755272.setOnClickListener(null);
    view2131755272 = null;
    view2131755279.setOnClickListener(null);
    view2131755279 = null;
    view2131755266.setOnClickListener(null);
    view2131755266 = null;
  }
}
