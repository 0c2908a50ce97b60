/*
 * Binds BankCardAddThreeActivity's title and both password fields. Clicks on btn_left go to back()
 * and clicks on tv_next_three_bc go to next(), through debouncing listeners. unbind reverses this:
 * it clears the activity's fields, then detaches and drops both click views.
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

public class BankCardAddThreeActivity_ViewBinding implements Unbinder {
  private BankCardAddThreeActivity target;

  private View btnLeftView;

  private View tvNextThreeBcView;

  @UiThread
  public BankCardAddThreeActivity_ViewBinding(BankCardAddThreeActivity target) {
    // Searches from the decor view, so it only works once the activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardAddThreeActivity_ViewBinding(final BankCardAddThreeActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not the declared
    // type, and the message names the field.
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.et_pwd_three_bc = Utils.findRequiredViewAsType(source, R.id.et_pwd_three_bc, "field 'et_pwd_three_bc'", EditText.class);
    target.et_pwd1_three_bc = Utils.findRequiredViewAsType(source, R.id.et_pwd1_three_bc, "field 'et_pwd1_three_bc'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_three_bc, "method 'next'");
    tvNextThreeBcView = view;
    // Debouncing drops a second tap that arrives right after the first, so next() runs once per
    // burst of taps.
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
    BankCardAddThreeActivity target = this.target;
    // Guards against a repeated unbind: target is nulled before the fields, so a second call
    // always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_title = null;
    target.et_pwd_three_bc = null;
    target.et_pwd1_three_bc = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    tvNextThreeBcView.setOnClickListener(null);
    tvNextThreeBcView = null;
  }
}
