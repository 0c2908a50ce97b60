/*
 * Implements ButterKnife's Unbinder for PersonRewardFragment: the constructor looks up each view
 * in the fragment's layout by resource id, stores it in a field of the fragment, and attaches
 * debouncing click listeners that forward taps to handler methods on the fragment. Clickable views
 * are also kept in this object's own fields so that unbind() can later detach their listeners. The
 * constructor must run on the UI thread once the layout exists, and unbind() may run only once
 * afterwards; a second call throws. Between the two calls, the fragment's fields hold live views
 * and its handler methods can be invoked by clicks.
 */
package cn.quabeza.quabeza.fragment.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

import com.yanglucode.ui.NoScrollGridView;

/**
 * Holds the fragment and every view that got a click listener, because unbind() needs both and the
 * views are not otherwise reachable from here.
 */
public class PersonRewardFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses a null value here to detect that
     * bindings were already cleared.
     */
    private PersonRewardFragment target;

    /**
     * Each field holds the view whose listener must be removed in unbind(); the last two belong to
     * views that have no matching field on the fragment, so these are their only references.
     */
    private View viewPeopleAddress;
    private View viewStartTime;
    private View viewEndTime;
    private View viewPeoplePhotoPic;
    private View viewPeopleProvePic;
    private View viewPeopleRewardnotice;
    private View viewIsFapiao;
    private View viewSelf;
    private View viewCompany;
    private View viewPanjueTime;
    private View viewPeopleCommit;
    private View viewFapiaoTxt;
    private View viewAddPhone;
    private View viewWeituoXieyi;

    /**
     * Any required id missing from the source hierarchy, or present with an unexpected widget
     * type, makes a lookup throw, so construction either binds every view or fails partway with an
     * exception naming the field or method.
     */
    @UiThread
    public PersonRewardFragment_ViewBinding(final PersonRewardFragment target, View source) {
        this.target = target;

        // Reused for each clickable view so the same instance can be cast into the fragment's
        // field, remembered here, and given a listener.
        View view;
        // findRequiredViewAsType combines lookup and cast; the quoted string only feeds the
        // exception message when the view is absent or of another type.
        target.people_jine = Utils.findRequiredViewAsType(source, R.id.people_jine, "field 'people_jine'", EditText.class);
        target.people_backjine = Utils.findRequiredViewAsType(source, R.id.people_backjine, "field 'people_backjine'", Spinner.class);
        target.people_name = Utils.findRequiredViewAsType(source, R.id.people_name, "field 'people_name'", EditText.class);
        target.people_card = Utils.findRequiredViewAsType(source, R.id.people_card, "field 'people_card'", EditText.class);
        target.people_phone = Utils.findRequiredViewAsType(source, R.id.people_phone, "field 'people_phone'", EditText.class);
        target.people_qiankuan_jine = Utils.findRequiredViewAsType(source, R.id.people_qiankuan_jine, "field 'people_qiankuan_jine'", EditText.class);
        target.people_shilian = Utils.findRequiredViewAsType(source, R.id.people_shilian, "field 'people_shilian'", RadioGroup.class);
        target.people_mongey_ability = Utils.findRequiredViewAsType(source, R.id.people_mongey_ability, "field 'people_mongey_ability'", RadioGroup.class);
        target.people_danbao = Utils.findRequiredViewAsType(source, R.id.people_danbao, "field 'people_danbao'", RadioGroup.class);
        target.people_susong = Utils.findRequiredViewAsType(source, R.id.people_susong, "field 'people_susong'", RadioGroup.class);
        target.people_fugaizhaiwu = Utils.findRequiredViewAsType(source, R.id.people_fugaizhaiwu, "field 'people_fugaizhaiwu'", RadioGroup.class);
        // Clickable views use a separate lookup and cast instead of findRequiredViewAsType so the
        // uncast View can also receive the listener; the description therefore names both the
        // field and the handler method.
        view = Utils.findRequiredView(source, R.id.people_address, "field 'people_address' and method 'chooseAddress'");
        target.people_address = Utils.castView(view, R.id.people_address, "field 'people_address'", TextView.class);
        viewPeopleAddress = view;
        // ButterKnife's debouncer drops a click that arrives before the previous click's
        // re-enable, posted to the main thread, has run, so quick repeated taps reach the handler
        // once. The listener uses the final constructor parameter, not this.target, so it keeps
        // working independently of the field cleared by unbind().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseAddress();
            }
        });
        // The resource id start_time feeds the field people_start_time; description strings use
        // the field name, not the id.
        view = Utils.findRequiredView(source, R.id.start_time, "field 'people_start_time' and method 'chooseSTime'");
        target.people_start_time = Utils.castView(view, R.id.start_time, "field 'people_start_time'", TextView.class);
        viewStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseSTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.end_time, "field 'people_end_time' and method 'chooseETime'");
        target.people_end_time = Utils.castView(view, R.id.end_time, "field 'people_end_time'", TextView.class);
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseETime();
            }
        });
        view = Utils.findRequiredView(source, R.id.people_photo_pic, "field 'people_photo_pic' and method 'choosePic'");
        target.people_photo_pic = Utils.castView(view, R.id.people_photo_pic, "field 'people_photo_pic'", ImageView.class);
        viewPeoplePhotoPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choosePic();
            }
        });
        // This view calls choosepic(), a different method from the choosePic() bound just above;
        // the names differ only in case.
        view = Utils.findRequiredView(source, R.id.people_prove_pic, "field 'people_prove_pic' and method 'choosepic'");
        target.people_prove_pic = Utils.castView(view, R.id.people_prove_pic, "field 'people_prove_pic'", ImageView.class);
        viewPeopleProvePic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choosepic();
            }
        });
        // Same lookup, cast, remember and listen sequence as the previous clickable views, routing
        // to choosereward().
        view = Utils.findRequiredView(source, R.id.people_rewardnotice, "field 'people_rewardnotice' and method 'choosereward'");
        target.people_rewardnotice = Utils.castView(view, R.id.people_rewardnotice, "field 'people_rewardnotice'", ImageView.class);
        viewPeopleRewardnotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choosereward();
            }
        });
        target.people_describe = Utils.findRequiredViewAsType(source, R.id.people_describe, "field 'people_describe'", EditText.class);
        target.is_sms_checkbox = Utils.findRequiredViewAsType(source, R.id.is_sms, "field 'is_sms_checkbox'", CheckBox.class);
        target.gv_img_wenzi_act = Utils.findRequiredViewAsType(source, R.id.gv_img_wenzi_act, "field 'gv_img_wenzi_act'", NoScrollGridView.class);
        target.gv_img_wenzi_act2 = Utils.findRequiredViewAsType(source, R.id.gv_img_wenzi_act2, "field 'gv_img_wenzi_act2'", NoScrollGridView.class);
        // The field gv_img_wenzi_act3 is bound to the id gv_img_wenzi_rewardnotice, not to an id
        // ending in act3.
        target.gv_img_wenzi_act3 = Utils.findRequiredViewAsType(source, R.id.gv_img_wenzi_rewardnotice, "field 'gv_img_wenzi_act3'", NoScrollGridView.class);
        // On a CheckBox, Android toggles the checked state before invoking the click listener, so
        // fapiao() sees the state the tap just produced.
        view = Utils.findRequiredView(source, R.id.is_fapiao, "field 'is_fapiao' and method 'fapiao'");
        target.is_fapiao = Utils.castView(view, R.id.is_fapiao, "field 'is_fapiao'", CheckBox.class);
        viewIsFapiao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fapiao();
            }
        });
        // The two RadioButtons each route to their own handler, fapiao_T() and fapiao_C(), rather
        // than to a listener on the fapiao_type group.
        view = Utils.findRequiredView(source, R.id.self, "field 'self' and method 'fapiao_T'");
        target.self = Utils.castView(view, R.id.self, "field 'self'", RadioButton.class);
        viewSelf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fapiao_T();
            }
        });
        view = Utils.findRequiredView(source, R.id.company, "field 'company' and method 'fapiao_C'");
        target.company = Utils.castView(view, R.id.company, "field 'company'", RadioButton.class);
        viewCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fapiao_C();
            }
        });
        target.fapiao_head = Utils.findRequiredViewAsType(source, R.id.fapiao_head, "field 'fapiao_head'", LinearLayout.class);
        target.fapiao_code = Utils.findRequiredViewAsType(source, R.id.fapiao_code, "field 'fapiao_code'", LinearLayout.class);
        target.fapiao_h = Utils.findRequiredViewAsType(source, R.id.fapiao_h, "field 'fapiao_h'", EditText.class);
        target.fapiao_c = Utils.findRequiredViewAsType(source, R.id.fapiao_c, "field 'fapiao_c'", EditText.class);
        target.fapiao_type = Utils.findRequiredViewAsType(source, R.id.fapiao_type, "field 'fapiao_type'", RadioGroup.class);
        target.agree_check = Utils.findRequiredViewAsType(source, R.id.agree_check, "field 'agree_check'", CheckBox.class);
        target.tv_people_jine = Utils.findRequiredViewAsType(source, R.id.tv_people_jine, "field 'tv_people_jine'", TextView.class);
        target.tv_bili = Utils.findRequiredViewAsType(source, R.id.tv_bili, "field 'tv_bili'", TextView.class);
        // Tapping panjue_time calls time(); the view is cast to TextView, so its id must not refer
        // to another widget type in the layout.
        view = Utils.findRequiredView(source, R.id.panjue_time, "field 'panjue_time' and method 'time'");
        target.panjue_time = Utils.castView(view, R.id.panjue_time, "field 'panjue_time'", TextView.class);
        viewPanjueTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.time();
            }
        });
        // The debouncer also applies to the commit button, so a double tap faster than the main
        // thread's re-enable triggers Pcommit() once.
        view = Utils.findRequiredView(source, R.id.people_commit, "field 'people_commit' and method 'Pcommit'");
        target.people_commit = Utils.castView(view, R.id.people_commit, "field 'people_commit'", TextView.class);
        viewPeopleCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Pcommit();
            }
        });
        // Plain fields with no handler are bound between clickable ones; their order does not
        // matter, since each lookup is independent.
        target.tv_pjws = Utils.findRequiredViewAsType(source, R.id.tv_pjws, "field 'tv_pjws'", EditText.class);
        view = Utils.findRequiredView(source, R.id.fapiao_txt, "field 'fapiao_txt' and method 'fp'");
        target.fapiao_txt = Utils.castView(view, R.id.fapiao_txt, "field 'fapiao_txt'", TextView.class);
        viewFapiaoTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fp();
            }
        });
        target.address_detail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'address_detail'", EditText.class);
        target.failure_amount = Utils.findRequiredViewAsType(source, R.id.failure_amount, "field 'failure_amount'", EditText.class);
        target.new_phone = Utils.findRequiredViewAsType(source, R.id.new_phone, "field 'new_phone'", LinearLayout.class);
        target.people_shenpanfayuan = Utils.findRequiredViewAsType(source, R.id.people_shenpanfayuan, "field 'people_shenpanfayuan'", EditText.class);
        // Only a handler is bound here: the fragment gets no field for add_phone, so the lookup
        // description mentions just the method AddPhone.
        view = Utils.findRequiredView(source, R.id.add_phone, "method 'AddPhone'");
        viewAddPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.AddPhone();
            }
        });
        // Same handler-only binding for weituo_xieyi, which calls WeiTuo() on tap.
        view = Utils.findRequiredView(source, R.id.weituo_xieyi, "method 'WeiTuo'");
        viewWeituoXieyi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.WeiTuo();
            }
        });
    }

    /**
     * Subclasses that override this must call super, as the CallSuper annotation signals, or the
     * fragment fields and listeners below stay bound.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local first because the field is cleared before the fragment's view fields
        // are nulled.
        PersonRewardFragment target = this.target;
        // A second call, or a call after the field was otherwise cleared, fails here before any
        // view is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the remaining work so that a later call throws even if one of the steps
        // below fails.
        this.target = null;

        // After these assignments any fragment code that reads these fields gets null, so it must
        // not run after unbind().
        target.people_jine = null;
        target.people_backjine = null;
        target.people_name = null;
        target.people_card = null;
        target.people_phone = null;
        target.people_qiankuan_jine = null;
        target.people_shilian = null;
        target.people_mongey_ability = null;
        target.people_danbao = null;
        target.people_susong = null;
        target.people_fugaizhaiwu = null;
        target.people_address = null;
        target.people_start_time = null;
        target.people_end_time = null;
        target.people_photo_pic = null;
        target.people_prove_pic = null;
        target.people_rewardnotice = null;
        target.people_describe = null;
        target.is_sms_checkbox = null;
        target.gv_img_wenzi_act = null;
        target.gv_img_wenzi_act2 = null;
        target.gv_img_wenzi_act3 = null;
        target.is_fapiao = null;
        target.self = null;
        target.company = null;
        target.fapiao_head = null;
        target.fapiao_code = null;
        target.fapiao_h = null;
        target.fapiao_c = null;
        target.fapiao_type = null;
        target.agree_check = null;
        target.tv_people_jine = null;
        target.tv_bili = null;
        target.panjue_time = null;
        target.people_commit = null;
        target.tv_pjws = null;
        target.fapiao_txt = null;
        target.address_detail = null;
        target.failure_amount = null;
        target.new_phone = null;
        target.people_shenpanfayuan = null;

        // The remembered views are non-null here because the constructor throws on any missing
        // view. Setting the listener to null drops the anonymous listener and with it the
        // reference it holds to the fragment.
        viewPeopleAddress.setOnClickListener(null);
        viewPeopleAddress = null;
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
        viewPeoplePhotoPic.setOnClickListener(null);
        viewPeoplePhotoPic = null;
        viewPeopleProvePic.setOnClickListener(null);
        viewPeopleProvePic = null;
        viewPeopleRewardnotice.setOnClickListener(null);
        viewPeopleRewardnotice = null;
        viewIsFapiao.setOnClickListener(null);
        viewIsFapiao = null;
        viewSelf.setOnClickListener(null);
        viewSelf = null;
        viewCompany.setOnClickListener(null);
        viewCompany = null;
        viewPanjueTime.setOnClickListener(null);
        viewPanjueTime = null;
        viewPeopleCommit.setOnClickListener(null);
        viewPeopleCommit = null;
        viewFapiaoTxt.setOnClickListener(null);
        viewFapiaoTxt = null;
        // These two views have no fragment field, so removing their listeners through the fields
        // of this object is the only cleanup they get.
        viewAddPhone.setOnClickListener(null);
        viewAddPhone = null;
        viewWeituoXieyi.setOnClickListener(null);
        viewWeituoXieyi = null;
    }
}
