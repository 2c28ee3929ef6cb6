/*
 * Feeds a grid with one cell per brand, showing the brand's name and an image fetched from the
 * brand's image URL through ImageLoaderUtil. Cells are inflated with an inflater built on the
 * application context and are reused through the ViewHolder kept in each cell's tag. The list is
 * kept by reference and must be non-null, since getCount reads its size directly.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BrandListBean;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

public class BrandGridViewAdapter extends BaseAdapter {
	private Context aCtx;
	private Activity activity;
	private LayoutInflater mInflater = null;
	private List<BrandListBean> brandlst;

	public BrandGridViewAdapter(Activity ctx, List<BrandListBean> entity2) {
		super();
		mInflater = LayoutInflater.from(ctx.getApplicationContext());
		brandlst = entity2;
		activity = ctx;
		aCtx = ctx.getApplicationContext();
	}

	public int getCount() {
		return brandlst.size();
	}

	public Object getItem(int position) {
		return brandlst.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflating against parent with attachToRoot false keeps the layout's own layout
			// parameters for the grid cell without adding it to the grid.
			convertView = mInflater.inflate(R.layout.brand_gride_view2, parent, false);
			holder = new ViewHolder();
			holder.imgBrand = (ImageView) convertView.findViewById(R.id.img_car);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_car_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BrandListBean entity = brandlst.get(position);
		holder.tvTitle.setText(entity.getName());
		String url = entity.getImage();
		// The Activity, not the application context held in aCtx, is the context handed to the
		// image loader.
		ImageLoaderUtil.load(activity, false, url, holder.imgBrand);
		return convertView;
	}

	private final class ViewHolder {
		ImageView imgBrand;
		TextView tvTitle;
	}

}
