/*
 * Connects BankCardActivity's annotated fields and back() to views found under a source view, and
 * unbind undoes the link. The one-argument constructor searches the window's decor view. The
 * two-argument one stores the target, assigns each field and hooks btn_left to back() through a
 * debouncing listener.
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
import cn.lemon.view.RefreshRecyclerView;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  private View btnLeftView;

  @UiThread
  public BankCardActivity_ViewBinding(BankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails here at bind time rather than later.
    target.refresh_back_card = Utils.findRequiredViewAsType(source, R.id.refresh_back_card, "field 'refresh_back_card'", RefreshRecyclerView.class);
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    btnLeftView = view;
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
    BankCardActivity target = this.target;
    // target is cleared first, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_back_card = null;
    target.nav_title = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
