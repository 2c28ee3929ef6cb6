/*
 * Lists one card per store. Each bind writes the adapter's taxes flag into every goods item, sums
 * their quantities, and shows tax and total chosen by that flag; freight shows its fee only when
 * the store's freight value is 1, otherwise ￥0. Goods rows come from a nested
 * SubCreateOrderPreAdapter built fresh on each bind, and its remark edits are written back into
 * the same goods objects. The caller owns the list and the flag, and must refresh the adapter
 * after setTaxes for the cards to change.
 */
package net.telvevio.xiaobihuan.modules.quick_order.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.SubCreateOrderPreAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.bean.GoodsListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.StoreCartListBean;

/**
 * 快速下单确认: one card per store with its goods (SubCreateOrderPreAdapter, whose remarks are
 * written into the goods), count, freight, taxes and total. The invoice choice is the host's
 * single switch, passed in with setTaxes; the order remark is the host's too.
 */
public class AffirmOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<StoreCartListBean> mList;
    /**
     * Starts true, so cards show taxed prices until setTaxes(false) is called.
     */
    private boolean taxes = true;

    public AffirmOrderAdapter(Context context, List<StoreCartListBean> list) {
        mContext = context;
        mList = list;
    }

    /** true: prices with tax; false: without. */
    public void setTaxes(boolean taxes) {
        // Only stores the flag; cards already shown keep their old values until they are rebound.
        this.taxes = taxes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.create_order_pre_item, parent, false);
        ((RecyclerView) view.findViewById(R.id.rc_enquiry_parts)).setLayoutManager(
                new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        view.findViewById(R.id.et_remark).setVisibility(View.GONE);
        // The switch is disabled, so it only mirrors the taxes flag and can't be toggled per
        // store.
        view.findViewById(R.id.switch_invoice).setEnabled(false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoreCartListBean bean = mList.get(position);
        View root = holder.itemView;
        ((TextView) root.findViewById(R.id.tv_store_name)).setText(bean.getStore_name());
        ((CompoundButton) root.findViewById(R.id.switch_invoice)).setChecked(taxes);

        final List<GoodsListBean> goods = bean.getGoods_list();
        int count = 0;
        // goods must not be null. Each bind changes the shared goods beans, so hasInvoice ends up
        // matching the flag from the latest bind.
        for (GoodsListBean g : goods) {
            g.setHasInvoice(taxes);
            // Quantities are strings parsed by CHGUtils.parseInt; goods_num values "2" and "3"
            // make the card read 共5件商品.
            count += CHGUtils.parseInt(g.getGoods_num());
        }
        // A new nested adapter is made on every bind and replaces any earlier one on a recycled
        // card.
        SubCreateOrderPreAdapter goodsAdapter = new SubCreateOrderPreAdapter(mContext, goods);
        goodsAdapter.setOnEditTextChangeListener(new SubCreateOrderPreAdapter.MyOnEditTextChangeListener() {
            @Override
            public void onEditTextChange(int position, String text) {
                // Out-of-range positions are ignored, so no exception is thrown.
                if (position >= 0 && position < goods.size()) {
                    goods.get(position).setRemark(text);
                }
            }
        });
        ((RecyclerView) root.findViewById(R.id.rc_enquiry_parts)).setAdapter(goodsAdapter);

        ((TextView) root.findViewById(R.id.tv_total_num)).setText(String.format("共%1$s件商品", count));
        ((TextView) root.findViewById(R.id.freightTv)).setText(1 == bean.getFreight() ? "￥" + bean.getFreight_fee() : "￥0");
        ((TextView) root.findViewById(R.id.taxesTotalTv)).setText("￥" + (taxes ? bean.getTaxes_total() : "0"));
        ((TextView) root.findViewById(R.id.tv_total_price)).setText(String.format("￥%1$s",
                taxes ? bean.getGoods_total_taxes_price() : bean.getGoods_total_no_taxes_price()));
    }

    @Override
    public int getItemCount() {
        // A null list shows no cards.
        return mList == null ? 0 : mList.size();
    }
}
