/*
 * Binds the seller-count TextView of ShopDetailsActivity through ButterKnife: the constructor
 * looks the view up in the source and stores it on the target, and unbind clears it.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
    private ShopDetailsActivity target;

    @UiThread
    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
        // Without an explicit source, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target, View source) {
        this.target = target;

        target.tvSellGoodAcount = Utils.findRequiredViewAsType(source, R.id.tv_sell_good_acount, "field 'tvSellGoodAcount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target makes a second unbind throw the exception above.
        this.target = null;

        target.tvSellGoodAcount = null;
    }
}
