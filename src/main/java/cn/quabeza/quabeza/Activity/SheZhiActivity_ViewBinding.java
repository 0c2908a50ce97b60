/*
 * Generated ButterKnife binding for SheZhiActivity. It fills six view fields and attaches
 * debounced click listeners to seven views: avatar, nickname row, phone row, password row, sex
 * row, back button and logout. Each clicked view is kept in its own field so that unbind can
 * remove its listener, and unbind also nulls the activity's fields.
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

import com.yanglucode.ui.CircleImageView;

public class SheZhiActivity_ViewBinding implements Unbinder {
  private SheZhiActivity target;

  /**
   * Views with click handlers are kept here only so unbind can detach their listeners; the
   * activity has a field only for myhead.
   */
  private View viewMyhead;

  private View viewName;

  private View viewPhone;

  private View viewMyPassword;

  private View viewSex;

  private View viewBtnLeft;

  private View viewUnlogin;

  @UiThread
  public SheZhiActivity_ViewBinding(SheZhiActivity target) {
    // The one-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SheZhiActivity_ViewBinding(final SheZhiActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.name_txt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name_txt'", TextView.class);
    target.phone_txt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phone_txt'", TextView.class);
    target.sex_txt = Utils.findRequiredViewAsType(source, R.id.sex_txt, "field 'sex_txt'", TextView.class);
    target.edit_ll = Utils.findRequiredViewAsType(source, R.id.edit_ll, "field 'edit_ll'", LinearLayout.class);
    // myhead is both a field and a click target: it is found once, cast into the field, and then
    // given the listener that calls sendPic.
    view = Utils.findRequiredView(source, R.id.myhead, "field 'myhead' and method 'sendPic'");
    target.myhead = Utils.castView(view, R.id.myhead, "field 'myhead'", CircleImageView.class);
    viewMyhead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendPic();
      }
    });
    // The nickname, phone, password, sex, back and logout rows are click targets only; none of
    // them is stored on the activity.
    view = Utils.findRequiredView(source, R.id.name, "method 'setname'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setname();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "method 'setphone'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setphone();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_password, "method 'finPass'");
    viewMyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.sex, "method 'setSex'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    viewBtnLeft = view;
    // DebouncingOnClickListener ignores a click that comes too soon after one it has just handled,
    // so a double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.unlogin, "method 'UnLogin'");
    viewUnlogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UnLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SheZhiActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so that later code in the activity cannot reach stale
    // views.
    target.nav_title = null;
    target.name_txt = null;
    target.phone_txt = null;
    target.sex_txt = null;
    target.edit_ll = null;
    target.myhead = null;

    // Each stored click view has its listener removed and its reference dropped, which ends the
    // link from these views to the activity.
    viewMyhead.setOnClickListener(null);
    viewMyhead = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewMyPassword.setOnClickListener(null);
    viewMyPassword = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewUnlogin.setOnClickListener(null);
    viewUnlogin = null;
  }
}
