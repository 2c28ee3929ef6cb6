/*
 * Butter Knife binding for EasyDamagePartPurchaseActivity: the constructor assigns the activity's
 * view fields from the given view and attaches debounced click listeners that call the activity's
 * handler methods. Views that get a listener are also kept in private fields of this class, so
 * unbind can detach each listener after nulling the activity's fields. The one-argument
 * constructor binds against the window's decor view.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.ShopCircleView;

public class EasyDamagePartPurchaseActivity_ViewBinding implements Unbinder {
  private EasyDamagePartPurchaseActivity target;

  @UiThread
  public EasyDamagePartPurchaseActivity_ViewBinding(EasyDamagePartPurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasyDamagePartPurchaseActivity_ViewBinding(final EasyDamagePartPurchaseActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the same reference gets both the cast field and the click
    // listener.
    View view;
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", LinearLayout.class);
    target.factoryNameTV = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'factoryNameTV'", TextView.class);
    target.seriesYearTV = Utils.findRequiredViewAsType(source, R.id.tv_series_year, "field 'seriesYearTV'", TextView.class);
    target.shopCircleView = Utils.findRequiredViewAsType(source, R.id.shopNum_view, "field 'shopCircleView'", ShopCircleView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar'", Toolbar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    // Found as a plain View first so it can be stored in tvMileageView for unbind, then cast for
    // the activity's TextView field.
    view = Utils.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage' and method 'onMileageClicked'");
    target.tvMileage = Utils.castView(view, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    tvMileageView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding to
    // the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMileageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tvBrandFilter' and method 'onBrandFilter'");
    target.tvBrandFilter = Utils.castView(view, R.id.tv_brand, "field 'tvBrandFilter'", TextView.class);
    tvBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrandFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repository, "field 'tvRepositoryFilter' and method 'onRepositoryFilter'");
    target.tvRepositoryFilter = Utils.castView(view, R.id.tv_repository, "field 'tvRepositoryFilter'", TextView.class);
    tvRepositoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRepositoryFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onParamFilter'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParamFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_car, "field 'ivShopCar' and method 'onViewClicked'");
    target.ivShopCar = Utils.castView(view, R.id.iv_shop_car, "field 'ivShopCar'", ImageView.class);
    ivShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvShopCatTips = Utils.findRequiredViewAsType(source, R.id.tv_shop_cat_tips, "field 'tvShopCatTips'", TextView.class);
    // This view and tv_topay bind only a method, with no activity field, so just the View is kept
    // here.
    view = Utils.findRequiredView(source, R.id.tv_replace_car_style, "method 'replace_car_styleClicked'");
    tvReplaceCarStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replace_car_styleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topay, "method 'onTopaylicked'");
    tvTopayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopaylicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyDamagePartPurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    // Nulls the activity's view fields so it no longer holds these views.
    target.mRootLayout = null;
    target.factoryNameTV = null;
    target.seriesYearTV = null;
    target.shopCircleView = null;
    target.toolbar = null;
    target.mListView = null;
    target.mRecycleView = null;
    target.tvMileage = null;
    target.tvBrandFilter = null;
    target.tvRepositoryFilter = null;
    target.tvFilter = null;
    target.ivShopCar = null;
    target.llBottom = null;
    target.tvPrice = null;
    target.tvShopCatTips = null;

    // Listeners are removed through this class's own View fields, because the tv_replace_car_style
    // and tv_topay views have no activity field to reach them by.
    tvMileageView.setOnClickListener(null);
    tvMileageView = null;
    tvBrandView.setOnClickListener(null);
    tvBrandView = null;
    tvRepositoryView.setOnClickListener(null);
    tvRepositoryView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    ivShopCarView.setOnClickListener(null);
    ivShopCarView = null;
    tvReplaceCarStyleView.setOnClickListener(null);
    tvReplaceCarStyleView = null;
    tvTopayView.setOnClickListener(null);
    tvTopayView = null;
  }

  /**
   * Views with a bound click listener, set in the constructor and cleared in unbind.
   */
  private View tvMileageView;

  private View tvBrandView;

  private View tvRepositoryView;

  private View tvFilterView;

  private View ivShopCarView;

  private View tvReplaceCarStyleView;

  private View tvTopayView;
}
