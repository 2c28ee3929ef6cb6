/*
 * Binds each MainEntity's category into a single-line text row with a rounded background, reusing
 * recycled rows through a ViewHolder kept in the view tag. Tapping a row does no work here: it
 * posts message 1605 with the category string to the Handler passed in, so the screen that owns
 * that Handler decides what happens. The adapter keeps the caller's list as given, so getCount and
 * getView read its current contents each time.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.MainAndBrandsEntity;

/**
 * 店铺
 */

public class ShopMainItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<MainAndBrandsEntity.MainEntity> mList;
    private Activity mactivity;
    private Handler mHandler;

    public ShopMainItemAdapter(Context ctx, Handler handler, List<MainAndBrandsEntity.MainEntity> lst, Activity act) {
        mContext = ctx;
        mList = lst;
        mactivity = act;
        mHandler = handler;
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

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Single-line mode and the background are applied only when a row is first inflated;
        // recycled rows keep them, so only the text changes on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.searchacitvity_lvitem, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv_search_item);
            holder.textView.setSingleLine();
            holder.textView.setBackground(mContext.getResources().getDrawable(R.drawable.tv_circle_rectangle7));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MainAndBrandsEntity.MainEntity entity = mList.get(position);
        holder.textView.setText(entity.getCategory());
        // A new listener is set on every bind, so a recycled row posts the category of the item it
        // now shows, captured through the final entity.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // obtainMessage puts the category in msg.obj with what set to 1605.
                mHandler.sendMessage(mHandler.obtainMessage(1605, entity.getCategory()));
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView textView;
    }

}
