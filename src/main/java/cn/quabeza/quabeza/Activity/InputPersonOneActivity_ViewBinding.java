/*
 * Butter Knife view binding for InputPersonOneActivity. The constructor finds each view by id
 * under source and stores it in the activity's package-private fields. It also attaches debounced
 * click listeners that call next() and back(). unbind() reverses all of it. Both run on the UI
 * thread, and binding must happen after the layout is set.
 */
package cn.quabeza.quabeza.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

public class InputPersonOneActivity_ViewBinding implements Unbinder {
  private InputPersonOneActivity target;

  /**
   * The two clickable views are kept here only so unbind() can remove their listeners.
   */
  private View viewTvNextPo;

  private View viewBtnLeft;

  @UiThread
  public InputPersonOneActivity_ViewBinding(InputPersonOneActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run, as
    // it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputPersonOneActivity_ViewBinding(final InputPersonOneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class.
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.et_name_po = Utils.findRequiredViewAsType(source, R.id.et_name_po, "field 'et_name_po'", EditText.class);
    target.et_idcard_po = Utils.findRequiredViewAsType(source, R.id.et_idcard_po, "field 'et_idcard_po'", EditText.class);
    target.et_hangye_po = Utils.findRequiredViewAsType(source, R.id.et_hangye_po, "field 'et_hangye_po'", EditText.class);
    target.et_zhiwei_po = Utils.findRequiredViewAsType(source, R.id.et_zhiwei_po, "field 'et_zhiwei_po'", EditText.class);
    // tv_next_po is both a field and a click target. It is looked up once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_next_po, "field 'tv_next_po' and method 'next'");
    target.tv_next_po = Utils.castView(view, R.id.tv_next_po, "field 'tv_next_po'", TextView.class);
    viewTvNextPo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.code_txt = Utils.findRequiredViewAsType(source, R.id.code_txt, "field 'code_txt'", TextView.class);
    target.name_txt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name_txt'", TextView.class);
    target.hangye_txt = Utils.findRequiredViewAsType(source, R.id.hangye_txt, "field 'hangye_txt'", TextView.class);
    target.zhiye_txt = Utils.findRequiredViewAsType(source, R.id.zhiye_txt, "field 'zhiye_txt'", TextView.class);
    target.phone_ll = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'phone_ll'", LinearLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // btn_left has no field in the activity; it is bound only for its click handler.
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
    InputPersonOneActivity target = this.target;
    // A second call throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_title = null;
    target.et_name_po = null;
    target.et_idcard_po = null;
    target.et_hangye_po = null;
    target.et_zhiwei_po = null;
    target.tv_next_po = null;
    target.code_txt = null;
    target.name_txt = null;
    target.hangye_txt = null;
    target.zhiye_txt = null;
    target.phone_ll = null;
    target.phone = null;

    // Clearing the listeners stops later taps from reaching an activity whose fields are already
    // null.
    viewTvNextPo.setOnClickListener(null);
    viewTvNextPo = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
  }
}
