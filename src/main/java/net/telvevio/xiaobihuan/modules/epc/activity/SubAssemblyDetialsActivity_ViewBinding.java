/*
 * Connects the activity's bound fields to the views under a root view and sends three button
 * clicks to its handlers, then clears all of these on unbind.
 */
package net.telvevio.xiaobihuan.modules.epc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SubAssemblyDetialsActivity_ViewBinding implements Unbinder {
    private SubAssemblyDetialsActivity target;

    /**
     * Keeps the clickable views so that unbind can detach their listeners.
     */
    private View view2131297924;
    private View view2131297930;
    private View view2131297723;

    @UiThread
    public SubAssemblyDetialsActivity_ViewBinding(SubAssemblyDetialsActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubAssemblyDetialsActivity_ViewBinding(final SubAssemblyDetialsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required, and the quoted text names the field in the error raised when
        // the id is absent or has the wrong type.
        target.photoViewPager = Utils.findRequiredViewAsType(source, R.id.photoViewPager, "field 'photoViewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.picName = Utils.findRequiredViewAsType(source, R.id.pic_name, "field 'picName'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
        target.areadSelectedPart = Utils.findRequiredViewAsType(source, R.id.aread_selected_part, "field 'areadSelectedPart'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_clean, "method 'onViewClicked'");
        view2131297924 = view;
        // Both tv_clean and tv_confirm go to the overload that takes a View, which switches on the
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        view2131297930 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.show_big_img, "method 'onViewClicked'");
        view2131297723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // show_big_img calls the overload that takes no arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubAssemblyDetialsActivity target = this.target;
        // The target is set to null below, so calling unbind a second time throws instead of
        // clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoViewPager = null;
        target.toolbar = null;
        target.picName = null;
        target.mRecycleView = null;
        target.areadSelectedPart = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        view2131297924.setOnClickListener(null);
        view2131297924 = null;
        view2131297930.setOnClickListener(null);
        view2131297930 = null;
        view2131297723.setOnClickListener(null);
        view2131297723 = null;
    }
}
