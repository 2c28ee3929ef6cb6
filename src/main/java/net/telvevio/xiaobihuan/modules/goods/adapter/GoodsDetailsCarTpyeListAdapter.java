/*
 * Turns a list of CarModeBean rows into list item views, one row per bean in list order. Each
 * row's type code, 1 to 4, picks the leading padding text, the icon drawable and whether the arrow
 * shows, so rows read as an indented tree of four levels. The bean's expand flag then picks a down
 * or right arrow. Views are recycled through a ViewHolder kept in each row's tag, and the list is
 * read by reference on every call, so changes to it show after the host redraws.
 */
package net.telvevio.xiaobihuan.modules.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.goods.bean.CarModeBean;

/**
 * 商品详情车型列表适配器
 */
public class GoodsDetailsCarTpyeListAdapter extends BaseAdapter {

    private Context mContext;
    private List<CarModeBean> mList;

    public GoodsDetailsCarTpyeListAdapter(Context context, List<CarModeBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // Row count is the list size; a null list given to the constructor makes this throw a
        // NullPointerException.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its four child views are looked up once; a recycled row gets
        // them back from its tag instead.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.goods_detials_cartype_adapter_item, null);

            holder.zhanweiTv = convertView.findViewById(R.id.tv_zhanwei);
            holder.nameTv = convertView.findViewById(R.id.tv_name);
            holder.iconView = convertView.findViewById(R.id.image_iv);
            holder.arrowIm = convertView.findViewById(R.id.iv_arrow);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CarModeBean bean = mList.get(position);
        int code = bean.getTypeCode();
        String name = bean.getName();
        boolean isEapand = bean.isExpand();
        // Padding grows by five spaces per level: 0, 5, 10 and 15 spaces for codes 1 to 4. Any
        // other code runs no branch, so the row keeps the text, icon and arrow visibility from its
        // last use.
        if (code == 1) {
            holder.zhanweiTv.setText("");
            holder.iconView.setBackground(mContext.getResources().getDrawable(R.drawable.goods_detials_cartype_pai));
            // A null or empty name shows as an empty string, since the concatenation only runs on
            // a non-empty name.
            holder.nameTv.setText(TextUtils.isEmpty(name)? "":""+name);
            holder.arrowIm.setVisibility(View.VISIBLE);
        } else if (code == 2){
            holder.zhanweiTv.setText("     ");
            holder.iconView.setBackground(mContext.getResources().getDrawable(R.drawable.goods_detials_cartype_nian));
            holder.nameTv.setText(TextUtils.isEmpty(name)? "":""+name);
            holder.arrowIm.setVisibility(View.VISIBLE);
        } else if (code == 3) {
            holder.zhanweiTv.setText("          ");
            holder.iconView.setBackground(mContext.getResources().getDrawable(R.drawable.goods_detials_cartype_xi));
            holder.nameTv.setText(TextUtils.isEmpty(name)? "":""+name);
            holder.arrowIm.setVisibility(View.VISIBLE);
        } else if (code == 4) {
            holder.zhanweiTv.setText("               ");
            holder.iconView.setBackground(mContext.getResources().getDrawable(R.drawable.goods_detials_cartype_xing));
            holder.nameTv.setText(TextUtils.isEmpty(name)? "":""+name);
            // Code 4 rows hide the arrow, the only level without one.
            holder.arrowIm.setVisibility(View.GONE);
        }

        // The arrow drawable is set on every call, even when hidden, so a recycled row never keeps
        // another bean's arrow.
        if (isEapand) {
            holder.arrowIm.setBackground(mContext.getResources().getDrawable(R.drawable.icon_down_arrow));
        } else {
            holder.arrowIm.setBackground(mContext.getResources().getDrawable(R.drawable.icon_right_arrow));
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView zhanweiTv;
        private TextView nameTv;
        private ImageView iconView;
        private ImageView arrowIm;
    }
}
