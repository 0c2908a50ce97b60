/*
 * Connects ShiMingStepOneActivity's annotated fields and click handlers to its layout. The
 * constructor looks up each required view under a root view and assigns it to the activity's
 * field. For clickable views it attaches a listener that forwards to the activity's method, and
 * keeps the view so unbind can detach it later. unbind reverses all of this and may run only once.
 */
package cn.quabeza.quabeza.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

import com.yanglucode.ui.CircleImageView;

public class ShiMingStepOneActivity_ViewBinding implements Unbinder {
  private ShiMingStepOneActivity target;

  private View viewIvXuanshang;

  private View viewIvJubao;

  private View viewBtnLeft;

  private View viewTvNextSmrzAct;

  private View viewXieyi;

  @UiThread
  public ShiMingStepOneActivity_ViewBinding(ShiMingStepOneActivity target) {
    // With no root given, the activity's decor view is searched, so the layout must already be
    // set; ShiMingStepOneActivity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiMingStepOneActivity_ViewBinding(final ShiMingStepOneActivity target, View source) {
    this.target = target;

    View view;
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    // The view is looked up once and serves both as the iv_xuanshang field and as the click source
    // for xuanShang. If the id is missing, the lookup fails with this description string in its
    // message.
    view = Utils.findRequiredView(source, R.id.iv_xuanshang, "field 'iv_xuanshang' and method 'xuanShang'");
    target.iv_xuanshang = Utils.castView(view, R.id.iv_xuanshang, "field 'iv_xuanshang'", CircleImageView.class);
    viewIvXuanshang = view;
    // The debouncing listener collapses clicks that arrive in quick succession, so a fast double
    // tap runs xuanShang once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.xuanShang();
      }
    });
    target.iv_xuanshang_checked = Utils.findRequiredViewAsType(source, R.id.iv_xuanshang_checked, "field 'iv_xuanshang_checked'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_jubao, "field 'iv_jubao' and method 'juBao'");
    target.iv_jubao = Utils.castView(view, R.id.iv_jubao, "field 'iv_jubao'", CircleImageView.class);
    viewIvJubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.juBao();
      }
    });
    target.iv_jubao_checked = Utils.findRequiredViewAsType(source, R.id.iv_jubao_checked, "field 'iv_jubao_checked'", ImageView.class);
    target.xuanshang_txt = Utils.findRequiredViewAsType(source, R.id.xuanshang_txt, "field 'xuanshang_txt'", TextView.class);
    target.jubao_txt = Utils.findRequiredViewAsType(source, R.id.jubao_txt, "field 'jubao_txt'", TextView.class);
    // btn_left has a handler but no field, so this private reference is the only thing unbind can
    // use to remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_smrz_act, "method 'next'");
    viewTvNextSmrzAct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi, "method 'XieYi'");
    viewXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.XieYi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiMingStepOneActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_title = null;
    target.iv_xuanshang = null;
    target.iv_xuanshang_checked = null;
    target.iv_jubao = null;
    target.iv_jubao_checked = null;
    target.xuanshang_txt = null;
    target.jubao_txt = null;

    // Each anonymous listener captures the activity, so removing them stops the views from
    // reaching it through those listeners.
    viewIvXuanshang.setOnClickListener(null);
    viewIvXuanshang = null;
    viewIvJubao.setOnClickListener(null);
    viewIvJubao = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewTvNextSmrzAct.setOnClickListener(null);
    viewTvNextSmrzAct = null;
    viewXieyi.setOnClickListener(null);
    viewXieyi = null;
  }
}
