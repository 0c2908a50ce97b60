/*
 * Connects ShiMingStepTwoActivity's fields and four click handlers to its layout. The constructor
 * finds each required view under the root and stores it in the matching activity field. For the
 * two option images, the back button and the next button, it attaches a debouncing listener that
 * calls geRen, gongSi, back or next. References to those clickable views are kept privately so
 * unbind can detach the listeners and null the activity's fields; a second unbind throws.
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

public class ShiMingStepTwoActivity_ViewBinding implements Unbinder {
  private ShiMingStepTwoActivity target;

  private View viewIvGerenSmrzTwo;

  private View viewIvGsSmrzTwo;

  private View viewBtnLeft;

  private View viewTvNextSmrzTwoAct;

  @UiThread
  public ShiMingStepTwoActivity_ViewBinding(ShiMingStepTwoActivity target) {
    // Uses the window's decor view as root, which holds content only once setContentView has run,
    // as ShiMingStepTwoActivity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiMingStepTwoActivity_ViewBinding(final ShiMingStepTwoActivity target, View source) {
    this.target = target;

    View view;
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    target.tv_geren_smrz_two = Utils.findRequiredViewAsType(source, R.id.tv_geren_smrz_two, "field 'tv_geren_smrz_two'", TextView.class);
    target.tv_gs_smrz_two = Utils.findRequiredViewAsType(source, R.id.tv_gs_smrz_two, "field 'tv_gs_smrz_two'", TextView.class);
    // One lookup serves both as the iv_geren_smrz_two field, cast to CircleImageView, and as the
    // source of geRen clicks. A missing id or a wrong view type fails here with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.iv_geren_smrz_two, "field 'iv_geren_smrz_two' and method 'geRen'");
    target.iv_geren_smrz_two = Utils.castView(view, R.id.iv_geren_smrz_two, "field 'iv_geren_smrz_two'", CircleImageView.class);
    viewIvGerenSmrzTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.geRen();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gs_smrz_two, "field 'iv_gs_smrz_two' and method 'gongSi'");
    target.iv_gs_smrz_two = Utils.castView(view, R.id.iv_gs_smrz_two, "field 'iv_gs_smrz_two'", CircleImageView.class);
    viewIvGsSmrzTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gongSi();
      }
    });
    // The two check-mark images are fields only, with no handler, so no private reference is kept
    // for them.
    target.iv_geren_checked = Utils.findRequiredViewAsType(source, R.id.iv_geren_checked, "field 'iv_geren_checked'", ImageView.class);
    target.iv_gs_checked = Utils.findRequiredViewAsType(source, R.id.iv_gs_checked, "field 'iv_gs_checked'", ImageView.class);
    // btn_left and tv_next_smrz_two_act have handlers but no fields, so these private references
    // are the only way unbind reaches them.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_smrz_two_act, "method 'next'");
    viewTvNextSmrzTwoAct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiMingStepTwoActivity target = this.target;
    // Clearing target first turns a repeated unbind into an IllegalStateException rather than a
    // second pass over already null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_title = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_geren_smrz_two = null;
    target.tv_gs_smrz_two = null;
    target.iv_geren_smrz_two = null;
    target.iv_gs_smrz_two = null;
    target.iv_geren_checked = null;
    target.iv_gs_checked = null;

    // Each listener captures the activity, so detaching them lets the views stop referring to it
    // after unbind.
    viewIvGerenSmrzTwo.setOnClickListener(null);
    viewIvGerenSmrzTwo = null;
    viewIvGsSmrzTwo.setOnClickListener(null);
    viewIvGsSmrzTwo = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewTvNextSmrzTwoAct.setOnClickListener(null);
    viewTvNextSmrzTwoAct = null;
  }
}
