/*
 * Binds FansActivity's five views into its fields through ButterKnife and clears them again in
 * unbind. It installs no listeners because the activity wires its own.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.gartatix.ml.R;

public class FansActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private FansActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must be set first.
   */
  @UiThread
  public FansActivity_ViewBinding(FansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansActivity_ViewBinding(FansActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws, naming the field given in the description
    // text.
    target.rcyVisitor = Utils.findRequiredViewAsType(source, R.id.rcy_visitor, "field 'rcyVisitor'", RecyclerView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.easylayoutVisitor = Utils.findRequiredViewAsType(source, R.id.easylayout_visitor, "field 'easylayoutVisitor'", EasyRefreshLayout.class);
    target.tvFansTitle = Utils.findRequiredViewAsType(source, R.id.tv_fans_title, "field 'tvFansTitle'", TextView.class);
    target.llFans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyVisitor = null;
    target.tvBack = null;
    target.easylayoutVisitor = null;
    target.tvFansTitle = null;
    target.llFans = null;
  }
}
