/*
 * Wires a LaywerDetailActivity to its layout. The constructor looks up sixteen TextViews by id and
 * stores them in the activity's fields. It also attaches a click listener to btn_left that calls
 * back(). unbind() undoes this: it clears every one of those fields and detaches the listener, and
 * it may run only once per binding. Between the two calls the binding holds the target and the
 * button in its own fields, so the constructor must run before unbind().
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

public class LaywerDetailActivity_ViewBinding implements Unbinder {
  private LaywerDetailActivity target;

  private View viewBtnLeft;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole window. The
   * layout must already be inflated, which means setContentView has to run before this.
   */
  @UiThread
  public LaywerDetailActivity_ViewBinding(LaywerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaywerDetailActivity_ViewBinding(final LaywerDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent or
    // the view is not a TextView. Binding therefore stops at the first id the layout lacks.
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.view_count = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'view_count'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.fayuan = Utils.findRequiredViewAsType(source, R.id.fayuan, "field 'fayuan'", TextView.class);
    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", TextView.class);
    target.wenjian = Utils.findRequiredViewAsType(source, R.id.wenjian, "field 'wenjian'", TextView.class);
    target.lian_time = Utils.findRequiredViewAsType(source, R.id.lian_time, "field 'lian_time'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.situation = Utils.findRequiredViewAsType(source, R.id.situation, "field 'situation'", TextView.class);
    target.yiwu = Utils.findRequiredViewAsType(source, R.id.yiwu, "field 'yiwu'", TextView.class);
    target.gongshi_time = Utils.findRequiredViewAsType(source, R.id.gongshi_time, "field 'gongshi_time'", TextView.class);
    target.qian_money = Utils.findRequiredViewAsType(source, R.id.qian_money, "field 'qian_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    // Kept so unbind() can detach the listener later; the activity itself has no field for this
    // button.
    viewBtnLeft = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // task has run on the main thread, so back() is not re-entered by clicks delivered together.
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
    // The target is copied to a local and the field is nulled first. A second call then fails with
    // IllegalStateException instead of touching the views again, and the binding no longer
    // references the activity.
    LaywerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_title = null;
    target.view_count = null;
    target.name = null;
    target.card = null;
    target.phone = null;
    target.address = null;
    target.fayuan = null;
    target.province = null;
    target.wenjian = null;
    target.lian_time = null;
    target.code = null;
    target.company = null;
    target.situation = null;
    target.yiwu = null;
    target.gongshi_time = null;
    target.qian_money = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the button
    // no longer keeps it reachable.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
  }
}
