/*
 * Binds TaskMsgActivity's view fields for ButterKnife on top of the bindings from
 * BaseTabFootActivity_ViewBinding, and releases them in unbind. The fields here are filled after
 * the parent constructor runs. unbind clears them before handing over to the parent's unbind, so
 * the parent's bindings are released last.
 */
package com.misalia.math.taskmsg;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.misalia.math.R;
import com.misalia.math.base.BaseTabFootActivity_ViewBinding;

public class TaskMsgActivity_ViewBinding extends BaseTabFootActivity_ViewBinding {
  private TaskMsgActivity target;

  @UiThread
  public TaskMsgActivity_ViewBinding(TaskMsgActivity target) {
    // Uses the window's decor view as the root to search, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskMsgActivity_ViewBinding(TaskMsgActivity target, View source) {
    // The parent binds its own fields first, from the same source view.
    super(target, source);

    // The target is kept so that unbind knows which activity's fields to clear.
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the message
    // names the field, for example rb_task.
    target.rb_task = Utils.findRequiredViewAsType(source, R.id.rb_task, "field 'rb_task'", RadioButton.class);
    target.rb_message = Utils.findRequiredViewAsType(source, R.id.rb_message, "field 'rb_message'", RadioButton.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'radioGroup'", RadioGroup.class);
    target.rl_me = Utils.findRequiredViewAsType(source, R.id.rl_me, "field 'rl_me'", RelativeLayout.class);
    target.iv_me = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'iv_me'", ImageView.class);
    target.tv_me = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tv_me'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_read_flag = Utils.findRequiredViewAsType(source, R.id.iv_read_flag, "field 'iv_read_flag'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaskMsgActivity target = this.target;
    // Calling unbind twice throws; target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_task = null;
    target.rb_message = null;
    target.mViewPager = null;
    target.radioGroup = null;
    target.rl_me = null;
    target.iv_me = null;
    target.tv_me = null;
    target.toolbar = null;
    target.iv_read_flag = null;

    // Runs after this class's fields are cleared, so the parent releases its own bindings last.
    super.unbind();
  }
}
