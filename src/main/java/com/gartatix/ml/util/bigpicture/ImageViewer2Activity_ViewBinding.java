/*
 * Connects ImageViewer2Activity to its layout by looking up the view pager, the indicator row, the
 * save button and the delete image by id. It also routes delete clicks through a debouncing
 * listener to onViewClicked. unbind reverses this by clearing those fields and removing the click
 * listener; a second call throws.
 */
package com.gartatix.ml.util.bigpicture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class ImageViewer2Activity_ViewBinding implements Unbinder {
  private ImageViewer2Activity target;

  private View ivDeleteView;

  @UiThread
  public ImageViewer2Activity_ViewBinding(ImageViewer2Activity target) {
    // The window's decor view is used as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewer2Activity_ViewBinding(final ImageViewer2Activity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", PhotoViewPager.class);
    target.mIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.indicatorLayout, "field 'mIndicatorLayout'", LinearLayout.class);
    target.btSaveImg = Utils.findRequiredViewAsType(source, R.id.bt_save_img, "field 'btSaveImg'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    // The raw view is kept so that unbind can detach the click listener after ivDelete itself has
    // been nulled.
    ivDeleteView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open two delete
    // dialogs.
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
    ImageViewer2Activity target = this.target;
    // target is nulled right after this check, so a second unbind call reaches this line with null
    // and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicatorLayout = null;
    target.btSaveImg = null;
    target.ivDelete = null;

    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
