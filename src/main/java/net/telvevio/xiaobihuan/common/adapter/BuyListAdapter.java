/*
 * Binds a list of maps to advance_buy_item rows, reusing inflated rows through a ViewHolder stored
 * in the view's tag. Each text view is shown or hidden, row by row, by whether its key is present,
 * so one layout serves maps that carry different keys.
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
import java.util.Map;

import net.telvevio.xiaobihuan.R;

/**
 * Advance-buy rows built from maps keyed title, name, price, number, time and img (a drawable id).
 */
public class BuyListAdapter extends BaseAdapter {
    protected Context mContext;
    protected List<Map<String, Object>> mList;

    public BuyListAdapter(Context context, List<Map<String, Object>> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is null only when the ListView has no recycled row to offer. Otherwise the
        // holder kept in its tag spares repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.advance_buy_item, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.iv_buy_img);
            holder.title = (TextView) convertView.findViewById(R.id.tv_buy_title);
            holder.name = (TextView) convertView.findViewById(R.id.tv_buy_name);
            holder.price = (TextView) convertView.findViewById(R.id.tv_buy_price);
            holder.number = (TextView) convertView.findViewById(R.id.tv_buy_number);
            holder.time = (TextView) convertView.findViewById(R.id.tv_buy_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map<String, Object> map = mList.get(position);
        // Keys missing from the map (the detail list has no title or time) hide their view.
        bind(holder.title, map.get("title"));
        bind(holder.name, map.get("name"));
        bind(holder.price, map.get("price"));
        // A number of 3 shows as "x3"; a missing number hides the view instead of showing "xnull".
        bind(holder.number, map.get("number") == null ? null : "x" + map.get("number"));
        bind(holder.time, map.get("time"));
        Object img = map.get("img");
        // Only an Integer is treated as a drawable id. Any other value leaves the image as it was,
        // which on a recycled row is the previous row's image.
        if (img instanceof Integer) {
            holder.img.setImageResource((Integer) img);
        }
        return convertView;
    }

    private void bind(TextView tv, Object value) {
        // Visibility is reset both ways on every bind, because a recycled row may arrive with this
        // view hidden by an earlier row.
        tv.setVisibility(value == null ? View.GONE : View.VISIBLE);
        tv.setText(value == null ? "" : String.valueOf(value));
    }

    static class ViewHolder {
        ImageView img;
        TextView title, name, price, number, time;
    }
}
