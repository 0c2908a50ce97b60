/*
 * Wires AddAnswerActivity's two view fields and its two click handlers to views found in its
 * window, and unbind() reverses this. The constructor fills nav_title and answer_content, then
 * routes the back and commit buttons to back() and commit(). The two view references are held only
 * so unbind can remove their listeners.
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

public class AddAnswerActivity_ViewBinding implements Unbinder {
  private AddAnswerActivity target;

  private View viewBtnLeft;

  private View viewCommit;

  @UiThread
  public AddAnswerActivity_ViewBinding(AddAnswerActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAnswerActivity_ViewBinding(final AddAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.answer_content = Utils.findRequiredViewAsType(source, R.id.answer_content, "field 'answer_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    viewBtnLeft = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a quick
    // double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'commit'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAnswerActivity target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_title = null;
    target.answer_content = null;

    // Removing the listeners means a late click can no longer reach an activity whose fields are
    // now null.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
