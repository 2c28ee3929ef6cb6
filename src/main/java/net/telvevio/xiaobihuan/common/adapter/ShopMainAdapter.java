/*
 * Shows a list of categories from MainAndBrandsEntity.MainInfo, each row holding the category
 * title and a MyGridView of that category's entries. On each bind getView builds a new
 * ShopMainItemAdapter from the category's own list and passes on the Handler and the Activity. The
 * inner grids handle the entries, while this adapter only handles the outer rows.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.MainAndBrandsEntity;
import net.telvevio.xiaobihuan.common.view.MyGridView;

public class ShopMainAdapter extends BaseAdapter {
    private Context mContext;
    private Activity activity;
    private MainAndBrandsEntity.MainInfo mList;
    private Handler mHandler;

    public ShopMainAdapter(Activity context, Handler mHandler, MainAndBrandsEntity.MainInfo list) {
        // Inflation uses the application context, while the Activity itself is kept separately for
        // the inner adapter.
        this.mContext = context.getApplicationContext();
        this.mList = list;
        this.activity = context;
        this.mHandler = mHandler;
    }

    @Override
    public int getCount() {
        // The info's list must be non-null. The count is the number of categories, not the entries
        // inside them.
        return mList.getList().size();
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.comm_hotsearch_layout, null);
            holder.searchTitle = (TextView) convertView.findViewById(R.id.tv_search_title);
            holder.myGridView = (MyGridView) convertView.findViewById(R.id.gv_search);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MainAndBrandsEntity.ShopMain shopMain = mList.getList().get(position);
        holder.searchTitle.setText(shopMain.getCategory());
        // A new inner adapter is set on each bind, so a recycled row's grid always shows the
        // current category's entries.
        ShopMainItemAdapter adapter = new ShopMainItemAdapter(mContext, mHandler, shopMain.getList(), activity);
        holder.myGridView.setAdapter(adapter);
        return convertView;
    }

    private class ViewHolder {
        private TextView searchTitle;
        private MyGridView myGridView;
    }
}
