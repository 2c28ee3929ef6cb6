/*
 * Binds the toolbar and the store RecyclerView of EnquiryDetailSelectMerchantActivity into its
 * fields by id and clears them in unbind. No listeners are attached. The one-argument constructor
 * searches from the window's decor view.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EnquiryDetailSelectMerchantActivity_ViewBinding implements Unbinder {
    private EnquiryDetailSelectMerchantActivity target;



    @UiThread
    public EnquiryDetailSelectMerchantActivity_ViewBinding(EnquiryDetailSelectMerchantActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnquiryDetailSelectMerchantActivity_ViewBinding(final EnquiryDetailSelectMerchantActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rcEnquiry = Utils.findRequiredViewAsType(source, R.id.rc_enquiry, "field 'rcEnquiry'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnquiryDetailSelectMerchantActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rcEnquiry = null;

    }
}
