/*
 * Binds the model row holder's single TextView to R.id.carYearTv and clears it on unbind.
 */
package net.telvevio.xiaobihuan.modules.car_select.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CarMoudleRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private CarMoudleRecyclerAdapter.MyViewHolder target;

    @UiThread
    public CarMoudleRecyclerAdapter$MyViewHolder_ViewBinding(CarMoudleRecyclerAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.carYearTv = Utils.findRequiredViewAsType(source, R.id.carYearTv, "field 'carYearTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarMoudleRecyclerAdapter.MyViewHolder target = this.target;
        // Clearing the target first makes a repeated unbind fail with an exception instead of
        // silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.carYearTv = null;
    }
}
