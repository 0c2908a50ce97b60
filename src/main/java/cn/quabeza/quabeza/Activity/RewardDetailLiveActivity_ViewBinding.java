/*
 * Binds the views of RewardDetailLiveActivity's layout to its fields, and its two clickable views
 * to its methods. The constructor looks up each view by ID under a root view and assigns it to the
 * activity. The video view and the back button also get debounced click listeners, and both views
 * are kept here so unbind can detach those listeners. unbind clears the activity's view fields and
 * works only once.
 */
package cn.quabeza.quabeza.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

import com.yanglucode.ui.CircleImageView;

public class RewardDetailLiveActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so a null here means the binding was already released.
   */
  private RewardDetailLiveActivity target;

  private View viewVvVideoshowAct;

  private View viewBtnLeft;

  /**
   * The decor view is the lookup root, so this must run after setContentView, which the activity's
   * onCreate does.
   */
  @UiThread
  public RewardDetailLiveActivity_ViewBinding(RewardDetailLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing ID or a view of the wrong type throws from the first failing lookup, named by its
   * description string, and leaves earlier fields already assigned.
   */
  @UiThread
  public RewardDetailLiveActivity_ViewBinding(final RewardDetailLiveActivity target, View source) {
    this.target = target;

    View view;
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.reward_code = Utils.findRequiredViewAsType(source, R.id.reward_code, "field 'reward_code'", TextView.class);
    target.reward_money = Utils.findRequiredViewAsType(source, R.id.reward_money, "field 'reward_money'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.article = Utils.findRequiredViewAsType(source, R.id.article, "field 'article'", TextView.class);
    target.collect_img = Utils.findRequiredViewAsType(source, R.id.collect_img, "field 'collect_img'", ImageView.class);
    target.browse_img = Utils.findRequiredViewAsType(source, R.id.browse_img, "field 'browse_img'", TextView.class);
    // The video view is both a field and a click target, so it is looked up once, cast to
    // VideoView for the field and given a listener that calls clickVideo.
    view = Utils.findRequiredView(source, R.id.vv_videoshow_act, "field 'vv_videoshow_act' and method 'clickVideo'");
    target.vv_videoshow_act = Utils.castView(view, R.id.vv_videoshow_act, "field 'vv_videoshow_act'", VideoView.class);
    viewVvVideoshowAct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVideo();
      }
    });
    target.first_img = Utils.findRequiredViewAsType(source, R.id.first_img, "field 'first_img'", ImageView.class);
    // The field is named rotate but bound to the rotate_img ID, matching the activity's
    // annotation.
    target.rotate = Utils.findRequiredViewAsType(source, R.id.rotate_img, "field 'rotate'", ImageView.class);
    // Bound for its click only; the activity gets no field for this button.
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
    RewardDetailLiveActivity target = this.target;
    // A second call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields keeps the activity from holding onto its views after unbinding.
    target.nav_title = null;
    target.head_img = null;
    target.title = null;
    target.reward_code = null;
    target.reward_money = null;
    target.recycler = null;
    target.article = null;
    target.collect_img = null;
    target.browse_img = null;
    target.vv_videoshow_act = null;
    target.first_img = null;
    target.rotate = null;

    // The listeners captured the activity, so removing them breaks the references from the views
    // back to it.
    viewVvVideoshowAct.setOnClickListener(null);
    viewVvVideoshowAct = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
  }
}
