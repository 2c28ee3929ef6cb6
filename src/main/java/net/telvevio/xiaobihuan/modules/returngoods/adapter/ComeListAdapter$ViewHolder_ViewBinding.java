/*
 * Binds the single name TextView of a ComeListAdapter.ViewHolder and releases it again;
 * ButterKnife.bind in that holder's constructor creates it with the row view as source.
 */
package net.telvevio.xiaobihuan.modules.returngoods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ComeListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ComeListAdapter.ViewHolder target;

    @UiThread
    public ComeListAdapter$ViewHolder_ViewBinding(ComeListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.platformNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'platformNameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComeListAdapter.ViewHolder target = this.target;
        // Nulling this.target first makes a repeated unbind throw rather than succeed silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.platformNameTv = null;
    }
}
