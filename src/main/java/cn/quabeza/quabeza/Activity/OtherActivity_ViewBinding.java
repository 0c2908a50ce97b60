/*
 * Connects an OtherActivity to its layout. The constructor stores the required nav_title view in
 * the activity's field. It then routes clicks on seven required views to their activity methods,
 * each through its own debouncing listener: btn_left to back, contact to kefu, update to updat,
 * problem to proble, about to About, clear to clea, and updateapp to updateapp. Each clicked view
 * is kept in its own field. unbind() clears nav_title, removes all seven listeners and nulls their
 * fields, and it may run only once.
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

public class OtherActivity_ViewBinding implements Unbinder {
  private OtherActivity target;

  /**
   * Each of these view fields holds one clicked view so unbind() can remove exactly the listener
   * attached here.
   */
  private View viewBtnLeft;

  private View viewContact;

  private View viewUpdate;

  private View viewProblem;

  private View viewAbout;

  private View viewClear;

  private View viewUpdateapp;

  @UiThread
  public OtherActivity_ViewBinding(OtherActivity target) {
    // Given only the activity, the search starts at the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherActivity_ViewBinding(final OtherActivity target, View source) {
    this.target = target;

    // view is reused for each lookup and copied into its own field right away, because the next
    // lookup overwrites it.
    View view;
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    // findRequiredView fails when an id is not in the layout, so every one of these ids must exist
    // in activity_other.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    viewBtnLeft = view;
    // The debouncing listener lets through only one click of a quick burst before calling the
    // activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact, "method 'kefu'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kefu();
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "method 'updat'");
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updat();
      }
    });
    view = Utils.findRequiredView(source, R.id.problem, "method 'proble'");
    viewProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proble();
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'About'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.About();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'clea'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clea();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateapp, "method 'updateapp'");
    viewUpdateapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateapp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherActivity target = this.target;
    // Clearing target first makes a second unbind() throw here instead of working on views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_title = null;

    // Every listener is removed before its field is nulled, so none of the views still references
    // the activity after unbind().
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewProblem.setOnClickListener(null);
    viewProblem = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewUpdateapp.setOnClickListener(null);
    viewUpdateapp = null;
  }
}
