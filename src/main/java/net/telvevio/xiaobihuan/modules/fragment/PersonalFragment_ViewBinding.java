/*
 * Binds PersonalFragment to its layout. Three view fields are set by id, and six views get
 * debounced click listeners that call the fragment's handler methods. The ll_my_enquiry view
 * serves as both a field and a click target, so it is found once and then cast. Each clickable
 * view is also kept in a field of this class so unbind can clear its listener. unbind nulls target
 * first and throws if it has already run.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class PersonalFragment_ViewBinding implements Unbinder {
    private PersonalFragment target;

    /**
     * One field per clickable view, held until unbind detaches its listener.
     */
    private View view7f0801cb;
    private View view7f0803cb;
    private View view7f0803cc;
    private View view7f0803cd;
    private View view7f0803d2;
    private View view7f08035c;

    @UiThread
    public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
        this.target = target;

        View view;
        target.Avatar = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'Avatar'", ImageView.class);
        // Looked up without a type; castView then checks that it is a RelativeLayout for the
        // field, while the same untyped view gets the listener.
        view = Utils.findRequiredView(source, R.id.ll_my_enquiry, "field 'llMyEnquiry' and method 'onClick'");
        target.llMyEnquiry = Utils.castView(view, R.id.ll_my_enquiry, "field 'llMyEnquiry'", RelativeLayout.class);
        view7f0801cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Clicks on ll_my_enquiry call onClick with no arguments.
                target.onClick();
            }
        });
        target.memberTitle = Utils.findRequiredViewAsType(source, R.id.memberTitle, "field 'memberTitle'", TextView.class);
        // The remaining five views are click targets only; no field of the fragment holds them.
        view = Utils.findRequiredView(source, R.id.ll_my_avatar, "method 'll_my_avatar'");
        view7f0803cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_my_avatar();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_to_personal_info, "method 'll_to_personal_info'");
        view7f0803cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_to_personal_info();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_bill, "method 'rl_my_bill'");
        view7f0803cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_my_bill();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_returngoods, "method 'rl_my_returngoods'");
        view7f0803d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_my_returngoods();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
        view7f08035c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All six view fields are non-null here, because the constructor either sets each one or
        // throws.
        target.Avatar = null;
        target.llMyEnquiry = null;
        target.memberTitle = null;

        view7f0801cb.setOnClickListener(null);
        view7f0801cb = null;
        view7f0803cb.setOnClickListener(null);
        view7f0803cb = null;
        view7f0803cc.setOnClickListener(null);
        view7f0803cc = null;
        view7f0803cd.setOnClickListener(null);
        view7f0803cd = null;
        view7f0803d2.setOnClickListener(null);
        view7f0803d2 = null;
        view7f08035c.setOnClickListener(null);
        view7f08035c = null;
    }
}
