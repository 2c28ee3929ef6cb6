/*
 * Binds the five TextView fields of a LogisticsAdapter.LogisticsViewHolder to views found under a
 * source view, and clears them again on unbind. Call unbind at most once per binding, because the
 * first call drops the held target.
 */
package net.telvevio.xiaobihuan.modules.logistics.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class LogisticsAdapter$LogisticsViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder. It is null after unbind, which is how a second call
   * is detected.
   */
  private LogisticsAdapter.LogisticsViewHolder target;

  @UiThread
  public LogisticsAdapter$LogisticsViewHolder_ViewBinding(LogisticsAdapter.LogisticsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the message names
    // the quoted field, so the layout must contain all five ids.
    target.tvPartInfo = Utils.findRequiredViewAsType(source, R.id.tv_part_info, "field 'tvPartInfo'", TextView.class);
    target.tvDistributionStatus = Utils.findRequiredViewAsType(source, R.id.tv_distribution_status, "field 'tvDistributionStatus'", TextView.class);
    target.tvConsignor = Utils.findRequiredViewAsType(source, R.id.tv_consignor, "field 'tvConsignor'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.tvLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.tv_logistics_number, "field 'tvLogisticsNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsAdapter.LogisticsViewHolder target = this.target;
    // A repeat call finds target already null and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPartInfo = null;
    target.tvDistributionStatus = null;
    target.tvConsignor = null;
    target.tvDeliveryTime = null;
    target.tvLogisticsNumber = null;
  }
}
