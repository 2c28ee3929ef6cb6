/*
 * Lists browsing-history entries. Each row shows a goods item's name, price, struck-through market
 * price, image, store name, sales count and an overstocked mark, and a tap opens the goods detail
 * page. getView reuses rows through a ViewHolder kept in the view tag; when a row is first
 * inflated it sets the strike-through and hides the row's arrow. Each bind picks the displayed
 * price from the promotion type, loads the image through a new BitmapUtils with a default drawable
 * for failures, and sets a fresh click listener. The context must be an Activity, because the
 * click handler casts it to one.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BrowsingHistoryEntity;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.navigate.Navigate;

public class BrowsingHistoryAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;

    Context mContext;
    List<BrowsingHistoryEntity> mList;

    public BrowsingHistoryAdapter(Context ctx, List<BrowsingHistoryEntity> mList) {
        super();
        mInflater = LayoutInflater.from(ctx);
        this.mContext = ctx;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position as an Integer, not the entity, so callers must read mList
        // themselves to get the entry.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.browsing_history_item, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) view.findViewById(R.id.rl_history_tv_name);
            holder.img = (ImageView) view.findViewById(R.id.rl_history_iv);
            holder.tvMoney = (TextView) view.findViewById(R.id.rl_history_tv_mny);
            holder.tvMoneys = (TextView) view.findViewById(R.id.rl_history_tv_mnys);
            // OR-ing the strike-through into the existing paint flags keeps the others. Doing it
            // only at inflation is enough, because a reused row already carries it.
            holder.tvMoneys.getPaint().setFlags(holder.tvMoneys.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvCompName = (TextView) view.findViewById(R.id.rl_company_class);
            holder.tvSale = (TextView) view.findViewById(R.id.ll_his_sale_num);

            // The arrow is hidden once per inflated row and no holder field keeps it, so binds
            // never touch it again.
            view.findViewById(R.id.rl_arrowright_img).setVisibility(View.GONE);
            holder.overstockedMarkIv = (ImageView) view.findViewById(R.id.overstockedMarkIv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // An entity or goods_info that is null leaves the row's texts and image as last bound; its
        // click listener is cleared, so a tap opens nothing.
        view.setOnClickListener(null);
        if (mList.size() > 0) {

            final BrowsingHistoryEntity mEntity = mList.get(position);
            if (mEntity != null) {
                BrowsingHistoryEntity.GoodsInfoEntity goodsInfoEntity = mEntity.getGoods_info();
                if (goodsInfoEntity != null) {

                    if (!TextUtils.isEmpty(mEntity.getGoods_info().getGoods_name())) {
                        holder.tvName.setText(mEntity.getGoods_info().getGoods_name());
                    } else {
                        holder.tvName.setText("");
                    }
                    String goodsType = mEntity.getGoods_info().getGoods_promotion_type();
                    // The promotion price shows only when the promotion type is "2" and the lower
                    // limit is "1". Every other case, including type "1", shows the normal goods
                    // price: type "2" with lower limit "3" shows getGoods_price. TextUtils.equals
                    // treats a null type or limit as not equal.
                    if(TextUtils.equals(goodsType,"2") && TextUtils.equals(mEntity.getGoods_info().getLower_limit(),"1")){
                        holder.tvMoney.setText(mEntity.getGoods_info().getGoods_promotion_price());
                    }else if(TextUtils.equals(goodsType,"1")){
                        holder.tvMoney.setText(mEntity.getGoods_info().getGoods_price());
                    }else {
                        holder.tvMoney.setText(mEntity.getGoods_info().getGoods_price());
                    }

                    if (!TextUtils.isEmpty(mEntity.getGoods_info().getGoods_marketprice())) {
                        holder.tvMoneys.setText(mEntity.getGoods_info().getGoods_marketprice());
                    } else {
                        holder.tvMoneys.setText("");
                    }

                    //加载图片
                    BitmapUtils bitmapUtils = new BitmapUtils(mContext);
                    // A new BitmapUtils and display config are created on every bind.
                    BitmapDisplayConfig bde = new BitmapDisplayConfig();
                    bde.setShowOriginal(false);
                    // 设置加载失败显示图片
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_default_small);
                    // The default small icon replaces the image when loading the URL fails.
                    bde.setLoadFailedDrawable(drawable);
                    // 通过utils加载ImageView
                    bitmapUtils.display(holder.img, mList.get(position).getGoods_info().getGoods_image_url(), bde);

                    // The mark shows only for the exact string "1"; null or any other value hides
                    // it, which also clears the mark on a reused row.
                    holder.overstockedMarkIv.setVisibility("1".equals(goodsInfoEntity.getIs_overstocked()) ? View.VISIBLE : View.GONE);

                    if (!TextUtils.isEmpty(mEntity.getGoods_info().getStore_name())) {
                        holder.tvCompName.setText(mEntity.getGoods_info().getStore_name());
                    } else {
                        holder.tvCompName.setText("");
                    }
                    if (!TextUtils.isEmpty(mEntity.getGoods_info().getGoods_salenum())) {
                        holder.tvSale.setText(mEntity.getGoods_info().getGoods_salenum());
                    } else {
                        holder.tvSale.setText("");
                    }
                    // The listener captures mEntity, so a tap opens the entity bound to the row at
                    // that moment, passing its goods id in NORMAL page mode.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            String  url = mEntity.getGoods_id();

                            // A context that is not an Activity makes this cast throw
                            // ClassCastException on the first tap.
                            Navigate.startGoodsDetialsActivity((Activity)mContext,url,GoodsDetialsActivity.PageType.NORMAL);
                        }
                    });
                }
            }
        }

        return view;
    }

    private static class ViewHolder {
        TextView tvName;
        TextView tvSale;
        TextView tvMoney;
        TextView tvMoneys;
        ImageView img;
        ImageView overstockedMarkIv;
        TextView tvCompName;
        ImageView comopanyImg;
    }

}
