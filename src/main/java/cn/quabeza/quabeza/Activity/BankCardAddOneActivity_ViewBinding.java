/*
 * Binds BankCardAddOneActivity's title and two input fields. Clicks on btn_left go to back() and
 * clicks on tv_next_one_bc go to next(), each through a debouncing listener. The clicked views are
 * kept in fields so that unbind, after clearing the activity's fields, can detach their listeners.
 */
package cn.quabeza.quabeza.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

public class BankCardAddOneActivity_ViewBinding implements Unbinder {
  private BankCardAddOneActivity target;

  private View btnLeftView;

  private View tvNextOneBcView;

  @UiThread
  public BankCardAddOneActivity_ViewBinding(BankCardAddOneActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardAddOneActivity_ViewBinding(final BankCardAddOneActivity target, View source) {
    this.target = target;

    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.et_name_one_bc = Utils.findRequiredViewAsType(source, R.id.et_name_one_bc, "field 'et_name_one_bc'", EditText.class);
    target.et_card_one_bc = Utils.findRequiredViewAsType(source, R.id.et_card_one_bc, "field 'et_card_one_bc'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    btnLeftView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, which keeps
    // a double tap from calling next() twice and opening two copies of the next step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_one_bc, "method 'next'");
    tvNextOneBcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardAddOneActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_title = null;
    target.et_name_one_bc = null;
    target.et_card_one_bc = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    tvNextOneBcView.setOnClickListener(null);
    tvNextOneBcView = null;
  }
}
