/*
 * Binds PlateActivity's input view and routes clicks on the cancel and confirm views to
 * onViewClicked. On unbind it detaches those listeners and clears every stored reference.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.parkingwang.vehiclekeyboard.view.InputView;

import net.telvevio.xiaobihuan.R;

public class PlateActivity_ViewBinding implements Unbinder {
    private PlateActivity target;

    private View tvCancleView;
    private View tvConfirmView;

    @UiThread
    public PlateActivity_ViewBinding(PlateActivity target) {
        // Without an explicit root, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlateActivity_ViewBinding(final PlateActivity target, View source) {
        this.target = target;

        target.mInputView = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'mInputView'", InputView.class);
        View view;
        // Both clickable views are required; if either id is missing, binding fails with a message
        // naming onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
        tvCancleView = view;
        // The debouncing listener drops extra clicks that come in before the first one is handled,
        // so a double tap does not send two lookups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlateActivity target = this.target;
        // A second unbind call throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInputView = null;

        // Listeners are removed before the view references are cleared, so the views no longer
        // call into the destroyed activity.
        tvCancleView.setOnClickListener(null);
        tvCancleView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
