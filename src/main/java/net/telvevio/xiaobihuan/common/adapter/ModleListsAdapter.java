/*
 * Backs an expandable list whose group headers are first letters and whose single child per group
 * is a grid of that letter's brands. firstKey and list are parallel: group i shows firstKey[i] as
 * its header and list[i] as its grid, so the two lists must match in length and order. A tap in a
 * grid becomes a StoreEntity carrying the brand's name and id, which is passed with the grid
 * position to the listener set by setChildleOnItemClick.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BrandListsEntity;
import net.telvevio.xiaobihuan.common.entity.StoreEntity;
import net.telvevio.xiaobihuan.common.view.MyGridView;

/**
 * 车型品牌 by first letter (mfirst_key / mbrand_list): each group has one child, a grid of that
 * letter's brands. A tapped brand goes to ChildleOnItemClick as a StoreEntity; the handler is
 * not used.
 */
public class ModleListsAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * One letter per group; null gives zero groups.
     */
    private List<String> firstKey;
    /**
     * Brand lists indexed by group; list.get(g) must exist for every group g.
     */
    private List<List<BrandListsEntity.Brand>> list;
    private ChildleOnItemClick childleOnItemClick;

    public ModleListsAdapter(Context context, BrandListsEntity carLists, Handler handler) {
        mContext = context;
        firstKey = carLists.getMfirst_key();
        list = carLists.getMbrand_list();
    }

    public void setChildleOnItemClick(ChildleOnItemClick childleOnItemClick) {
        this.childleOnItemClick = childleOnItemClick;
    }

    @Override
    public int getGroupCount() {
        return firstKey == null ? 0 : firstKey.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child, which holds the whole brand grid of the group, not one child per
        // brand.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return firstKey.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because the only child is the group's full brand list.
        return list.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.category_brand_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.catalog)).setText(firstKey.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.category_brand_item, parent, false);
        }
        MyGridView gridView = (MyGridView) convertView.findViewById(R.id.carBrand_gridview);
        // A fresh grid adapter is set on every bind because the recycled child view may still show
        // another letter's brands.
        gridView.setAdapter(new StoreBrandGridViewAdapter(mContext, list.get(groupPosition)));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                if (childleOnItemClick != null) {
                    // position indexes the same list handed to the grid adapter, so grid cell i
                    // maps to list.get(groupPosition).get(i).
                    BrandListsEntity.Brand brand = list.get(groupPosition).get(position);
                    StoreEntity storeEntity = new StoreEntity();
                    storeEntity.setBrandName(brand.getBrand_name());
                    storeEntity.setBrandId(brand.getBrand_id());
                    // The second argument is the position within the group's grid, not the group
                    // index.
                    childleOnItemClick.onItemClick(storeEntity, position);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so brand taps reach only the grid's own listener.
        return false;
    }

    public interface ChildleOnItemClick {
        void onItemClick(StoreEntity entity, int firstPos);
    }
}
