/*
 * Binds SettingActivity's layout to its fields and click handlers. The base binding runs first,
 * then each required view is looked up and stored, and four clickable views get debounced
 * listeners that call setStage, setGrade, setName and save. Each clickable view is kept in its own
 * field so unbind can later detach exactly those listeners. unbind clears the target reference
 * first, so a second call throws, then nulls every bound field and listener before handing off to
 * the superclass.
 */
package com.misalia.math.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.math.R;
import com.misalia.math.base.BaseTabFootActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseTabFootActivity_ViewBinding {
  private SettingActivity target;

  private View stageClickView;
  private View gradeClickView;
  private View nameClickView;
  private View saveClickView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Root is the decor view, so setContentView must run before binding, as onMisaliaCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // rl_stage is both a bound field and a click source, so one lookup serves both: the view is
    // cast to RelativeLayout for the field and also receives the setStage listener.
    view = Utils.findRequiredView(source, R.id.rl_stage, "field 'rl_stage' and method 'setStage'");
    target.rl_stage = Utils.castView(view, R.id.rl_stage, "field 'rl_stage'", RelativeLayout.class);
    stageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setStage(p0);
      }
    });
    target.tv_stage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'tv_stage'", TextView.class);
    // Same pattern as rl_stage: one lookup serves the rl_grade field and the setGrade listener.
    view = Utils.findRequiredView(source, R.id.rl_grade, "field 'rl_grade' and method 'setGrade'");
    target.rl_grade = Utils.castView(view, R.id.rl_grade, "field 'rl_grade'", RelativeLayout.class);
    gradeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGrade(p0);
      }
    });
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    // tv_name is both a field and the tap target that turns on name editing.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'setName'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    nameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setName(p0);
      }
    });
    target.tv_classNo = Utils.findRequiredViewAsType(source, R.id.tv_classNo, "field 'tv_classNo'", TextView.class);
    target.tv_className = Utils.findRequiredViewAsType(source, R.id.tv_className, "field 'tv_className'", TextView.class);
    target.tv_userid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tv_userid'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.rl_me = Utils.findRequiredViewAsType(source, R.id.rl_me, "field 'rl_me'", RelativeLayout.class);
    target.iv_me = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'iv_me'", ImageView.class);
    target.tv_me = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tv_me'", TextView.class);
    target.iv_student_head = Utils.findRequiredViewAsType(source, R.id.iv_student_head, "field 'iv_student_head'", ImageView.class);
    // btn_save has no field on the activity; it is kept here only to hold the listener that calls
    // save.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rl_stage = null;
    target.tv_stage = null;
    target.rl_grade = null;
    target.tv_grade = null;
    target.tv_name = null;
    target.tv_classNo = null;
    target.tv_className = null;
    target.tv_userid = null;
    target.tv_school = null;
    target.et_name = null;
    target.rl_me = null;
    target.iv_me = null;
    target.tv_me = null;
    target.iv_student_head = null;

    // Listeners are removed after the fields are nulled but before super.unbind clears the base
    // class's bindings.
    stageClickView.setOnClickListener(null);
    stageClickView = null;
    gradeClickView.setOnClickListener(null);
    gradeClickView = null;
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;

    super.unbind();
  }
}
