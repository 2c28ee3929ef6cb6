/*
 * Finds the activity's list, toolbar and refresh views under a root view and stores them in the
 * activity's fields, and makes the add-invoice button call btn_invoice. unbind later clears those
 * fields and the button's listener, and it can run only once per binding.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class NewInvoiceAdministrationActivity_ViewBinding implements Unbinder {
    private NewInvoiceAdministrationActivity target;

    /**
     * Kept so that unbind can remove the click listener from the button.
     */
    private View view2131296383;

    @UiThread
    public NewInvoiceAdministrationActivity_ViewBinding(NewInvoiceAdministrationActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewInvoiceAdministrationActivity_ViewBinding(final NewInvoiceAdministrationActivity target, View source) {
        this.target = target;

        View view;
        // Throws if no view has this id or the view has another type; the quoted text names the
        // field in that error.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_invoice, "method 'btn_invoice'");
        view2131296383 = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not open
        // the add screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_invoice();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewInvoiceAdministrationActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
        target.mToolbar = null;
        target.swipeRefresh = null;

        // Removing the listener drops the button's reference to the activity.
        view2131296383.setOnClickListener(null);
        view2131296383 = null;
    }
}
