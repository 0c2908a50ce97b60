/*
 * Butter Knife binding for MyNewsActivity. The constructor fills the four view fields by id and
 * connects the back and send buttons to back() and send() through debouncing click listeners.
 * unbind clears those fields and listeners, and a second call throws.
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
import cn.lemon.view.RefreshRecyclerView;

public class MyNewsActivity_ViewBinding implements Unbinder {
  private MyNewsActivity target;

  private View viewBtnLeft;

  private View viewSendMyFollow;

  @UiThread
  public MyNewsActivity_ViewBinding(MyNewsActivity target) {
    // The decor view is the root of the lookup, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNewsActivity_ViewBinding(final MyNewsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is absent or the view has a
    // different type.
    target.refresh_my_follow = Utils.findRequiredViewAsType(source, R.id.refresh_my_follow, "field 'refresh_my_follow'", RefreshRecyclerView.class);
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.input_my_follow = Utils.findRequiredViewAsType(source, R.id.input_my_follow, "field 'input_my_follow'", EditText.class);
    target.message_txt = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'message_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // back and send are package-private in the activity; they can be called here because this
        // class is in the same package.
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_my_follow, "method 'send'");
    viewSendMyFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewsActivity target = this.target;
    // target is cleared first, so any later unbind fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_my_follow = null;
    target.nav_title = null;
    target.input_my_follow = null;
    target.message_txt = null;

    // Removing the listeners keeps the views from calling into the activity after unbind.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewSendMyFollow.setOnClickListener(null);
    viewSendMyFollow = null;
  }
}
