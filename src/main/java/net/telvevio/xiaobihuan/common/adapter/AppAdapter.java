/*
 * Supplies rows of app entries to an AdapterView. Each row shows an entry's name and an image
 * loaded from its pic address, and a tap opens either the scan capture screen or a web view. Rows
 * are recycled through a ViewHolder kept in the view's tag. The entry list is held by reference,
 * so later changes to it appear only after notifyDataSetChanged.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.APPsEntity;
import net.telvevio.xiaobihuan.modules.activity.MipcaActivityCapture;
import net.telvevio.xiaobihuan.modules.activity.WebviewActivity;

/**
 * 开机完成首页面
 */
public class AppAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; if it is null, getCount throws.
     */
    private List<APPsEntity> list;
    private Context context;
    private LayoutInflater mInflater = null;

    // 传参数的
    public AppAdapter(Context context, List<APPsEntity> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }



    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A recycled row already carries its holder in its tag, so only new rows are inflated and
        // have their views looked up.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.uqionline_mall_category_item3, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.quick_buy);
            holder.img = (ImageView) convertView.findViewById(R.id.img_quick_buy);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final APPsEntity mCategoryEntity = list.get(position);
        holder.tvName.setText(mCategoryEntity.getName());


            // A new display config and a new BitmapUtils are built on every bind; a failed load
            // shows icon_default_small in place of the picture.
            BitmapDisplayConfig config = new BitmapDisplayConfig();
            config.setShowOriginal(false);// 不显示原始图片
            config.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.icon_default_small));// 加载图片失败图片
            BitmapUtils bitmapUtils = new BitmapUtils(context);
            bitmapUtils.display(holder.img, mCategoryEntity.getPic(), config);

        // A new listener replaces the old one on each bind, so a recycled row opens the entry now
        // shown at this position, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The tag set at inflation holds the row's ViewHolder; if a view has no tag, the
                // click does nothing.
                ViewHolder myViewHolder = (ViewHolder) v.getTag();
                if( myViewHolder == null ) {
                    return ;
                }
                // Only an entry whose name equals this exact scan label opens
                // MipcaActivityCapture, with the name passed as its title. Every other entry opens
                // WebviewActivity with its url and name.
                if ("扫一扫".equals(mCategoryEntity.getName())){
                    Intent intent = new Intent(context, MipcaActivityCapture.class);
                    intent.putExtra("titleName", mCategoryEntity.getName());
                    context.startActivity(intent);
                }else{
                    Intent intent2 = new Intent(context, WebviewActivity.class);
                    intent2.putExtra("url", mCategoryEntity.getUrl());
                    intent2.putExtra("titleName", mCategoryEntity.getName());
                    context.startActivity(intent2);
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
