/*
 * Connects MeFragment to its layout. The constructor looks up each view by id, assigns the
 * fragment's annotated fields, and attaches click listeners that call the matching fragment
 * methods; unbind undoes all of this. Every view that carries a click handler is also kept in a
 * private field, so unbind can detach its listener after the fragment's own references are
 * cleared. The description strings passed to Utils name the field and method, so a missing or
 * mistyped id reports which binding failed. A binding can be unbound only once.
 */
package cn.quabeza.quabeza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

import com.yanglucode.ui.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as spent.
   */
  private MeFragment target;

  private View jubaoView;
  private View shezhiView;
  private View realNameView;
  private View vipView;
  private View bankCardView;
  private View rewardView;
  private View followView;
  private View newsView;
  private View lawyerView;
  private View otherView;

  /**
   * Must run on the main thread; MeFragment passes its inflated root as source through
   * ButterKnife.bind.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used instead of findRequiredViewAsType because this view needs both a
    // cast field and a click listener.
    view = Utils.findRequiredView(source, R.id.my_jubao, "field 'me_jubao' and method 'jubao'");
    target.me_jubao = Utils.castView(view, R.id.my_jubao, "field 'me_jubao'", LinearLayout.class);
    jubaoView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap calls jubao only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jubao();
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept for
    // unbind.
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myhead, "field 'myhead' and method 'shezhi'");
    target.myhead = Utils.castView(view, R.id.myhead, "field 'myhead'", CircleImageView.class);
    shezhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shezhi();
      }
    });
    target.realname_img = Utils.findRequiredViewAsType(source, R.id.realname_img, "field 'realname_img'", ImageView.class);
    target.vip_img = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vip_img'", ImageView.class);
    target.report_new = Utils.findRequiredViewAsType(source, R.id.report_new, "field 'report_new'", TextView.class);
    target.task_new = Utils.findRequiredViewAsType(source, R.id.task_new, "field 'task_new'", TextView.class);
    target.favorite_new = Utils.findRequiredViewAsType(source, R.id.favorite_new, "field 'favorite_new'", TextView.class);
    target.message_new = Utils.findRequiredViewAsType(source, R.id.message_new, "field 'message_new'", TextView.class);
    target.ask_new = Utils.findRequiredViewAsType(source, R.id.ask_new, "field 'ask_new'", TextView.class);
    // realname and the ids after it have no field in MeFragment; only their listener is bound, and
    // the view is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.realname, "method 'realName'");
    realNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.realName();
      }
    });
    view = Utils.findRequiredView(source, R.id.vip, "method 'VIP'");
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.VIP();
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_card, "method 'BankCard'");
    bankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BankCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_reward, "method 'reward'");
    rewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reward();
      }
    });
    view = Utils.findRequiredView(source, R.id.My_follow, "method 'follow'");
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_news, "method 'news'");
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.news();
      }
    });
    view = Utils.findRequiredView(source, R.id.lawyer, "method 'lawyerAnswer'");
    lawyerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lawyerAnswer();
      }
    });
    view = Utils.findRequiredView(source, R.id.other, "method 'other'");
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.other();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields, so the fragment holds no views from the torn-down layout.
    target.me_jubao = null;
    target.username = null;
    target.user_phone = null;
    target.myhead = null;
    target.realname_img = null;
    target.vip_img = null;
    target.report_new = null;
    target.task_new = null;
    target.favorite_new = null;
    target.message_new = null;
    target.ask_new = null;

    // Detaching the listeners stops later clicks from calling into the fragment. Every stored view
    // is non-null here, because the constructor either set all of them or threw.
    jubaoView.setOnClickListener(null);
    jubaoView = null;
    shezhiView.setOnClickListener(null);
    shezhiView = null;
    realNameView.setOnClickListener(null);
    realNameView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    bankCardView.setOnClickListener(null);
    bankCardView = null;
    rewardView.setOnClickListener(null);
    rewardView = null;
    followView.setOnClickListener(null);
    followView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    lawyerView.setOnClickListener(null);
    lawyerView = null;
    otherView.setOnClickListener(null);
    otherView = null;
  }
}
