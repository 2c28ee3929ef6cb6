/*
 * Binds the six view fields of EasyVinHistoryActivity to views found by id under a root view, and
 * sets them back to null on unbind. A binding object can be unbound only once.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EasyVinHistoryActivity_ViewBinding implements Unbinder {
    private EasyVinHistoryActivity target;

    @UiThread
    public EasyVinHistoryActivity_ViewBinding(EasyVinHistoryActivity target) {
        // Without an explicit root, the window's decor view is searched, so this constructor needs
        // setContentView to have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EasyVinHistoryActivity_ViewBinding(EasyVinHistoryActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails at once with a
        // message naming the field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tvClean'", TextView.class);
        target.rcSearchRecord = Utils.findRequiredViewAsType(source, R.id.rc_search_record, "field 'rcSearchRecord'", RecyclerView.class);
        target.llVinRecord = Utils.findRequiredViewAsType(source, R.id.ll_vin_record, "field 'llVinRecord'", LinearLayout.class);
        target.svRootView = Utils.findRequiredViewAsType(source, R.id.sv_root_view, "field 'svRootView'", ScrollView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EasyVinHistoryActivity target = this.target;
        // A second unbind call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, which is what makes a repeated
        // call detectable.
        this.target = null;

        target.toolbar = null;
        target.tvClean = null;
        target.rcSearchRecord = null;
        target.llVinRecord = null;
        target.svRootView = null;
        target.rootLayout = null;
    }
}
