/*
 * Wires the views of an EasyDamagePartSearchActivity2 layout into the activity's fields and click
 * handlers using ButterKnife helpers, and undoes that wiring in unbind. The constructor looks up
 * each view by resource id under the source view. It assigns sixteen typed fields on the activity
 * and attaches debounced click listeners to ten views, keeping each of those views in a private
 * field. unbind may run only once after the constructor has finished: it nulls the activity's
 * fields and detaches those listeners so the activity stops referencing the view tree.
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
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.RangeSelectionView;

public class EasyDamagePartSearchActivity2_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value here marks the binding as cleared, which is how a second
     * unbind call is detected.
     */
    private EasyDamagePartSearchActivity2 target;

    /**
     * Each of these fields keeps a view that received a click listener so unbind can detach it
     * later; views bound only to activity fields need no such reference because unbind clears them
     * through target.
     */
    private View view2131297972;
    private View view2131296913;
    private View view2131297619;
    private View view2131296945;
    private View view2131297158;
    private View view2131297156;
    private View view2131297160;
    private View view2131297159;
    private View view2131298236;
    private View view2131298239;

    @UiThread
    public EasyDamagePartSearchActivity2_ViewBinding(EasyDamagePartSearchActivity2 target) {
        // Binds against the window's decor view, so lookups search the whole window; the
        // activity's content view must already be set or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EasyDamagePartSearchActivity2_ViewBinding(final EasyDamagePartSearchActivity2 target, View source) {
        this.target = target;

        // Reused for each view that gets a listener, while field-only views are assigned directly.
        View view;
        // Each findRequiredViewAsType call throws IllegalStateException if the id is absent under
        // source or the view is not of the given class; the quoted string names the field in that
        // message.
        target.rsvCommission = Utils.findRequiredViewAsType(source, R.id.rsvCommission, "field 'rsvCommission'", RangeSelectionView.class);
        target.mPts_scrollview = Utils.findRequiredViewAsType(source, R.id.pts_scrollview, "field 'mPts_scrollview'", PullToRefreshScrollView.class);
        target.havegoods= Utils.findRequiredViewAsType(source, R.id.havegoods, "field 'havegoods'", Switch.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dlMenu, "field 'mDrawerLayout'", DrawerLayout.class);
        target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tableLayout'", TabLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvSelected = Utils.findRequiredViewAsType(source, R.id.rv_selected, "field 'rvSelected'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvSxClassifyName = Utils.findRequiredViewAsType(source, R.id.tv_sx_classify_name, "field 'tvSxClassifyName'", TextView.class);
        target.tvSxBrandName = Utils.findRequiredViewAsType(source, R.id.tv_sx_brand_name, "field 'tvSxBrandName'", TextView.class);
        // The field tvSxStockName is bound to the tv_sx_store_number id, so a rename on either
        // side must keep this pairing.
        target.tvSxStockName = Utils.findRequiredViewAsType(source, R.id.tv_sx_store_number, "field 'tvSxStockName'", TextView.class);
        // tv_edit is both a field and a click target, so it is found once, cast to TextView, and
        // the same view object then takes the listener.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'editText'");
        target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
        view2131297972 = view;
        // DebouncingOnClickListener drops a click that arrives right after another debounced
        // click, so a rapid double tap calls editText only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editText();
            }
        });
        target.eeee = Utils.findRequiredViewAsType(source,R.id.eeee,"field 'eeee'",TextView.class);
        target.priceET1 = Utils.findRequiredViewAsType(source, R.id.et_price1, "field 'priceET1'", EditText.class);
        target.priceET = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'priceET'", EditText.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootView'", LinearLayout.class);

        // The camera, save and mic views get click handlers only; the activity keeps no field for
        // them.
        view = Utils.findRequiredView(source, R.id.iv_camera_icon, "method 'onCameraClicked'");
        this.view2131296913 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCameraClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.savedown, "method 'savedown'");
        view2131297619 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.savedown();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mic_icon, "method 'onMicClicked'");
        view2131296945 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMicClicked();
            }
        });
        // Four filter rows and the cancel and confirm labels all route to
        // onFirstPageFilltterClicked, which receives the clicked view v and so must tell these six
        // views apart itself.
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
        // Copies target to a local before clearing the field, so a second call sees null and
        // throws instead of running the clearing again.
        EasyDamagePartSearchActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets the view hierarchy be released even while the
        // activity object is still referenced.
        target.rsvCommission = null;
        target.mPts_scrollview = null;
        target.havegoods = null;
        target.mDrawerLayout = null;
        target.tableLayout = null;
        target.toolbar = null;
        target.rvSelected = null;
        target.etSearch = null;
        target.tvSxClassifyName = null;
        target.tvSxBrandName = null;
        target.tvSxStockName = null;
        target.tv_edit = null;
        target.eeee=null;
        target.priceET1=null;
        target.priceET=null;
        target.rootView=null;

        // The anonymous listeners capture target, so detaching them removes the last path from
        // these views back to the activity; each field is dereferenced here without a null check,
        // so the constructor must have completed.
        view2131297972.setOnClickListener(null);
        view2131297972 = null;
        view2131296913.setOnClickListener(null);
        view2131296913 = null;
        view2131297619.setOnClickListener(null);
        view2131297619 = null;
        view2131296945.setOnClickListener(null);
        view2131296945 = null;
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
