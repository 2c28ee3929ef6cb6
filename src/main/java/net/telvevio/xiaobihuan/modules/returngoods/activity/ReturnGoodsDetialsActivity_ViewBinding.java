/*
 * Wires the views of ReturnGoodsDetialsActivity's layout into the activity's fields and later
 * undoes that wiring. The constructor looks up each id under a root view, checks its type and
 * stores it straight into the matching activity field, so every field it sets must be reachable
 * from this package. Only the ll_logs row gets a listener, which forwards taps to the activity's
 * onViewClicked. unbind clears the same fields and that listener, and may run once per binding;
 * afterwards the activity's fields are null and must not be used.
 */
package net.telvevio.xiaobihuan.modules.returngoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ReturnGoodsDetialsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set by the constructor and nulled by unbind, which treats null as a
     * sign that it already ran.
     */
    private ReturnGoodsDetialsActivity target;

    /**
     * Kept as a plain View only so unbind can detach the click listener attached to it; the
     * activity itself gets the LinearLayout-typed field llLogs.
     */
    private View llLogsView;

    @UiThread
    public ReturnGoodsDetialsActivity_ViewBinding(ReturnGoodsDetialsActivity target) {
        // Uses the window's decor view as the search root, so ids are found anywhere in the
        // activity's window; the content view must already be set, or the first required lookup
        // fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReturnGoodsDetialsActivity_ViewBinding(final ReturnGoodsDetialsActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing under source or the view is not of the
        // given class, and the quoted text names the field in that message; a layout without
        // R.id.toolbar stops binding here before any later field is set.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
        target.textOrder = Utils.findRequiredViewAsType(source, R.id.text_order, "field 'textOrder'", TextView.class);
        target.tvReturnState = Utils.findRequiredViewAsType(source, R.id.tv_return_state, "field 'tvReturnState'", TextView.class);
        target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'tvCurrentProgress'", TextView.class);
        target.logisticsPhoneTv = Utils.findRequiredViewAsType(source, R.id.logisticsPhoneTv, "field 'logisticsPhoneTv'", TextView.class);
        target.sendOrder = Utils.findRequiredViewAsType(source, R.id.sendOrder, "field 'sendOrder'", TextView.class);
        target.tv_cancel_order = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tv_cancel_order'", TextView.class);
        target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
        target.cotanct_people = Utils.findRequiredViewAsType(source, R.id.cotanct_people, "field 'cotanct_people'", TextView.class);
        target.cotanct_phone = Utils.findRequiredViewAsType(source, R.id.cotanct_phone, "field 'cotanct_phone'", TextView.class);
        target.goods_info = Utils.findRequiredViewAsType(source, R.id.goods_info, "field 'goods_info'", TextView.class);
        target.mGoodsRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mGoodsRecycleView'", RecyclerView.class);
        target.wuliutype = Utils.findRequiredViewAsType(source, R.id.wuliu_type, "field 'wuliutype'", RelativeLayout.class);
        target.wuliu_type_tv = Utils.findRequiredViewAsType(source, R.id.wuliu_type_tv, "field 'wuliu_type_tv'", TextView.class);
        target.wuliu_name = Utils.findRequiredViewAsType(source, R.id.wuliu_name, "field 'wuliu_name'", RelativeLayout.class);
        target.wuliu_name_tv = Utils.findRequiredViewAsType(source, R.id.wuliu_name_tv, "field 'wuliu_name_tv'", TextView.class);
        target.down1 = Utils.findRequiredViewAsType(source, R.id.down1, "field 'down1'", ImageView.class);
        target.down2 = Utils.findRequiredViewAsType(source, R.id.down2, "field 'down2'", ImageView.class);
        target.reason_title_tv = Utils.findRequiredViewAsType(source, R.id.reason_title_tv, "field 'reason_title_tv'", TextView.class);
        target.order_count_tv = Utils.findRequiredViewAsType(source, R.id.order_count_tv, "field 'order_count_tv'", TextView.class);
        target.order_count_tv2 = Utils.findRequiredViewAsType(source, R.id.order_count_tv2, "field 'order_count_tv2'", TextView.class);
        target.saveNameTv = Utils.findRequiredViewAsType(source, R.id.saveNameTv, "field 'saveNameTv'", TextView.class);
        target.savePhoneTv = Utils.findRequiredViewAsType(source, R.id.savePhoneTv, "field 'savePhoneTv'", TextView.class);

        target.image_iv1 = Utils.findRequiredViewAsType(source, R.id.image_iv1, "field 'image_iv1'", ImageView.class);
        target.image_iv2 = Utils.findRequiredViewAsType(source, R.id.image_iv2, "field 'image_iv2'", ImageView.class);
        target.image_iv3 = Utils.findRequiredViewAsType(source, R.id.image_iv3, "field 'image_iv3'", ImageView.class);

        // From the fourth image on, field names stop matching ids: image_iv4 goes to imageView4
        // and delete_tv4, a TextView, goes to deleteImageView4.
        target.imageView4 = Utils.findRequiredViewAsType(source, R.id.image_iv4, "field 'imageView4'", ImageView.class);
        target.deleteImageView4 = Utils.findRequiredViewAsType(source, R.id.delete_tv4, "field 'deleteImageView4'", TextView.class);

        target.imageView5 = Utils.findRequiredViewAsType(source, R.id.image_iv5, "field 'imageView5'", ImageView.class);
        target.deleteImageView5 = Utils.findRequiredViewAsType(source, R.id.delete_tv5, "field 'deleteImageView5'", TextView.class);

        target.imageView6 = Utils.findRequiredViewAsType(source, R.id.image_iv6, "field 'imageView6'", ImageView.class);
        target.deleteImageView6 = Utils.findRequiredViewAsType(source, R.id.delete_tv6, "field 'deleteImageView6'", TextView.class);

        target.tishi111 = Utils.findRequiredViewAsType(source, R.id.tishi111, "field 'tishi111'", TextView.class);
        target.tv_remark_title_tv = Utils.findRequiredViewAsType(source, R.id.tv_remark_title_tv, "field 'tv_remark_title_tv'", TextView.class);
        // Fetched untyped first because the same view both fills a field and receives the click
        // listener; castView then enforces the LinearLayout type for the field.
        llLogsView = Utils.findRequiredView(source, R.id.ll_logs, "field 'llLogs' and method 'onViewClicked'");
        target.llLogs = Utils.castView(llLogsView, R.id.ll_logs, "field 'llLogs'", LinearLayout.class);
        // DebouncingOnClickListener ignores further taps until the main thread re-enables clicks,
        // so a fast double tap reaches onViewClicked once.
        llLogsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.wuliuback = Utils.findRequiredViewAsType(source, R.id.wuliuback, "field 'wuliuback'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and nulls the field before clearing, so a second unbind hits
        // the exception instead of touching an already released activity.
        ReturnGoodsDetialsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears exactly the fields the constructor set, so the activity stops holding views after
        // unbind; any field added to the constructor needs its null here too.
        target.mToolbar = null;
        target.mRecycleView = null;
        target.textOrder = null;
        target.tvReturnState = null;
        target.tvCurrentProgress = null;
        target.logisticsPhoneTv = null;
        target.sendOrder = null;
        target.tv_cancel_order = null;
        target.shop_name = null;
        target.cotanct_people = null;
        target.cotanct_phone = null;
        target.goods_info = null;
        target.mGoodsRecycleView = null;
        target.wuliutype = null;
        target.wuliu_type_tv = null;
        target.wuliu_name = null;
        target.wuliu_name_tv = null;
        target.down1 = null;
        target.down2 = null;
        target.reason_title_tv = null;
        target.order_count_tv = null;
        target.order_count_tv2 = null;
        target.saveNameTv = null;
        target.savePhoneTv = null;

        target.image_iv1 = null;
        target.image_iv2 = null;
        target.image_iv3 = null;

        target.imageView4 = null;
        target.deleteImageView4 = null;
        target.imageView5 = null;
        target.deleteImageView5 = null;
        target.imageView6 = null;
        target.deleteImageView6 = null;

        target.tishi111 = null;
        target.tv_remark_title_tv = null;
        target.llLogs = null;
        target.wuliuback = null;

        // Removing the listener drops the anonymous listener's reference to target from the view;
        // this must come before llLogsView is nulled, since the reverse order would call
        // setOnClickListener on null.
        llLogsView.setOnClickListener(null);
        llLogsView = null;
    }
}
