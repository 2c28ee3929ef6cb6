/*
 * Backs the order confirmation list: groups are the stores in the BuyEntity's store_cart_list, and
 * children are each store's goods. On construction and on every notifyDataSetChanged, it sums the
 * coupon amounts in couponInfo and the tax left off by stores without an invoice, and sends both
 * totals to the host's Handler. The coupon maps and the current order are static, so every
 * instance shares them, and each new adapter resets them. Goods and order remarks are written
 * straight into the goods entities by the row watchers, and getServiceInfo reads them back from
 * the most recently built order. After the coupon maps or a store's invoice choice change,
 * notifyDataSetChanged must be called so the rows and the totals both follow.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BuyEntity;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.activity.CouponActivity;
import net.telvevio.xiaobihuan.modules.invoice.interfaces.InvoiceOnClickListener;

/**
 * 确认订单: groups are stores, children their goods. Each goods row edits its own remark; the last
 * row of a store also edits the order remark and shows the store's invoice choice and subtotal.
 * Every refresh sends the discounts to the host as message 1004, "店铺优惠&优惠券&发票优惠". A store's
 * coupon line opens its coupons for the host's result 2000.
 */
public class ConfirmOrderAdapter extends BaseExpandableListAdapter {
    public static final int MSG_DISCOUNT = 1004;
    // 店铺 id -> "券码&金额", and 店铺 id -> 券码 for buy/step2; filled by the host's coupon result.
    private static Map<String, String> couponInfo = new HashMap<>();
    private static Map<String, String> coupon4Step2 = new HashMap<>();
    /**
     * Set by every constructor so the static getServiceInfo can read the order without a reference
     * to the adapter; with two adapters alive, it reflects the later one.
     */
    private static BuyEntity sBuyEntity;

    private Context mContext;
    private BuyEntity buyEntity;
    private Handler mHandler;
    private InvoiceOnClickListener invoiceOnClickListener;
    /**
     * Formats with two decimals and at least one integer digit: 0.5 becomes "0.50" and 12 becomes
     * "12.00".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    public ConfirmOrderAdapter(Context context, BuyEntity buyEntity, Handler handler) {
        mContext = context;
        this.buyEntity = buyEntity;
        mHandler = handler;
        // A new order starts without coupons.
        couponInfo.clear();
        coupon4Step2.clear();
        sBuyEntity = buyEntity;
        // The host gets a first message before any row is drawn, with coupon 0.00 and the tax of
        // stores that start without an invoice.
        sendDiscount();
    }

    public static Map<String, String> getCouponInfo() {
        return couponInfo;
    }

    public static Map<String, String> getCoupon4Step2() {
        return coupon4Step2;
    }

    /**
     * "pay_message&coupon_list": one "店铺id|留言" and one "店铺id|券码" entry per store (empty when
     * none), joined by commas, so both parts are there for the host's split. The order remark of a
     * store is the one on its last goods.
     */
    public static String getServiceInfo() {
        StringBuilder msg = new StringBuilder();
        StringBuilder coupon = new StringBuilder();
        if (sBuyEntity != null && sBuyEntity.getStore_cart_list() != null) {
            for (BuyEntity.StoreCartEntity store : sBuyEntity.getStore_cart_list()) {
                List<BuyEntity.BuySalesEntity> goods = store.getGoods_list();
                String remark = goods == null || goods.isEmpty() ? null : goods.get(goods.size() - 1).getOrderRemark();
                String code = coupon4Step2.get(store.getStore_id());
                msg.append(msg.length() > 0 ? "," : "").append(store.getStore_id()).append("|").append(remark == null ? "" : remark);
                coupon.append(coupon.length() > 0 ? "," : "").append(store.getStore_id()).append("|").append(code == null ? "" : code);
            }
        }
        // Stores 12 and 13, where store 12 has remark "快" on its last goods and coupon "C9" and
        // store 13 has neither, give "12|快,13|&12|C9,13|". With no order the result is "&".
        return msg + "&" + coupon;
    }

