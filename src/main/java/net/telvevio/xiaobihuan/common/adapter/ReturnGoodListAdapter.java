/*
 * Shows the goods of the first shopping-cart entry passed to the constructor as rows in a
 * BaseAdapter, with a thumbnail, name, price and an "X"-prefixed quantity on each row. The
 * constructor pulls out that goods list once, and getCount and getView then read only that list.
 * Rows are recycled through a ViewHolder stored in the view tag.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;

public class ReturnGoodListAdapter extends BaseAdapter {

    Context mContext;
    private List<ShopCartEntity.GoodsInfos> mGoodsList;

    /**
     * Requires a non-empty list, since get(0) throws IndexOutOfBoundsException on an empty one.
     * Any entries after the first are ignored.
     */
    public ReturnGoodListAdapter(Context context, List<ShopCartEntity> goodsList) {
        this.mContext = context;
        mGoodsList = goodsList.get(0).getGoods_list();
    }

    @Override
    public int getCount() {
        return mGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Hands back the boxed position, not a GoodsInfos, and getItemId returns the same number,
        // so a caller wanting the goods must index the list itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so a new one is inflated and its four
        // child views are cached in a holder set as the view tag. Otherwise the tag gives back the
        // earlier lookups and findViewById is skipped.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.return_shop_good_item, null);

            holder.img_hot_sales = (ImageView) convertView.findViewById(R.id.img_hot_sales);
            holder.return_name = (TextView) convertView.findViewById(R.id.return_name);
            holder.return_price = (TextView) convertView.findViewById(R.id.return_price);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        ShopCartEntity.GoodsInfos goodsInfos = mGoodsList.get(position);
        // The config turns off showing the original-size bitmap and shows icon_default_small when
        // the image fails to load. A new config and a new BitmapUtils are built on every bind.
        BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
        displayConfig.setShowOriginal(false);
        displayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));

        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        bitmapUtils.display(holder.img_hot_sales, goodsInfos.getGoods_image(), displayConfig);
        holder.return_name.setText(goodsInfos.getGoods_name());
        holder.return_price.setText(goodsInfos.getGoods_price());
        // The quantity gets an "X" prefix, so a quantity of 3 shows as "X3".
        holder.tv_num.setText("X"+goodsInfos.getGoods_num());

        return convertView;
    }

    /**
     * Holds a row's child views so they are looked up only once, when the row is first inflated.
     */
    private static class ViewHolder {
        private ImageView img_hot_sales;  //商品缩略图
        private TextView return_name;  //商品名称
        private TextView return_price;//商品单价
        private TextView tv_num;  //交易商品数量
    }
}
