/*
 * Connects a SubSubEnquiryDetailAdapter.ViewHolder to its row layout. The constructor finds six
 * views in the source view by id and stores them in the holder's fields, and unbind later sets
 * those same fields to null. The holder is kept in target between the two calls, so unbind can
 * succeed once.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SubSubEnquiryDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubSubEnquiryDetailAdapter.ViewHolder target;

  @UiThread
  public SubSubEnquiryDetailAdapter$ViewHolder_ViewBinding(SubSubEnquiryDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If the id is missing from the layout or the view is not the requested class, each lookup
    // throws with the quoted field name in its message.
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tvQualitySource = Utils.findRequiredViewAsType(source, R.id.tv_quality_source, "field 'tvQualitySource'", TextView.class);
    target.tv_warranty_time = Utils.findRequiredViewAsType(source, R.id.tv_warranty_time, "field 'tv_warranty_time'", TextView.class);
    target.tv_source_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_source_brand_name, "field 'tv_source_brand_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubSubEnquiryDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind hits the exception above instead of
    // clearing again.
    this.target = null;

    target.cbSelect = null;
    target.tvPrice = null;
    target.tv_remark = null;
    target.tvQualitySource = null;
    target.tv_warranty_time = null;
    target.tv_source_brand_name = null;
  }
}
