/*
 * Connects a SearchFragment to its inflated layout. The constructor looks up each view by id,
 * writes it into the fragment's fields, and attaches click listeners that call the fragment's
 * handler methods; unbind undoes all of this. Every view that gets a listener is also kept in a
 * field of this object, so unbind can detach it, including the six that have no field in the
 * fragment. unbind works once: a second call throws, because target is already null.
 */
package cn.quabeza.quabeza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks a binding that was
   * already released.
   */
  private SearchFragment target;

  /**
   * Kept so unbind can remove the click listener from btn_right.
   */
  private View viewBtnRight;

  /**
   * This view and the next five have no fragment field, so these references are the only way
   * unbind can reach them.
   */
  private View viewWeituoXieyi;

  private View viewSearchStyleSelect;

  private View viewDeadbeatSearch;

  private View viewLocaDeadbeat;

  private View viewReportDeadbeat;

  private View viewWx;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is of another
    // class. The quoted text names the field in that error.
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'nav_title'", TextView.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", Button.class);
    // btn_right is both a field and a click target, so it is looked up once, cast into the field,
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'right'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
    viewBtnRight = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables on the next main-thread
    // pass, so a fast double tap runs right only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    target.add_line = Utils.findRequiredViewAsType(source, R.id.add_line, "field 'add_line'", LinearLayout.class);
    target.search_style_txt = Utils.findRequiredViewAsType(source, R.id.search_style, "field 'search_style_txt'", TextView.class);
    target.search_img = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'search_img'", ImageView.class);
    target.name_edit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'name_edit'", EditText.class);
    target.card_edit = Utils.findRequiredViewAsType(source, R.id.card_edit, "field 'card_edit'", EditText.class);
    // weituo_xieyi has no field in the fragment; only the listener and viewWeituoXieyi hold it.
    view = Utils.findRequiredView(source, R.id.weituo_xieyi, "method 'WeiTuo'");
    viewWeituoXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WeiTuo();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_style_select, "method 'searchSelect'");
    viewSearchStyleSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchSelect();
      }
    });
    // Clicks on deadbeat_search reach search, which validates the inputs before opening results.
    view = Utils.findRequiredView(source, R.id.deadbeat_search, "method 'search'");
    viewDeadbeatSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.loca_deadbeat, "method 'LocaDeadbeat'");
    viewLocaDeadbeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LocaDeadbeat();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_deadbeat, "method 'ReportDeadbeat'");
    viewReportDeadbeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ReportDeadbeat();
      }
    });
    view = Utils.findRequiredView(source, R.id.wx, "method 'Wx'");
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Wx();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied into a local before the field is cleared, so the fragment's fields below
    // can still be nulled.
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any fragment handler that still runs would find its view fields
    // null.
    target.nav_title = null;
    target.btn_left = null;
    target.btn_right = null;
    target.add_line = null;
    target.search_style_txt = null;
    target.search_img = null;
    target.name_edit = null;
    target.card_edit = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding can no longer call into the fragment.
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewWeituoXieyi.setOnClickListener(null);
    viewWeituoXieyi = null;
    viewSearchStyleSelect.setOnClickListener(null);
    viewSearchStyleSelect = null;
    viewDeadbeatSearch.setOnClickListener(null);
    viewDeadbeatSearch = null;
    viewLocaDeadbeat.setOnClickListener(null);
    viewLocaDeadbeat = null;
    viewReportDeadbeat.setOnClickListener(null);
    viewReportDeadbeat = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
  }
}
