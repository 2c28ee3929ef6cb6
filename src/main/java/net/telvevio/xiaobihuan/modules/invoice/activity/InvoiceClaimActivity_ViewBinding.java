/*
 * Fills the activity's seven view fields by looking each one up by id under a root view and
 * checking its type. unbind then sets them all to null. The one-argument constructor uses the
 * window's decor view as the root, so the activity's layout must already be set.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.R;

public class InvoiceClaimActivity_ViewBinding  implements Unbinder {
    private InvoiceClaimActivity target;

    @UiThread
    public InvoiceClaimActivity_ViewBinding(InvoiceClaimActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceClaimActivity_ViewBinding(InvoiceClaimActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted field name appears in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,"field 'mToolbar'", Toolbar.class);
        target.mBtn_claim = Utils.findRequiredViewAsType(source, R.id.btn_claim,"field 'mBtn_claim'", Button.class);
        target.mTextname = Utils.findRequiredViewAsType(source, R.id.textname,"field 'mTextname'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.pulltoRefresh_ListView,"field 'mListView'", PullToRefreshListView.class);

        target.check_all = Utils.findRequiredViewAsType(source, R.id.check_all,"field 'check_all'", RadioButton.class);

        target.invoice_money = Utils.findRequiredViewAsType(source, R.id.invoice_money,"field 'invoice_money'", TextView.class);

        target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number,"field 'order_number'", TextView.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceClaimActivity target = this.target;
        // unbind works once. It nulls target first, so a second call throws here instead of
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.mToolbar = null;
        target.mBtn_claim = null;
        target.mTextname = null;
        target.mListView = null;
        target.check_all = null;
        target.invoice_money = null;
        target.order_number = null;
    }
}
