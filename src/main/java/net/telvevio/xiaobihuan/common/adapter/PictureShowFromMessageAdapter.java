/*
 * Shows picture URLs in a grid, one image cell per string, each loaded through ImageLoaderUtil.
 * Cells carry no click handling.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

/**
 * 报价单图片: one cell per picture URL. The host grid handles the taps.
 */
public class PictureShowFromMessageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * URLs in display order; null gives an empty grid.
     */
    private List<String> mList;

    public PictureShowFromMessageAdapter(Context context, List<String> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.picture_item, parent, false);
        }
        // The load runs on every bind, so a recycled cell's image is replaced with the URL for its
        // new position.
        ImageLoaderUtil.load(mContext, (ImageView) convertView.findViewById(R.id.iv_image), mList.get(position));
        return convertView;
    }
}
