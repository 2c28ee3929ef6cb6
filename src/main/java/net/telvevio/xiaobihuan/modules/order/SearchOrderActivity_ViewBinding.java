/*
 * Wires SearchOrderActivity to its layout. It fills the search view and list fields by id and
 * routes clicks on the back image to onViewClicked, then undoes both on unbind.
 */
package net.telvevio.xiaobihuan.modules.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.R;

public class SearchOrderActivity_ViewBinding implements Unbinder {
  private SearchOrderActivity target;

  private View imgPageBackView;

  @UiThread
  public SearchOrderActivity_ViewBinding(SearchOrderActivity target) {
    // Without a source view, lookups search the window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOrderActivity_ViewBinding(final SearchOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.pullToListview = Utils.findRequiredViewAsType(source, R.id.pull_to_listview, "field 'pullToListview'", PullToRefreshListView.class);
    // The back image is kept in a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.img_page_back, "method 'onViewClicked'");
    imgPageBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after an accepted
    // one, so a fast double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.pullToListview = null;

    imgPageBackView.setOnClickListener(null);
    imgPageBackView = null;
  }
}
