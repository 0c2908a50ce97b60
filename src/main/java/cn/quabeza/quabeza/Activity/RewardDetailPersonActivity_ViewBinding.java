/*
 * Links the activity's view fields and click handlers to views found by id under a root view. The
 * constructor looks up each view, casts it to its field's type and stores it on the target, and
 * gives the eight clickable views a debouncing listener that calls the matching activity method,
 * keeping a reference to each. unbind reverses this: it clears the target's view fields, then
 * detaches each listener. Views are found by id, so construction must come after the layout is
 * set, and unbind may run only once per instance.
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

public class RewardDetailPersonActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here is how unbind tells that it has
   * already run.
   */
  private RewardDetailPersonActivity target;

  /**
   * The views that received click listeners are kept in these fields so unbind can remove the
   * listeners again.
   */
  private View viewC;

  private View viewA;

  private View viewB;

  private View viewD;

  private View viewE;

  private View viewPhone;

  private View viewReport;

  private View viewBtnLeft;

  @UiThread
  public RewardDetailPersonActivity_ViewBinding(RewardDetailPersonActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardDetailPersonActivity_ViewBinding(final RewardDetailPersonActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an IllegalStateException naming the given field text when
    // the id is absent, and also fails when the view is not of the requested class.
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.check_radio = Utils.findRequiredViewAsType(source, R.id.check_radio, "field 'check_radio'", RadioGroup.class);
    target.a_ll = Utils.findRequiredViewAsType(source, R.id.a_ll, "field 'a_ll'", LinearLayout.class);
    target.b_ll = Utils.findRequiredViewAsType(source, R.id.b_ll, "field 'b_ll'", LinearLayout.class);
    target.c_ll = Utils.findRequiredViewAsType(source, R.id.c_ll, "field 'c_ll'", LinearLayout.class);
    target.d_ll = Utils.findRequiredViewAsType(source, R.id.d_ll, "field 'd_ll'", LinearLayout.class);
    target.e_ll = Utils.findRequiredViewAsType(source, R.id.e_ll, "field 'e_ll'", LinearLayout.class);
    target.debt = Utils.findRequiredViewAsType(source, R.id.debt, "field 'debt'", TextView.class);
    target.reward_clue = Utils.findRequiredViewAsType(source, R.id.reward_clue, "field 'reward_clue'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.report_count = Utils.findRequiredViewAsType(source, R.id.report_count, "field 'report_count'", TextView.class);
    target.view_count = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'view_count'", TextView.class);
    target.is_lost = Utils.findRequiredViewAsType(source, R.id.is_lost, "field 'is_lost'", TextView.class);
    target.is_ability = Utils.findRequiredViewAsType(source, R.id.is_ability, "field 'is_ability'", TextView.class);
    target.is_guarantee = Utils.findRequiredViewAsType(source, R.id.is_guarantee, "field 'is_guarantee'", TextView.class);
    target.is_recover = Utils.findRequiredViewAsType(source, R.id.is_recover, "field 'is_recover'", TextView.class);
    target.name_below = Utils.findRequiredViewAsType(source, R.id.name_below, "field 'name_below'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // The phone view is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and then given the listener that calls phone().
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'phone'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
    viewPhone = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs on the
    // main thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone();
      }
    });
    target.susong = Utils.findRequiredViewAsType(source, R.id.susong, "field 'susong'", TextView.class);
    target.failure_amount_str = Utils.findRequiredViewAsType(source, R.id.failure_amount_str, "field 'failure_amount_str'", TextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.address2 = Utils.findRequiredViewAsType(source, R.id.address2, "field 'address2'", TextView.class);
    target.address2_detail = Utils.findRequiredViewAsType(source, R.id.address2_detail, "field 'address2_detail'", TextView.class);
    target.licence = Utils.findRequiredViewAsType(source, R.id.licence, "field 'licence'", TextView.class);
    target.phone2 = Utils.findRequiredViewAsType(source, R.id.phone2, "field 'phone2'", TextView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", NoScrollGridView.class);
    target.gridViewe = Utils.findRequiredViewAsType(source, R.id.gridviewe, "field 'gridViewe'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.report, "field 'report' and method 'Report'");
    target.report = Utils.castView(view, R.id.report, "field 'report'", TextView.class);
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Report();
      }
    });
    target.detial_shenpanfayuan = Utils.findRequiredViewAsType(source, R.id.detial_shenpanfayuan, "field 'detial_shenpanfayuan'", TextView.class);
    // The tab buttons are bound only for clicks and have no fields of their own; the group is
    // reached through check_radio.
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
    // The left navigation button has no field; its click only calls back(), which finishes the
    // activity.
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
    RewardDetailPersonActivity target = this.target;
    // A second unbind on the same instance throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code reading these fields on the activity gets null, so the views must not
    // be used once unbind has run.
    target.nav_title = null;
    target.btn_right = null;
    target.check_radio = null;
    target.a_ll = null;
    target.b_ll = null;
    target.c_ll = null;
    target.d_ll = null;
    target.e_ll = null;
    target.debt = null;
    target.reward_clue = null;
    target.name = null;
    target.head = null;
    target.code = null;
    target.report_count = null;
    target.view_count = null;
    target.is_lost = null;
    target.is_ability = null;
    target.is_guarantee = null;
    target.is_recover = null;
    target.name_below = null;
    target.address = null;
    target.phone = null;
    target.susong = null;
    target.failure_amount_str = null;
    target.name2 = null;
    target.address2 = null;
    target.address2_detail = null;
    target.licence = null;
    target.phone2 = null;
    target.describe = null;
    target.gridView = null;
    target.gridViewe = null;
    target.report = null;
    target.detial_shenpanfayuan = null;

    // Removing each listener drops the view's link to the listener, which holds the activity; the
    // stored view is then cleared too.
    viewPhone.setOnClickListener(null);
    viewPhone = null;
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
