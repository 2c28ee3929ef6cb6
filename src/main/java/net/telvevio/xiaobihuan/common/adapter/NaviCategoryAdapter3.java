/*
 * Shows a list of NaviEntity cells, each with a name and an image, and decides where a tap on a
 * cell leads. The image is loaded through xUtils BitmapUtils, with a default icon if loading
 * fails. A cell whose gc_id is not empty and not "0" opens the product list. Whether its id is
 * sent as a brand or as a category depends on the section name passed to the constructor. A cell
 * whose gc_id is "0" is a header shortcut, routed by its exact gc_name to the brand, car type,
 * classify or navigation screen, and otherwise just shown as a toast. NavigationAdapter builds one
 * of these for each row of type 2.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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
import net.telvevio.xiaobihuan.common.entity.NaviEntity;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.activity.BrandListsActivity;
import net.telvevio.xiaobihuan.modules.activity.CarTypesActivity;
import net.telvevio.xiaobihuan.modules.activity.ClassifyActivity;
import net.telvevio.xiaobihuan.modules.activity.NavigationActivity;
import net.telvevio.xiaobihuan.modules.activity.ProductListsActivity;

public class NaviCategoryAdapter3 extends BaseAdapter {
    private List<NaviEntity> lst;
    private Context aCtx;
    /**
     * Section title given by the parent row; if it contains "品牌", tapped ids are sent as the
     * "brand" extra instead of "gc_id".
     */
    private String name;

    private LayoutInflater mInflater = null;

    /**
     * The list is kept as passed, not copied, so changes to it show up only after the adapter is
     * asked to refresh.
     */
    public NaviCategoryAdapter3(Context aCtx, List<NaviEntity> lst, String name) {
        mInflater = LayoutInflater.from(aCtx);
        this.lst = lst;
        this.aCtx = aCtx;
        this.name = name;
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
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    /**
     * 获取每个条目项的视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is nothing to recycle; a recycled row already
        // carries its ViewHolder in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.uqionline_mall_category_item4, parent, false);
            holder = new ViewHolder();

            /* 得到各个控件的对象 */
            holder.tvName = (TextView) convertView.findViewById(R.id.quick_buy);
            holder.img = (ImageView) convertView.findViewById(R.id.img_quick_buy);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listener below keeps the entity bound at this position.
        final NaviEntity mCategoryEntity = lst.get(position);

        holder.tvName.setText(mCategoryEntity.getGc_name());

        // A new config and a new BitmapUtils are created on every bind, not shared between rows.
        BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
        displayConfig.setShowOriginal(false);
        displayConfig.setLoadFailedDrawable(aCtx.getResources().getDrawable(R.drawable.icon_default_small));//设置图片加载失败的显示图片
        BitmapUtils bitmapUtils = new BitmapUtils(aCtx);

        bitmapUtils.display(holder.img, mCategoryEntity.getGc_pic(), displayConfig);

        // The listener is replaced on each bind, so a recycled row never keeps the previous
        // entity's click target.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                // v is the row view, whose tag was set when it was inflated; with no holder the
                // tap is ignored.
                ViewHolder holder = (ViewHolder) v.getTag();
                if (holder == null) {
                    return;
                }
                String gc_id = mCategoryEntity.getGc_id();
                String gc_name = mCategoryEntity.getGc_name();

                // A normal item. There is no return after this branch, but every later check needs
                // gc_id to be "0", so they are skipped. Example: gc_id "12" in a section named
                // "热门品牌" sends brand="12" and gc_id="".
                if (!TextUtils.isEmpty(gc_id) && !("0".equals(gc_id))) {
                    //调到商品列表接口
                    Intent intent = new Intent(aCtx, ProductListsActivity.class);
                    Log.i("afa", "CategoryInfos:" + mCategoryEntity.toString());
                    // City id is read from saved preferences, falling back to CommDatas.CITYID.
                    intent.putExtra("city_id", SpUtil.getString(aCtx, Constant.CITYID, CommDatas.CITYID));
                    // NEW_TASK lets startActivity work even when aCtx is not an Activity;
                    // EXCLUDE_FROM_RECENTS keeps the screen out of the recent-apps list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    if(name.contains("品牌")){
                        intent.putExtra("brand", gc_id);
                        intent.putExtra("gc_id", "");
                    }else{
                        intent.putExtra("brand", "");
                        intent.putExtra("gc_id", gc_id);
                    }

                    intent.putExtra("car_id", "");
                    intent.putExtra("itemName", gc_name);
                    aCtx.startActivity(intent);
                }
                //说明是头部数据
                if (!TextUtils.isEmpty(gc_id) && "0".equals(gc_id) && "品牌".equals(gc_name)) {
                    //跳到品牌接口
                    Intent intent = new Intent(aCtx, BrandListsActivity.class);
                    intent.putExtra("itemName", gc_name);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    aCtx.startActivity(intent);
                    return;
                }
                if (!TextUtils.isEmpty(gc_id) && "0".equals(gc_id) && "车型".equals(gc_name)) {
                    //跳到车型接口
                    Intent intent = new Intent(aCtx, CarTypesActivity.class);
                    intent.putExtra("itemName", gc_name);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    aCtx.startActivity(intent);
                    return;
                }
                if (!TextUtils.isEmpty(gc_id) && "0".equals(gc_id) && "分类".equals(gc_name)) {
                    //跳到分类接口
                    Intent intent = new Intent(aCtx, ClassifyActivity.class);
                    intent.putExtra("itemName", gc_name);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    aCtx.startActivity(intent);
                    return;
                }
                if (!TextUtils.isEmpty(gc_id) && "0".equals(gc_id) && "导航".equals(gc_name)) {
                    //跳到导航接口
                    Intent intent = new Intent(aCtx, NavigationActivity.class);
                    intent.putExtra("itemName", gc_name);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    aCtx.startActivity(intent);
                    return;
                }

                // A "0" entry whose name matches no known shortcut only shows its name as a toast.
                if (!TextUtils.isEmpty(gc_id) && "0".equals(gc_id)) {
                    //处理其他默认数据:
                    ToastUtil.show(aCtx, gc_name);
                }

            }
        });
        return convertView;
    }


    /**
     * Caches the two child views of a row so findViewById runs once per inflated row.
     */
    private final class ViewHolder {
        ImageView img;
        TextView tvName;

    }
}
