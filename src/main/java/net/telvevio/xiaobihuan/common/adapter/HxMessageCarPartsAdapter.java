/*
 * Feeds a ListView with one row per CarType part, showing its name, its count and an amount with a
 * ¥ prefix. Rows reuse their inflated views through a ViewHolder kept in each view's tag. One
 * flag, shared by all rows, decides whether the price line is shown.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.easeui.domain.CarType;

import java.util.ArrayList;

import net.telvevio.xiaobihuan.R;

public class HxMessageCarPartsAdapter extends BaseAdapter{
    private Context context;
    private ArrayList<CarType> autoparts = new ArrayList<>();
    /**
     * Read on every getView, so a change made through setShowPrice appears on rows as they are
     * next bound. The setter itself does not refresh the list.
     */
    private boolean isShowPrice = false;

    public HxMessageCarPartsAdapter(Context context, ArrayList<CarType> autoparts) {
        this.context = context;
        // Replaces the empty list the field starts with. A null passed here makes getCount report
        // zero rows.
        this.autoparts = autoparts;
    }

    public void setShowPrice(boolean showPrice) {
        isShowPrice = showPrice;
    }

    @Override
    public Object getItem(int position) {
        return autoparts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_hx_message_car_parts, null);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            viewHolder.countTv = (TextView) convertView.findViewById(R.id.countTv);
            viewHolder.priceTv = (TextView) convertView.findViewById(R.id.priceTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
            CarType goods = autoparts.get(position);
            viewHolder.nameTv.setText(goods.getPart_name());
            viewHolder.countTv.setText(goods.getNum());
            // The amount is appended after the yuan sign as it is, so an amount of 12.5 shows as
            // ¥12.5.
            viewHolder.priceTv.setText("¥" + goods.getAmount());
            // Set on every bind, not only on inflate, so a recycled row takes the flag's current
            // value instead of keeping the one it was shown with.
            viewHolder.priceTv.setVisibility(isShowPrice ? View.VISIBLE : View.GONE);

        return convertView;
    }

    static final class ViewHolder {
        TextView nameTv;
        TextView countTv;
        TextView priceTv;
    }

    @Override
    public int getCount() {
        return autoparts == null ? 0 : autoparts.size();
    }


}
