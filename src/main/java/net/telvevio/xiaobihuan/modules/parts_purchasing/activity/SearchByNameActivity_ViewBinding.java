/*
 * Binds SearchByNameActivity's views. The constructor looks up the search view, result list and
 * confirm text view in the given source view; Utils fails if any of them is missing or has the
 * wrong type. Confirm taps are routed to onViewClicked through a debouncing listener. unbind nulls
 * those fields and detaches the click listener, and a second call throws IllegalStateException.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SearchByNameActivity_ViewBinding implements Unbinder {
    private SearchByNameActivity target;

    private View viewTvConfirm;

    @UiThread
    public SearchByNameActivity_ViewBinding(SearchByNameActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchByNameActivity_ViewBinding(final SearchByNameActivity target, View source) {
        this.target = target;

        View view;
        target.svSearchByName = Utils.findRequiredViewAsType(source, R.id.sv_search_by_name, "field 'svSearchByName'", SearchView.class);
        target.rcPartsResult = Utils.findRequiredViewAsType(source, R.id.rc_parts_result, "field 'rcPartsResult'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        // Kept so unbind can detach the click listener after the field has been nulled.
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchByNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svSearchByName = null;
        target.rcPartsResult = null;
        target.tvConfirm = null;

        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
