/*
 * Connects PreviewActivity's fields, including its PDFView, to its layout. It sends taps on the
 * action_fav view to sharePdf through a listener that ignores quick repeats. unbind clears the
 * fields and the listener, and throws if called a second time.
 */
package com.misalia.math.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.math.R;
import com.misalia.math.pdf.PDFView;

public class PreviewActivity_ViewBinding implements Unbinder {
  private PreviewActivity target;

  private View shareClickView;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    // Without a given root, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tv_pageinfo = Utils.findRequiredViewAsType(source, R.id.tv_pageinfo, "field 'tv_pageinfo'", TextView.class);
    // This view has no field of its own. Only its listener is bound, and shareClickView keeps the
    // view so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.action_fav, "method 'sharePdf'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sharePdf(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewActivity target = this.target;
    // A second unbind fails loudly instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.toolbar = null;
    target.container = null;
    target.progressBar = null;
    target.tv_pageinfo = null;

    // Removing the listener drops the view's reference to the activity through that listener.
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
