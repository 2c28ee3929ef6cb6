/*
 * Fills a flat list with one text row per CarProductListBean, showing its uqiName. getItem returns
 * the bean itself, and a null list shows as empty.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarThirdBean;

/**
 * 车型列表: the models of the chosen year, by uqiName. The host list handles the taps.
 */
public class CarMoudleAdapter extends BaseAdapter {
    private Context mContext;
    private List<CarThirdBean.CarProductListBean> mList;

    public CarMoudleAdapter(Context context, List<CarThirdBean.CarProductListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is inflated only for new rows; recycled rows just get their text rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.searchacitvity_lvitem, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_search_item)).setText(mList.get(position).getUqiName());
        return convertView;
    }
}
