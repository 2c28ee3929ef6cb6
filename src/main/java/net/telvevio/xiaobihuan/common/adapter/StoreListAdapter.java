/*
 * Renders quoting stores as filter rows: the store name, an optional freight text and a checkbox
 * that mirrors StoreBean.isCheck. The adapter never changes the check state; the host updates the
 * bean and refreshes the list.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.enquiry.bean.StoreBean;

/**
 * 报价供应商筛选: each quoting store with its freight and check state. The host list toggles the
 * state on tap.
 */
public class StoreListAdapter extends BaseAdapter {
    private Context mContext;
    private List<StoreBean> mList;

    public StoreListAdapter(Context context, List<StoreBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.enquiry_filter_item, parent, false);
        }
        StoreBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_filter_name)).setText(bean.getStore_name());
        TextView freight = (TextView) convertView.findViewById(R.id.tv_filter_extra);
        // Visibility is set both ways on every bind because the row may be recycled from a store
        // that had a freight. An empty or null freight hides the field, while freight "8" shows
        // "运费￥8".
        freight.setVisibility(TextUtils.isEmpty(bean.getFreight()) ? View.GONE : View.VISIBLE);
        freight.setText("运费￥" + bean.getFreight());
        ((CheckBox) convertView.findViewById(R.id.cb_filter)).setChecked(bean.isCheck());
        return convertView;
    }
}
