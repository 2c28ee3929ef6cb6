/*
 * Lists the vehicles found for a VIN, each row showing the vehicle name over its id in the VIN
 * history row layout. Rows carry no click handling.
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

/**
 * VIN 查得的车型: each vehicle's name and id. The host list handles the taps.
 */
public class VinCarTypeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * VinCarTypeEntity is used without an import, so it belongs to this package.
     */
    private List<VinCarTypeEntity> mList;

    public VinCarTypeAdapter(Context context, List<VinCarTypeEntity> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.vin_history_item, parent, false);
        }
        // Both texts are set on each bind, replacing the values of a recycled row.
        VinCarTypeEntity entity = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_vin_main)).setText(entity.getVehicleName());
        ((TextView) convertView.findViewById(R.id.tv_vin_sub)).setText(entity.getVehicleId());
        return convertView;
    }
}
