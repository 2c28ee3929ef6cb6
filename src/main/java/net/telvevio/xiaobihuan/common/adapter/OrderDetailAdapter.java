/*
 * Lists the goods of one order. Each row shows quantity, name, price, an image and an overstocked
 * mark, and rows are recycled through a ViewHolder kept in the row's tag. Tapping a row opens the
 * goods detail screen for that item. Items whose goods_isshow is "2" show a toast and do not open
 * the detail screen.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.navigate.Navigate;

public class OrderDetailAdapter extends BaseAdapter {
    /**
     * Kept as passed; item data is read from it again when a row is tapped, not only when it is
     * bound.
     */
    private List<OrdersEntity.OrderGoods>  lst;
    private Context aCtx;


    public OrderDetailAdapter(Context aCtx, List<OrdersEntity.OrderGoods> lst)
    {
        this.lst = lst;
        this.aCtx = aCtx;
    }
    @Override
    public int getCount() {
        return lst.size();
    }
    @Override
    public Object getItem(int position) {
        return lst.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        // Inflated only when there is no recycled row; otherwise the holder is taken from the tag.
        if (convertView == null)
        {
            LayoutInflater mInflater = LayoutInflater.from(aCtx);
            convertView = mInflater.inflate(R.layout.order_detail_item, parent, false);
            holder = new ViewHolder();
            /* 得到各个控件的对象 */
            holder.tv_order_detail_shop_num = (TextView) convertView.findViewById(R.id.tv_order_detail_shop_num);
            holder.tv_order_detail_name = (TextView) convertView.findViewById(R.id.tv_order_detail_name);
            holder.tv_order_detail_shop_price = (TextView) convertView.findViewById(R.id.tv_order_detail_shop_price);
            holder.iv_order_detail_shop_icon = (ImageView) convertView.findViewById(R.id.iv_order_detail_shop_icon);
            holder.overstockedMarkIv = (ImageView) convertView.findViewById(R.id.overstockedMarkIv);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrdersEntity.OrderGoods entity = lst.get(position);
        // Quantity is prefixed with "x", so goods_num 3 shows "x3".
        holder.tv_order_detail_shop_num.setText("x"+lst.get(position).getGoods_num());
        holder.tv_order_detail_name.setText(lst.get(position).getGoods_name());
        // Price is shown after a "￥" sign exactly as the string arrives, so "12.50" shows
        // "￥12.50".
        holder.tv_order_detail_shop_price.setText("￥"+lst.get(position).getGoods_price());
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        config.setShowOriginal(false);

        // The drawable shown when the image fails to load.
        config.setLoadFailedDrawable(aCtx.getResources().getDrawable(R.drawable.icon_default_small));//设置图片加载失败时默认显示图片
        BitmapUtils bitmapUtils = new BitmapUtils(aCtx);
        bitmapUtils.display(holder.iv_order_detail_shop_icon, lst.get(position).getGoods_image_url(), config);

        // String.valueOf makes the check work for a number, a string or null (which becomes
        // "null"). Only a value printing as "1" shows the mark; anything else hides it with GONE,
        // which frees its space.
        holder.overstockedMarkIv.setVisibility("1".equals(String.valueOf(entity.getIs_overstocked()))
 ? View.VISIBLE : View.GONE);

        // The click reads lst.get(position) at tap time, so it uses whatever is at that index in
        // the list then.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // goods_isshow "2" marks incomplete goods; the user gets a toast and no
                // navigation.
                if(TextUtils.equals("2",lst.get(position).getGoods_isshow())){
                    Toast toast = Toast.makeText(aCtx, "该商品信息不完整，暂时不可操作！", Toast.LENGTH_SHORT);
                    toast.show();
                    // Reports the shown toast to the GrowingIO analytics agent.
                    VdsAgent.showToast(toast);
                    return;
                }
                //商品详情接口
                String goods_id = lst.get(position).getGoods_id();
                // The cast requires aCtx to be an Activity; any other Context would throw
                // ClassCastException here.
                Navigate.startGoodsDetialsActivity((Activity) aCtx, goods_id, GoodsDetialsActivity.PageType.NORMAL);
            }
        });

        return convertView;
    }

    private final class ViewHolder{
        TextView tv_order_detail_shop_num;
        ImageView overstockedMarkIv;
        TextView tv_order_detail_name;
        ImageView iv_order_detail_shop_icon;
        TextView tv_order_detail_shop_price;
    }

}
