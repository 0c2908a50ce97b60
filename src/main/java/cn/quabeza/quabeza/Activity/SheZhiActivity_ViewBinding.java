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

/**
 * Binds six fields and seven click targets. Each required lookup throws if the id is absent from
 * the layout.
 */
public class SheZhiActivity_ViewBinding implements Unbinder {
  private SheZhiActivity target;

  /**
   * Each clicked view is kept so unbind can remove its listener.
   */
  private View view2131296601;

  private View view2131296602;

  private View view2131296654;

  private View view2131296598;

  private View view2131296756;

  private View view2131296330;

  private View view2131296862;

  @UiThread
  public SheZhiActivity_ViewBinding(SheZhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SheZhiActivity_ViewBinding(final SheZhiActivity target, View source) {
    this.target = target;

    View view;
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.name_txt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name_txt'", TextView.class);
    target.phone_txt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phone_txt'", TextView.class);
    target.sex_txt = Utils.findRequiredViewAsType(source, R.id.sex_txt, "field 'sex_txt'", TextView.class);
    target.edit_ll = Utils.findRequiredViewAsType(source, R.id.edit_ll, "field 'edit_ll'", LinearLayout.class);
    // myhead is both a field and a click target. The same view is cast into the field and given
    // the sendPic listener.
    view = Utils.findRequiredView(source, R.id.myhead, "field 'myhead' and method 'sendPic'");
    target.myhead = Utils.castView(view, R.id.myhead, "field 'myhead'", CircleImageView.class);
    view2131296601 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one, so a double tap does not
    // start two pickers or activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendPic();
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "method 'setname'");
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setname();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "method 'setphone'");
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setphone();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_password, "method 'finPass'");
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.sex, "method 'setSex'");
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.unlogin, "method 'UnLogin'");
    view2131296862 = view;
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
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_title = null;
    target.name_txt = null;
    target.phone_txt = null;
    target.sex_txt = null;
    target.edit_ll = null;
    target.myhead = null;

    // The anonymous listeners capture target. Removing them stops the views from holding the
    // activity after unbind.
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296862.setOnClickListener(null);
    view2131296862 = null;
  }
}
