/*
 * Binds MailFragment's list and empty-layout fields to views from its layout and clears them on
 * unbind. The constructor looks up both required views by id and casts them. unbind nulls target
 * first, so a second call throws.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.R;

public class MailFragment_ViewBinding implements Unbinder {
    private MailFragment target;

    @UiThread
    public MailFragment_ViewBinding(MailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type.
        target.mPullToListView = Utils.findRequiredViewAsType(source, R.id.lv_mail, "field 'mPullToListView'", PullToRefreshListView.class);
        target.orderss = Utils.findRequiredViewAsType(source, R.id.orderss, "field 'orderss'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullToListView = null;
        target.orderss = null;
    }
}
