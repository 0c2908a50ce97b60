/*
 * Binds the edit screen's views and clicks to its activity. Ten views are found by id under the
 * root and stored in the activity's fields. Four of them get debounced click listeners that call
 * chooseSTime, chooseETime, commit and back. A view that is both a field and a click target is
 * looked up once and then cast. unbind() clears the fields and listeners, and throws on a second
 * call.
 */
package cn.quabeza.quabeza.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

public class RemindEditActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), which is how a repeated call is detected.
     */
    private RemindEditActivity target;

    /**
     * The four clickable views are kept so their listeners can be removed in unbind().
     */
    private View viewStartTime;
    private View viewEndTime;
    private View viewCommit;
    private View viewBtnLeft;

    @UiThread
    public RemindEditActivity_ViewBinding(RemindEditActivity target) {
        // The decor view is the root, so ids anywhere in the window's content resolve.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemindEditActivity_ViewBinding(final RemindEditActivity target, View source) {
        this.target = target;

        View view;
        target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
        target.car_model = Utils.findRequiredViewAsType(source, R.id.car_model, "field 'car_model'", EditText.class);
        // If the id is missing, the error uses this description, which names both the field and
        // the click method.
        view = Utils.findRequiredView(source, R.id.start_time, "field 'start_time' and method 'chooseSTime'");
        target.start_time = Utils.castView(view, R.id.start_time, "field 'start_time'", TextView.class);
        viewStartTime = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a fast double
        // tap on a button such as commit runs the action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseSTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.end_time, "field 'end_time' and method 'chooseETime'");
        target.end_time = Utils.castView(view, R.id.end_time, "field 'end_time'", TextView.class);
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseETime();
            }
        });
        target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", Spinner.class);
        // The layout id is type while the field is type_spinner, as the activity's BindView
        // annotation pairs them.
        target.type_spinner = Utils.findRequiredViewAsType(source, R.id.type, "field 'type_spinner'", Spinner.class);
        target.days = Utils.findRequiredViewAsType(source, R.id.days, "field 'days'", EditText.class);
        target.day_ll = Utils.findRequiredViewAsType(source, R.id.day_ll, "field 'day_ll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commit'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
        target.bank_number = Utils.findRequiredViewAsType(source, R.id.bank_number, "field 'bank_number'", EditText.class);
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
        RemindEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nav_title = null;
        target.car_model = null;
        target.start_time = null;
        target.end_time = null;
        target.month = null;
        target.type_spinner = null;
        target.days = null;
        target.day_ll = null;
        target.commit = null;
        target.bank_number = null;

        // Each listener is removed before the reference is dropped, so the views no longer call
        // into the released activity.
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewBtnLeft.setOnClickListener(null);
        viewBtnLeft = null;
    }
}
