/*
 * Builds a two-level list of part classes. Each group is one CarPartEntity, and its children are
 * the CarTypes from its getChild list, shown by name. A group row has no title field of its own,
 * so it takes the pname of its first child. Every child lookup goes through children(), so counts,
 * views and items all read the same list. A null list shows no groups.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarPartEntity;

/**
 * 车身分类: each group is one part class, titled by its children's pname; children are the part
 * types. The host list handles the child taps.
 */
public class CarPartsTypeExpandableListAdapterByGushi extends BaseExpandableListAdapter {
    private Context mContext;
    private List<CarPartEntity> mList;

    public CarPartsTypeExpandableListAdapterByGushi(Context context, List<CarPartEntity> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Returns the entity's own child list, which may be null; each caller handles that case
     * itself.
     */
    private List<CarPartEntity.CarTypes> children(int groupPosition) {
        return mList.get(groupPosition).getChild();
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<CarPartEntity.CarTypes> child = children(groupPosition);
        // A group whose child list is null or empty reports 0, so it still shows as a header with
        // no rows.
        return child == null ? 0 : child.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the whole CarPartEntity, not its title string.
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children(groupPosition).get(childPosition);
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_car_style_common_group, parent, false);
            convertView.findViewById(R.id.common_ll_title).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.common_img).setVisibility(View.GONE);
        }
        // The class name is carried as pname on every child.
        List<CarPartEntity.CarTypes> child = children(groupPosition);
        // Children with pname "车身" give the title "车身". A group with no children gets "", which
        // also clears a title left on a recycled row.
        String title = child == null || child.isEmpty() ? "" : child.get(0).getPname();
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(title);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.searchacitvity_lvitem, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_search_item)).setText(children(groupPosition).get(childPosition).getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
