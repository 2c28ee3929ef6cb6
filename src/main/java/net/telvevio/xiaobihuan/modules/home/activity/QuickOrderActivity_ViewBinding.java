/*
 * ButterKnife binding for QuickOrderActivity: the constructor finds each annotated view by id in
 * the source view, casts it into the activity's field, and gives the five clickable views
 * debouncing listeners that call the activity's handlers. The one-argument constructor binds
 * against the window's decor view. unbind nulls those fields and removes the listeners, and may
 * run only once per binding.
 */
package net.telvevio.xiaobihuan.modules.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvevio.xiaobihuan.R;

public class QuickOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private QuickOrderActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity's fields
   * are already cleared.
   */
  private View tvSubmitView;
  private View tvClassifyView;
  private View tvFilterView;
  private View llSupplierView;
  private View searchBtnView;

  @UiThread
  public QuickOrderActivity_ViewBinding(QuickOrderActivity target) {
    // The decor view covers the whole window, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickOrderActivity_ViewBinding(final QuickOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rcGoods = Utils.findRequiredViewAsType(source, R.id.rc_goods, "field 'rcGoods'", RecyclerView.class);
    target.tvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tvCountPrice'", TextView.class);
    // The message names both the field and its click method, since one view serves both.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener ignores quick repeat clicks, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_classify, "field 'tvClassify' and method 'onTvClassifyClicked'");
    target.tvClassify = Utils.castView(view, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    tvClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClassifyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onTvFilterClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvFilterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_supplier, "field 'llSupplier' and method 'onViewClick'");
    target.llSupplier = Utils.castView(view, R.id.ll_supplier, "field 'llSupplier'", LinearLayout.class);
    llSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
    target.tvSelectedStore = Utils.findRequiredViewAsType(source, R.id.tv_selected_store, "field 'tvSelectedStore'", TextView.class);
    target.keyWordEt = Utils.findRequiredViewAsType(source, R.id.keyWordEt, "field 'keyWordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchBtn, "field 'searchBtn' and method 'searchBtn'");
    target.searchBtn = Utils.castView(view, R.id.searchBtn, "field 'searchBtn'", TextView.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBtn();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickOrderActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcGoods = null;
    target.tvCountPrice = null;
    target.tvSubmit = null;
    target.toolbar = null;
    target.tvClassify = null;
    target.tvFilter = null;
    target.llSupplier = null;
    target.tvSelectedStore = null;
    target.keyWordEt = null;
    target.searchBtn = null;
    target.refreshLayout = null;

    // Removing listeners stops these views from calling back into the activity after unbinding.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvClassifyView.setOnClickListener(null);
    tvClassifyView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    llSupplierView.setOnClickListener(null);
    llSupplierView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
