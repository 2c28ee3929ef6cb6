/*
 * Shows each goods entry of an order as a list row with its name, price, quantity, car model, OE
 * and self-assigned code labels, a loaded image and an overstock mark. The host passes in the list
 * and may register an AddRetureCar callback, which a row's add button calls with that goods' id
 * and quantity. Tapping the row opens the goods detail page. Each getView call builds a fresh row
 * and rebinds the public view fields, so those fields always point at the row built last.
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

public class OrderItemLvAdapter2 extends BaseAdapter {
    Context mContext;
    public TextView mtvGoodPrice;
    public TextView mtvGoodName;
    public TextView mtvGoodNumber;
    public TextView tv_add_return_car;
    public ImageView mgoodImage;
    public TextView tv_band_name;
    public TextView tv_oe_name;
    public TextView tv_cu_number;
    public ImageView overstockedMarkIv;
    /**
     * getCount reads this list's size directly, so it must not be null.
     */
    List<OrdersEntity.OrderGoods> mGoodsList;
    private AddRetureCar addRetureCar;

    public AddRetureCar getAddRetureCar() {
        return addRetureCar;
    }

    public void setAddRetureCar(AddRetureCar addRetureCar) {
        this.addRetureCar = addRetureCar;
    }

    /**
     * confirm receives the goods id and the raw goods_num field, not the formatted quantity text.
     */
    public interface AddRetureCar{
        void  confirm(String goodsId,String goodsNum);
    }

    public OrderItemLvAdapter2(Context context, List<OrdersEntity.OrderGoods> goodsList) {
        mContext = context;
        mGoodsList = goodsList;
    }

    @Override
    public int getCount() {
        return mGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every position, so callers must read
        // rows from mGoodsList rather than through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // convertView is ignored, so a new row is inflated on every call. It is inflated without a
        // parent, so the parent's layout params are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_list_item2, null);
        mtvGoodName = (TextView) view.findViewById(R.id.tv_good_name);
        tv_band_name = (TextView) view.findViewById(R.id.tv_band_name);
        tv_oe_name = (TextView) view.findViewById(R.id.tv_oe_name);
        tv_cu_number = (TextView) view.findViewById(R.id.tv_cu_number);
        tv_add_return_car = (TextView) view.findViewById(R.id.tv_add_return_car);
        mtvGoodPrice = (TextView) view.findViewById(R.id.tv_good_price);
        mtvGoodNumber = (TextView) view.findViewById(R.id.tv_good_number);
        mgoodImage = (ImageView) view.findViewById(R.id.iv_good_image);
        overstockedMarkIv = (ImageView) view.findViewById(R.id.overstockedMarkIv);

        final OrdersEntity.OrderGoods entity = mGoodsList.get(position);
        mtvGoodName.setText(entity.getGoods_name());
        mtvGoodPrice.setText("￥" + entity.getGoods_price());
        mtvGoodNumber.setText("x" + entity.getGoods_num());
        // A null or empty value shows the label alone; for example, a missing car model gives
        // "车型:".
        tv_band_name.setText("车型:" + (TextUtils.isEmpty(entity.getCarModel()) ? "" : entity
                .getCarModel()));
        tv_oe_name.setText("OE:" + (TextUtils.isEmpty(entity.getGoods_factory_oe()) ? "" : entity
                .getGoods_factory_oe()));
        tv_cu_number.setText("自编码:" + (TextUtils.isEmpty(entity
                .getErp_good_code()) ? "" : entity.getErp_good_code()));


        // A new BitmapUtils is made for each row, and a failed load shows the small default icon.
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        config.setShowOriginal(false);
        config.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        bitmapUtils.display(mgoodImage, entity.getGoods_image_url(), config);

        // String.valueOf accepts either a boolean or a numeric flag. So true in any case or 1
        // shows the mark, and anything else, including null (which becomes "null"), hides it.
        String overstocked = String.valueOf(entity.getIs_overstocked());
        overstockedMarkIv.setVisibility("true".equalsIgnoreCase(overstocked) || "1".equals(overstocked)
                ? View.VISIBLE : View.GONE);

        tv_add_return_car.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // If no callback is registered, the button click does nothing.
                if (addRetureCar!=null){
                    addRetureCar.confirm(entity.getGoods_id(),entity
                            .goods_num);
                }
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String goodsId = entity.getGoods_id();
                // The context is cast to Activity, so the adapter must be built with an Activity
                // or this click throws ClassCastException.
                Navigate.startGoodsDetialsActivity((Activity) mContext, goodsId,
                        GoodsDetialsActivity.PageType.NORMAL);//跳转到商品详情

            }
        });
        return view;
    }

}
