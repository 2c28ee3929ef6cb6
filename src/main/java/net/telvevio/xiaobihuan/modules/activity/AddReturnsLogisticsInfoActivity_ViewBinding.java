/*
 * Binds the activity's toolbar, three text fields, picture grid and commit button by resource id.
 * It also routes commit-button clicks to commitTv() through a DebouncingOnClickListener. unbind()
 * reverses this: it nulls every bound field, detaches the click listener and forgets the target.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class AddReturnsLogisticsInfoActivity_ViewBinding implements Unbinder {
    private AddReturnsLogisticsInfoActivity target;

    private View commitTvView;

    @UiThread
    public AddReturnsLogisticsInfoActivity_ViewBinding(AddReturnsLogisticsInfoActivity target) {
        // The single-argument form uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddReturnsLogisticsInfoActivity_ViewBinding(final AddReturnsLogisticsInfoActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.logisticsNameEt = Utils.findRequiredViewAsType(source, R.id.logisticsNameEt, "field 'logisticsNameEt'", EditText.class);
        target.sendPersonEt = Utils.findRequiredViewAsType(source, R.id.sendPersonEt, "field 'sendPersonEt'", EditText.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
        target.pctureGridView = Utils.findRequiredViewAsType(source, R.id.uploadGridView, "field 'pctureGridView'", GridView.class);
        // The raw view is kept in commitTvView so unbind can detach its listener after the target
        // field is cleared.
        View view = Utils.findRequiredView(source, R.id.commitTv, "field 'commitTv' and method 'commitTv'");
        target.commitTv = Utils.castView(view, R.id.commitTv, "field 'commitTv'", TextView.class);
        commitTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commitTv();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddReturnsLogisticsInfoActivity target = this.target;
        // A second unbind throws, because the first call already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.logisticsNameEt = null;
        target.sendPersonEt = null;
        target.phoneEt = null;
        target.pctureGridView = null;
        target.commitTv = null;

        commitTvView.setOnClickListener(null);
        commitTvView = null;
    }
}
