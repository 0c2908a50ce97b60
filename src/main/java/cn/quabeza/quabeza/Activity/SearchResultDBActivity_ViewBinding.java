/*
 * Generated ButterKnife binding for SearchResultDBActivity: it fills the title, list and message
 * fields and routes back-button clicks to back(). unbind clears those fields and the click
 * listener again.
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

public class SearchResultDBActivity_ViewBinding implements Unbinder {
  private SearchResultDBActivity target;

  private View viewBtnLeft;

  @UiThread
  public SearchResultDBActivity_ViewBinding(SearchResultDBActivity target) {
    // The one-argument form looks up views in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultDBActivity_ViewBinding(final SearchResultDBActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type,
    // naming the field in the message.
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", PullListView.class);
    target.message_txt = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'message_txt'", TextView.class);
    // The back button has no field, so its view is kept in viewBtnLeft; unbind uses it to remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    viewBtnLeft = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one it has just
    // handled.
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
    SearchResultDBActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_title = null;
    target.list = null;
    target.message_txt = null;

    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
  }
}
