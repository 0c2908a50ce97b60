/*
 * Binds DeadBeatDetailActivity's six view fields and its two click handlers to its window's views,
 * and clears them in unbind(). The follow view is both a field and a click target. It is found
 * once, cast to TextView for the field, and given a listener that calls Favorite(). The back
 * button only gets a listener. Both click views are held so unbind can remove their listeners.
 */
package cn.quabeza.quabeza.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

public class DeadBeatDetailActivity_ViewBinding implements Unbinder {
  private DeadBeatDetailActivity target;

  private View viewFollow;

  private View viewBtnLeft;

  @UiThread
  public DeadBeatDetailActivity_ViewBinding(DeadBeatDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeadBeatDetailActivity_ViewBinding(final DeadBeatDetailActivity target, View source) {
    this.target = target;

    View view;
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", TextView.class);
    // The description names both the field and the method, so an error for a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'Favorite'");
    // castView fails if the view with this id is not a TextView; the activity needs a TextView to
    // set the follow label.
    target.follow = Utils.castView(view, R.id.follow, "field 'follow'", TextView.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Favorite();
      }
    });
    // record_list must be a RecyclerView, because the activity sets its layout manager and
    // adapter.
    target.record_list = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'record_list'", RecyclerView.class);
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
    // target is copied to a local so its fields can still be nulled after this.target is cleared.
    DeadBeatDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_title = null;
    target.name = null;
    target.number = null;
    target.province = null;
    target.follow = null;
    target.record_list = null;

    // Removing the listeners keeps a later tap from reaching Favorite() or back() on a target
    // whose fields were just cleared.
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
  }
}
