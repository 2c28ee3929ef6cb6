/*
 * Lists goods from SalesEntity items with name, store name, sales count, a price chosen from the
 * promotion fields, an overstock mark and a product image. Each row has two click targets. The
 * add-to-cart area refuses goods from the user's own store and needs a network connection; it then
 * asks UQIOnLineDatabaseA to save the item to the cart with the given Handler. The rest of the row
 * opens the goods detail page through Navigate.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;
import net.telvevio.xiaobihuan.navigate.Navigate;

public class ShopDetailsAdapter extends BaseAdapter {

    Context mContext;
    List<SalesEntity> mList;
    /**
     * Passed unchanged to saveToCarts on every add-to-cart tap.
     */
    private Handler mHandler;

    public ShopDetailsAdapter(Context mContext, Handler mHandler, List<SalesEntity> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mHandler = mHandler;

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.uqionline_common_listview_item2, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.quick_buy);
            holder.tvTitles = (TextView) convertView
                    .findViewById(R.id.quick_buy_type);
            holder.shoplist_browseCnt = (TextView) convertView.findViewById(R.id.shoplist_browseCnt);
            holder.tvPrice = (TextView) convertView
                    .findViewById(R.id.quick_buy_price);
            holder.quick_buy_price2 = (TextView) convertView.findViewById(R.id.quick_buy_price2);
            // The market-price view is hidden and given a strike-through only when the row is
            // created. Nothing later changes either setting, so both persist on recycled rows,
            // while its text is still refreshed on every bind.
            holder.quick_buy_price2.setVisibility(View.GONE);
            holder.quick_buy_price2.getPaint().setFlags(holder.quick_buy_price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.imgIcon = (ImageView) convertView
                    .findViewById(R.id.img_hot_sales);
            holder.imgBuy1 = (LinearLayout) convertView
                    .findViewById(R.id.ll_add_carts);
            holder.dd = (LinearLayout) convertView.findViewById(R.id.dd);
            holder.ll_quick_buy_shop_num = (LinearLayout) convertView.findViewById(R.id.ll_quick_buy_shop_num);
            holder.ll_add_carts = (LinearLayout) convertView.findViewById(R.id.ll_add_carts);
            holder.ll_quick_buy_shop_num.setVisibility(View.GONE);
            holder.overstockedMarkIv = (ImageView) convertView.findViewById(R.id.overstockedMarkIv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SalesEntity pe = mList.get(position);
        holder.tvName.setText(pe.getGoods_name());
        holder.tvTitles.setText(pe.getStore_name());
        holder.shoplist_browseCnt.setText(pe.getGoods_salenum());
        // Promotion type "2" with lower limit "1" shows the promotion price. Type "1" shows it
        // only while the end time is still ahead. Every other case, including type "2" with
        // another lower limit, shows the regular goods price.
        String goods_promotion_type = pe.getGoods_promotion_type(); // 首先判断是否是促销
        // 1 是限时折扣的商品 2 为商品的手机价
        if (TextUtils.equals(goods_promotion_type, "2") && TextUtils.equals(pe.getLower_limit(), "1")) {    //手机价
            // 显示手机价
            holder.tvPrice.setText("￥" + pe.getGoods_promotion_price());
        } else if (TextUtils.equals(goods_promotion_type, "1")) {  // 限时折扣
            // 判断限时折扣是否过期
            long groupbuy_end_time = CHGUtils.parseLong(pe.getGroupbuy_end_time());
            // The end time is in seconds, so the current milliseconds are divided by 1000. An end
            // time 600 seconds from now keeps the promotion price; an end time equal to now
            // already falls back to the regular price.
            if (groupbuy_end_time > (System.currentTimeMillis() / 1000)) {
                holder.tvPrice.setText("￥" + pe.getGoods_promotion_price());
            } else {
                holder.tvPrice.setText("￥" + pe.getGoods_price());
            }
        } else {
            holder.tvPrice.setText("￥" + pe.getGoods_price());
        }

        // Only the exact string "1" shows the mark; null or any other value hides it. Calling
        // equals on the constant avoids a null check.
        holder.overstockedMarkIv.setVisibility("1".equals(pe.getIs_overstocked()) ? View.VISIBLE : View.GONE);
        holder.quick_buy_price2.setText(pe.getGoods_marketprice());

        // A new config and BitmapUtils are built on every bind; the config makes
        // icon_default_small appear when the image fails to load.
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        config.setShowOriginal(false);
        config.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));

        // 显示商品图片
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        bitmapUtils.display(holder.imgIcon, pe.getGoods_image_url(), config);

        // Both listeners are set again on each bind so they capture the entity for the current
        // position, not one shown earlier in a recycled row.
        holder.imgBuy1.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Goods whose store id matches the one saved under Constant.STOREID count as the
                // user's own and are refused with a toast.
                if (TextUtils.equals(pe.getStore_id(), SpUtil.getString(mContext, Constant.STOREID, ""))) {
                    ToastUtil.show(mContext, "亲,自己的商品不能购买哦");
                } else {
                    // Without a connection only a toast is shown and no cart request is made.
                    if (AppInfo.checkInternet(mContext)) {
                        UQIOnLineDatabaseA.getInstance().saveToCarts(mContext, mHandler, "1", pe.getGoods_id());
                    } else {
                        ToastUtil.show(mContext, R.string.network_is_not_connected);
                    }
                }
            }
        });

        /**
         * 点击跳转详情
         */
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String goods_id = pe.getGoods_id();
                // The cast requires the adapter to have been built with an Activity context; any
                // other Context throws ClassCastException here.
                Navigate.startGoodsDetialsActivity((Activity) mContext, goods_id, GoodsDetialsActivity.PageType.NORMAL);
            }
        });

        return convertView;
    }

    private static class ViewHolder {
        TextView tvName;
        TextView tvTitles;
        TextView tvPrice;
        TextView shoplist_browseCnt;
        ImageView imgIcon;
        LinearLayout imgBuy1;
        LinearLayout dd;
        TextView quick_buy_price2;
        LinearLayout ll_quick_buy_shop_num;
        LinearLayout ll_add_carts;
        //是否呆滞库存
        ImageView overstockedMarkIv;
    }

}
