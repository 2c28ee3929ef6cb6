/*
 * Looks up CreateOrderPreActivity's views by resource id, stores them in the activity's fields and
 * attaches click listeners, then undoes all of it in unbind. The one-argument constructor
 * delegates to the two-argument one, using the window's decor view as the root to search. The
 * three radio buttons and the submit text all call the activity's onViewClicked with the clicked
 * view, so that method must tell them apart by the view it receives. The address row calls
 * onAddressClick instead. Views that got listeners are kept in this object's own fields so unbind
 * can detach those listeners after clearing the activity's fields.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CreateOrderPreActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that is how a repeated unbind is detected.
     */
    private CreateOrderPreActivity target;

    /**
     * Views that received click listeners, held so unbind can remove them; the address row has no
     * field in the activity, so this is its only reference here.
     */
    private View rbGuazhangView;
    private View rbWechatView;
    private View rbZhifubaoView;
    private View tvSubmitView;
    private View llAddressView;

    @UiThread
    public CreateOrderPreActivity_ViewBinding(CreateOrderPreActivity target) {
        // The decor view holds the whole window content, so the activity's layout must already be
        // set before this binding is built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateOrderPreActivity_ViewBinding(final CreateOrderPreActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view
        // is of another type, so a layout missing any of these ids fails at bind time rather than
        // later.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
        target.tvCellphone = Utils.findRequiredViewAsType(source, R.id.tv_cellphone, "field 'tvCellphone'", TextView.class);
        target.tvReceiveAdress = Utils.findRequiredViewAsType(source, R.id.tv_receive_adress, "field 'tvReceiveAdress'", TextView.class);
        View view;
        // One view serves as both a field and a click source; the description names both uses so a
        // lookup failure reports either.
        view = Utils.findRequiredView(source, R.id.rb_guazhang, "field 'rbGuazhang' and method 'onViewClicked'");
        target.rbGuazhang = Utils.castView(view, R.id.rb_guazhang, "field 'rbGuazhang'", RadioButton.class);
        rbGuazhangView = view;
        // ButterKnife's debouncing listener ignores further debounced clicks until the main thread
        // re-enables it after the current one, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, and the activity uses it to tell which of
                // the four shared-handler views fired.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_wechat, "field 'rbWechat' and method 'onViewClicked'");
        target.rbWechat = Utils.castView(view, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
        rbWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_zhifubao, "field 'rbZhifubao' and method 'onViewClicked'");
        target.rbZhifubao = Utils.castView(view, R.id.rb_zhifubao, "field 'rbZhifubao'", RadioButton.class);
        rbZhifubaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rcEnquiryStore = Utils.findRequiredViewAsType(source, R.id.rc_enquiry_store, "field 'rcEnquiryStore'", RecyclerView.class);
        target.tvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tvCountPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rcPayWay = Utils.findRequiredViewAsType(source, R.id.rc_pay_way, "field 'rcPayWay'", RecyclerView.class);
        // Only a click target: no activity field is set for this row, so unbind clears no field
        // for it but still removes its listener.
        view = Utils.findRequiredView(source, R.id.ll_address, "method 'onAddressClick'");
        llAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddressClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateOrderPreActivity target = this.target;
        // A second call throws instead of silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so any further call hits the check above.
        this.target = null;

        target.toolbar = null;
        target.tvReceiver = null;
        target.tvCellphone = null;
        target.tvReceiveAdress = null;
        target.rbGuazhang = null;
        target.rbWechat = null;
        target.rbZhifubao = null;
        target.rcEnquiryStore = null;
        target.tvCountPrice = null;
        target.tvSubmit = null;
        target.rcPayWay = null;

        // Removing the listeners drops the anonymous classes' hold on the activity captured as
        // target.
        rbGuazhangView.setOnClickListener(null);
        rbGuazhangView = null;
        rbWechatView.setOnClickListener(null);
        rbWechatView = null;
        rbZhifubaoView.setOnClickListener(null);
        rbZhifubaoView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        llAddressView.setOnClickListener(null);
        llAddressView = null;
    }
}
