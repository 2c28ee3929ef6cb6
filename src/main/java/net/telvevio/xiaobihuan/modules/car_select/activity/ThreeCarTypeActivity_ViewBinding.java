/*
 * Binds the activity's toolbar, two text views and two RecyclerViews to their layout ids, and
 * clears those fields again on unbind.
 */
package net.telvevio.xiaobihuan.modules.car_select.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ThreeCarTypeActivity_ViewBinding implements Unbinder {
    private ThreeCarTypeActivity target;

    @UiThread
    public ThreeCarTypeActivity_ViewBinding(ThreeCarTypeActivity target) {
        // With no explicit source, views are looked up under the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThreeCarTypeActivity_ViewBinding(ThreeCarTypeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source or the view is not of the given
        // type; the quoted name appears in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_car_brand = Utils.findRequiredViewAsType(source,R.id.tv_car_brand,"field 'tv_car_brand'",TextView.class);
        target.tv_car_series = Utils.findRequiredViewAsType(source,R.id.tv_car_series,"field 'tv_car_series'",TextView.class);
        target.yearRecyclerView = Utils.findRequiredViewAsType(source,R.id.yearRecyclerView,"field 'yearRecyclerView'",RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source,R.id.mainRecyclerView,"field 'mRecyclerView'",RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThreeCarTypeActivity target = this.target;
        // The target is cleared before the fields, so a second unbind call throws instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        target.tv_car_brand = null;
        target.tv_car_series = null;
        target.yearRecyclerView = null;
        target.mRecyclerView = null;
    }
}
