/*
 * Looks up the fragment's pull-to-refresh list in the inflated view and assigns it to the fragment
 * field, then clears that field on unbind. findRequiredViewAsType fails if the view id is absent
 * or has another type. A second unbind throws IllegalStateException, because the target reference
 * is nulled the first time.
 */
package net.telvevio.xiaobihuan.modules.returngoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.R;

public class MineReturnOrderFragment_ViewBinding implements Unbinder {
    private MineReturnOrderFragment target;

    @UiThread
    public MineReturnOrderFragment_ViewBinding(MineReturnOrderFragment target, View source) {
        this.target = target;

        target.mainPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.mainPullToRefreshListView, "field 'mainPullToRefreshListView'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineReturnOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainPullToRefreshListView = null;
    }
}
