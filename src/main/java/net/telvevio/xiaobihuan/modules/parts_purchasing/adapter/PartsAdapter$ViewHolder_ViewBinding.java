/*
 * Binds the eight row views of a PartsAdapter.ViewHolder when ButterKnife.bind runs in the
 * holder's constructor. Each lookup goes through Utils.findRequiredViewAsType, so a missing id or
 * wrong view type in the row layout fails when the holder is created, before any data is bound.
 * unbind clears every field and the target reference, and a repeat call throws
 * IllegalStateException.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.snappingstepper.SnappingStepper;

import net.telvevio.xiaobihuan.R;

public class PartsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PartsAdapter.ViewHolder target;

  @UiThread
  public PartsAdapter$ViewHolder_ViewBinding(PartsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_part_num = Utils.findRequiredViewAsType(source, R.id.tv_part_num, "field 'tv_part_num'", TextView.class);
    target.iv_del_part = Utils.findRequiredViewAsType(source, R.id.iv_del_part, "field 'iv_del_part'", ImageView.class);
    target.tv_part_name = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tv_part_name'", TextView.class);
    target.tv_oe_code = Utils.findRequiredViewAsType(source, R.id.tv_oe_code, "field 'tv_oe_code'", TextView.class);
    target.tv_4s_price = Utils.findRequiredViewAsType(source, R.id.tv_4s_price, "field 'tv_4s_price'", TextView.class);
    target.tv_part_quality = Utils.findRequiredViewAsType(source, R.id.tv_part_quality, "field 'tv_part_quality'", TextView.class);
    target.tv_default = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tv_default'", TextView.class);
    // The SnappingStepper is the quantity control that PartsAdapter.onBindViewHolder configures
    // with a minimum of 1.
    target.ss_plus_sub = Utils.findRequiredViewAsType(source, R.id.ss_plus_sub, "field 'ss_plus_sub'", SnappingStepper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes the null check above reject any repeat call.
    this.target = null;

    target.tv_part_num = null;
    target.iv_del_part = null;
    target.tv_part_name = null;
    target.tv_oe_code = null;
    target.tv_4s_price = null;
    target.tv_part_quality = null;
    target.tv_default = null;
    target.ss_plus_sub = null;
  }
}
