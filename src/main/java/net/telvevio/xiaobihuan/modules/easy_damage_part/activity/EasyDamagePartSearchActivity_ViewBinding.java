/*
 * Connects an EasyDamagePartSearchActivity layout to the activity's fields and click handlers
 * through ButterKnife helpers, and reverses that in unbind. The constructor fills eleven typed
 * view fields on the activity and gives eight views debounced click listeners, keeping those eight
 * views in private fields for later cleanup. Compared with the binding for
 * EasyDamagePartSearchActivity2 above, it adds goodsRv, tvSxCarTypeName, tvSxParameter and a
 * car-type filter row, and binds no camera, save, edit or price views. unbind must follow a
 * completed constructor and may be called only once.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EasyDamagePartSearchActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the binding is already released.
     */
    private EasyDamagePartSearchActivity target;

    /**
     * These fields pair one-to-one with the listener registrations in the constructor, and unbind
     * clears exactly these eight.
     */
    private View view2131296945;
    private View view2131297157;
    private View view2131297158;
    private View view2131297156;
    private View view2131297160;
    private View view2131297159;
    private View view2131298236;
    private View view2131298239;

    @UiThread
    public EasyDamagePartSearchActivity_ViewBinding(EasyDamagePartSearchActivity target) {
        // Uses the decor view as the lookup root, so setContentView must have run before this
        // binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EasyDamagePartSearchActivity_ViewBinding(final EasyDamagePartSearchActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class makes findRequiredViewAsType throw, so the
        // layout must contain every view listed here.
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dlMenu, "field 'mDrawerLayout'", DrawerLayout.class);
        target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tableLayout'", TabLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goodsRv, "field 'goodsRv'", RecyclerView.class);
        target.rvSelected = Utils.findRequiredViewAsType(source, R.id.rv_selected, "field 'rvSelected'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvSxCarTypeName = Utils.findRequiredViewAsType(source, R.id.tv_sx_car_type_name, "field 'tvSxCarTypeName'", TextView.class);
        target.tvSxClassifyName = Utils.findRequiredViewAsType(source, R.id.tv_sx_classify_name, "field 'tvSxClassifyName'", TextView.class);
        target.tvSxBrandName = Utils.findRequiredViewAsType(source, R.id.tv_sx_brand_name, "field 'tvSxBrandName'", TextView.class);
        // tvSxStockName maps to the tv_sx_store_number id rather than an id matching its name.
        target.tvSxStockName = Utils.findRequiredViewAsType(source, R.id.tv_sx_store_number, "field 'tvSxStockName'", TextView.class);
        target.tvSxParameter = Utils.findRequiredViewAsType(source, R.id.tv_sx_parameter, "field 'tvSxParameter'", TextView.class);

        // The mic view is used only for its click, so no activity field is set for it.
        view = Utils.findRequiredView(source, R.id.iv_mic_icon, "method 'onMicClicked'");
        view2131296945 = view;
        // Rapid repeated taps pass through the debouncing listener as a single doClick, so
        // onMicClicked is not triggered twice by one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMicClicked();
            }
        });
        // Seven views share onFirstPageFilltterClicked: the car-type, classify, brand,
        // store-number and parameter rows plus the cancel and confirm labels; the handler gets the
        // clicked view and must distinguish them itself.
        view = Utils.findRequiredView(source, R.id.ll_sx_car_type_name, "method 'onFirstPageFilltterClicked'");
        view2131297157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFirstPageFilltterClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sx_classify_name, "method 'onFirstPageFilltterClicked'");
        view2131297158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFirstPageFilltterClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sx_brand_name, "method 'onFirstPageFilltterClicked'");
        view2131297156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFirstPageFilltterClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sx_store_number, "method 'onFirstPageFilltterClicked'");
        view2131297160 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFirstPageFilltterClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sx_parameter, "method 'onFirstPageFilltterClicked'");
        view2131297159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFirstPageFilltterClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sx_cancle, "method 'onFirstPageFilltterClicked'");
        view2131298236 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFirstPageFilltterClicked(v);
            }
        });
        // Confirm is registered last, but listener order has no effect because each view holds its
        // own listener.
        view = Utils.findRequiredView(source, R.id.tv_sx_confirm, "method 'onFirstPageFilltterClicked'");
        view2131298239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFirstPageFilltterClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first, so setting this.target to null does not lose the reference
        // needed to clear the fields below.
        EasyDamagePartSearchActivity target = this.target;
        // A second unbind finds target already null and fails here rather than dereferencing the
        // already-cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing these references keeps the activity from retaining its views after unbind.
        target.mDrawerLayout = null;
        target.tableLayout = null;
        target.toolbar = null;
        target.goodsRv = null;
        target.rvSelected = null;
        target.etSearch = null;
        target.tvSxCarTypeName = null;
        target.tvSxClassifyName = null;
        target.tvSxBrandName = null;
        target.tvSxStockName = null;
        target.tvSxParameter = null;

        // Listener fields are dereferenced without checks, which holds only because the
        // constructor assigned all eight before returning.
        view2131296945.setOnClickListener(null);
        view2131296945 = null;
        view2131297157.setOnClickListener(null);
        view2131297157 = null;
        view2131297158.setOnClickListener(null);
        view2131297158 = null;
        view2131297156.setOnClickListener(null);
        view2131297156 = null;
        view2131297160.setOnClickListener(null);
        view2131297160 = null;
        view2131297159.setOnClickListener(null);
        view2131297159 = null;
        view2131298236.setOnClickListener(null);
        view2131298236 = null;
        view2131298239.setOnClickListener(null);
        view2131298239 = null;
    }
}
