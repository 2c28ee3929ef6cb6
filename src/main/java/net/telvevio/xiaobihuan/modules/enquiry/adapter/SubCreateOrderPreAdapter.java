/*
 * Shows each goods item of an order preview with its name, code, price, quantity and an editable
 * remark, and reports remark edits by row position to a registered listener. Each holder keeps its
 * current TextWatcher, so a rebind can detach it before loading the new row's remark. The adapter
 * does not write edits back into the goods list; the listener only receives the position and the
 * text.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.enquiry.bean.GoodsListBean;

public class SubCreateOrderPreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<GoodsListBean> goodsListBeans;
    private MyOnEditTextChangeListener myOnEditTextChangeListener;

    public SubCreateOrderPreAdapter(Context context, List<GoodsListBean> goodsListBeans) {
        this.mContext = context;
        this.goodsListBeans = goodsListBeans;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.sub_create_order_pre_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bound position is stored as the row view's tag.
        holder.itemView.setTag(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        GoodsListBean goodsListBean = goodsListBeans.get(position);
        viewHolder.tvPartName.setText(goodsListBean.getGoods_name());
        viewHolder.tvGoodOe.setText(String.format("商品编码%1$s", goodsListBean.getGoods_factory_oe()));
        // Items flagged as having an invoice show goods_price; the others show the tax-free price.
        if (goodsListBean.isHasInvoice()) {
            // The value is put into the label, so a price of 12.5 shows as "￥12.5".
            viewHolder.tvGoodPrice.setText(String.format("￥%1$s", goodsListBean.getGoods_price()));
        } else {
            viewHolder.tvGoodPrice.setText(String.format("￥%1$s", goodsListBean.getNotaxes_goods_price()));
        }
        // A quantity of 3 shows as "x3".
        viewHolder.tvGoodNum.setText(String.format("x%1$s", goodsListBean.getGoods_num()));
        // The old watcher is removed before setText; otherwise loading the stored remark would
        // fire it and report that text as a user edit.
        viewHolder.tvRemark.removeTextChangedListener(viewHolder.remarkWatcher);
        viewHolder.tvRemark.setText(goodsListBean.getRemark());
        viewHolder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null != myOnEditTextChangeListener) {
                    // getLayoutPosition is read at the moment of the edit, so the reported
                    // position follows the holder's current place in the layout, not the position
                    // it had when bound.
                    myOnEditTextChangeListener.onEditTextChange(viewHolder.getLayoutPosition(), s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        viewHolder.tvRemark.addTextChangedListener(viewHolder.remarkWatcher);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return goodsListBeans == null ? 0 : goodsListBeans.size();
    }

    public void setOnEditTextChangeListener(MyOnEditTextChangeListener listener) {
        this.myOnEditTextChangeListener = listener;
    }

    public interface MyOnEditTextChangeListener {
        void onEditTextChange(int position, String text);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_part_icon)
        ImageView ivPartIcon;
        @BindView(R.id.tv_part_name)
        TextView tvPartName;
        @BindView(R.id.tv_good_oe)
        TextView tvGoodOe;
        @BindView(R.id.tv_good_price)
        TextView tvGoodPrice;
        @BindView(R.id.tv_good_num)
        TextView tvGoodNum;
        @BindView(R.id.tv_remark)
        EditText tvRemark;
        /**
         * The watcher attached by the latest bind, kept so the next bind can remove it.
         */
        TextWatcher remarkWatcher;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
