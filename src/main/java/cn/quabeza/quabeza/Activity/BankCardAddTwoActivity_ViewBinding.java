/*
 * Binds BankCardAddTwoActivity's views and click handlers. code_two_bc is both a field and the
 * getCode() trigger, while btn_left and tv_next_two_bc only carry back() and next(). Each clicked
 * view is kept so that unbind can remove its listener after clearing the activity's four fields.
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

public class BankCardAddTwoActivity_ViewBinding implements Unbinder {
  private BankCardAddTwoActivity target;

  private View codeTwoBcView;

  private View btnLeftView;

  private View tvNextTwoBcView;

  @UiThread
  public BankCardAddTwoActivity_ViewBinding(BankCardAddTwoActivity target) {
    // The decor view is the search root, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardAddTwoActivity_ViewBinding(final BankCardAddTwoActivity target, View source) {
    this.target = target;

    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.et_phone_two_bc = Utils.findRequiredViewAsType(source, R.id.et_phone_two_bc, "field 'et_phone_two_bc'", EditText.class);
    View view;
    // One lookup serves both uses: the raw View gets the listener, and castView checks that it is
    // a TextView before assigning the field.
    view = Utils.findRequiredView(source, R.id.code_two_bc, "field 'code_two_bc' and method 'getCode'");
    target.code_two_bc = Utils.castView(view, R.id.code_two_bc, "field 'code_two_bc'", TextView.class);
    codeTwoBcView = view;
    // Debouncing ignores a tap that lands right after another, so rapid taps on the label do not
    // each reach getCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.et_code_two_bc = Utils.findRequiredViewAsType(source, R.id.et_code_two_bc, "field 'et_code_two_bc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_two_bc, "method 'next'");
    tvNextTwoBcView = view;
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
    BankCardAddTwoActivity target = this.target;
    // A second unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_title = null;
    target.et_phone_two_bc = null;
    target.code_two_bc = null;
    target.et_code_two_bc = null;

    // The anonymous listeners capture the activity, so they are removed to stop these views
    // holding a reference to it.
    codeTwoBcView.setOnClickListener(null);
    codeTwoBcView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    tvNextTwoBcView.setOnClickListener(null);
    tvNextTwoBcView = null;
  }
}
