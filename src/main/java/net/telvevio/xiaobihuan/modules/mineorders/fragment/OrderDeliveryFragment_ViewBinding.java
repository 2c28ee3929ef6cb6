/*
 * Connects OrderDeliveryFragment's list field and empty-view field to views in the inflated
 * layout, and clears both again on unbind.
 */
package net.telvevio.xiaobihuan.modules.mineorders.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.R;

public class OrderDeliveryFragment_ViewBinding implements Unbinder {
  private OrderDeliveryFragment target;

  @UiThread
  public OrderDeliveryFragment_ViewBinding(OrderDeliveryFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without lv_order_item or orderss fails at bind time;
    // the quoted text names the field in that error.
    target.mlv = Utils.findRequiredViewAsType(source, R.id.lv_order_item, "field 'mlv'", PullToRefreshListView.class);
    target.orderss = Utils.findRequiredViewAsType(source, R.id.orderss, "field 'orderss'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDeliveryFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what the fragment's mlv null checks observe after unbind.
    target.mlv = null;
    target.orderss = null;
  }
}
