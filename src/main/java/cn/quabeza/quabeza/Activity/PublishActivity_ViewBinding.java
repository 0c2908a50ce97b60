/*
 * Binds PublishActivity's title and type RadioGroup, and routes clicks on btn_left, reward_people
 * and reward_car to back(), showpeople() and showcar(). unbind() removes all three listeners,
 * clears both fields and throws if called a second time.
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

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  private View viewBtnLeft;

  private View viewRewardPeople;

  private View viewRewardCar;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Searches ids from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.type_radiogroup = Utils.findRequiredViewAsType(source, R.id.type_radiogroup, "field 'type_radiogroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The radio buttons get plain click listeners, not checked-change ones. showpeople and showcar
    // therefore run on every tap, including a tap on the radio that is already checked.
    view = Utils.findRequiredView(source, R.id.reward_people, "method 'showpeople'");
    viewRewardPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showpeople();
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_car, "method 'showcar'");
    // Kept like the other clickable views so unbind() can detach its listener.
    viewRewardCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showcar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivity target = this.target;
    // A null target means unbind() already ran; throwing stops a second clearing pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_title = null;
    target.type_radiogroup = null;

    // Clearing each listener before dropping its field releases the anonymous listeners that hold
    // the activity.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewRewardPeople.setOnClickListener(null);
    viewRewardPeople = null;
    viewRewardCar.setOnClickListener(null);
    viewRewardCar = null;
  }
}
