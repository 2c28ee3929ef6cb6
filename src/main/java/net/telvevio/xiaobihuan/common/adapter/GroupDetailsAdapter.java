/*
 * Fills a ListView with one row per goods entry of a group-buy list, showing its image, name,
 * quantity, price and a struck-through market price. The constructor builds a single BitmapUtils
 * and display config that every row shares, so all images load through the same loader with the
 * same failure drawable. getView follows the view-holder pattern: a row is inflated and its
 * children looked up only when no recycled view is passed in, and otherwise the holder stored as
 * the view's tag is reused.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.GroupBuyBean;

public class GroupDetailsAdapter extends BaseAdapter {
	private Context mContext;
	private BitmapUtils bitmapUtil;
	private BitmapDisplayConfig displayConfig;
	/**
	 * Held by reference, not copied, so edits made by the owner are what getCount and getView
	 * read.
	 */
	private List<GroupBuyBean.GoodsListBean> mDatas;

	public GroupDetailsAdapter(Context context, List<GroupBuyBean.GoodsListBean> datas) {
		this.mContext = context;
		this.mDatas = datas;
		displayConfig = new BitmapDisplayConfig();
		displayConfig.setShowOriginal(false);
		// Rows whose image cannot be loaded show icon_default_small in its place.
		displayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));
		bitmapUtil = new BitmapUtils(mContext);
	}

	@Override
	public int getCount() {
		// The row count is the list size, so an empty list gives an empty ListView.
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.group_details_item, null);
			holder = new ViewHolder();

			holder.mIcon = (ImageView) convertView.findViewById(R.id.icon);
			holder.mTitle = (TextView) convertView.findViewById(R.id.title);
			holder.mMount = (TextView) convertView.findViewById(R.id.goods_mount);
			holder.mPrice = (TextView) convertView.findViewById(R.id.price);
			holder.mOriginalPrice = (TextView) convertView.findViewById(R.id.original_price);
			// The strike-through flag is ORed into the paint once, at inflation; recycled rows
			// keep their paint, so binding does not need to set it again.
			holder.mOriginalPrice.getPaint().setFlags(holder.mOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Binding reads the bean at this position afresh for every field, so a recycled row shows
		// only the current item.
		bitmapUtil.display(holder.mIcon, mDatas.get(position).getGoods_image_url(), displayConfig);
		// Appending "" makes a null name display as the text "null" rather than passing null to
		// setText.
		holder.mTitle.setText(mDatas.get(position).getGoods_name()+"");
		// A quantity of 3, for example, is shown as "x3".
		holder.mMount.setText("x"+mDatas.get(position).getBl_goods_number());
		holder.mPrice.setText("￥"+mDatas.get(position).getBl_goods_price());
		holder.mOriginalPrice.setText(mDatas.get(position).getGoods_marketprice()+"");
		holder.mOriginalPrice.setText(mDatas.get(position).getGoods_marketprice()+"");
		return convertView;
	}

	static class ViewHolder {
		public ImageView mIcon;
		public TextView mTitle;
		public TextView mMount;
		public TextView mPrice;
		public TextView mOriginalPrice;
	}

}
