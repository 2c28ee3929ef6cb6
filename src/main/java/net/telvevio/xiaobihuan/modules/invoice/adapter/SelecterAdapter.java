/*
 * Shows store names with a check box on each row. The check box is set from the bean's ischecked()
 * on every bind and gets no listener here. A toggle survives scrolling only if it is written to
 * the bean and the adapter is refreshed.
 */
package net.telvevio.xiaobihuan.modules.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.StoreListBean;

public class SelecterAdapter extends BaseAdapter {

    private List<StoreListBean> mList;
    private Context mContext;

    public SelecterAdapter(Context context, List<StoreListBean> list) {
        mContext = context;
        // Held by reference; getCount reads its size live.
        mList = list;
    }


    @Override
    public int getCount() {
        return mList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // Only a row with nothing to recycle inflates the layout and looks up its two views.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.searchacitvity_lvitem, null);

            holder.textView = (TextView) convertView.findViewById(R.id.tv_search_item);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        StoreListBean bean = mList.get(position);
        holder.textView.setText(bean.getStore_name());
        // Re-applied on every bind, so a recycled row does not keep the previous store's check
        // state.
        holder.checkBox.setChecked(bean.ischecked());

        return convertView;
    }


    class ViewHolder {
        CheckBox checkBox;
        TextView textView;

    }
}
