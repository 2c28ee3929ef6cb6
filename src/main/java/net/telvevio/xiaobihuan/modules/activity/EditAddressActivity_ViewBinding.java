/*
 * Wires EditAddressActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. For the region text, the save button and the default button,
 * it also attaches a debouncing click listener that calls the matching activity method. It keeps
 * its own references to those three clickable views so unbind can detach their listeners and null
 * the activity fields; unbind may run only once per binding.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
    private EditAddressActivity target;

    private View tvAddressViewRef;
    private View btnSaveViewRef;
    private View btnDefaultViewRef;

    @UiThread
    public EditAddressActivity_ViewBinding(EditAddressActivity target) {
        // The single-argument form searches the activity's whole decor view for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
        this.target = target;

        // Each findRequired call throws if the id is absent from source or the view has the wrong
        // type. A layout that drops one of these ids therefore fails at bind time.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_xxaddress = Utils.findRequiredViewAsType(source, R.id.et_xxaddress, "field 'et_xxaddress'", EditText.class);
        // One lookup serves both the tvAddress field and its click handler. The raw view is kept
        // so unbind can clear its listener.
        View view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'tv_address'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        this.tvAddressViewRef = view;
        // DebouncingOnClickListener drops repeated taps that arrive too close together before
        // calling the activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.tv_address();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'btn_sava'");
        target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
        this.btnSaveViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.btn_sava();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_default, "field 'btn_default' and method 'btn_default'");
        target.btn_default = Utils.castView(view, R.id.btn_default, "field 'btn_default'", Button.class);
        this.btnDefaultViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.btn_default();
            }
        });

        target.ll_morenaddress = Utils.findRequiredViewAsType(source, R.id.ll_morenaddress, "field 'll_morenaddress'", LinearLayout.class);
    }

    @CallSuper
    public void unbind() {
        EditAddressActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clears target first, then the activity's view fields and the three listeners. After
            // this the activity holds none of these views, and the views no longer call back into
            // it.
            this.target = null;
            target.mToolbar = null;
            target.et_name = null;
            target.et_phone = null;
            target.et_xxaddress = null;
            target.tvAddress = null;
            target.btn_save = null;
            target.btn_default = null;
            target.ll_morenaddress = null;
            this.tvAddressViewRef.setOnClickListener(null);
            this.tvAddressViewRef = null;
            this.btnSaveViewRef.setOnClickListener(null);
            this.btnSaveViewRef = null;
            this.btnDefaultViewRef.setOnClickListener(null);
            this.btnDefaultViewRef = null;
        }
    }
}