    public void setInvoiceOnClickListener(InvoiceOnClickListener invoiceOnClickListener) {
        this.invoiceOnClickListener = invoiceOnClickListener;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Resends the totals after every refresh, so coupon and invoice changes made before this
        // call reach the host.
        sendDiscount();
    }

    /** Coupon amounts that are not numbers ("未使用") count as 0. */
    private void sendDiscount() {
        double coupon = 0;
        for (String info : couponInfo.values()) {
            String[] split = info.split("&");
            // Entries "A1&5.00" and "B2&3.5" add up to 8.5; an entry with no '&' adds 0.
            coupon += split.length > 1 ? CHGUtils.parseDouble(split[1]) : 0;
        }
        // A store without invoice pays the untaxed price: the taxes are its invoice discount.
        double invoice = 0;
        for (BuyEntity.StoreCartEntity store : stores()) {
            if (!store.getIsCheckedInvoice()) {
                // Goods totals "60.00" and "53.00" (113.00) with untaxed totals 50.00 and 50.00
                // give 13.00 of invoice discount.
                invoice += taxedTotal(store) - untaxedTotal(store);
            }
        }
        if (mHandler != null) {
            // With the numbers above, the message is "0&8.50&13.00". Without a Handler the totals
            // are still computed, but nothing is sent.
            mHandler.obtainMessage(MSG_DISCOUNT, "0&" + df.format(coupon) + "&" + df.format(invoice)).sendToTarget();
        }
    }

    private List<BuyEntity.StoreCartEntity> stores() {
        // A null order or store list shows as zero stores, so both the group count and the
        // discount loop see an empty list.
        return buyEntity == null || buyEntity.getStore_cart_list() == null
                ? Collections.<BuyEntity.StoreCartEntity>emptyList() : buyEntity.getStore_cart_list();
    }

    private double taxedTotal(BuyEntity.StoreCartEntity store) {
        double sum = 0;
        for (BuyEntity.BuySalesEntity goods : store.getGoods_list()) {
            // goods_total is a string and must be parsed, while the untaxed total is already a
            // number.
            sum += CHGUtils.parseDouble(goods.getGoods_total());
        }
        return sum;
    }

    private double untaxedTotal(BuyEntity.StoreCartEntity store) {
        double sum = 0;
        for (BuyEntity.BuySalesEntity goods : store.getGoods_list()) {
            sum += goods.getNotaxes_goods_total();
        }
        return sum;
    }

