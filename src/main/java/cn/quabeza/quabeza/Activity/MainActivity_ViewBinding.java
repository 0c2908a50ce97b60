/*
 * Binds MainActivity's pager and tab group and sends clicks on tab_publish to publish(). unbind()
 * clears both fields, removes that listener and throws if called a second time.
 */
package cn.quabeza.quabeza.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewTabPublish;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches ids from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.main_pager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'main_pager'", ViewPager.class);
    target.main_tabs = Utils.findRequiredViewAsType(source, R.id.main_tabs, "field 'main_tabs'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tab_publish, "method 'publish'");
    // Stored only so unbind() can remove the listener; the activity keeps no field for this view.
    viewTabPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind() already ran; throwing stops a second pass over the cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_pager = null;
    target.main_tabs = null;

    viewTabPublish.setOnClickListener(null);
    viewTabPublish = null;
  }
}
