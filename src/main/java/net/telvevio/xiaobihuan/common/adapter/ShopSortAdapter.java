/*
 * Shows a list of plain strings as left-aligned black rows of size 15 text and reports a tap by
 * posting message 1333 with that string to the caller's Handler. Rows are reused through a
 * ViewHolder stored in the view tag; the adapter only displays and forwards, leaving the reaction
 * to whoever handles the message.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;

public class ShopSortAdapter extends BaseAdapter {

    private Context aCtx = null;
    private LayoutInflater mInflater = null;
    private List<String> lst;
    private Handler mHandler;

    public ShopSortAdapter(Context ctx, Handler handler, List<String> lst) {
        mInflater = LayoutInflater.from(ctx);
        this.lst = lst;
        aCtx = ctx;
        mHandler = handler;
    }

    @Override
    public int getCount() {
        return lst.size();
    }

    @Override
    public Object getItem(int position) {
        return lst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params while leaving the attaching to the ListView.
            convertView = mInflater.inflate(R.layout.searchacitvity_lvitem, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_search_item);
            // Colour, size and gravity are set once at inflation, so recycled rows keep them and
            // only the text is rebound.
            holder.tvName.setTextColor(aCtx.getResources().getColor(R.color.black));
            holder.tvName.setTextSize(15);
            holder.tvName.setGravity(Gravity.LEFT);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String name = lst.get(position);
        holder.tvName.setText(name);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The tag is the ViewHolder set when the row was inflated, so rows built here
                // pass; a view without that tag posts nothing.
                if ((ViewHolder) v.getTag() == null) {
                    return;
                } else {
                    // obtainMessage stores the name in msg.obj with what set to 1333; name is the
                    // final copy captured at bind time.
                    mHandler.sendMessage(mHandler.obtainMessage(1333, name));
                }
            }
        });
        return convertView;
    }

    private final class ViewHolder {

        TextView tvName;
        ImageView img;

    }

}
