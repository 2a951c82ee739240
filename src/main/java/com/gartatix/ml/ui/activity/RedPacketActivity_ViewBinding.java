/*
 * Binds the red-packet screen's views to its activity with ButterKnife. The constructor finds six
 * required views in the source tree and assigns them to the activity's fields. The back, top-up
 * and send views also get debouncing click listeners that forward to the activity's onViewClicked.
 * Those three views are kept in this binder's fields so that unbind can detach their listeners and
 * clear every reference, which may be done only once.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

/**
 * 发送红包
 */

public class RedPacketActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already released.
   */
  private RedPacketActivity target;

  /**
   * Holds the back view so unbind can remove its listener; the next two fields do the same for the
   * top-up and send views.
   */
  private View view2131755266;

  private View view2131755585;

  private View view2131755589;

  @UiThread
  public RedPacketActivity_ViewBinding(RedPacketActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketActivity_ViewBinding(final RedPacketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not the
    // declared type, so a layout mismatch fails here at bind time.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131755266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_up, "field 'ivTopUp' and method 'onViewClicked'");
    target.ivTopUp = Utils.castView(view, R.id.iv_top_up, "field 'ivTopUp'", TextView.class);
    view2131755585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRedPacketNumber = Utils.findRequiredViewAsType(source, R.id.et_red_packet_number, "field 'etRedPacketNumber'", EditText.class);
    target.etLeaveWord = Utils.findRequiredViewAsType(source, R.id.et_leave_word, "field 'etLeaveWord'", EditText.class);
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_send_red_packet, "field 'btSendRedPacket' and method 'onViewClicked'");
    target.btSendRedPacket = Utils.castView(view, R.id.bt_send_red_packet, "field 'btSendRedPacket'", Button.class);
    view2131755589 = view;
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
    RedPacketActivity target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ivTopUp = null;
    target.etRedPacketNumber = null;
    target.etLeaveWord = null;
    target.tvMyMoney = null;
    target.btSendRedPacket = null;

    // Each listener captures the activity, so removing them lets the views stop referencing it.
    view2131755266.setOnClickListener(null);
    view2131755266 = null;
    view2131755585.setOnClickListener(null);
    view2131755585 = null;
    view2131755589.setOnClickListener(null);
    view2131755589 = null;
  }
}
