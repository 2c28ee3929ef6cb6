/*
 * Looks up the fragment's list and empty-view layout by id in the given view and stores them in
 * its mlv and orderss fields. unbind() clears both fields again.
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

public class OrderPaymentFragment_ViewBinding implements Unbinder {
  private OrderPaymentFragment target;

  @UiThread
  public OrderPaymentFragment_ViewBinding(OrderPaymentFragment target, View source) {
    this.target = target;

    // The quoted field description is used in the error raised when the id is missing or holds
    // another view type.
    target.mlv = Utils.findRequiredViewAsType(source, R.id.lv_order_item, "field 'mlv'", PullToRefreshListView.class);
    target.orderss = Utils.findRequiredViewAsType(source, R.id.orderss, "field 'orderss'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPaymentFragment target = this.target;
    // A binding can be unbound only once, because target is cleared here and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlv = null;
    target.orderss = null;
  }
}
