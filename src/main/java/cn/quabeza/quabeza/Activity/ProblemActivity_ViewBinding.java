/*
 * Binds ProblemActivity's title, list and empty-state text, and sends clicks on btn_left to
 * back(). unbind() clears the three fields and the listener, and throws if called twice.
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

public class ProblemActivity_ViewBinding implements Unbinder {
  private ProblemActivity target;

  private View viewBtnLeft;

  @UiThread
  public ProblemActivity_ViewBinding(ProblemActivity target) {
    // Searches ids from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemActivity_ViewBinding(final ProblemActivity target, View source) {
    this.target = target;

    View view;
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    // problem_list must be a RecyclerView in the layout, or binding throws IllegalStateException
    // naming this field.
    target.problem_list = Utils.findRequiredViewAsType(source, R.id.problem_list, "field 'problem_list'", RecyclerView.class);
    target.message_txt = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'message_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    // Stored so unbind() can remove the listener that holds the activity.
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
    ProblemActivity target = this.target;
    // A null target means unbind() already ran; the exception stops a second clearing pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_title = null;
    target.problem_list = null;
    target.message_txt = null;

    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
  }
}
