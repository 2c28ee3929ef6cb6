/*
 * Lists the goods of an order with name, price, quantity, car model, OE number, own code and
 * image, and opens goods details on tap. getView inflates a fresh row on every call and ignores
 * convertView. It stores the new child views in the adapter's public fields, so after a pass those
 * fields point only at the most recently built row. getItem returns null and getItemId returns 0
 * for every position; row data comes straight from the list passed to the constructor.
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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.navigate.Navigate;

/**
 * 包含项目个数，显示当前可见项的视图
 */
public class OrderItemLvAdapter extends BaseAdapter {
    /**
     * These fields are overwritten by each getView call and end up holding the views of the last
     * row built.
     */
    public ImageView mgoodImage;
    public TextView mtvGoodName;
    public TextView tv_band_name;
    public TextView tv_oe_name;
    public TextView tv_cu_number;
    public TextView mtvGoodPrice;
    public TextView mtvGoodNumber;
    public ImageView overstockedMarkIv;
    Context mContext;
    List<OrdersEntity.OrderGoods> mGoodsList;

    public OrderItemLvAdapter(Context context, List<OrdersEntity.OrderGoods> mGoodsList) {
        mContext = context;
        this.mGoodsList = mGoodsList;
    }

    @Override
    public int getCount() {
        return mGoodsList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every index; callers need to read mGoodsList directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A new row is inflated on every call, even when a recycled convertView is offered; the
        // null parent means root layout params are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_list_item, null);
        mtvGoodName = (TextView) view.findViewById(R.id.tv_good_name);
        tv_band_name = (TextView) view.findViewById(R.id.tv_band_name);
        tv_oe_name = (TextView) view.findViewById(R.id.tv_oe_name);
        tv_cu_number = (TextView) view.findViewById(R.id.tv_cu_number);
        mtvGoodPrice = (TextView) view.findViewById(R.id.tv_good_price);
        mtvGoodNumber = (TextView) view.findViewById(R.id.tv_good_number);
        mgoodImage = (ImageView) view.findViewById(R.id.iv_good_image);
        overstockedMarkIv = (ImageView) view.findViewById(R.id.overstockedMarkIv);
        // Final so the click listener below keeps the entity of this row.
        final OrdersEntity.OrderGoods entity = mGoodsList.get(position);
        mtvGoodName.setText(entity.getGoods_name());
        mtvGoodPrice.setText("￥" + entity.getGoods_price());
        mtvGoodNumber.setText("x" + entity.getGoods_num());
        // A missing value leaves only the label, for example "车型:" when there is no car model; OE
        // and own code behave the same way.
        tv_band_name.setText("车型:" + (TextUtils.isEmpty(entity.getCarModel()) ? "" : entity.getCarModel()));
        tv_oe_name.setText("OE:" + (TextUtils.isEmpty(entity.getGoods_factory_oe()) ? "" : entity.getGoods_factory_oe()));
        tv_cu_number.setText("自编码:" + (TextUtils.isEmpty(entity.getErp_good_code()) ? "" : entity.getErp_good_code()));
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        config.setShowOriginal(false);
        // The drawable shown when the image fails to load.
        config.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        bitmapUtils.display(mgoodImage, entity.getGoods_image_url(), config);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //商品详情接口
                String goods_id = entity.getGoods_id();
                // The cast requires mContext to be an Activity; any other Context would throw
                // ClassCastException here.
                Navigate.startGoodsDetialsActivity((Activity) mContext, goods_id, GoodsDetialsActivity.PageType.NORMAL);
            }
        });

        return view;
    }
}
