/*
 * Binds the fourteen views of a MineReturnOrderAdapter.ViewHolder from one inflated
 * item_mine_return_order row and clears them again. ButterKnife.bind in the holder's constructor
 * creates it with the row view as source, so every id below must exist in that layout or
 * construction throws. The adapter then writes text into these fields on each getView and listens
 * for taps on orderStateLl. unbind may be called once, after which all the holder's fields are
 * null.
 */
package net.telvevio.xiaobihuan.modules.returngoods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.MyListView;

public class MineReturnOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MineReturnOrderAdapter.ViewHolder target;

    @UiThread
    public MineReturnOrderAdapter$ViewHolder_ViewBinding(MineReturnOrderAdapter.ViewHolder target, View source) {
        this.target = target;

        target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.orderIdTv, "field 'orderIdTv'", TextView.class);
        target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.storeNameTv, "field 'storeNameTv'", TextView.class);
        // goodListLv must be the app's MyListView, because the type check here rejects any other
        // class; the adapter sets a child goods adapter on it.
        target.goodListLv = Utils.findRequiredViewAsType(source, R.id.goodListLv, "field 'goodListLv'", MyListView.class);
        target.totalTv = Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
        target.tishi1 = Utils.findRequiredViewAsType(source, R.id.tishi1, "field 'tishi1'", TextView.class);
        target.total1 = Utils.findRequiredViewAsType(source, R.id.total1, "field 'total1'", TextView.class);
        target.tishi2 = Utils.findRequiredViewAsType(source, R.id.tishi2, "field 'tishi2'", TextView.class);
        target.total2 = Utils.findRequiredViewAsType(source, R.id.total2, "field 'total2'", TextView.class);
        target.orderStateTv = Utils.findRequiredViewAsType(source, R.id.orderStateTv, "field 'orderStateTv'", TextView.class);
        target.orderSn_Tv = Utils.findRequiredViewAsType(source, R.id.orderSn_Tv, "field 'orderSn_Tv'", TextView.class);
        target.addTimeTv = Utils.findRequiredViewAsType(source, R.id.addTimeTv, "field 'addTimeTv'", TextView.class);
        target.orderStateInfoTv = Utils.findRequiredViewAsType(source, R.id.orderStateInfoTv, "field 'orderStateInfoTv'", TextView.class);
        target.writeSendMessageTv = Utils.findRequiredViewAsType(source, R.id.writeSendMessageTv, "field 'writeSendMessageTv'", TextView.class);
        target.orderStateLl = Utils.findRequiredViewAsType(source, R.id.orderStateLl, "field 'orderStateLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineReturnOrderAdapter.ViewHolder target = this.target;
        // Nulling this.target before clearing makes a second call throw instead of touching a
        // holder that was already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the same fourteen fields the constructor set, so a binding added above needs a
        // matching null here.
        target.orderIdTv = null;
        target.storeNameTv = null;
        target.goodListLv = null;
        target.totalTv = null;
        target.tishi1 = null;
        target.total1 = null;
        target.tishi2 = null;
        target.total2 = null;
        target.orderStateTv = null;
        target.orderSn_Tv = null;
        target.addTimeTv = null;
        target.orderStateInfoTv = null;
        target.writeSendMessageTv = null;
        target.orderStateLl = null;
    }
}
