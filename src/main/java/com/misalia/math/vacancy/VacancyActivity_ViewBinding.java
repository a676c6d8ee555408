/*
 * Assigns each view field of VacancyActivity to the view with the matching id and clears those
 * fields again on unbind. The base class binding runs first in the constructor, and its unbind
 * runs last, after this class has cleared its own fields.
 */
package com.misalia.math.vacancy;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.misalia.math.R;
import com.misalia.math.base.BaseTabFootActivity_ViewBinding;

public class VacancyActivity_ViewBinding extends BaseTabFootActivity_ViewBinding {
  private VacancyActivity target;

  @UiThread
  public VacancyActivity_ViewBinding(VacancyActivity target) {
    // With no source given, the lookup searches the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VacancyActivity_ViewBinding(VacancyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each Butter Knife lookup throws if the id is missing from the layout or the view is not of
    // the requested class; the quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwpieLayout = Utils.findRequiredViewAsType(source, R.id.mSwpieLayout, "field 'mSwpieLayout'", SwipeRefreshLayout.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
    target.app_title = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'app_title'", TextView.class);
    target.rl_vacancy = Utils.findRequiredViewAsType(source, R.id.rl_vacancy, "field 'rl_vacancy'", RelativeLayout.class);
    target.iv_vacancy = Utils.findRequiredViewAsType(source, R.id.iv_vacancy, "field 'iv_vacancy'", ImageView.class);
    target.tv_vacancy = Utils.findRequiredViewAsType(source, R.id.tv_vacancy, "field 'tv_vacancy'", TextView.class);
  }

  @Override
  public void unbind() {
    VacancyActivity target = this.target;
    // A second call to unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.mSwpieLayout = null;
    target.layout_empty = null;
    target.app_title = null;
    target.rl_vacancy = null;
    target.iv_vacancy = null;
    target.tv_vacancy = null;

    super.unbind();
  }
}
