/*
 * Shows goods for return confirmation in a RecyclerView, with a checkbox per row, and reports
 * checkbox toggles through ChackInterface. onCreateViewHolder inflates the single row type and
 * ButterKnife fills the holder. onBindViewHolder copies a retureGoodsNEW into the row and sets the
 * checkbox from its isChack flag. The adapter never writes isChack itself; it only forwards each
 * toggle, so the receiver must update the model for a checked state to survive a rebind.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

public class ReturnShopConfirmChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Activity activity;
    private List<retureGoodsNEW> orders;
    /**
     * While null, checkbox changes are dropped rather than reported.
     */
    ReturnShopConfirmChildAdapter.ChackInterface chackInterface;

    /**
     * The application context is used for inflation and image loading, and the activity is kept
     * separately. The list is stored as passed and drives both the count and the binding.
     */
    public ReturnShopConfirmChildAdapter(Activity activity, List<retureGoodsNEW> medicines) {
        context = activity.getApplicationContext();
        this.activity = activity;
        this.orders = medicines;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReturnShopConfirmChildAdapter.TopViewHolder topViewHolder;
        View itemView = LayoutInflater.from(context).inflate(R.layout.return_goods_comfire_goods_item1, parent, false);
        topViewHolder = new ReturnShopConfirmChildAdapter.TopViewHolder(itemView);
        return topViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The tag holds the position at bind time and goes stale if items move without a rebind.
        holder.itemView.setTag(position);
        ReturnShopConfirmChildAdapter.TopViewHolder TopViewHolder = (ReturnShopConfirmChildAdapter.TopViewHolder) holder;
        final retureGoodsNEW rgnew = orders.get(position);
        TopViewHolder.goodsName.setText(rgnew.getGoods_name());
        ImageLoaderUtil.load(context, TopViewHolder.goodsImage, rgnew.getGoods_image(), R.drawable.icon_small);
        // The quantity is shown with an "X" prefix, so 2 becomes "X2".
        TopViewHolder.goodcount.setText("X"+rgnew.getGoods_num());
        TopViewHolder.goodprice.setText(rgnew.getGoods_price());

        TopViewHolder.reson.setText(rgnew.getReason());
        TopViewHolder.remark.setText(rgnew.getRemark());

        //        商品单号
        TopViewHolder.tv_order_name.setText("单号:" + rgnew.getOrder_sn());
        //        商品编号
        TopViewHolder.codeName.setText("编码:" + rgnew.getErp_good_code());
        //        商品oe
        TopViewHolder.oeName.setText("OE:" + rgnew.getGoods_factory_oe());
        //        商品品牌->车型
        TopViewHolder.bandName.setText("车型:" + rgnew.getCarModel());
        // The old listener must go first, because setChecked fires the listener when the state
        // changes. Without this, a row recycled from position 2 (checked) to position 7
        // (unchecked) would send Receive(2, false) for the wrong item.
        TopViewHolder.check_box.setOnCheckedChangeListener(null);
        TopViewHolder.check_box.setChecked(rgnew.isChack());
        // The listener captures position as it was at bind time, so if items are inserted or
        // removed without a rebind, Receive gets a stale index.
        TopViewHolder.check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                if (chackInterface != null) {
                    chackInterface.Receive(position, isChecked);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Callback for checkbox toggles: position is the adapter index at bind time and isChecked is
     * the new state.
     */
    public interface ChackInterface {
        public void Receive(int position, boolean isChecked);
    }


    /**
     * ButterKnife fills these fields from the row in the constructor, so each id must exist in
     * return_goods_comfire_goods_item1.
     */
    public static class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_hot_sales)
        ImageView goodsImage;//商品图片
        @BindView(R.id.quick_buy)
        TextView goodsName;//商品名称
        @BindView(R.id.tv_band_name)
        TextView bandName;//品牌名称，商品车型
        @BindView(R.id.tv_oe_name)
        TextView oeName;//OE码
        @BindView(R.id.tv_self_name)
        TextView codeName;//商品编码
        @BindView(R.id.quick_buy_type)
        TextView goodprice;  //商品单价
        @BindView(R.id.tv_order_name)
        TextView tv_order_name;//商品单号
        @BindView(R.id.tishi)
        TextView goodcount;//商品数量
        @BindView(R.id.tv_state)
        TextView reson;
        @BindView(R.id.tv_remark)
        TextView remark;

        @BindView(R.id.checkbox_title_child)
        CheckBox check_box;

        public TopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
