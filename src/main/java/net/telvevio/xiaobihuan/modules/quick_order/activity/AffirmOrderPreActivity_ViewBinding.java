/*
 * Binds the order-confirmation screen: finds each required view in the given root, stores it in
 * the activity's fields, and attaches debounced click listeners. Four views send their clicks to
 * onViewClicked with the tapped view, so that method must tell them apart by id. The address
 * container calls onAddressClick instead and gets no field. The clicked views are also kept here,
 * so unbind can strip their listeners after nulling every field. Binding must finish before the
 * activity touches these fields, and unbind may run only once.
 */
package net.telvevio.xiaobihuan.modules.quick_order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

/**
 * Binds the views of AffirmOrderPreActivity and wires its receiver, submit and address clicks.
 */
public class AffirmOrderPreActivity_ViewBinding implements Unbinder {
  private AffirmOrderPreActivity target;

  /**
   * These hold the views that got listeners, kept only so unbind can remove those listeners later.
   */
  private View viewTvReceiver;
  private View viewTvReceiveAdress;
  private View viewTvCellphone;
  private View viewTvSubmit;
  private View viewClAddress;

  @UiThread
  public AffirmOrderPreActivity_ViewBinding(AffirmOrderPreActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AffirmOrderPreActivity_ViewBinding(final AffirmOrderPreActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the field, saved here, then given its
    // listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcEnquiryStore = Utils.findRequiredViewAsType(source, R.id.rc_enquiry_store, "field 'rcEnquiryStore'", RecyclerView.class);
    // findRequiredView throws if the id is missing; the description string is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_receiver, "field 'tvReceiver' and method 'onViewClicked'");
    target.tvReceiver = Utils.castView(view, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    viewTvReceiver = view;
    // DebouncingOnClickListener ignores clicks that come before its posted re-enable runs, so a
    // quick double tap fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive_adress, "field 'tvReceiveAdress' and method 'onViewClicked'");
    target.tvReceiveAdress = Utils.castView(view, R.id.tv_receive_adress, "field 'tvReceiveAdress'", TextView.class);
    viewTvReceiveAdress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cellphone, "field 'tvCellphone' and method 'onViewClicked'");
    target.tvCellphone = Utils.castView(view, R.id.tv_cellphone, "field 'tvCellphone'", TextView.class);
    viewTvCellphone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeliveryMode = Utils.findRequiredViewAsType(source, R.id.tv_delivery_mode, "field 'tvDeliveryMode'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.rcPayWay = Utils.findRequiredViewAsType(source, R.id.rc_pay_way, "field 'rcPayWay'", RecyclerView.class);
    // The three payment radio buttons are only bound here; nothing in this class groups them or
    // listens to them.
    target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    target.rbZhifubao = Utils.findRequiredViewAsType(source, R.id.rb_zhifubao, "field 'rbZhifubao'", RadioButton.class);
    target.rbGuazhang = Utils.findRequiredViewAsType(source, R.id.rb_guazhang, "field 'rbGuazhang'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tvCountPrice'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.taxesTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.taxesTotalPriceTv, "field 'taxesTotalPriceTv'", TextView.class);
    // The invoice switch gets a field but no listener in this class.
    target.switchinvoice = Utils.findRequiredViewAsType(source, R.id.switch_invoice, "field 'switchinvoice'", Switch.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
    // Only a method is bound for this id, so the activity has no field for it and the view is held
    // only in viewClAddress.
    view = Utils.findRequiredView(source, R.id.cl_address, "method 'onAddressClick'");
    viewClAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike onViewClicked, this call passes no view.
        target.onAddressClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AffirmOrderPreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind throw at the null check above.
    this.target = null;

    target.toolbar = null;
    target.rcEnquiryStore = null;
    target.tvReceiver = null;
    target.tvReceiveAdress = null;
    target.tvCellphone = null;
    target.tvDeliveryMode = null;
    target.tvTotalPrice = null;
    target.rcPayWay = null;
    target.rbWechat = null;
    target.rbZhifubao = null;
    target.rbGuazhang = null;
    target.tvSubmit = null;
    target.tvCountPrice = null;
    target.etRemark = null;
    target.taxesTotalPriceTv = null;
    target.switchinvoice = null;
    target.tvFreight = null;
    target.tvDiscount = null;
    target.tvInvoiceTitle = null;

    // The listeners are removed so these views stop holding the anonymous classes, which hold the
    // activity.
    viewTvReceiver.setOnClickListener(null);
    viewTvReceiver = null;
    viewTvReceiveAdress.setOnClickListener(null);
    viewTvReceiveAdress = null;
    viewTvCellphone.setOnClickListener(null);
    viewTvCellphone = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewClAddress.setOnClickListener(null);
    viewClAddress = null;
  }
}
