/*
 * Supplies a grid of brand cells, each showing the brand name and an icon loaded from a URL built
 * from that name. The list is used as given, one cell per BrandListBean in order, and item ids are
 * positions. Cells are reused through a ViewHolder kept as the view tag.
 */
package valvaria.library.selectcarstyle2.ui.select_car_style.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import valvaria.library.selectcarstyle2.R;
import valvaria.library.selectcarstyle2.model.bean.BrandListBean;
import valvaria.library.selectcarstyle2.ui.select_car_style.util.ImageLoaderUtil;

/**
 * Description：品牌Adapter
 */
public class EasyPartSelectCayAdaper extends BaseAdapter {

    private LayoutInflater mInflater = null;

    private List<BrandListBean> brandlst;

    private Context  activity;

    private Context  aCtx;

    public  EasyPartSelectCayAdaper(Context activity, List<BrandListBean> brandlst){
        // Inflation uses the application context, while image loading gets the context that was
        // passed in.
        mInflater = LayoutInflater.from(activity.getApplicationContext());
        this.brandlst = brandlst;
        this.activity = activity;
        aCtx = activity.getApplicationContext();
    }

    @Override
    public int getCount() {
        // A null list makes this throw, so the constructor must be given a list.
        return this.brandlst.size();
    }

    @Override
    public Object getItem(int position) {
        return this.brandlst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.brand_gride_view2, parent, false);
            holder = new ViewHolder();
            holder.imgBrand = (ImageView) convertView.findViewById(R.id.img_car);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_car_name);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        String title = brandlst.get(position).getBrandName();
        // The icon address is a fixed brand-picture path followed by the brand name and '.png', so
        // a brand named Foo maps to the file Foo.png under that path.
        String temp ="http://images.example/udata/brand_pic/" + title + ".png";
        ImageLoaderUtil.loadNormal(activity,holder.imgBrand,temp);
        holder.tvTitle.setText(title);

        return  convertView;
    }

    private final class ViewHolder{
        ImageView imgBrand;
        TextView  tvTitle;
    }

}
