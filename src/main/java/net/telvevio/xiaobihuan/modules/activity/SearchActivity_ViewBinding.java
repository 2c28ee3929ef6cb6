/*
 * ButterKnife binding for SearchActivity: the constructor fills three view fields and attaches
 * click listeners that forward to onViewClicked and onMicClicked, and unbind undoes both. The
 * one-argument constructor binds against the activity's decor view.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so unbind can remove the img_page_back listener; view2131296945 does the same for
   * iv_mic_icon.
   */
  private View view2131296849;

  private View view2131296945;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", ListView.class);
    target.btnClearsearch = Utils.findRequiredViewAsType(source, R.id.btn_clearsearch, "field 'btnClearsearch'", Button.class);
    view = Utils.findRequiredView(source, R.id.img_page_back, "method 'onViewClicked'");
    view2131296849 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mic_icon, "method 'onMicClicked'");
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMicClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Single use: a second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.lvSearch = null;
    target.btnClearsearch = null;

    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
  }
}
