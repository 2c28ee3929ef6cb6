/*
 * Lists strings in a dialog, one dialog_list_item row each, with the text shown in its phoneTv
 * view. Rows are reused through a holder kept in each view's tag.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;

/**
 * dialog适配器
 */
public class DialogListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<String> mapList;

    /**
     * The list is kept as given and must be non-null, since getCount reads its size.
     */
    public DialogListAdapter(Context mContext, List<String> mapList) {
        super();
        this.mContext = mContext;
        this.mapList = mapList;
        inflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        return mapList.size();
    }

    @Override
    public Object getItem(int position) {
        return mapList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        myViewHolder myviewHolder = null;
        // A new row is inflated and its TextView is looked up once; a recycled row gets that
        // holder back from its tag.
        if (convertView == null) {
            myviewHolder = new myViewHolder();
            // No parent is passed, so the item layout's root layout params are not applied.
            convertView = inflater.inflate(R.layout.dialog_list_item, null, false);
            myviewHolder.tvName = (TextView) convertView.findViewById(R.id.phoneTv);
            convertView.setTag(myviewHolder);
        } else {
            myviewHolder = (myViewHolder) convertView.getTag();
        }

        // Null entries skip setText, so a recycled row keeps the text it showed before.
        if (position < mapList.size() && mapList.get(position) != null) {
            myviewHolder.tvName.setText(mapList.get(position));
        }
        return convertView;
    }

    class myViewHolder {
        TextView tvName;
    }
}
