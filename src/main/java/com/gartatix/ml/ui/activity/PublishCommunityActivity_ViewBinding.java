/*
 * Connects PublishCommunityActivity's annotated fields and its click handler to the views of its
 * layout. The two-argument constructor looks up each view by id, requires it to exist and to have
 * the expected type, and stores it in the activity. For the back, publish and add views it also
 * attaches a debouncing listener that forwards the click to onViewClicked. The one-argument
 * constructor uses the window's decor view as the root. unbind clears the activity fields and
 * detaches those three listeners.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class PublishCommunityActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private PublishCommunityActivity target;

  /**
   * The three clickable views are kept here so that unbind can still remove their listeners after
   * the activity's own fields have been set to null.
   */
  private View view2131755358;

  private View view2131755571;

  private View view2131755573;

  @UiThread
  public PublishCommunityActivity_ViewBinding(PublishCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCommunityActivity_ViewBinding(final PublishCommunityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131755358 = view;
    // DebouncingOnClickListener passes only one click through for rapid repeated taps, which keeps
    // a double tap on publish from starting two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    view2131755571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view2131755573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'etInputContent'", EditText.class);
    target.rcyAddImg = Utils.findRequiredViewAsType(source, R.id.rcy_add_img, "field 'rcyAddImg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCommunityActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvPublish = null;
    target.ivAdd = null;
    target.etInputContent = null;
    target.rcyAddImg = null;

    view2131755358.setOnClickListener(null);
    view2131755358 = null;
    view2131755571.setOnClickListener(null);
    view2131755571 = null;
    view2131755573.setOnClickListener(null);
    view2131755573 = null;
  }
}
