/*
 * Connects a MyRewardListActivity to its layout. The constructor finds each required view by id
 * under the source view and stores it in the activity's package-visible fields my_reward_ll,
 * nav_title, list and message_txt. It then routes clicks on btn_left to back() through a
 * debouncing listener. unbind() reverses that wiring and may run only once.
 */
package cn.quabeza.quabeza.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

import com.yanglucode.utils.PullListView;

public class MyRewardListActivity_ViewBinding implements Unbinder {
  private MyRewardListActivity target;

  private View viewBtnLeft;

  @UiThread
  public MyRewardListActivity_ViewBinding(MyRewardListActivity target) {
    // The decor view is used as the search root when only the activity is given, so all ids from
    // its content layout are reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRewardListActivity_ViewBinding(final MyRewardListActivity target, View source) {
    this.target = target;

    View view;
    // my_reward_ll is required because showPop() anchors the payment popup to it.
    target.my_reward_ll = Utils.findRequiredViewAsType(source, R.id.my_reward_ll, "field 'my_reward_ll'", LinearLayout.class);
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", PullListView.class);
    target.message_txt = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'message_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    // The clicked view is kept in a field so unbind() can remove its listener later.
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
    MyRewardListActivity target = this.target;
    // Nulling target before clearing means a repeated unbind() throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_reward_ll = null;
    target.nav_title = null;
    target.list = null;
    target.message_txt = null;

    // Detaching the listener drops its captured reference to the activity.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
  }
}
