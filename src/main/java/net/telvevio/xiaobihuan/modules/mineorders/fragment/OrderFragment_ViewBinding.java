/*
 * Connects OrderFragment's list field and empty-view field to views in the inflated layout, and
 * clears both again on unbind.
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

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without lv_order_item or orderss fails at bind time;
    // the quoted text names the field in the error.
    target.mlv = Utils.findRequiredViewAsType(source, R.id.lv_order_item, "field 'mlv'", PullToRefreshListView.class);
    target.orderss = Utils.findRequiredViewAsType(source, R.id.orderss, "field 'orderss'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // target is cleared first, so calling unbind twice throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what the null checks in the fragment's load callbacks see after unbind.
    target.mlv = null;
    target.orderss = null;
  }
}
