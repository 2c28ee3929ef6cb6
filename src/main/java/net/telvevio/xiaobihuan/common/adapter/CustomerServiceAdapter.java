/*
 * Fills a flat list of customer-service agents, one row each with an online or offline icon, the
 * agent's nickname and the brands they cover. A null list shows no rows, and getItem returns the
 * entity.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CustomerServiceEntity;

/**
 * 客服列表: each agent's online state, nickname and brands. The host list handles the taps.
 */
public class CustomerServiceAdapter extends BaseAdapter {
    private Context mContext;
    private List<CustomerServiceEntity> mList;

    public CustomerServiceAdapter(Context context, List<CustomerServiceEntity> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.im_kefulist_item, parent, false);
        }
        // Only the exact string "1" in isonline shows the on_line icon; null or any other value
        // shows off.
        CustomerServiceEntity bean = mList.get(position);
        ((ImageView) convertView.findViewById(R.id.avatarIv)).setImageResource(
                "1".equals(bean.getIsonline()) ? R.drawable.on_line : R.drawable.off);
        ((TextView) convertView.findViewById(R.id.tv_server)).setText(bean.getIm_nickname());
        // Without a brand list, the text is cleared instead of showing a bare "主负责: " prefix; this
        // also wipes text left on a recycled row.
        String brands = bean.getService_brand_list();
        ((TextView) convertView.findViewById(R.id.brandListTv)).setText(brands == null ? "" : "主负责: " + brands);
        return convertView;
    }
}
