/*
 * Binds ReportDeadBeatActivity to its views: it stores the title TextView into the activity and
 * wires debounced clicks on the report and back views to Report() and back(). Both clicked views
 * are kept here so unbind can detach their listeners. unbind clears the activity's field and the
 * listeners, and throws if it is called a second time.
 */
package cn.quabeza.quabeza.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

public class ReportDeadBeatActivity_ViewBinding implements Unbinder {
  private ReportDeadBeatActivity target;

  private View reportView;

  private View btnLeftView;

  @UiThread
  public ReportDeadBeatActivity_ViewBinding(ReportDeadBeatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportDeadBeatActivity_ViewBinding(final ReportDeadBeatActivity target, View source) {
    this.target = target;

    View view;
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    // The report view is only looked up as a click source; it is not stored in the activity and
    // needs no type check.
    view = Utils.findRequiredView(source, R.id.report, "method 'Report'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Report();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportDeadBeatActivity target = this.target;
    // Clearing this.target first means any later unbind call fails fast instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_title = null;

    reportView.setOnClickListener(null);
    reportView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
