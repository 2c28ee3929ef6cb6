/*
 * Binds OrderDetailActivity's views with ButterKnife helpers. Six view fields are filled from the
 * given source, or from the window's decor view when the one-argument constructor is used. Clicks
 * on the logistics text view call the activity's onClick through a debouncing listener. unbind
 * clears the fields and that one listener, and throws if it is called a second time.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View view2131298030;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and the only click target, so it is found once, cast for the
    // field, and kept in view2131298030 for unbind.
    view = Utils.findRequiredView(source, R.id.tv_look_logistics_infor, "field 'tvLookLogisticsInfor' and method 'onClick'");
    target.tvLookLogisticsInfor = Utils.castView(view, R.id.tv_look_logistics_infor, "field 'tvLookLogisticsInfor'", TextView.class);
    view2131298030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.isInvoiceTv = Utils.findRequiredViewAsType(source, R.id.isInvoiceTv, "field 'isInvoiceTv'", TextView.class);
    // The titleTv field is bound from the common_title_name id, so the field name and the id
    // differ here.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.common_title_name, "field 'titleTv'", TextView.class);
    target.receivablePaymentLayout = Utils.findRequiredViewAsType(source, R.id.receivablePaymentLayout, "field 'receivablePaymentLayout'", RelativeLayout.class);
    target.taxesTv = Utils.findRequiredViewAsType(source, R.id.taxesTv, "field 'taxesTv'", TextView.class);
    target.receivablePaymentTv = Utils.findRequiredViewAsType(source, R.id.receivablePaymentTv, "field 'receivablePaymentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLookLogisticsInfor = null;
    target.isInvoiceTv = null;
    target.titleTv = null;
    target.receivablePaymentLayout = null;
    target.taxesTv = null;
    target.receivablePaymentTv = null;

    // Detaching the listener drops the callback's hold on the activity.
    view2131298030.setOnClickListener(null);
    view2131298030 = null;
  }
}
