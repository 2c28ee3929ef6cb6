/*
 * Renders quality filter options as a name plus a checkbox, with the checked state read from each
 * QualityBean. The adapter never changes isCheck; the host updates the bean and refreshes the
 * list.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.enquiry.bean.QualityBean;

/**
 * 报价品质筛选: each quality with its check state. The host list toggles the state on tap.
 */
public class QualityListAdapter extends BaseAdapter {
    private Context mContext;
    private List<QualityBean> mList;

    public QualityListAdapter(Context context, List<QualityBean> list) {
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
        QualityBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_filter_name)).setText(bean.getSource_name());
        // The filter row layout is shared with StoreListAdapter, which shows a freight in this
        // field; qualities have no extra text, so it is hidden on every bind.
        convertView.findViewById(R.id.tv_filter_extra).setVisibility(View.GONE);
        ((CheckBox) convertView.findViewById(R.id.cb_filter)).setChecked(bean.isCheck());
        return convertView;
    }
}
