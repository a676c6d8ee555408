/*
 * Connects ErrorBookActivity's views and click handlers to its layout. The constructor lets the
 * base binding bind its views first. It then looks up each view by id and assigns it to the
 * activity's field. For the chapter, grade and submit views it also attaches a debounced click
 * listener that calls the activity's method. unbind reverses all of this once, then hands off to
 * the base.
 */
package com.misalia.math.errorbook;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.math.R;
import com.misalia.math.base.BaseTabFootActivity_ViewBinding;

public class ErrorBookActivity_ViewBinding extends BaseTabFootActivity_ViewBinding {
  private ErrorBookActivity target;

  /**
   * Views that carry listeners are kept here so unbind can detach the listeners after the
   * activity's fields are nulled.
   */
  private View viewTvChapter;

  private View viewTvGrade;

  private View viewBtnSubmit;

  @UiThread
  public ErrorBookActivity_ViewBinding(ErrorBookActivity target) {
    // The window's decor view is the search root, so ids are found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorBookActivity_ViewBinding(final ErrorBookActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws, naming the described field, if the id is absent or the view has
    // another type, so no field is left null.
    target.app_title = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'app_title'", TextView.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layout_module = Utils.findRequiredViewAsType(source, R.id.layout_module, "field 'layout_module'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a TextView.
    View view = Utils.findRequiredView(source, R.id.tv_chapter, "field 'tv_chapter' and method 'showChapterList'");
    target.tv_chapter = Utils.castView(view, R.id.tv_chapter, "field 'tv_chapter'", TextView.class);
    viewTvChapter = view;
    // The debouncing listener ignores clicks that follow a handled one too quickly, so a double
    // tap does not run showChapterList twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChapterList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade, "field 'tv_grade' and method 'showGradeList'");
    target.tv_grade = Utils.castView(view, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    viewTvGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGradeList(p0);
      }
    });
    target.rl_errorbook = Utils.findRequiredViewAsType(source, R.id.rl_errorbook, "field 'rl_errorbook'", RelativeLayout.class);
    target.iv_errorbook = Utils.findRequiredViewAsType(source, R.id.iv_errorbook, "field 'iv_errorbook'", ImageView.class);
    target.tv_errorbook = Utils.findRequiredViewAsType(source, R.id.tv_errorbook, "field 'tv_errorbook'", TextView.class);
    // Submit is bound only for its click, so no activity field is set and viewBtnSubmit is the
    // only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submitMethod'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitMethod();
      }
    });
  }

  @Override
  public void unbind() {
    ErrorBookActivity target = this.target;
    // target is cleared by the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_title = null;
    target.layout_empty = null;
    target.mRecyclerView = null;
    target.layout_module = null;
    target.progressBar = null;
    target.tv_chapter = null;
    target.tv_grade = null;
    target.rl_errorbook = null;
    target.iv_errorbook = null;
    target.tv_errorbook = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    viewTvChapter.setOnClickListener(null);
    viewTvChapter = null;
    viewTvGrade.setOnClickListener(null);
    viewTvGrade = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    super.unbind();
  }
}
