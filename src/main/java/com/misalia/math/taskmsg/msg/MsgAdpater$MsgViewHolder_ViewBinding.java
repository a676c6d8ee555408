/*
 * Looks up the six views of one message row by id, stores them in a MsgViewHolder's fields, and
 * clears them again on unbind. The constructor must run on the UI thread with the row's inflated
 * view. unbind may be called only once, because the target reference is dropped on the first call.
 */
package com.misalia.math.taskmsg.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.math.R;

public class MsgAdpater$MsgViewHolder_ViewBinding implements Unbinder {
  private MsgAdpater.MsgViewHolder target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source or the view
   * found is not of the given type.
   */
  @UiThread
  public MsgAdpater$MsgViewHolder_ViewBinding(MsgAdpater.MsgViewHolder target, View source) {
    this.target = target;

    target.iv_msg_icon = Utils.findRequiredViewAsType(source, R.id.iv_msg_icon, "field 'iv_msg_icon'", ImageView.class);
    target.tv_msg_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_msg_teacher_name, "field 'tv_msg_teacher_name'", TextView.class);
    target.tv_msg_time = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tv_msg_time'", TextView.class);
    target.tv_msg_desc = Utils.findRequiredViewAsType(source, R.id.tv_msg_desc, "field 'tv_msg_desc'", TextView.class);
    target.iv_task_read_flag = Utils.findRequiredViewAsType(source, R.id.iv_task_read_flag, "field 'iv_task_read_flag'", ImageView.class);
    target.tv_toErrorBook = Utils.findRequiredViewAsType(source, R.id.tv_toErrorBook, "field 'tv_toErrorBook'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local and nulling the field first makes a second unbind throw
    // instead of clearing a holder that was already released.
    MsgAdpater.MsgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_msg_icon = null;
    target.tv_msg_teacher_name = null;
    target.tv_msg_time = null;
    target.tv_msg_desc = null;
    target.iv_task_read_flag = null;
    target.tv_toErrorBook = null;
  }
}
