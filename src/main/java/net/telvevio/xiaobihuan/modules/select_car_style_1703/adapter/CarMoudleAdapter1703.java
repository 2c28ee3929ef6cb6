/*
 * Adapts a caller-owned list of car models to a list view. Count, item and id all come straight
 * from the list position, and each row reuses one text layout.
 */
package net.telvevio.xiaobihuan.modules.select_car_style_1703.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarThirdBean1703;

/**
 * 车型列表 (1703): the models of the chosen year, by uqiCheCodeNameNew. The host list handles
 * the taps.
 */
public class CarMoudleAdapter1703 extends BaseAdapter {
    private Context mContext;
    private List<CarThirdBean1703.CarModelListBean> mList;

    public CarMoudleAdapter1703(Context context, List<CarThirdBean1703.CarModelListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty. getItem and getView index the list directly, and the list
        // view only asks for positions below this count.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the order of the list rather than the
        // model.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and only its text is overwritten, so no old text stays on
        // a new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.searchacitvity_lvitem, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_search_item)).setText(mList.get(position).getUqiCheCodeNameNew());
        return convertView;
    }
}
