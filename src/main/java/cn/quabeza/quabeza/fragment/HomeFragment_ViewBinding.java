/*
 * Connects HomeFragment to its layout. The constructor looks up each required view, stores five of
 * them in the fragment's fields, and attaches debounced click listeners that call showWindow,
 * Location, toSearch and takePic. The four clickable views are kept here so unbind can detach
 * their listeners. unbind clears the fragment's fields and may be called only once.
 */
package cn.quabeza.quabeza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quabeza.quabeza.R;
import cn.lemon.view.RefreshRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses the null to detect a second call.
   */
  private HomeFragment target;

  private View viewHighSearch;

  private View viewLocation;

  private View viewSearchPic;

  private View viewTakePic;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.high_search, "field 'high_search' and method 'showWindow'");
    target.high_search = Utils.castView(view, R.id.high_search, "field 'high_search'", TextView.class);
    viewHighSearch = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a rapid double tap triggers a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWindow();
      }
    });
    target.home_topll = Utils.findRequiredViewAsType(source, R.id.home_topll, "field 'home_topll'", LinearLayout.class);
    target.rrv_home_frg = Utils.findRequiredViewAsType(source, R.id.rrv_home_frg, "field 'rrv_home_frg'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'Location'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", TextView.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Location();
      }
    });
    target.search_content = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'search_content'", EditText.class);
    // search_pic and iv_take_pic have no field in the fragment; only their click listeners are
    // bound.
    view = Utils.findRequiredView(source, R.id.search_pic, "method 'toSearch'");
    viewSearchPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_take_pic, "method 'takePic'");
    viewTakePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws IllegalStateException instead of working on views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.high_search = null;
    target.home_topll = null;
    target.rrv_home_frg = null;
    target.location = null;
    target.search_content = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // fragment through the listener objects.
    viewHighSearch.setOnClickListener(null);
    viewHighSearch = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewSearchPic.setOnClickListener(null);
    viewSearchPic = null;
    viewTakePic.setOnClickListener(null);
    viewTakePic = null;
  }
}
