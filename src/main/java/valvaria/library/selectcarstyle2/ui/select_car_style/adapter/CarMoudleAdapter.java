/*
 * ListView adapter that shows one car model per row, using each entry's uqiCheCodeNameNew as the
 * row text and the platform's single-line text row as the layout.
 */
package valvaria.library.selectcarstyle2.ui.select_car_style.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import valvaria.library.selectcarstyle2.model.bean.CarThirdBean;

/**
 * 车型名列表（uqiCheCodeNameNew）
 */
public class CarMoudleAdapter extends BaseAdapter {
    private Context mContext;
    private List<CarThirdBean.CarModelListBean> mList;

    public CarMoudleAdapter(Context context, List<CarThirdBean.CarModelListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list order is.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as is; the platform row's root is a TextView, which makes
            // the cast below valid.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(mList.get(position).getUqiCheCodeNameNew());
        return convertView;
    }
}
