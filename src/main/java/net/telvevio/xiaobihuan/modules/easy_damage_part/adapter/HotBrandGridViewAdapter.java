/*
 * Feeds a grid with one cell per brand in the given list, each cell showing the brand name and an
 * image. Cells are recycled through a ViewHolder kept in the view's tag, so inflation and view
 * lookup happen once per created cell view and later binds only reset the text and image.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListByInitialBean;

public class HotBrandGridViewAdapter extends BaseAdapter {
    private Context activity;

    private List<BandListByInitialBean> brandlst;
    private LayoutInflater mInflater = null;
    private Context aCtx;

    public HotBrandGridViewAdapter(Context ctx, List<BandListByInitialBean> lst) {
        // The inflater is built from the application context, while image loading uses the context
        // passed in.
        mInflater = LayoutInflater.from(ctx.getApplicationContext());
        brandlst = lst;
        activity = ctx;
        aCtx = ctx.getApplicationContext();
    }

    @Override
    public int getCount() {
        // The size is read from the caller's list each time, so edits to it show after
        // notifyDataSetChanged.
        return brandlst.size();
    }

    @Override
    public Object getItem(int position) {
        return brandlst.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // 设置layout加载器
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.brand_gride_view,
                    parent, false);
            holder = new ViewHolder();
            holder.imgBrand = (ImageView) convertView
                    .findViewById(R.id.img_car2);
            holder.tvTitle = (TextView) convertView
                    .findViewById(R.id.tv_car_name2);
            // Storing the holder in the tag lets a recycled view skip the findViewById calls on
            // the next bind.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BandListByInitialBean b = brandlst.get(position);

        // Name and image are set on every bind, overwriting whatever a recycled cell showed
        // before.
        holder.tvTitle.setText(b.getBrand_name());
        ImageLoaderUtil.load(activity, false,
                b.getBrand_img(), holder.imgBrand);


        return convertView;
    }

    private final class ViewHolder {
        ImageView imgBrand;
        TextView tvTitle;
    }
}
