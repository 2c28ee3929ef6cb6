/*
 * Builds hot-sale goods rows from SalesEntity items: image, name, price, overstock mark and one
 * action button, with views cached in a ViewHolder. Per row it chooses the promotion or the
 * regular price and, by promotion type, the button text and action; type "1" rows go to the goods
 * detail page, while others add the goods to the cart through UQIOnLineDatabaseA, passing the
 * Handler given at construction. Tapping the row itself always opens the detail page. Both
 * navigations cast the context to Activity, so the adapter must be built with an Activity context.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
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
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;
import net.telvevio.xiaobihuan.navigate.Navigate;

public class TypeHotSaleDetailsAdapter extends BaseAdapter{
	
	private Context mContext;
	private LayoutInflater mInflater;
	
	private List<SalesEntity> lstPackage;
	private Handler mHandler;
	
	public TypeHotSaleDetailsAdapter(Context ctx, Handler handler, List<SalesEntity> lst) {
		mContext = ctx;
		mHandler = handler;
		lstPackage = lst;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return lstPackage.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the SalesEntity; callers needing the
		// entity must index the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final ViewHolder viewHolder;
		
	     if (convertView == null) { 
	    	 viewHolder=new ViewHolder();
	     convertView = mInflater.inflate(R.layout.uqionline_mall_gridview_hot_sales_item3, null);  
	     viewHolder.mImage = (ImageView) convertView.findViewById(R.id.img_hot_sales); //商品图片
	     viewHolder.mTitle = (TextView) convertView.findViewById(R.id.quick_buy); //商品名称
	     
	     viewHolder.mTitleChild = (TextView) convertView.findViewById(R.id.price); //商品价格

	     viewHolder.mSalseNum = (TextView) convertView.findViewById(R.id.sales_num); //销量
	     
	     viewHolder.mBuyOrShopcart = (TextView) convertView.findViewById(R.id.tv_buy_or_shopcart);
	     // Keeps the layout's own button text so type "1" rows can put it back on a view that was
	     // last bound to a cart row.
	     viewHolder.mBuyDefaultText = viewHolder.mBuyOrShopcart.getText();
		 viewHolder.overstockedMarkIv = (ImageView) convertView.findViewById(R.id.overstockedMarkIv);// 库存标识
	      
	      convertView.setTag(viewHolder);
	     } else { 
	         //Convertview不为空的情况,取出与之绑定的viewHolder    
	     viewHolder = (ViewHolder) convertView.getTag();     
	     } 
	
		final SalesEntity pe = lstPackage.get(position);

		// 商品图片
		BitmapDisplayConfig mDisplayConfig = new BitmapDisplayConfig();
		// A new display config and BitmapUtils are built on every bind; a failed load shows the
		// small default icon.
		mDisplayConfig.setShowOriginal(false);
		mDisplayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));
		BitmapUtils bmp = new BitmapUtils(mContext);
		bmp.display(viewHolder.mImage, pe.getGoods_image_url(), mDisplayConfig);

		// 缺货标志
		String mIs_overstocked = pe.getIs_overstocked();
		// The mark is shown only when is_overstocked is exactly "1"; null or any other value hides
		// it.
		viewHolder.overstockedMarkIv.setVisibility("1".equals(mIs_overstocked) ? View.VISIBLE : View.GONE);
		// 商品名称
		viewHolder.mTitle.setText(pe.getGoods_name());

		// 商品价格
		if (!TextUtils.equals("0.00", pe.getGoods_promotion_price())&&CHGUtils.parseInt(pe.getGoods_promotion_price())>=0) {
			viewHolder.mTitleChild.setText("￥"+pe.getGoods_promotion_price());
		} else {
			viewHolder.mTitleChild.setText("￥"+pe.getGoods_price());
		}

		// 商品销量
		String mSales = pe.getGoods_salenum();
		final String type=pe.getGoods_promotion_type();
	
		// Type "1" writes to the shared CommDatas.salesType and restores the layout's button text.
		// Other types set the button to the add-to-cart label.
		if (TextUtils.equals(type, "1")) {
			CommDatas.salesType = "闪购";
			viewHolder.mBuyOrShopcart.setText(viewHolder.mBuyDefaultText);
		} else {
			viewHolder.mBuyOrShopcart.setText("加入购物车");
		}
		
		// type=1是秒杀抢购
		viewHolder.mBuyOrShopcart.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// type is the final copy captured at bind time, so a recycled row acts on the
				// goods it currently shows.
				if (TextUtils.equals(type, "1")) {
					String goodsId = pe.getGoods_id();
					Navigate.startGoodsDetialsActivity((Activity)mContext, goodsId, GoodsDetialsActivity.PageType.NORMAL);
				} else {

					// Without a connection the cart request is not sent and only a toast is shown.
					if (!AppInfo.checkInternet(mContext)) {
						ToastUtil.show(mContext, R.string.network_is_not_connected);
						return;
					}
					UQIOnLineDatabaseA.getInstance().saveToCarts(mContext, mHandler, "1", pe.getGoods_id());
				}
			}
		});
		
		// 跳转到商品详情界面
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				String goodsId = pe.getGoods_id();

			    Navigate.startGoodsDetialsActivity((Activity)mContext, goodsId, GoodsDetialsActivity.PageType.NORMAL);
			}
		});

		return convertView;
	}
	
	private static class ViewHolder {
		private ImageView mImage;
		private TextView mTitle;
		private TextView mTitleChild;
		private TextView mSalseNum;
		private TextView mBuyOrShopcart;
		private CharSequence mBuyDefaultText;
		private ImageView overstockedMarkIv;
	}
}
