/*
 * Binds LoginActivity's title and its phone and password EditTexts. It routes six clickable views
 * to the matching activity methods: login, forgot password, the three platform buttons and
 * btn_left. Each clickable view is kept in its own field so that unbind() can remove its listener.
 * unbind() also clears the three view fields, and calling it a second time throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewLogin;

  private View viewForgetPassword;

  private View viewLoginQq;

  private View viewLoginWx;

  private View viewLoginWb;

  private View viewBtnLeft;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches ids from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    // phone and password must be EditTexts in the layout. A missing id or another view type throws
    // IllegalStateException here, naming the quoted field.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // The one local variable is reused for every click target, so each view is copied into its own
    // field right after its lookup, before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    viewLogin = view;
    // Debounced: a click that arrives before the previous click's re-enable task has run on the
    // main thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'forget'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'qq'");
    viewLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qq();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wx, "method 'wx'");
    viewLoginWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wx();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wb, "method 'weibo'");
    viewLoginWb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weibo();
      }
    });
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
    LoginActivity target = this.target;
    // The null check on target makes a second unbind() throw instead of clearing already cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_title = null;
    target.phone = null;
    target.password = null;

    // Clearing each listener before dropping its field releases the anonymous listeners, each of
    // which holds the activity.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewLoginQq.setOnClickListener(null);
    viewLoginQq = null;
    viewLoginWx.setOnClickListener(null);
    viewLoginWx = null;
    viewLoginWb.setOnClickListener(null);
    viewLoginWb = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
  }
}
