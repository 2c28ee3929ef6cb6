/*
 * Lists the goods of a return order in a RecyclerView, one row per GoodsListBean, showing image,
 * name, count, applied and refund amounts, code, OE, car model, order number, reason and remark.
 * There is a single view type: onCreateViewHolder inflates the row and ButterKnife fills the
 * holder's fields. onBindViewHolder then copies the bean at that position into those fields. The
 * list passed to the constructor drives both the item count and the binding.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

public class ReturnGoodsDetailAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ReturnGoodEnity.GoodsListBean> lst;
    private String order_sn;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    /**
     * Keeps the application context, not the activity, for inflating rows and loading images. The
     * list is stored as given; getItemCount reads lst.size(), so a null list fails at the first
     * layout.
     */
    public ReturnGoodsDetailAdaper(Activity activity, List<ReturnGoodEnity.GoodsListBean> list, String order_sn) {
        context = activity.getApplicationContext();
        this.order_sn = order_sn;
        this.lst = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReturnGoodsDetailAdaper.TopViewHolder topViewHolder;
        // Passing the parent with attachToRoot false applies the RecyclerView's layout params
        // without adding the view, because the RecyclerView adds it itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.return_goods_list_item, parent, false);
        topViewHolder = new TopViewHolder(itemView);
        return topViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The tag holds the position at bind time and becomes stale if items move without a
        // rebind.
        holder.itemView.setTag(position);
        TopViewHolder topViewHolder = (TopViewHolder) holder;
        ReturnGoodEnity.GoodsListBean bean = lst.get(position);
        topViewHolder.goodsName.setText(bean.getGoods_name());
        ImageLoaderUtil.load(context, topViewHolder.goodsImage, bean.getGoods_image(), R.drawable.icon_small);
        topViewHolder.goodcount.setText("X" + bean.getGoods_num());
        topViewHolder.goodprice.setText(bean.getGoods_apply_price());
        // TextUtils.isEmpty covers both null and "", so a missing refund price shows "0.00" rather
        // than a blank. A null refund_price gives "0.00", while "12.50" shows as "12.50".
        if (!TextUtils.isEmpty(bean.getRefund_price())) {
            topViewHolder.goodprice1.setText(bean.getRefund_price());
        } else {
            topViewHolder.goodprice1.setText("0.00" );
        }
        // Code, OE, car model and order number each get a fixed label prefix, so a code of A100
        // shows as "编码:A100".
        topViewHolder.codeName.setText("编码:" + bean.getErp_good_code());
        topViewHolder.oeName.setText("OE:" + bean.getGoods_factory_oe());
        topViewHolder.bandName.setText("车型:" + bean.getCarModel());
        topViewHolder.odrer_sn.setText("单号:" + bean.getOrder_sn());

        topViewHolder.reson.setText( bean.getReason());
        topViewHolder.remark.setText( bean.getRemark());
    }

    @Override
    public int getItemCount() {
        return lst.size();
    }

    /**
     * ButterKnife assigns these fields in the constructor. The binding class must list the same
     * ids, and the fields stay package-visible so that class can write them.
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
        TextView goodprice;  //申请退货金额
        @BindView(R.id.quick_buy_type1)
        TextView goodprice1;  //应退金额
        @BindView(R.id.odrer_sn)
        TextView odrer_sn;//商品单号
        @BindView(R.id.tishi)
        TextView goodcount;//商品数量

        @BindView(R.id.tishi11)
        TextView tishi11;
        @BindView(R.id.xxxxxx)
        LinearLayout tishi11XXXXX;

        @BindView(R.id.tv_state)
        TextView reson;
        @BindView(R.id.tv_remark)
        TextView remark;

        public TopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
