/*
 * Fills the ten view fields of CreateOrderPreAdapter.ViewHolder from one inflated
 * create_order_pre_item row and nulls them on unbind. The holder's constructor reaches this class
 * through ButterKnife.bind, so each holder the adapter creates is bound once. onBindViewHolder
 * then reads these fields on every rebind of that holder.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CreateOrderPreAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CreateOrderPreAdapter.ViewHolder target;

    /**
     * source is the row's root view. Every id must exist inside it with the declared type,
     * otherwise the lookup throws and the holder is never created.
     */
    @UiThread
    public CreateOrderPreAdapter$ViewHolder_ViewBinding(CreateOrderPreAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted field names only feed the error message of a failed lookup.
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.rcEnquiryParts = Utils.findRequiredViewAsType(source, R.id.rc_enquiry_parts, "field 'rcEnquiryParts'", RecyclerView.class);
        target.switchinvoice = Utils.findRequiredViewAsType(source, R.id.switch_invoice, "field 'switchinvoice'", Switch.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.tvDeliveryMode = Utils.findRequiredViewAsType(source, R.id.tv_delivery_mode, "field 'tvDeliveryMode'", TextView.class);
        target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.freightTv = Utils.findRequiredViewAsType(source, R.id.freightTv, "field 'freightTv'", TextView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
        target.taxesTotalTv = Utils.findRequiredViewAsType(source, R.id.taxesTotalTv, "field 'taxesTotalTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateOrderPreAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, so the owner must call unbind at most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.tvStoreName = null;
        target.rcEnquiryParts = null;
        target.switchinvoice = null;
        target.etRemark = null;
        target.tvDeliveryMode = null;
        target.tvInvoiceTitle = null;
        target.tvTotalPrice = null;
        target.freightTv = null;
        target.tvTotalNum = null;
        target.taxesTotalTv = null;
    }
}
