/*
 * Finds SecrekFragment's twelve views in its root view and sends clicks on the four tab buttons to
 * onViewClicked. findRequiredView and findRequiredViewAsType throw if an id is missing, and
 * castView throws if the view has the wrong type. Each button view is also kept in its own field,
 * so unbind can still reach it after the fragment's fields are cleared.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.gartatix.ml.R;

public class SecrekFragment_ViewBinding implements Unbinder {
  private SecrekFragment target;

  private View view2131756174;

  private View view2131756175;

  private View view2131756176;

  private View view2131756177;

  @UiThread
  public SecrekFragment_ViewBinding(final SecrekFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cb_secrek, "field 'cbSecrek' and method 'onViewClicked'");
    target.cbSecrek = Utils.castView(view, R.id.cb_secrek, "field 'cbSecrek'", RadioButton.class);
    view2131756174 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
    // forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_to_answer, "field 'cbToAnswer' and method 'onViewClicked'");
    target.cbToAnswer = Utils.castView(view, R.id.cb_to_answer, "field 'cbToAnswer'", RadioButton.class);
    view2131756175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_answered, "field 'cbAnswered' and method 'onViewClicked'");
    target.cbAnswered = Utils.castView(view, R.id.cb_answered, "field 'cbAnswered'", RadioButton.class);
    view2131756176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_question, "field 'cbQuestion' and method 'onViewClicked'");
    target.cbQuestion = Utils.castView(view, R.id.cb_question, "field 'cbQuestion'", RadioButton.class);
    view2131756177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lists and refresh layouts have no click handling, so they are only looked up and cast.
    target.rcySecrek = Utils.findRequiredViewAsType(source, R.id.rcy_secrek, "field 'rcySecrek'", RecyclerView.class);
    target.rcyWaitAnswer = Utils.findRequiredViewAsType(source, R.id.rcy_wait_answer, "field 'rcyWaitAnswer'", RecyclerView.class);
    target.rcyAnswered = Utils.findRequiredViewAsType(source, R.id.rcy_answered, "field 'rcyAnswered'", RecyclerView.class);
    target.rcyQuestion = Utils.findRequiredViewAsType(source, R.id.rcy_question, "field 'rcyQuestion'", RecyclerView.class);
    target.refreshSecrek = Utils.findRequiredViewAsType(source, R.id.refresh_secrek, "field 'refreshSecrek'", EasyRefreshLayout.class);
    target.refreshWaitAnswer = Utils.findRequiredViewAsType(source, R.id.refresh_wait_answer, "field 'refreshWaitAnswer'", EasyRefreshLayout.class);
    target.refreshAnswered = Utils.findRequiredViewAsType(source, R.id.refresh_answered, "field 'refreshAnswered'", EasyRefreshLayout.class);
    target.refreshQuestion = Utils.findRequiredViewAsType(source, R.id.refresh_question, "field 'refreshQuestion'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecrekFragment target = this.target;
    // The target is dropped on the first call, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are nulled first; requestUserInfo's callback checks two of them for null
    // for this reason.
    target.cbSecrek = null;
    target.cbToAnswer = null;
    target.cbAnswered = null;
    target.cbQuestion = null;
    target.rcySecrek = null;
    target.rcyWaitAnswer = null;
    target.rcyAnswered = null;
    target.rcyQuestion = null;
    target.refreshSecrek = null;
    target.refreshWaitAnswer = null;
    target.refreshAnswered = null;
    target.refreshQuestion = null;

    // Detaching each listener stops it from calling the fragment after unbinding; the kept view
    // field is then released too.
    view2131756174.setOnClickListener(null);
    view2131756174 = null;
    view2131756175.setOnClickListener(null);
    view2131756175 = null;
    view2131756176.setOnClickListener(null);
    view2131756176 = null;
    view2131756177.setOnClickListener(null);
    view2131756177 = null;
  }
}
