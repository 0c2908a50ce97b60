/*
 * Binds ChooseIdCardActivity's views by id and routes debounced clicks. The first and second image
 * views call chooseZ and chooseF, btn_left calls back, and tv_submit_choose_ic calls submit. The
 * four clickable views are kept in private fields so unbind can remove their listeners. btn_left
 * and the submit view have no field on the activity. unbind nulls each bound field, detaches the
 * four listeners, and throws IllegalStateException if bindings were already cleared.
 */
package cn.quabeza.quabeza.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

public class ChooseIdCardActivity_ViewBinding implements Unbinder {
  private ChooseIdCardActivity target;

  private View viewIvZhengChooseIc;

  private View viewIvFuChooseIc;

  private View viewBtnLeft;

  private View viewTvSubmitChooseIc;

  @UiThread
  public ChooseIdCardActivity_ViewBinding(ChooseIdCardActivity target) {
    // Looks views up in the window's decor view, so setContentView must run before binding;
    // onCreate does this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseIdCardActivity_ViewBinding(final ChooseIdCardActivity target, View source) {
    this.target = target;

    View view;
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    // One lookup serves as both field and click target; castView then checks the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_zheng_choose_ic, "field 'iv_zheng_choose_ic' and method 'chooseZ'");
    target.iv_zheng_choose_ic = Utils.castView(view, R.id.iv_zheng_choose_ic, "field 'iv_zheng_choose_ic'", ImageView.class);
    viewIvZhengChooseIc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseZ();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fu_choose_ic, "field 'iv_fu_choose_ic' and method 'chooseF'");
    target.iv_fu_choose_ic = Utils.castView(view, R.id.iv_fu_choose_ic, "field 'iv_fu_choose_ic'", ImageView.class);
    viewIvFuChooseIc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseF();
      }
    });
    target.iv_fu_choose_ic_txt = Utils.findRequiredViewAsType(source, R.id.iv_fu_choose_ic_txt, "field 'iv_fu_choose_ic_txt'", TextView.class);
    target.iv_zheng_choose_ic_txt = Utils.findRequiredViewAsType(source, R.id.iv_zheng_choose_ic_txt, "field 'iv_zheng_choose_ic_txt'", TextView.class);
    target.top_txt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'top_txt'", TextView.class);
    // The back and submit views are found only as click targets; the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_choose_ic, "method 'submit'");
    viewTvSubmitChooseIc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseIdCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind hits the null check and
    // throws.
    this.target = null;

    target.nav_title = null;
    target.iv_zheng_choose_ic = null;
    target.iv_fu_choose_ic = null;
    target.iv_fu_choose_ic_txt = null;
    target.iv_zheng_choose_ic_txt = null;
    target.top_txt = null;

    // Removing each stored listener stops these views from calling into the activity after
    // unbinding.
    viewIvZhengChooseIc.setOnClickListener(null);
    viewIvZhengChooseIc = null;
    viewIvFuChooseIc.setOnClickListener(null);
    viewIvFuChooseIc = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewTvSubmitChooseIc.setOnClickListener(null);
    viewTvSubmitChooseIc = null;
  }
}
