/*
 * Binds RemindFragment's five view fields from the inflated layout and sends taps on btn_right to
 * edit. unbind clears those fields and detaches that listener, and throws if it is called a second
 * time.
 */
package cn.quabeza.quabeza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

import com.yanglucode.utils.PullListView;

public class RemindFragment_ViewBinding implements Unbinder {
  private RemindFragment target;

  private View editView;

  @UiThread
  public RemindFragment_ViewBinding(final RemindFragment target, View source) {
    this.target = target;

    View view;
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", TextView.class);
    // btn_right is looked up once and serves as both the cast field and the click source; it is
    // kept in editView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'edit'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    target.remind_list = Utils.findRequiredViewAsType(source, R.id.remind_list, "field 'remind_list'", PullListView.class);
    target.message_txt = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'message_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_title = null;
    target.btn_left = null;
    target.btn_right = null;
    target.remind_list = null;
    target.message_txt = null;

    // Only btn_right received a listener, so it is the only one detached.
    editView.setOnClickListener(null);
    editView = null;
  }
}
