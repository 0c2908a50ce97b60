/*
 * Binds the car reward detail screen's views to fields of RewardDetailCarActivity and wires click
 * handlers to its methods, then undoes all of it in unbind. The constructor looks up each view by
 * resource ID under a root view and stores it on the activity. It also attaches a click listener
 * that forwards to a method on the activity. Views that carry a listener are also kept in this
 * object's own fields, because unbind needs them again to detach those listeners. The binding is
 * meant to be built once, after the layout is set, and unbound at most once.
 */
package cn.quabeza.quabeza.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

import com.yanglucode.ui.NoScrollGridView;

public class RewardDetailCarActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set by the constructor and cleared first thing in unbind, so a null
   * value means the bindings are already gone.
   */
  private RewardDetailCarActivity target;

  /**
   * The view fields below are held only so unbind can remove the click listeners; the activity
   * itself gets no field for most of these views.
   */
  private View viewA;

  private View viewReport;

  private View viewB;

  private View viewC;

  private View viewD;

  private View viewE;

  private View viewBtnLeft;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  @UiThread
  public RewardDetailCarActivity_ViewBinding(RewardDetailCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call uses its description string in the exception thrown when the ID is
   * missing from source or the view has the wrong type. The first such failure aborts binding
   * partway, leaving earlier fields set.
   */
  @UiThread
  public RewardDetailCarActivity_ViewBinding(final RewardDetailCarActivity target, View source) {
    this.target = target;

    View view;
    // Plain field bindings come first; none of these views get listeners, so unbind only has to
    // null them on the activity.
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.check_radio = Utils.findRequiredViewAsType(source, R.id.check_radio, "field 'check_radio'", RadioGroup.class);
    target.a_ll = Utils.findRequiredViewAsType(source, R.id.a_ll, "field 'a_ll'", LinearLayout.class);
    target.b_ll = Utils.findRequiredViewAsType(source, R.id.b_ll, "field 'b_ll'", LinearLayout.class);
    target.c_ll = Utils.findRequiredViewAsType(source, R.id.c_ll, "field 'c_ll'", LinearLayout.class);
    target.d_ll = Utils.findRequiredViewAsType(source, R.id.d_ll, "field 'd_ll'", LinearLayout.class);
    target.e_ll = Utils.findRequiredViewAsType(source, R.id.e_ll, "field 'e_ll'", LinearLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.car_model = Utils.findRequiredViewAsType(source, R.id.car_model, "field 'car_model'", TextView.class);
    target.licence = Utils.findRequiredViewAsType(source, R.id.licence, "field 'licence'", TextView.class);
    target.car_color = Utils.findRequiredViewAsType(source, R.id.car_color, "field 'car_color'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.report_count = Utils.findRequiredViewAsType(source, R.id.report_count, "field 'report_count'", TextView.class);
    target.view_count = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'view_count'", TextView.class);
    target.car_model_below = Utils.findRequiredViewAsType(source, R.id.car_model_below, "field 'car_model_below'", TextView.class);
    target.car_color_below = Utils.findRequiredViewAsType(source, R.id.car_color_below, "field 'car_color_below'", TextView.class);
    target.licence_below = Utils.findRequiredViewAsType(source, R.id.licence_below, "field 'licence_below'", TextView.class);
    target.car_code = Utils.findRequiredViewAsType(source, R.id.car_code, "field 'car_code'", TextView.class);
    target.car_engine = Utils.findRequiredViewAsType(source, R.id.car_engine, "field 'car_engine'", TextView.class);
    target.start_date = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'start_date'", TextView.class);
    target.shenpanfayuan = Utils.findRequiredViewAsType(source, R.id.shenpanfayuan, "field 'shenpanfayuan'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.gridview_car = Utils.findRequiredViewAsType(source, R.id.gridview_car, "field 'gridview_car'", NoScrollGridView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", NoScrollGridView.class);
    target.gridViewe = Utils.findRequiredViewAsType(source, R.id.gridviewe, "field 'gridViewe'", NoScrollGridView.class);
    // The report view serves as both a field and a click target, so it is looked up once and then
    // cast to TextView for the field. The same View is kept for unbind and given a debounced
    // listener that calls Report on the activity.
    view = Utils.findRequiredView(source, R.id.report, "field 'report' and method 'Report'");
    target.report = Utils.castView(view, R.id.report, "field 'report'", TextView.class);
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Report();
      }
    });
    // These views are bound for clicks only, each forwarding to the activity method of the same
    // name; DebouncingOnClickListener filters repeat clicks that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.a, "method 'a'");
    viewA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.a();
      }
    });
    view = Utils.findRequiredView(source, R.id.b, "method 'b'");
    viewB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.b();
      }
    });
    view = Utils.findRequiredView(source, R.id.c, "method 'c'");
    viewC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.c();
      }
    });
    view = Utils.findRequiredView(source, R.id.d, "method 'd'");
    viewD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.d();
      }
    });
    view = Utils.findRequiredView(source, R.id.e, "method 'e'");
    viewE = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.e();
      }
    });
    // The left navigation button forwards to the activity's back method.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    viewBtnLeft = view;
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
    RewardDetailCarActivity target = this.target;
    // A second unbind call throws, because the first one cleared target before doing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding onto views after unbinding.
    target.nav_title = null;
    target.btn_right = null;
    target.check_radio = null;
    target.a_ll = null;
    target.b_ll = null;
    target.c_ll = null;
    target.d_ll = null;
    target.e_ll = null;
    target.head = null;
    target.car_model = null;
    target.licence = null;
    target.car_color = null;
    target.code = null;
    target.report_count = null;
    target.view_count = null;
    target.car_model_below = null;
    target.car_color_below = null;
    target.licence_below = null;
    target.car_code = null;
    target.car_engine = null;
    target.start_date = null;
    target.shenpanfayuan = null;
    target.name = null;
    target.address = null;
    target.phone = null;
    target.gridview_car = null;
    target.gridView = null;
    target.gridViewe = null;
    target.report = null;

    // Each anonymous listener captured the final target parameter, so clearing the listeners
    // removes the last references from the views back to the activity.
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewA.setOnClickListener(null);
    viewA = null;
    viewB.setOnClickListener(null);
    viewB = null;
    viewC.setOnClickListener(null);
    viewC = null;
    viewD.setOnClickListener(null);
    viewD = null;
    viewE.setOnClickListener(null);
    viewE = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
  }
}