    @Override
    public int getGroupCount() {
        return stores().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<BuyEntity.BuySalesEntity> goods = stores().get(groupPosition).getGoods_list();
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return stores().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return stores().get(groupPosition).getGoods_list().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.confirm_order_group_item, parent, false);
        }
        BuyEntity.StoreCartEntity store = stores().get(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_store_name)).setText(store.getStore_name());
        TextView couponTv = (TextView) convertView.findViewById(R.id.tv_store_coupon);
        String info = couponInfo.get(store.getStore_id());
        String[] split = info == null ? new String[0] : info.split("&");
        // "A1&5" shows "优惠券 -￥5.00". No entry, or an amount of 0, shows the prompt to pick a
        // coupon.
        double amount = split.length > 1 ? CHGUtils.parseDouble(split[1]) : 0;
        couponTv.setText(amount > 0 ? "优惠券 -￥" + df.format(amount) : "使用优惠券");
        final BuyEntity.StoreCartEntity picked = store;
        // The listener is replaced on every bind, so a recycled group row opens the coupons of the
        // store it shows now.
        couponTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                openCoupons(picked);
            }
        });
        return convertView;
    }

    /** The store's coupons that fit its goods, for the host's result 2000 ("店铺id&券码&金额"). */
    private void openCoupons(BuyEntity.StoreCartEntity store) {
        StringBuilder goods = new StringBuilder();
        for (BuyEntity.BuySalesEntity g : store.getGoods_list()) {
            // Goods ids are joined with '|', for example "101|102".
            goods.append(goods.length() > 0 ? "|" : "").append(g.getGoods_id());
        }
        Intent intent = new Intent(mContext, CouponActivity.class);
        intent.putExtra("titleName", "优惠券");
        intent.putExtra("store", store.getStore_id());
        intent.putExtra("goods", goods.toString());
        intent.putExtra("class", "");
        intent.putExtra("type", "");
        intent.putExtra("payment", Constant.DEFAULTPAYCHANNEL);
        // The amount matches the subtotal on the store's last row: taxed when an invoice is
        // chosen, untaxed otherwise.
        intent.putExtra("orderamount", df.format(store.getIsCheckedInvoice() ? taxedTotal(store) : untaxedTotal(store)));
        // Passes the store's current code, or null when none was picked. mContext must be an
        // Activity, because the result is requested from it.
        intent.putExtra("couponids", coupon4Step2.get(store.getStore_id()));
        ((Activity) mContext).startActivityForResult(intent, 2000);
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.confirm_order_child_item, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        final BuyEntity.StoreCartEntity store = stores().get(groupPosition);
        // holder.goods is updated before any setText below, so the watchers fired by those calls
        // write the same value back into this goods, not into the goods the recycled row showed
        // before.
        holder.goods = store.getGoods_list().get(childPosition);
        holder.name.setText(holder.goods.getGoods_name());
        holder.price.setText("￥" + holder.goods.getGoods_price());
        holder.num.setText("x" + holder.goods.getGoods_num());
        ImageLoaderUtil.loadNormal(mContext, holder.img, holder.goods.getGoods_image_url());
        holder.goodsRemark.setText(holder.goods.getGoodRemark());
        // The footer is shown before orderRemark is set, so the order-remark watcher accepts that
        // text; on other rows the footer stays hidden and the watcher ignores the box.
        holder.footer.setVisibility(isLastChild ? View.VISIBLE : View.GONE);
        if (isLastChild) {
            holder.orderRemark.setText(holder.goods.getOrderRemark());
            boolean invoice = store.getIsCheckedInvoice();
            // A store with empty taxes cannot be invoiced, whatever isCheckedInvoice holds.
            holder.invoice.setText(TextUtils.isEmpty(store.getTaxes()) ? "发票：此店铺不能开发票"
                    : invoice ? "发票：开发票" : "发票：不开发票");
            holder.total.setText("小计：￥" + df.format(invoice ? taxedTotal(store) : untaxedTotal(store)));
            holder.invoice.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (invoiceOnClickListener != null) {
                        // Passes the group position so the listener can tell which store's invoice
                        // to change; this adapter never changes isCheckedInvoice itself.
                        invoiceOnClickListener.onClick(groupPosition);
                    }
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows take no item clicks; input comes through the two remark boxes and the invoice
        // line.
        return false;
    }

    /** The watchers are added once and write into whichever goods the row shows now. */
    private static class ChildHolder {
        /**
         * The watchers read this at each text change, so every bind must reset it to the goods the
         * row now shows.
         */
        BuyEntity.BuySalesEntity goods;
        ImageView img;
        TextView name, price, num, invoice, total;
        EditText goodsRemark, orderRemark;
        View footer;

        ChildHolder(View view) {
            img = (ImageView) view.findViewById(R.id.iv_goods);
            name = (TextView) view.findViewById(R.id.tv_goods_name);
            price = (TextView) view.findViewById(R.id.tv_goods_price);
            num = (TextView) view.findViewById(R.id.tv_goods_num);
            goodsRemark = (EditText) view.findViewById(R.id.et_goods_remark);
            footer = view.findViewById(R.id.ll_store_footer);
            orderRemark = (EditText) view.findViewById(R.id.et_order_remark);
            invoice = (TextView) view.findViewById(R.id.tv_invoice);
            total = (TextView) view.findViewById(R.id.tv_store_total);
            goodsRemark.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (goods != null) goods.setGoodRemark(s.toString());
                }
            });
            orderRemark.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // getServiceInfo reads the order remark only from a store's last goods, so
                    // edits are stored only while the footer is shown on that row.
                    if (goods != null && footer.getVisibility() == View.VISIBLE) goods.setOrderRemark(s.toString());
                }
            });
        }
    }

    /**
     * Gives the holder's watchers empty before/on-change methods, so each one overrides only
     * afterTextChanged.
     */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
