/*
 * Connects MeActivity's annotated fields and click handlers to the views under a given root, using
 * the activity window's decor view when only the activity is passed. Each view is looked up as
 * required, so a missing id or wrong type fails the whole bind. Four views get debounced click
 * listeners that forward to the activity's handler methods, and those views are kept so the
 * listeners can be removed later. unbind reverses all of this, nulling the activity's fields and
 * detaching listeners before the superclass undoes its own part; a second call throws.
 */
package com.misalia.math.me;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.math.R;
import com.misalia.math.base.BaseTabFootActivity_ViewBinding;

public class MeActivity_ViewBinding extends BaseTabFootActivity_ViewBinding {
  private MeActivity target;

  /**
   * Hold the views that got click listeners so unbind can detach them; the first one also fills
   * iv_student_head.
   */
  private View view2131624093;

  private View view2131624098;

  private View view2131624099;

  private View view2131624103;

  @UiThread
  public MeActivity_ViewBinding(MeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeActivity_ViewBinding(final MeActivity target, View source) {
    // The superclass binds its own fields against the same root first.
    super(target, source);

    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_userid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tv_userid'", TextView.class);
    target.rl_me = Utils.findRequiredViewAsType(source, R.id.rl_me, "field 'rl_me'", RelativeLayout.class);
    target.iv_me = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'iv_me'", ImageView.class);
    target.tv_me = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tv_me'", TextView.class);
    // iv_student_head is both a field and a click target, so it is found once as a plain View and
    // then cast instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_student_head, "field 'iv_student_head' and method 'toSettingAlso'");
    target.iv_student_head = Utils.castView(view, R.id.iv_student_head, "field 'iv_student_head'", ImageView.class);
    view2131624093 = view;
    // The debouncing listener drops extra clicks that arrive before the current one is handled, so
    // a quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSettingAlso(p0);
      }
    });
    target.iv_read_flag = Utils.findRequiredViewAsType(source, R.id.iv_read_flag, "field 'iv_read_flag'", ImageView.class);
    target.mSwpieLayout = Utils.findRequiredViewAsType(source, R.id.mSwpieLayout, "field 'mSwpieLayout'", SwipeRefreshLayout.class);
    // btn_setting, btn_taskAndmsg and btn_out are click targets only, with no matching field in
    // MeActivity.
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'toSetting'");
    view2131624098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_taskAndmsg, "method 'toTaskAndMsg'");
    view2131624099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTaskAndMsg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_out, "method 'toLoginUI'");
    view2131624103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLoginUI(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeActivity target = this.target;
    // target is cleared just below, so a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_school = null;
    target.tv_userid = null;
    target.rl_me = null;
    target.iv_me = null;
    target.tv_me = null;
    target.iv_student_head = null;
    target.iv_read_flag = null;
    target.mSwpieLayout = null;

    view2131624093.setOnClickListener(null);
    view2131624093 = null;
    view2131624098.setOnClickListener(null);
    view2131624098 = null;
    view2131624099.setOnClickListener(null);
    view2131624099 = null;
    view2131624103.setOnClickListener(null);
    view2131624103 = null;

    super.unbind();
  }
}
