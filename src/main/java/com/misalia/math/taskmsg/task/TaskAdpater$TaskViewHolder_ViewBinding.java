/*
 * Looks up the five views of a task row by id inside the given row view and stores them in the
 * holder's fields. Each lookup requires the view to exist and to have the stated type. unbind
 * clears the same five fields and drops the holder reference, so a second unbind finds target null
 * and throws instead of clearing again.
 */
package com.misalia.math.taskmsg.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.math.R;

public class TaskAdpater$TaskViewHolder_ViewBinding implements Unbinder {
  private TaskAdpater.TaskViewHolder target;

  @UiThread
  public TaskAdpater$TaskViewHolder_ViewBinding(TaskAdpater.TaskViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that failure.
    target.iv_task_icon = Utils.findRequiredViewAsType(source, R.id.iv_task_icon, "field 'iv_task_icon'", ImageView.class);
    target.tv_task_type = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tv_task_type'", TextView.class);
    target.iv_task_read_flag = Utils.findRequiredViewAsType(source, R.id.iv_task_read_flag, "field 'iv_task_read_flag'", ImageView.class);
    target.tv_task_time = Utils.findRequiredViewAsType(source, R.id.tv_task_time, "field 'tv_task_time'", TextView.class);
    target.tv_task_desc = Utils.findRequiredViewAsType(source, R.id.tv_task_desc, "field 'tv_task_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAdpater.TaskViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_task_icon = null;
    target.tv_task_type = null;
    target.iv_task_read_flag = null;
    target.tv_task_time = null;
    target.tv_task_desc = null;
  }
}
