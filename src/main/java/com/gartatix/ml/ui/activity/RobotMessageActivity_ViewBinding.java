/*
 * Connects RobotMessageActivity's layout to its view fields. The constructors look up eight
 * required views by resource id and assign each one, with its type checked, to a field on the
 * activity. unbind later clears those fields. The one-argument constructor searches the window's
 * decor view, so it only works once the activity's content view has been set. A binding can be
 * unbound once; a second call throws.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.PlayerView.PlayerVideoView;

public class RobotMessageActivity_ViewBinding implements Unbinder {
  private RobotMessageActivity target;

  @UiThread
  public RobotMessageActivity_ViewBinding(RobotMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RobotMessageActivity_ViewBinding(RobotMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the quoted field if the id is missing
    // from the source hierarchy or the view is not of the requested class. A layout change that
    // drops or retypes one of these views therefore fails here instead of leaving a null field for
    // later.
    target.videoPlayerRobot = Utils.findRequiredViewAsType(source, R.id.video_player_robot, "field 'videoPlayerRobot'", PlayerVideoView.class);
    target.ivVaUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_va_user_icon, "field 'ivVaUserIcon'", CircleImageView.class);
    target.tvVaName = Utils.findRequiredViewAsType(source, R.id.tv_va_name, "field 'tvVaName'", TextView.class);
    target.tvVideoChatWaitReceived = Utils.findRequiredViewAsType(source, R.id.tv_video_chat_wait_received, "field 'tvVideoChatWaitReceived'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.llVaReject = Utils.findRequiredViewAsType(source, R.id.ll_va_reject, "field 'llVaReject'", LinearLayout.class);
    target.llVaAnswer = Utils.findRequiredViewAsType(source, R.id.ll_va_answer, "field 'llVaAnswer'", LinearLayout.class);
    target.llVaCallOut = Utils.findRequiredViewAsType(source, R.id.ll_va_call_out, "field 'llVaCallOut'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RobotMessageActivity target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw instead of running
    // again against the same activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayerRobot = null;
    target.ivVaUserIcon = null;
    target.tvVaName = null;
    target.tvVideoChatWaitReceived = null;
    target.linearLayout = null;
    target.llVaReject = null;
    target.llVaAnswer = null;
    target.llVaCallOut = null;
  }
}
