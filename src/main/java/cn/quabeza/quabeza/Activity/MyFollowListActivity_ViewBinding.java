/*
 * Butter Knife binding for MyFollowListActivity. The constructor finds each view by id, stores it
 * in the activity's fields, and connects four clickable views to reward, live, deadbeat and back
 * through debouncing click listeners. unbind reverses this by clearing the fields and removing the
 * listeners, and it may run only once.
 */
package cn.quabeza.quabeza.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

import com.yanglucode.utils.PullListView;

public class MyFollowListActivity_ViewBinding implements Unbinder {
  private MyFollowListActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewReward;

  private View viewLive;

  private View viewDeadbeat;

  private View viewBtnLeft;

  @UiThread
  public MyFollowListActivity_ViewBinding(MyFollowListActivity target) {
    // Uses the window's decor view as the search root, so it only finds views after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFollowListActivity_ViewBinding(final MyFollowListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.followList = Utils.findRequiredViewAsType(source, R.id.followList, "field 'followList'", PullListView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", PullListView.class);
    target.type_radiogroup = Utils.findRequiredViewAsType(source, R.id.type_radiogroup, "field 'type_radiogroup'", RadioGroup.class);
    target.message_txt = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'message_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reward, "method 'reward'");
    viewReward = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap does not run
    // reward twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reward();
      }
    });
    view = Utils.findRequiredView(source, R.id.live, "method 'live'");
    viewLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.live();
      }
    });
    view = Utils.findRequiredView(source, R.id.deadbeat, "method 'deadbeat'");
    viewDeadbeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deadbeat();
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
    MyFollowListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity stops referring to its views once unbound.
    target.nav_title = null;
    target.followList = null;
    target.list = null;
    target.type_radiogroup = null;
    target.message_txt = null;

    viewReward.setOnClickListener(null);
    viewReward = null;
    viewLive.setOnClickListener(null);
    viewLive = null;
    viewDeadbeat.setOnClickListener(null);
    viewDeadbeat = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
  }
}
