/*
 * Connects SearchVinActivity to its layout for ButterKnife: the constructor finds each required
 * view by id, writes it into the activity's field, and sets debounced click listeners that call
 * onSearchClicked and onViewClicked. It keeps the two clickable views so that unbind can later
 * null every field, remove those listeners, and refuse a second call.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SearchVinActivity_ViewBinding implements Unbinder {
  private SearchVinActivity target;

  private View searchTvView;

  private View tvCleanView;

  @UiThread
  public SearchVinActivity_ViewBinding(SearchVinActivity target) {
    // Uses the window's decor view as the place to search, so the activity's content view must be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchVinActivity_ViewBinding(final SearchVinActivity target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", EditText.class);
    // The view is looked up as a plain View first so the same instance fills the field, gets the
    // listener, and is kept in searchTvView for unbind.
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onSearchClicked'");
    target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
    searchTvView = view;
    // The debouncing listener drops a second tap that arrives right after the first, so a quick
    // double tap does not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vinLayout = Utils.findRequiredViewAsType(source, R.id.vin_layout, "field 'vinLayout'", LinearLayout.class);
    target.vinListView = Utils.findRequiredViewAsType(source, R.id.vin_listView, "field 'vinListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tvClean' and method 'onViewClicked'");
    target.tvClean = Utils.castView(view, R.id.tv_clean, "field 'tvClean'", TextView.class);
    tvCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.cartypeLayout = Utils.findRequiredViewAsType(source, R.id.cartype_layout, "field 'cartypeLayout'", LinearLayout.class);
    target.cartypeListView = Utils.findRequiredViewAsType(source, R.id.cartype_listView, "field 'cartypeListView'", ListView.class);
    target.sv_root_view = Utils.findRequiredViewAsType(source, R.id.sv_root_view, "field 'sv_root_view'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVinActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already empty.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.mSearchView = null;
    target.searchTv = null;
    target.toolbar = null;
    target.vinLayout = null;
    target.vinListView = null;
    target.tvClean = null;
    target.cartypeLayout = null;
    target.cartypeListView = null;
    target.sv_root_view = null;

    // Removing the listeners means the views no longer hold listeners that point back to the
    // activity once it has been unbound.
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    tvCleanView.setOnClickListener(null);
    tvCleanView = null;
  }
}
