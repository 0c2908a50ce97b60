/*
 * Wires a VipActivity to its layout: the constructor looks up two views into the activity's
 * nav_title and xieyi fields and attaches debounced click listeners that call commit, toOpenXieyi
 * and back on the activity. The three clicked views are kept in fields so that unbind can detach
 * their listeners later. unbind may run once; after it, the activity's bound fields are null.
 */
package cn.quabeza.quabeza.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View viewCommit;

  private View viewXieyiTxt;

  private View viewBtnLeft;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing under source; the quoted string only
    // names the member in that error message.
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.xieyi = Utils.findRequiredViewAsType(source, R.id.xieyi, "field 'xieyi'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.commit, "method 'commit'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi_txt, "method 'toOpenXieyi'");
    viewXieyiTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOpenXieyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_title = null;
    target.xieyi = null;

    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewXieyiTxt.setOnClickListener(null);
    viewXieyiTxt = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
  }
}
