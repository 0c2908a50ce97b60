/*
 * Connects a CarRewardFragment to its layout. The constructor finds each view by id, stores it in
 * the fragment field of the matching class, and attaches a click listener to ten views that calls
 * a fragment method. unbind clears every field and listener. Views with a listener are also held
 * here so unbind can detach them, including fapiao_txt and weituo_xieyi, which the fragment has no
 * field for. Every lookup throws at once if the layout lacks the id or the view has another class,
 * so the layout and the fragment's fields must change together. unbind can run only once.
 */
package cn.quabeza.quabeza.fragment.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

import com.yanglucode.ui.NoScrollGridView;

public class CarRewardFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor; unbind clears it first and throws if it is already null.
   */
  private CarRewardFragment target;

  /**
   * The ten View fields below exist only so unbind can detach each click listener; they are nulled
   * there right after.
   */
  private View viewTime;

  private View viewCarProvePic;

  private View viewCarPhotoPic;

  private View viewCarReward;

  private View viewIsFapiao;

  private View viewSelf;

  private View viewCompany;

  private View viewCarCommit;

  private View viewFapiaoTxt;

  private View viewWeituoXieyi;

  @UiThread
  public CarRewardFragment_ViewBinding(final CarRewardFragment target, View source) {
    this.target = target;

    View view;
    // Fields with no listener are found and cast in one call; a missing id or wrong class throws
    // with the quoted field name in the message.
    target.car_jine = Utils.findRequiredViewAsType(source, R.id.car_jine, "field 'car_jine'", TextView.class);
    // car_backjine is bound as a Spinner, not a text view, so the layout must hold a Spinner under
    // this id.
    target.car_backjine = Utils.findRequiredViewAsType(source, R.id.car_backjine, "field 'car_backjine'", Spinner.class);
    // The view with id time is stored as timeTxt. Since the field name differs from the id, the
    // description names both the field and getTime.
    view = Utils.findRequiredView(source, R.id.time, "field 'timeTxt' and method 'getTime'");
    target.timeTxt = Utils.castView(view, R.id.time, "field 'timeTxt'", TextView.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getTime();
      }
    });
    // The nine text inputs from car_number to car_money are bound as fields only, with no
    // listener.
    target.car_number = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'car_number'", EditText.class);
    target.car_type = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'car_type'", EditText.class);
    target.car_color = Utils.findRequiredViewAsType(source, R.id.car_color, "field 'car_color'", EditText.class);
    target.car_code = Utils.findRequiredViewAsType(source, R.id.car_code, "field 'car_code'", EditText.class);
    target.car_fadong_num = Utils.findRequiredViewAsType(source, R.id.car_fadong_num, "field 'car_fadong_num'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.car_describe = Utils.findRequiredViewAsType(source, R.id.car_describe, "field 'car_describe'", EditText.class);
    target.car_money = Utils.findRequiredViewAsType(source, R.id.car_money, "field 'car_money'", EditText.class);
    // car_prove_pic calls choosepic and car_photo_pic calls choosePic. Java treats the two names
    // as different methods, so each picture view has its own handler.
    view = Utils.findRequiredView(source, R.id.car_prove_pic, "field 'car_prove_pic' and method 'choosepic'");
    target.car_prove_pic = Utils.castView(view, R.id.car_prove_pic, "field 'car_prove_pic'", ImageView.class);
    viewCarProvePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosepic();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_photo_pic, "field 'car_photo_pic' and method 'choosePic'");
    target.car_photo_pic = Utils.castView(view, R.id.car_photo_pic, "field 'car_photo_pic'", ImageView.class);
    viewCarPhotoPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePic();
      }
    });
    // car_reward is an ImageView whose click runs choosereward.
    view = Utils.findRequiredView(source, R.id.car_reward, "field 'car_reward' and method 'choosereward'");
    target.car_reward = Utils.castView(view, R.id.car_reward, "field 'car_reward'", ImageView.class);
    viewCarReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosereward();
      }
    });
    // The is_sms id is stored under the field name is_sms_checkbox, so renaming either one needs a
    // matching edit here.
    target.is_sms_checkbox = Utils.findRequiredViewAsType(source, R.id.is_sms, "field 'is_sms_checkbox'", CheckBox.class);
    // The three NoScrollGridView fields are bound without listeners.
    target.gv_img_wenzi_act = Utils.findRequiredViewAsType(source, R.id.gv_img_wenzi_act, "field 'gv_img_wenzi_act'", NoScrollGridView.class);
    target.gv_img_wenzi_act2 = Utils.findRequiredViewAsType(source, R.id.gv_img_wenzi_act2, "field 'gv_img_wenzi_act2'", NoScrollGridView.class);
    target.gv_img_wenzi_act3 = Utils.findRequiredViewAsType(source, R.id.gv_img_wenzi_act3, "field 'gv_img_wenzi_act3'", NoScrollGridView.class);
    // is_fapiao is a CheckBox, so its checked state has already toggled by the time this listener
    // runs fapiao.
    view = Utils.findRequiredView(source, R.id.is_fapiao, "field 'is_fapiao' and method 'fapiao'");
    target.is_fapiao = Utils.castView(view, R.id.is_fapiao, "field 'is_fapiao'", CheckBox.class);
    viewIsFapiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fapiao();
      }
    });
    // The RadioButtons self and company each run their own handler, fapiao_T and fapiao_C.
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
    // The layouts, inputs, group, checkbox and labels from fapiao_head to tv_back are stored as
    // fields only.
    target.fapiao_head = Utils.findRequiredViewAsType(source, R.id.fapiao_head, "field 'fapiao_head'", LinearLayout.class);
    target.fapiao_code = Utils.findRequiredViewAsType(source, R.id.fapiao_code, "field 'fapiao_code'", LinearLayout.class);
    target.fapiao_h = Utils.findRequiredViewAsType(source, R.id.fapiao_h, "field 'fapiao_h'", EditText.class);
    target.fapiao_c = Utils.findRequiredViewAsType(source, R.id.fapiao_c, "field 'fapiao_c'", EditText.class);
    target.fapiao_type = Utils.findRequiredViewAsType(source, R.id.fapiao_type, "field 'fapiao_type'", RadioGroup.class);
    target.agree_check = Utils.findRequiredViewAsType(source, R.id.agree_check, "field 'agree_check'", CheckBox.class);
    target.tv_card_jine = Utils.findRequiredViewAsType(source, R.id.tv_card_jine, "field 'tv_card_jine'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    // car_commit is a TextView; the debouncing listener keeps a fast double tap from running
    // Commit twice.
    view = Utils.findRequiredView(source, R.id.car_commit, "field 'car_commit' and method 'Commit'");
    target.car_commit = Utils.castView(view, R.id.car_commit, "field 'car_commit'", TextView.class);
    viewCarCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Commit();
      }
    });
    // The three progress bars and car_shenpanfayuan are bound as fields only.
    target.progressBar21 = Utils.findRequiredViewAsType(source, R.id.progressBar21, "field 'progressBar21'", ProgressBar.class);
    target.progressBar22 = Utils.findRequiredViewAsType(source, R.id.progressBar22, "field 'progressBar22'", ProgressBar.class);
    target.progressBar23 = Utils.findRequiredViewAsType(source, R.id.progressBar23, "field 'progressBar23'", ProgressBar.class);
    target.car_shenpanfayuan = Utils.findRequiredViewAsType(source, R.id.car_shenpanfayuan, "field 'car_shenpanfayuan'", EditText.class);
    // fapiao_txt has no fragment field; only viewFapiaoTxt keeps it, so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.fapiao_txt, "method 'fp'");
    viewFapiaoTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fp();
      }
    });
    // The same weituo_xieyi id is bound in SearchFragment_ViewBinding, but each binding searches
    // only its own source view, so the two never clash.
    view = Utils.findRequiredView(source, R.id.weituo_xieyi, "method 'WeiTuo'");
    viewWeituoXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WeiTuo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied into a local before the field is cleared, so the fragment's fields below
    // can still be nulled.
    CarRewardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 35 fields set in the constructor are nulled here; a field added there must also be
    // cleared in this list.
    target.car_jine = null;
    target.car_backjine = null;
    target.timeTxt = null;
    target.car_number = null;
    target.car_type = null;
    target.car_color = null;
    target.car_code = null;
    target.car_fadong_num = null;
    target.phone = null;
    target.name = null;
    target.car_describe = null;
    target.car_money = null;
    target.car_prove_pic = null;
    target.car_photo_pic = null;
    target.car_reward = null;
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
    target.tv_card_jine = null;
    target.tv_back = null;
    target.car_commit = null;
    target.progressBar21 = null;
    target.progressBar22 = null;
    target.progressBar23 = null;
    target.car_shenpanfayuan = null;

    // Each listener is detached before its reference is dropped, so a view that outlives the
    // binding cannot call into a released fragment.
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewCarProvePic.setOnClickListener(null);
    viewCarProvePic = null;
    viewCarPhotoPic.setOnClickListener(null);
    viewCarPhotoPic = null;
    viewCarReward.setOnClickListener(null);
    viewCarReward = null;
    viewIsFapiao.setOnClickListener(null);
    viewIsFapiao = null;
    viewSelf.setOnClickListener(null);
    viewSelf = null;
    viewCompany.setOnClickListener(null);
    viewCompany = null;
    viewCarCommit.setOnClickListener(null);
    viewCarCommit = null;
    viewFapiaoTxt.setOnClickListener(null);
    viewFapiaoTxt = null;
    // weituo_xieyi is the last of the ten listener views, in the same order as the constructor
    // attaches them.
    viewWeituoXieyi.setOnClickListener(null);
    viewWeituoXieyi = null;
  }
}
