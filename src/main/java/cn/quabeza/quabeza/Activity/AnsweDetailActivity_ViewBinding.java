/*
 * Connects AnsweDetailActivity's five view fields and its back and send handlers to the views of
 * its window, and disconnects them in unbind(). Each field is looked up by id and cast to its
 * declared type. A layout that lacks one of these ids, or holds a different view class under one,
 * makes construction fail. Only the two clickable views are kept, because unbind must clear their
 * listeners.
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
import cn.lemon.view.RefreshRecyclerView;

public class AnsweDetailActivity_ViewBinding implements Unbinder {
  private AnsweDetailActivity target;

  private View viewBtnLeft;

  private View viewSendAnswer;

  @UiThread
  public AnsweDetailActivity_ViewBinding(AnsweDetailActivity target) {
    // The decor view is used as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnsweDetailActivity_ViewBinding(final AnsweDetailActivity target, View source) {
    this.target = target;

    View view;
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.question_content = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'question_content'", TextView.class);
    target.question_time = Utils.findRequiredViewAsType(source, R.id.question_time, "field 'question_time'", TextView.class);
    // refresh_answer must be the library's RefreshRecyclerView, because the activity calls its
    // refresh and adapter methods.
    target.refresh_answer = Utils.findRequiredViewAsType(source, R.id.refresh_answer, "field 'refresh_answer'", RefreshRecyclerView.class);
    target.input_answer = Utils.findRequiredViewAsType(source, R.id.input_answer, "field 'input_answer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The send button routes to send(), which, like back(), is package-private, so this class must
    // stay in the activity's package.
    view = Utils.findRequiredView(source, R.id.send_answer, "method 'send'");
    viewSendAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnsweDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    this.target = null;

    target.nav_title = null;
    target.question_content = null;
    target.question_time = null;
    target.refresh_answer = null;
    target.input_answer = null;

    // Removing the listeners stops a late click from calling back() or send() on an activity whose
    // fields are now null.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewSendAnswer.setOnClickListener(null);
    viewSendAnswer = null;
  }
}
