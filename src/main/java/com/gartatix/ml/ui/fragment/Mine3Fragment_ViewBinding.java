/*
 * Connects Mine3Fragment to its profile page layout: the constructor looks up each view by id
 * under the given root and stores it in the fragment's field. It routes taps on seven of them
 * (concern, fans, header row, buygold, tixian, sign and confine) to the fragment's single
 * onViewClicked handler. Each tapped view is also kept in a holder field so that unbind, which may
 * run only once, can remove its listener after clearing the fragment's fields.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.HeaderView;
import com.gartatix.ml.view.dialog.TranslucentScrollView;

public class Mine3Fragment_ViewBinding implements Unbinder {
  private Mine3Fragment target;

  /**
   * Each of the seven holder fields keeps one view that received a click listener; they are set in
   * the constructor and nulled in unbind.
   */
  private View view2131756101;

  private View view2131756098;

  private View view2131755412;

  private View view2131756102;

  private View view2131756103;

  private View view2131755657;

  private View view2131756078;

  @UiThread
  public Mine3Fragment_ViewBinding(final Mine3Fragment target, View source) {
    this.target = target;

    // Holds the raw result of each required lookup for a clickable view before it is cast and
    // given a listener.
    View view;
    target.headerview = Utils.findRequiredViewAsType(source, R.id.headerview, "field 'headerview'", HeaderView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    // Throws when tv_concern is absent, and the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_concern, "field 'tvConcern' and method 'onViewClicked'");
    target.tvConcern = Utils.castView(view, R.id.tv_concern, "field 'tvConcern'", TextView.class);
    // The holders are declared in a different order from the binding order; only the pairing of
    // holder and view matters.
    view2131755657 = view;
    // All seven listeners debounce and forward the tapped view, so onViewClicked must branch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onViewClicked'");
    target.tvFans = Utils.castView(view, R.id.tv_fans, "field 'tvFans'", TextView.class);
    view2131756078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    // The whole header row is clickable as a LinearLayout; the cast throws if the layout uses
    // another type for this id.
    view = Utils.findRequiredView(source, R.id.ll_header, "field 'llHeader' and method 'onViewClicked'");
    target.llHeader = Utils.castView(view, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    view2131755412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    // The buygold and tixian icons follow the same steps: lookup, cast to ImageView, save, then
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_buygold, "field 'ivBuygold' and method 'onViewClicked'");
    target.ivBuygold = Utils.castView(view, R.id.iv_buygold, "field 'ivBuygold'", ImageView.class);
    view2131756098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tixian, "field 'ivTixian' and method 'onViewClicked'");
    target.ivTixian = Utils.castView(view, R.id.iv_tixian, "field 'ivTixian'", ImageView.class);
    view2131756101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields such as rv, bannerContainer and scrollView get no listener and so need no
    // holder.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_sign, "field 'ivSign' and method 'onViewClicked'");
    target.ivSign = Utils.castView(view, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    view2131756102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_confine, "field 'ivConfine' and method 'onViewClicked'");
    target.ivConfine = Utils.castView(view, R.id.iv_confine, "field 'ivConfine'", ImageView.class);
    view2131756103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    // The layout must use a TranslucentScrollView for this id, or the lookup throws.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", TranslucentScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mine3Fragment target = this.target;
    // A second call finds target already null and throws instead of running the clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in binding order, so the fragment no longer points at any view from this
    // layout.
    target.headerview = null;
    target.tvName = null;
    target.tvId = null;
    target.tvConcern = null;
    target.tvFans = null;
    target.tvAge = null;
    target.tvGrade = null;
    target.llHeader = null;
    target.tvGold = null;
    target.ivBuygold = null;
    target.tvDiamond = null;
    target.ivTixian = null;
    target.rv = null;
    target.ivSign = null;
    target.bannerContainer = null;
    target.ivConfine = null;
    target.ivStart = null;
    target.scrollView = null;

    // Listeners are removed in holder-declaration order; each removal needs its holder still set,
    // so clearing a holder before its setOnClickListener(null) call would throw a
    // NullPointerException.
    view2131756101.setOnClickListener(null);
    view2131756101 = null;
    view2131756098.setOnClickListener(null);
    view2131756098 = null;
    view2131755412.setOnClickListener(null);
    view2131755412 = null;
    view2131756102.setOnClickListener(null);
    view2131756102 = null;
    view2131756103.setOnClickListener(null);
    view2131756103 = null;
    view2131755657.setOnClickListener(null);
    view2131755657 = null;
    view2131756078.setOnClickListener(null);
    view2131756078 = null;
  }
}
