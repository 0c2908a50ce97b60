/*
 * Wires RewardListActivity's annotated fields and click handlers to views found under the given
 * root, which is the window's decor view when only the activity is passed. Each required lookup
 * fails with an error naming the field or method if the view is missing from the layout. The
 * clickable views are kept in fields so that unbind can take their listeners off again and drop
 * every view reference, after which the bindings cannot be used again.
 */
package cn.quabeza.quabeza.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

import com.yanglucode.utils.PullListView;

public class RewardListActivity_ViewBinding implements Unbinder {
  private RewardListActivity target;

  private View btnRightView;
  private View searchPicView;
  private View carView;
  private View peopleView;
  private View liveView;
  private View btnLeftView;

  @UiThread
  public RewardListActivity_ViewBinding(RewardListActivity target) {
    // Uses the whole window as the search root, so the layout must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardListActivity_ViewBinding(final RewardListActivity target, View source) {
    this.target = target;

    View view;
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    // btn_right is both a field and a click target, so it is found once, cast to Button and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'search'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
    btnRightView = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a double tap does not toggle the search bar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", PullListView.class);
    target.type_radiogroup = Utils.findRequiredViewAsType(source, R.id.type_radiogroup, "field 'type_radiogroup'", RadioGroup.class);
    target.search_content = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'search_content'", EditText.class);
    target.search_ll = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'search_ll'", LinearLayout.class);
    target.message_txt = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'message_txt'", TextView.class);
    // search_pic and the three tab buttons are only click targets with no field, so just their
    // views are stored.
    view = Utils.findRequiredView(source, R.id.search_pic, "method 'toSearch'");
    searchPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_car, "method 'car'");
    carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.car();
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_people, "method 'person'");
    peopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.person();
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_live, "method 'live'");
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.live();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    btnLeftView = view;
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
    RewardListActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_title = null;
    target.btn_right = null;
    target.list = null;
    target.type_radiogroup = null;
    target.search_content = null;
    target.search_ll = null;
    target.message_txt = null;

    // Listeners are removed so these views no longer call back into the activity once it is
    // unbound.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    searchPicView.setOnClickListener(null);
    searchPicView = null;
    carView.setOnClickListener(null);
    carView = null;
    peopleView.setOnClickListener(null);
    peopleView = null;
    liveView.setOnClickListener(null);
    liveView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
