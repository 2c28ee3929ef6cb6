/*
 * Wires the six view fields of an EnquiryDetailAdapter.ViewHolder to views inside one inflated
 * enquiry_detail_item row, and detaches them later. The constructor does every lookup at once
 * against the given source view. unbind clears the fields and the held target, and it may run only
 * once per binding.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.enquiry.view.NewAmountView;

public class EnquiryDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private EnquiryDetailAdapter.ViewHolder target;

  @UiThread
  public EnquiryDetailAdapter$ViewHolder_ViewBinding(EnquiryDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or if the view has another type. The
    // quoted field name is used in that error message.
    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tvPartName'", TextView.class);
    target.ssPlusSub = Utils.findRequiredViewAsType(source, R.id.ss_plus_sub, "field 'ssPlusSub'", NewAmountView.class);
    target.rcEnquiryStore = Utils.findRequiredViewAsType(source, R.id.rc_enquiry_store, "field 'rcEnquiryStore'", RecyclerView.class);
    target.tv4sPrice = Utils.findRequiredViewAsType(source, R.id.tv_4s_price, "field 'tv4sPrice'", TextView.class);
    target.tvOE = Utils.findRequiredViewAsType(source, R.id.tv_oe, "field 'tvOE'", TextView.class);
    target.tv_part_image_num = Utils.findRequiredViewAsType(source, R.id.tv_part_image_num, "field 'tv_part_image_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnquiryDetailAdapter.ViewHolder target = this.target;
    // Reading and clearing the target before touching the fields means a repeated call fails at
    // once and clears nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPartName = null;
    target.ssPlusSub = null;
    target.rcEnquiryStore = null;
    target.tv4sPrice = null;
    target.tvOE = null;
    target.tv_part_image_num = null;
  }
}
