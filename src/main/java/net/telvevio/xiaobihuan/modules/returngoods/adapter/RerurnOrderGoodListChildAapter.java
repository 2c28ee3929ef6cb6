/*
 * Shows the goods of a return order as rows in a list. Each row is inflated from one layout and
 * filled from the RefundOrderGoodsBean at that position. It gets a product image loaded over the
 * network with a fallback drawable, and a tap on the row opens the goods detail page for that
 * item's goods id. The list passed in is held as given, so getCount and getView read it directly.
 */
package net.telvevio.xiaobihuan.modules.returngoods.adapter;

import android.app.Activity;
import android.content.Context;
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
import net.telvevio.xiaobihuan.common.entity.ReturnOrderBean;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.navigate.Navigate;

/**
 * 申请退货商品列表
 */

public class RerurnOrderGoodListChildAapter extends BaseAdapter {

    public TextView mtvGoodName;
    public TextView mtvGoodNumber;
    public ImageView mgoodImage;
    public TextView goodprice;
    public TextView goodprice1;
    public TextView odrer_sn;
    public TextView tv_oe_name;
    public TextView tv_cu_number;
    public TextView tv_band_name;
    public ImageView overstockedMarkIv;//积压标记
    Context mContext;
    List<ReturnOrderBean.RefundOrderGoodsBean> mGoodsList;

    /**
     * The context must be an Activity, because the row click listener casts it to one before
     * navigating. The list may be null, which getCount turns into zero rows.
     */
    public RerurnOrderGoodListChildAapter(Context context, List<ReturnOrderBean.RefundOrderGoodsBean> mList) {
        this.mContext = context;
        this.mGoodsList = mList;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0, so the ListView asks getView for no rows.
        return mGoodsList != null && mGoodsList.size() != 0 ? mGoodsList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        // Each call inflates a new row without a parent, and the view fields above are then
        // reassigned to this row's widgets.
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_list_item3, null);
        mtvGoodName = (TextView) view.findViewById(R.id.tv_good_name);
        tv_band_name = (TextView) view.findViewById(R.id.tv_band_name);
        tv_oe_name = (TextView) view.findViewById(R.id.tv_oe_name);
        tv_cu_number = (TextView) view.findViewById(R.id.tv_cu_number);
        odrer_sn = (TextView) view.findViewById(R.id.odrer_sn);
        goodprice = (TextView) view.findViewById(R.id.quick_buy_type);
        goodprice1 = (TextView) view.findViewById(R.id.quick_buy_type1);
        mtvGoodNumber = (TextView) view.findViewById(R.id.tv_good_number);
        mgoodImage = (ImageView) view.findViewById(R.id.iv_good_image);
        overstockedMarkIv= (ImageView) view.findViewById(R.id.overstockedMarkIv);//积压标记

        final ReturnOrderBean.RefundOrderGoodsBean entity = mGoodsList.get(i);
        mtvGoodName.setText(entity.getGoods_name());
        // The quantity gets an x prefix, so a count of 3 shows as x3.
        mtvGoodNumber.setText("x" + entity.getGoods_num());
        // For model, OE and own code, a null or empty value leaves only the label, so a missing OE
        // shows as just OE:.
        tv_band_name.setText("车型:" + (TextUtils.isEmpty(entity.getCarModel()) ? "" : entity.getCarModel()));
        tv_oe_name.setText("OE:" + (TextUtils.isEmpty(entity.getGoods_factory_oe()) ? "" : entity.getGoods_factory_oe()));
        tv_cu_number.setText("自编码:" + (TextUtils.isEmpty(entity.getErp_good_code()) ? "" : entity.getErp_good_code()));
        // 加载网络图片失败时显示默认图片
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        config.setShowOriginal(false);
        config.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));
        odrer_sn.setText("单号:" + entity.getOrder_sn());
        new BitmapUtils(mContext).display(mgoodImage, entity.getGoods_image_url(), config);
        // The apply price is shown as the server sends it, while the refund price falls back to
        // 0.00 when it is null or empty.
        goodprice.setText(entity.getGoods_apply_price());
        if (!TextUtils.isEmpty(entity.getRefund_price())) {
            goodprice1.setText(entity.getRefund_price());
        } else {
            goodprice1.setText("0.00");
        }


        view.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                // VdsAgent records the click first. Then the goods id from this row's entity opens
                // the detail page in NORMAL mode.
                VdsAgent.onClick(this, v);
                String goods_id = entity.getGoods_id();
                Navigate.startGoodsDetialsActivity((Activity) mContext,goods_id, GoodsDetialsActivity.PageType.NORMAL);

            }
        });
        return view;
    }
}
