/*
 * Connects ReportCarFrament's annotated fields and click methods to the views of its inflated
 * layout, and later undoes that. The constructor looks up each required view by id, casts it into
 * the target's field, and attaches debouncing click listeners that call imgs, Adddress, commit and
 * Adddress_txt. unbind clears the fields and listeners and may run only once.
 */
package cn.quabeza.quabeza.fragment.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

import com.yanglucode.ui.NoScrollGridView;

public class ReportCarFrament_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private ReportCarFrament target;

  /**
   * Views that got click listeners are kept so that unbind can remove those listeners.
   */
  private View viewCarPhotoPic;

  private View viewIsAdddress;

  private View viewCarCommit;

  private View viewIsAdddressTxt;

  @UiThread
  public ReportCarFrament_ViewBinding(final ReportCarFrament target, View source) {
    this.target = target;

    View view;
    target.task_id_txt = Utils.findRequiredViewAsType(source, R.id.task_id, "field 'task_id_txt'", TextView.class);
    // The photo view is both a field and the click source for imgs, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.car_photo_pic, "field 'car_photo_pic' and method 'imgs'");
    target.car_photo_pic = Utils.castView(view, R.id.car_photo_pic, "field 'car_photo_pic'", ImageView.class);
    viewCarPhotoPic = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches the
    // fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgs();
      }
    });
    target.gv_img_wenzi_act = Utils.findRequiredViewAsType(source, R.id.gv_img_wenzi_act, "field 'gv_img_wenzi_act'", NoScrollGridView.class);
    target.car_type = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'car_type'", EditText.class);
    target.car_num = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'car_num'", EditText.class);
    target.car_describe = Utils.findRequiredViewAsType(source, R.id.car_describe, "field 'car_describe'", EditText.class);
    view = Utils.findRequiredView(source, R.id.is_adddress, "field 'is_adddress' and method 'Adddress'");
    target.is_adddress = Utils.castView(view, R.id.is_adddress, "field 'is_adddress'", CheckBox.class);
    viewIsAdddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Adddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_commit, "field 'car_commit' and method 'commit'");
    target.car_commit = Utils.castView(view, R.id.car_commit, "field 'car_commit'", TextView.class);
    viewCarCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // The location label has only a click method and no field, so it is not cast.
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
    ReportCarFrament target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.task_id_txt = null;
    target.car_photo_pic = null;
    target.gv_img_wenzi_act = null;
    target.car_type = null;
    target.car_num = null;
    target.car_describe = null;
    target.is_adddress = null;
    target.car_commit = null;

    // Listeners are removed so that the views no longer reach the fragment through target.
    viewCarPhotoPic.setOnClickListener(null);
    viewCarPhotoPic = null;
    viewIsAdddress.setOnClickListener(null);
    viewIsAdddress = null;
    viewCarCommit.setOnClickListener(null);
    viewCarCommit = null;
    viewIsAdddressTxt.setOnClickListener(null);
    viewIsAdddressTxt = null;
  }
}
