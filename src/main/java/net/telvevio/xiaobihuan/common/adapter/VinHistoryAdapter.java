/*
 * Binds VIN history entries to list rows, with the VIN on the main line and the model name on the
 * sub line. The caller's list is held by reference, not copied, so later changes to that list show
 * up after notifyDataSetChanged.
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
import net.telvevio.xiaobihuan.common.entity.VinHistoryEntity;

/**
 * VIN 查询历史: each VIN with its model name. The host list handles the taps.
 */
public class VinHistoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<VinHistoryEntity> mList;

    public VinHistoryAdapter(Context context, List<VinHistoryEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and getItem and getView
        // are never reached.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an entry's id shifts when entries before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled one is offered; passing false leaves
            // attaching the row to the list view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.vin_history_item, parent, false);
        }
        VinHistoryEntity entity = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_vin_main)).setText(entity.getVin());
        ((TextView) convertView.findViewById(R.id.tv_vin_sub)).setText(entity.getModel_name());
        return convertView;
    }
}
