/*
 * Shows each selected store of a shared list as a row with its name and a delete icon, and reports
 * delete taps by position to a listener the caller registers. Rows are recycled through a holder
 * stored in the view's tag. The adapter itself never changes the list, so removing the item is
 * left to the listener.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import net.telvevio.xiaobihuan.common.entity.ShopEntity2;

public class SelectStoreListAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Held by reference, so items the caller adds or removes show up once the list view is
     * refreshed.
     */
    List<ShopEntity2> selectedList;

    public SelectStoreListAdapter(Context mContext, List<ShopEntity2> selectedList) {
        this.mContext = mContext;
        this.selectedList = selectedList;
    }

    @Override
    public int getCount() {
        return selectedList.size();
    }

    @Override
    public Object getItem(int position) {
        return selectedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row to reuse; otherwise the holder kept in
        // the tag is reused, so the view lookups run only once per row.
        if(convertView==null){
            holder = new ViewHolder();
            // Inflating with a null parent means the parent's layout params are not applied to the
            // row root.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_store_item, null);
            holder.tv_text  = convertView.findViewById(R.id.tv_text);
            holder.iv_delete  = convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        String store_name = selectedList.get(position).getStore_name();
        // A null or empty store name shows as blank text.
        holder.tv_text.setText(TextUtils.isEmpty(store_name)?"":store_name);

        //添加监听，删除item
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The click listener is set again on every bind, so a recycled row reports the
                // position it now shows; taps do nothing until setmDeleteListenter is called.
                if (mDeleteListenter !=null){
                    mDeleteListenter.delete(position);
                }
            }
        });


        return convertView;
    }

    class ViewHolder{
        TextView tv_text;
        ImageView iv_delete;
    }

    private DeleteListenter mDeleteListenter;//删除item监听

    //外部接口，对外调用
    public interface DeleteListenter{
        void delete(int position);
    }

    public void setmDeleteListenter(DeleteListenter mDeleteListenter) {
        this.mDeleteListenter = mDeleteListenter;
    }
}
