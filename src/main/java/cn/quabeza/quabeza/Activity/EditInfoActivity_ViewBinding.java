/*
 * Hooks EditInfoActivity's title and input fields and its back and save buttons to the views of
 * its window, and undoes this in unbind(). Lookups go through ButterKnife's required-view helpers,
 * so a missing id or a wrong view class fails at bind time rather than later.
 */
package cn.quabeza.quabeza.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
  private EditInfoActivity target;

  private View viewBtnLeft;

  private View viewSave;

  @UiThread
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    // The window's decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    viewSave = view;
    // The debouncing listener drops a second tap that arrives immediately after the first, so one
    // quick double tap calls save() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, a repeated unbind throws.
    this.target = null;

    target.nav_title = null;
    target.edit_content = null;

    // The listeners are removed so that a tap after unbind cannot call back() or save() on a
    // target whose fields are null.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
