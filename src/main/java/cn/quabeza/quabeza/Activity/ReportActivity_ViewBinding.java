/*
 * Binds a ReportActivity to its inflated views: it looks up the back button, title text and type
 * radio group into the activity's fields, and attaches debounced click listeners that call back,
 * showpeople and showcar. Each clicked view is also kept in a field of this binding so unbind can
 * detach its listener later. Construction must follow setContentView, since each lookup is
 * required and throws if the id is absent. unbind reverses everything once and nulls the
 * activity's bound fields.
 */
package cn.quabeza.quabeza.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View btnLeftView;

  private View reportPeopleView;

  private View reportCarView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btn_left' and method 'back'");
    target.btn_left = Utils.castView(view, R.id.btn_left, "field 'btn_left'", Button.class);
    // Held only so unbind can remove this listener; the activity field holds the same view cast to
    // Button.
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.type_radiogroup = Utils.findRequiredViewAsType(source, R.id.type_radiogroup, "field 'type_radiogroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.report_people, "method 'showpeople'");
    reportPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showpeople();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_car, "method 'showcar'");
    reportCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showcar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_left = null;
    target.nav_title = null;
    target.type_radiogroup = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    reportPeopleView.setOnClickListener(null);
    reportPeopleView = null;
    reportCarView.setOnClickListener(null);
    reportCarView = null;
  }
}
