/*
 * Connects the back image and the mic icon to SearchShopActivity's onViewClicked and onMicClicked.
 * It keeps both views so unbind can detach their listeners and drop the target.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SearchShopActivity_ViewBinding implements Unbinder {
    private SearchShopActivity target;

    /**
     * Kept only so unbind can clear its listener.
     */
    private View view2131296849;
    private View view2131296945;

    @UiThread
    public SearchShopActivity_ViewBinding(SearchShopActivity target) {
        // The window's decor view is the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchShopActivity_ViewBinding(final SearchShopActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the string names the bound method in that
        // error.
        view = Utils.findRequiredView(source, R.id.img_page_back, "method 'onViewClicked'");
        view2131296849 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not finish or
        // open the dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mic_icon, "method 'onMicClicked'");
        view2131296945 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMicClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296849.setOnClickListener(null);
        view2131296849 = null;
        view2131296945.setOnClickListener(null);
        view2131296945 = null;
    }
}
