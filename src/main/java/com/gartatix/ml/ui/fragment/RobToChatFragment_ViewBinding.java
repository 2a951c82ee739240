/*
 * Finds the RecyclerView and Chronometer of RobToChatFragment in its root view and assigns them to
 * the fragment's fields. findRequiredViewAsType throws if an id is absent or has the wrong type.
 * unbind clears both fields and drops the target, so a second call throws IllegalStateException.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class RobToChatFragment_ViewBinding implements Unbinder {
  private RobToChatFragment target;

  @UiThread
  public RobToChatFragment_ViewBinding(RobToChatFragment target, View source) {
    this.target = target;

    target.rcyRobtochat = Utils.findRequiredViewAsType(source, R.id.rcy_robtochat, "field 'rcyRobtochat'", RecyclerView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RobToChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyRobtochat = null;
    target.chronometer = null;
  }
}
