/*
 * Sets ReportPersonFrament's view fields from the inflated layout and sends four clicks to its
 * methods: the photo image to imgs, the checkbox to Adddress, the submit button to commit and the
 * address label to Adddress_txt. unbind undoes both: it clears the fields and removes the
 * listeners.
 */
package cn.quabeza.quabeza.fragment.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

import com.yanglucode.ui.NoScrollGridView;

public class ReportPersonFrament_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which also uses the null to detect a second call.
     */
    private ReportPersonFrament target;

    /**
     * Kept only so unbind can remove the click listeners set below.
     */
    private View viewPeoplePhotoPic;
    private View viewIsAdddress;
    private View viewPeopleCommit;
    private View viewIsAdddressTxt;

    @UiThread
    public ReportPersonFrament_ViewBinding(final ReportPersonFrament target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field when the id is
        // missing from source.
        target.task_id_txt = Utils.findRequiredViewAsType(source, R.id.task_id, "field 'task_id_txt'", TextView.class);
        // One lookup both fills people_photo_pic and routes its clicks to imgs.
        view = Utils.findRequiredView(source, R.id.people_photo_pic, "field 'people_photo_pic' and method 'imgs'");
        target.people_photo_pic = Utils.castView(view, R.id.people_photo_pic, "field 'people_photo_pic'", ImageView.class);
        viewPeoplePhotoPic = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
        // tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgs();
            }
        });
        target.gv_img_wenzi_act = Utils.findRequiredViewAsType(source, R.id.gv_img_wenzi_act, "field 'gv_img_wenzi_act'", NoScrollGridView.class);
        target.people_sex = Utils.findRequiredViewAsType(source, R.id.people_sex, "field 'people_sex'", Spinner.class);
        target.people_name = Utils.findRequiredViewAsType(source, R.id.people_name, "field 'people_name'", EditText.class);
        target.people_describe = Utils.findRequiredViewAsType(source, R.id.people_describe, "field 'people_describe'", EditText.class);
        // Clicks on is_adddress reach Adddress after the checkbox has toggled.
        view = Utils.findRequiredView(source, R.id.is_adddress, "field 'is_adddress' and method 'Adddress'");
        target.is_adddress = Utils.castView(view, R.id.is_adddress, "field 'is_adddress'", CheckBox.class);
        viewIsAdddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Adddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.people_commit, "field 'people_commit' and method 'commit'");
        target.people_commit = Utils.castView(view, R.id.people_commit, "field 'people_commit'", TextView.class);
        viewPeopleCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
        // is_adddress_txt has no field, only the Adddress_txt click.
        view = Utils.findRequiredView(source, R.id.is_adddress_txt, "method 'Adddress_txt'");
        viewIsAdddressTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Adddress_txt();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportPersonFrament target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the fragment no longer holds the views.
        target.task_id_txt = null;
        target.people_photo_pic = null;
        target.gv_img_wenzi_act = null;
        target.people_sex = null;
        target.people_name = null;
        target.people_describe = null;
        target.is_adddress = null;
        target.people_commit = null;

        // The listeners are removed because each one captures target.
        viewPeoplePhotoPic.setOnClickListener(null);
        viewPeoplePhotoPic = null;
        viewIsAdddress.setOnClickListener(null);
        viewIsAdddress = null;
        viewPeopleCommit.setOnClickListener(null);
        viewPeopleCommit = null;
        viewIsAdddressTxt.setOnClickListener(null);
        viewIsAdddressTxt = null;
    }
}
