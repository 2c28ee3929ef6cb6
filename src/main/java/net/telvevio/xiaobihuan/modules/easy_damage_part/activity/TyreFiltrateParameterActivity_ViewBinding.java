/*
 * Connects the activity's view fields and its search-button click to views in the inflated layout,
 * then releases them again. The one-argument constructor searches the window's decor view. The
 * two-argument constructor fills each field through required lookups that fail when a view is
 * absent or has the wrong type, and it attaches a debouncing listener that calls
 * onSearchBtnClicked. unbind clears every field and the button listener.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class TyreFiltrateParameterActivity_ViewBinding implements Unbinder {
    private TyreFiltrateParameterActivity target;

    /**
     * The bound button is kept here so unbind can detach its click listener.
     */
    private View view2131297636;

    @UiThread
    public TyreFiltrateParameterActivity_ViewBinding(TyreFiltrateParameterActivity target) {
        // Lookups start from the decor view, so they cover the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TyreFiltrateParameterActivity_ViewBinding(final TyreFiltrateParameterActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imageIv = Utils.findRequiredViewAsType(source, R.id.imageIv, "field 'imageIv'", ImageView.class);
        target.widthSpinner = Utils.findRequiredViewAsType(source, R.id.widthSpinner, "field 'widthSpinner'", Spinner.class);
        target.flatnessSpinner = Utils.findRequiredViewAsType(source, R.id.flatnessSpinner, "field 'flatnessSpinner'", Spinner.class);
        target.diameterSpinner = Utils.findRequiredViewAsType(source, R.id.diameterSpinner, "field 'diameterSpinner'", Spinner.class);
        // A single lookup serves both the searchBtn field and the click binding; the description
        // names both for the error message.
        view = Utils.findRequiredView(source, R.id.searchBtn, "field 'searchBtn' and method 'onSearchBtnClicked'");
        target.searchBtn = Utils.castView(view, R.id.searchBtn, "field 'searchBtn'", Button.class);
        view2131297636 = view;
        // The debouncing listener passes clicks to doClick, which calls onSearchBtnClicked on the
        // bound activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSearchBtnClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TyreFiltrateParameterActivity target = this.target;
        // A cleared target marks the binding as already released, so a second unbind throws
        // instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.imageIv = null;
        target.widthSpinner = null;
        target.flatnessSpinner = null;
        target.diameterSpinner = null;
        target.searchBtn = null;

        // The listener is detached before the reference is dropped, so the button no longer calls
        // back into the activity.
        view2131297636.setOnClickListener(null);
        view2131297636 = null;
    }
}
