/*
 * Connects a MyXunDouActivity to its layout views through ButterKnife lookups, and detaches them
 * on unbind. Six views get debouncing click listeners that all call the activity's onClick, and
 * each of those six is kept in its own field so that unbind can remove its listener. The right
 * top-bar view is both an activity field and a click source. The game tiles, back arrow, start
 * button and VIP row are only click sources, and the remaining views are plain typed field
 * bindings.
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

public class MyXunDouActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private MyXunDouActivity target;

  private View view2131755459;

  private View view2131755557;

  private View view2131755558;

  private View view2131755457;

  private View view2131755556;

  private View view2131755551;

  @UiThread
  public MyXunDouActivity_ViewBinding(MyXunDouActivity target) {
    // Uses the decor view as the search root, so the content must be set first; the two-argument
    // constructor does the actual binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyXunDouActivity_ViewBinding(final MyXunDouActivity target, View source) {
    this.target = target;

    View view;
    target.layout_topbar_tv_title = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layout_topbar_tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_topbar_tv_right, "field 'layout_topbar_tv_right' and method 'onClick'");
    // Stored without a cast because the activity declares this field as a plain View.
    target.layout_topbar_tv_right = view;
    view2131755459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.civ_header = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civ_header'", ImageView.class);
    target.tv_xunDou_num = Utils.findRequiredViewAsType(source, R.id.tv_xunDou_num, "field 'tv_xunDou_num'", TextView.class);
    // The badge fields use the activity's own names (vip, svip, ivSsvip), which differ from the
    // layout ids; the descriptions name the fields, so errors point at the activity.
    target.vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'vip'", ImageView.class);
    target.svip = Utils.findRequiredViewAsType(source, R.id.iv_svip, "field 'svip'", ImageView.class);
    target.ivSsvip = Utils.findRequiredViewAsType(source, R.id.iv_ssvip, "field 'ivSsvip'", ImageView.class);
    // Views bound only for clicks have descriptions that name just the method, since no field
    // receives them.
    view = Utils.findRequiredView(source, R.id.fl_game_1, "method 'onClick'");
    view2131755557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_game_2, "method 'onClick'");
    view2131755558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "method 'onClick'");
    view2131755457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_vip, "method 'onClick'");
    view2131755556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onClick'");
    view2131755551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyXunDouActivity target = this.target;
    // A repeat unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_topbar_tv_title = null;
    target.layout_topbar_tv_right = null;
    target.tv_name = null;
    target.civ_header = null;
    target.tv_xunDou_num = null;
    target.vip = null;
    target.svip = null;
    target.ivSsvip = null;

    // Each of the six listener views is detached and then dropped; views bound only as fields have
    // no listener to remove.
    view2131755459.setOnClickListener(null);
    view2131755459 = null;
    view2131755557.setOnClickListener(null);
    view2131755557 = null;
    view2131755558.setOnClickListener(null);
    view2131755558 = null;
    view2131755457.setOnClickListener(null);
    view2131755457 = null;
    view2131755556.setOnClickListener(null);
    view2131755556 = null;
    view2131755551.setOnClickListener(null);
    view2131755551 = null;
  }
}
