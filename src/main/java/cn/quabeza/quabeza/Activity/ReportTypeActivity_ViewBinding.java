/*
 * Binds ReportTypeActivity to its views: the title TextView goes into the activity's field, and
 * the person, car and back views get debounced listeners calling Report_p, Report_c and back. Each
 * clicked view is remembered here so unbind can later drop its listener. unbind may run once;
 * after clearing, the target reference is null and a repeat call throws IllegalStateException.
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

public class ReportTypeActivity_ViewBinding implements Unbinder {
  private ReportTypeActivity target;

  private View personView;

  private View carView;

  private View btnLeftView;

  @UiThread
  public ReportTypeActivity_ViewBinding(ReportTypeActivity target) {
    // Convenience form that searches the whole window, so it only works after the layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportTypeActivity_ViewBinding(final ReportTypeActivity target, View source) {
    this.target = target;

    View view;
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person, "method 'Report_p'");
    personView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Report_p();
      }
    });
    view = Utils.findRequiredView(source, R.id.car, "method 'Report_c'");
    carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Report_c();
      }
    });
    // Debouncing makes a fast second tap on back get ignored rather than calling finish twice.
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
    ReportTypeActivity target = this.target;
    // Nulls target before clearing views so the guard above rejects any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_title = null;

    personView.setOnClickListener(null);
    personView = null;
    carView.setOnClickListener(null);
    carView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
