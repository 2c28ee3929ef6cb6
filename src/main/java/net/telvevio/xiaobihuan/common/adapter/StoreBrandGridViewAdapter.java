/*
 * Fills grid cells with each brand's name and picture, reusing cells through a ViewHolder kept in
 * the view tag. Inflation and the stored aCtx use the application context, while the picture load
 * is given the context passed in, which is kept as activity.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BrandListsEntity;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

/**
 * 品牌适配器
 */
public class StoreBrandGridViewAdapter extends BaseAdapter {

    private Context aCtx = null;
    private LayoutInflater mInflater = null;
    private List<BrandListsEntity.Brand> brandlst;
    private Context activity;

    public StoreBrandGridViewAdapter(Context activity, List<BrandListsEntity.Brand> brandlst) {
        mInflater = LayoutInflater.from(activity.getApplicationContext());
        this.brandlst = brandlst;
        this.activity = activity;
        aCtx = activity.getApplicationContext();
    }

    @Override
    public int getCount() {
        return brandlst.size();
    }

    @Override
    public Object getItem(int position) {
        return brandlst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflating against parent with attachToRoot false keeps the grid's layout params and
            // leaves adding the cell to the GridView.
            convertView = mInflater.inflate(R.layout.brand_gride_view2, parent, false);
            holder = new ViewHolder();
            holder.imgBrand = (ImageView) convertView.findViewById(R.id.img_car);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_car_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Brand picked by position; getItemId returns that same position.
        final BrandListsEntity.Brand brand = brandlst.get(position);
        holder.tvTitle.setText(brand.getBrand_name());
        // The load is issued on every bind, recycled cells included, with the picture of the brand
        // at the current position.
        ImageLoaderUtil.load(activity, false, brand.getBrand_pic(), holder.imgBrand);
        return convertView;
    }

    private final class ViewHolder {
        TextView tvTitle;
        ImageView imgBrand;
    }
}
