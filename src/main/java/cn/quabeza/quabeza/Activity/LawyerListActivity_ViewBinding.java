/*
 * Butter Knife view binding for LawyerListActivity. It stores four views in the activity's fields
 * and attaches debounced click listeners for back, right, mAnswerList and myAnswer. unbind() nulls
 * the fields and removes every listener. All lookups throw if an id is missing from the layout.
 */
package cn.quabeza.quabeza.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

import com.yanglucode.utils.PullListView;

public class LawyerListActivity_ViewBinding implements Unbinder {
  private LawyerListActivity target;

  /**
   * The four clickable views are kept only so unbind() can detach their listeners.
   */
  private View viewBtnRight;

  private View viewBtnLeft;

  private View viewAnswerList;

  private View viewMyAnswer;

  @UiThread
  public LawyerListActivity_ViewBinding(LawyerListActivity target) {
    // The decor view is the search root, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawyerListActivity_ViewBinding(final LawyerListActivity target, View source) {
    this.target = target;

    View view;
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    // btn_right is both a field and the click target for right(), so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'right'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", TextView.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    target.answerList = Utils.findRequiredViewAsType(source, R.id.answerList, "field 'answerList'", PullListView.class);
    target.message_txt = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'message_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // R.id.answer_list is a different id from R.id.answerList, the PullListView field. It is bound
    // only as the click target for mAnswerList().
    view = Utils.findRequiredView(source, R.id.answer_list, "method 'mAnswerList'");
    viewAnswerList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mAnswerList();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_answer, "method 'myAnswer'");
    viewMyAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myAnswer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LawyerListActivity target = this.target;
    // Guards against a second unbind: the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_title = null;
    target.btn_right = null;
    target.answerList = null;
    target.message_txt = null;

    // Listeners are removed after the fields are nulled, so a late tap cannot reach the cleared
    // activity.
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewAnswerList.setOnClickListener(null);
    viewAnswerList = null;
    viewMyAnswer.setOnClickListener(null);
    viewMyAnswer = null;
  }
}
