/*
 * Binds BindPhoneActivity's views by id into its package-visible fields. It also gives the
 * register view a debounced click listener that calls Register. getsms is only bound here, because
 * the activity attaches its own listener to it. unbind nulls the fields, detaches the listener,
 * and throws IllegalStateException on a second call.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View viewRegister;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches the window's decor view, so the content view must be set first; onCreate does this
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.getsms = Utils.findRequiredViewAsType(source, R.id.getsms, "field 'getsms'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // One lookup serves as both the register field and the click target; viewRegister keeps it so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'Register'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Register();
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the null check and throws.
    this.target = null;

    target.getsms = null;
    target.phone = null;
    target.register = null;
    target.code = null;

    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
