/*
 * Builds the same brand-cell grid as HotBrandGridViewAdapter, and also shades each cell's back
 * container gray when its bean's check flag is set and white when it is not. HotBrandAdatper2
 * creates one of these for each child row it binds, passing that group's brand list.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListByInitialBean;

public class HotBrandGridViewAdapter2 extends BaseAdapter {
    private Context activity;

    private List<BandListByInitialBean> brandlst;
    private LayoutInflater mInflater = null;
    private Context aCtx;

    public HotBrandGridViewAdapter2(Context ctx, List<BandListByInitialBean> lst) {
        // Unlike HotBrandGridViewAdapter, the inflater and colors use the context passed in rather
        // than the application context.
        mInflater = LayoutInflater.from(ctx);
        brandlst = lst;
        activity = ctx;
        aCtx = ctx;
    }

    @Override
    public int getCount() {
        // The count follows the caller's list, so updates appear after notifyDataSetChanged.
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
            // The layout must contain an R.id.back view that is a LinearLayout, since the result
            // is stored in a LinearLayout field.
            holder.back = convertView.findViewById(R.id.back);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BandListByInitialBean b = brandlst.get(position);
        // Both branches set a color so a recycled cell never keeps the previous brand's shading;
        // e.g. a gray cell reused for an unchecked brand turns white.
        if (b.getCheck()) {
            holder.back.setBackgroundColor(aCtx.getResources().getColor(R.color.gray));
        }else{
            holder.back.setBackgroundColor(aCtx.getResources().getColor(R.color.white));
        }
        // Name and image are rebound each time so recycled cells show the current brand.
        holder.tvTitle.setText(b.getBrand_name());
        ImageLoaderUtil.load(activity, false,
                b.getBrand_img(), holder.imgBrand);


        return convertView;
    }

    private final class ViewHolder {
        LinearLayout back;
        ImageView imgBrand;
        TextView tvTitle;
    }
}
