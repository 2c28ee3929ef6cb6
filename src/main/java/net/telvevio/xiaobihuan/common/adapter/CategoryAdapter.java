/*
 * Binds a list of CategoryEntity items to rows that show a name and a remote image, and turns a
 * tap on a row into navigation. An id that is neither empty nor "0" opens ProductListsActivity for
 * that id and the stored city. An id of "0" is routed by its exact display name to the brand, car
 * type, classify or navigation screen. Any other "0" item only shows its name in a toast. Every
 * launch goes through the stored context with FLAG_ACTIVITY_NEW_TASK, which Android requires when
 * that context is the application context kept by the Activity constructor.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import net.telvevio.xiaobihuan.common.entity.CategoryEntity;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.activity.BrandListsActivity;
import net.telvevio.xiaobihuan.modules.activity.CarTypesActivity;
import net.telvevio.xiaobihuan.modules.activity.ClassifyActivity;
import net.telvevio.xiaobihuan.modules.activity.NavigationActivity;
import net.telvevio.xiaobihuan.modules.activity.ProductListsActivity;

public class CategoryAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private List<CategoryEntity> categories;
    /**
     * Used for inflating, preferences, images and every startActivity call. It is the application
     * context when the adapter is built from an Activity, and the given Context otherwise.
     */
    private Context aCtx;
    /**
     * Set only by the Activity constructor; the Context constructor leaves it null.
     */
    private Activity activity;

    /**
     * Keeps the application context rather than the Activity for inflation and launches, and holds
     * the Activity only in the activity field.
     */
    public CategoryAdapter(Activity mctx, List<CategoryEntity> mCategoryEntity) {
        mInflater = LayoutInflater.from(mctx.getApplicationContext());
        categories = mCategoryEntity;
        aCtx=mctx.getApplicationContext();
        this.activity=mctx;
    }

    /**
     * Uses the given context as is; because every launch adds FLAG_ACTIVITY_NEW_TASK, a
     * non-Activity context can start the screens too.
     */
    public CategoryAdapter(Context mctx, List<CategoryEntity> mCategoryEntity) {
        mInflater = LayoutInflater.from(mctx);
        categories = mCategoryEntity;
        aCtx=mctx;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView,ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered, and the holder stored as its
        // tag lets later binds skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.uqionline_mall_category_item, parent,false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.quick_buy);
            holder.img = (ImageView) convertView.findViewById(R.id.img_quick_buy);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CategoryEntity categoryEntity = categories.get(position);
        holder.tvName.setText(categoryEntity.getName());
        BitmapUtils bitmapUtils = new BitmapUtils(aCtx);
        BitmapDisplayConfig mBitmapDisplayConfig =new BitmapDisplayConfig();
        mBitmapDisplayConfig.setShowOriginal(false);
        // If loading the gcPic URL fails, the row shows icon_default_small instead of keeping a
        // previous item's picture.
        mBitmapDisplayConfig.setLoadFailedDrawable(aCtx.getResources().getDrawable(R.drawable.icon_default_small));
        bitmapUtils.display(holder.img, categoryEntity.getGcPic(), mBitmapDisplayConfig);
        // The listener is replaced on every bind and captures this position's categoryEntity as
        // final, so a recycled row opens the item it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // v is the row view whose tag was set to the holder at inflation; a row without
                // that tag ignores the click.
                ViewHolder t = (ViewHolder) v.getTag();
                if (t==null) return;
                String gcId = categoryEntity.getGcId();
                String itemName = categoryEntity.getName();
                // Real categories are any non-empty id other than "0", for example "12", which
                // opens the product list with gc_id "12". Every later branch requires "0", so none
                // of them also fire after this launch.
                if (!TextUtils.isEmpty(gcId) && !TextUtils.equals("0", gcId)) {
                    Intent intent = new Intent(aCtx, ProductListsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    // The city id falls back to CommDatas.CITYID when none is stored. Keyword,
                    // car_id and brand are sent as empty strings.
                    intent.putExtra("city_id", SpUtil.getString(aCtx,Constant.CITYID,CommDatas.CITYID));
                    intent.putExtra("gc_id", categoryEntity.getGcId());
                    intent.putExtra("itemName", itemName);
                    intent.putExtra("keyword", "");
                    intent.putExtra("car_id", "");
                    intent.putExtra("brand", "");
                    aCtx.startActivity(intent);

                }
                // Items with id "0" are matched on their exact display name. Each match launches
                // its screen with only itemName and returns, so the toast at the end is not shown.
                if (!TextUtils.isEmpty(gcId) && TextUtils.equals("0", gcId) && TextUtils.equals("品牌", itemName)) {
                    Intent intent = new Intent(aCtx,BrandListsActivity.class);
                        intent.putExtra("itemName", itemName);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        aCtx.startActivity(intent);
                        return;
                }
                if (!TextUtils.isEmpty(gcId) && TextUtils.equals("0", gcId) && TextUtils.equals("车型", itemName)) {
                    Intent intent = new Intent(aCtx,CarTypesActivity.class);
                    intent.putExtra("itemName", itemName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    aCtx.startActivity(intent);
                    return;
                }
                if (!TextUtils.isEmpty(gcId) && TextUtils.equals("0", gcId) && TextUtils.equals("分类", itemName)) {
                    Intent intent = new Intent(aCtx,ClassifyActivity.class);
                    intent.putExtra("itemName", itemName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    aCtx.startActivity(intent);
                    return;
                }
                if (!TextUtils.isEmpty(gcId) && TextUtils.equals("0", gcId) && TextUtils.equals("导航", itemName)) {
                    Intent intent = new Intent(aCtx,NavigationActivity.class);
                    intent.putExtra("itemName", itemName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    aCtx.startActivity(intent);
                    return;
                }
                // A "0" item whose name matches none of the four names gets here and only shows
                // that name as a toast. A null or empty id fails every check, so the tap does
                // nothing.
                if (!TextUtils.isEmpty(gcId) && TextUtils.equals("0", gcId)) {
                    ToastUtil.show(aCtx, itemName);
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
