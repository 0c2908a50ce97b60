/*
 * Binds the detail screen's views to its activity. The constructor finds five text views by id
 * under the given root and stores them in the activity's fields. It also sets the left button to
 * call the activity's back(). unbind() undoes both, and a second call throws.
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

public class RemindDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind(). A null value afterwards marks the bindings as cleared.
     */
    private RemindDetailActivity target;

    /**
     * Kept so unbind() can remove the click listener it set.
     */
    private View viewBtnLeft;

    @UiThread
    public RemindDetailActivity_ViewBinding(RemindDetailActivity target) {
        // The window's decor view is the root, so any id in the activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemindDetailActivity_ViewBinding(final RemindDetailActivity target, View source) {
        this.target = target;

        View view;
        target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
        target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", TextView.class);
        target.days = Utils.findRequiredViewAsType(source, R.id.days, "field 'days'", TextView.class);
        // A missing btn_left fails here during binding, not at the first click.
        view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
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
        RemindDetailActivity target = this.target;
        // A repeated call finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nav_title = null;
        target.title = null;
        target.start_time = null;
        target.end_time = null;
        target.days = null;

        viewBtnLeft.setOnClickListener(null);
        viewBtnLeft = null;
    }
}
