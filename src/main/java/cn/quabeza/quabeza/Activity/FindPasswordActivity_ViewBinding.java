/*
 * Binds FindPasswordActivity's six view fields and its getCode, back and commit handlers to its
 * window's views, and clears all of them in unbind(). getsms is both a field, whose text and
 * background the countdown changes, and the click target for getCode. It is therefore found once
 * and used for both. The three click views are kept only so unbind can remove their listeners.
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

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  private View viewGetsms;

  private View viewBtnLeft;

  private View viewCommit;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // One lookup serves both the field and the method; the description names both, so an error for
    // a missing id says which uses failed.
    view = Utils.findRequiredView(source, R.id.getsms, "field 'getsms' and method 'getCode'");
    // castView fails unless the view is a TextView; the countdown writes its text and background.
    target.getsms = Utils.castView(view, R.id.getsms, "field 'getsms'", TextView.class);
    viewGetsms = view;
    // The debouncing listener drops a second tap that arrives immediately after the first, on top
    // of the timer check inside getCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.password_again = Utils.findRequiredViewAsType(source, R.id.password_again, "field 'password_again'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'commit'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the binding as spent; a second call throws at the check above.
    this.target = null;

    target.nav_title = null;
    target.phone = null;
    target.code = null;
    target.getsms = null;
    target.password = null;
    target.password_again = null;

    // The listeners are removed last, so no tap can reach getCode, back or commit on a target
    // whose fields were just cleared.
    viewGetsms.setOnClickListener(null);
    viewGetsms = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
