/*
 * Binds EasyDamagePartSelectActivity to its layout with ButterKnife. The constructor finds each
 * required view under a root view, stores it in the activity's fields, and hooks debounced click
 * listeners to the activity's handler methods. Clickable views are also kept here, because unbind
 * must detach their listeners even where the activity has no field for them. Build this once after
 * the content view is set, and unbind once at teardown.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EasyDamagePartSelectActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings are already cleared.
   */
  private EasyDamagePartSelectActivity target;

  private View alwaysBuyGoodsLlView;

  private View llHotClassifiyView;

  private View llHotBrandView;

  private View llHotCatstyleView;

  @UiThread
  public EasyDamagePartSelectActivity_ViewBinding(EasyDamagePartSelectActivity target) {
    // Using the decor view as the root lets lookups reach the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasyDamagePartSelectActivity_ViewBinding(final EasyDamagePartSelectActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws an exception that names the quoted field, so
    // layout mistakes fail at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar'", Toolbar.class);
    target.titleRv = Utils.findRequiredViewAsType(source, R.id.titleRv, "field 'titleRv'", RecyclerView.class);
    target.mClassifiRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view_classified, "field 'mClassifiRecycleView'", RecyclerView.class);
    target.mBrandRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view_brand, "field 'mBrandRecycleView'", RecyclerView.class);
    target.carBrandRv = Utils.findRequiredViewAsType(source, R.id.carBrandRv, "field 'carBrandRv'", RecyclerView.class);
    // This view is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.alwaysBuyGoodsLl, "field 'alwaysBuyGoodsLl' and method 'alwaysBuyGoodsLl'");
    target.alwaysBuyGoodsLl = Utils.castView(view, R.id.alwaysBuyGoodsLl, "field 'alwaysBuyGoodsLl'", LinearLayout.class);
    alwaysBuyGoodsLlView = view;
    // Debouncing drops a click that comes before the previous one has settled, so a double tap
    // runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alwaysBuyGoodsLl();
      }
    });
    target.alwaysBuyGoodsRv = Utils.findRequiredViewAsType(source, R.id.alwaysBuyGoodsRv, "field 'alwaysBuyGoodsRv'", RecyclerView.class);
    // These rows have no activity field, so only the stored view lets unbind reach them.
    view = Utils.findRequiredView(source, R.id.ll_hot_classifiy, "method 'll_hot_classifiy'");
    llHotClassifiyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_hot_classifiy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot_brand, "method 'll_hot_brand'");
    llHotBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_hot_brand();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot_catstyle, "method 'll_hot_catstyle'");
    llHotCatstyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_hot_catstyle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyDamagePartSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleRv = null;
    target.mClassifiRecycleView = null;
    target.mBrandRecycleView = null;
    target.carBrandRv = null;
    target.alwaysBuyGoodsLl = null;
    target.alwaysBuyGoodsRv = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    alwaysBuyGoodsLlView.setOnClickListener(null);
    alwaysBuyGoodsLlView = null;
    llHotClassifiyView.setOnClickListener(null);
    llHotClassifiyView = null;
    llHotBrandView.setOnClickListener(null);
    llHotBrandView = null;
    llHotCatstyleView.setOnClickListener(null);
    llHotCatstyleView = null;
  }
}
