/*
 * Feeds an ExpandableListView of car series grouped under a heading. Each CarSeriesListUIBean
 * supplies a group name and its SeriesBean children, and each SeriesBean supplies one child row's
 * text. Group and child views are inflated once per recycled row and reused through a tagged
 * holder.
 */
package net.telvevio.xiaobihuan.modules.car_select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;

import valvaria.library.selectcarstyle2.ui.select_car_style.bean.CarSeriesListUIBean;
import valvaria.library.selectcarstyle2.ui.select_car_style.bean.SeriesBean;

/**
 * 车系服务的列表类,专属于车型选择.
 */
public class CarSeriesElvAdapter extends BaseExpandableListAdapter {
    Context mContext;
    /**
     * The constructor replaces this initial empty list with the caller's list; the adapter reads
     * that list on each call and never copies it.
     */
    List<CarSeriesListUIBean> mFactorySeriesList = new ArrayList<>();

    public CarSeriesElvAdapter(Context context, List<CarSeriesListUIBean> factorySeriesList) {
        this.mContext = context;
        this.mFactorySeriesList = factorySeriesList;
    }

    @Override
    public int getGroupCount() {
        // Group count is read live from the shared list; an empty list gives no groups.
        return mFactorySeriesList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group must have a series list, since its size is read directly.
        return mFactorySeriesList.get(groupPosition).getSeriesList().size();
    }

    @Override
    public CarSeriesListUIBean getGroup(int groupPosition) {
        return mFactorySeriesList.get(groupPosition);
    }

    @Override
    public SeriesBean getChild(int groupPosition, int childPosition) {
        return mFactorySeriesList.get(groupPosition).getSeriesList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions that repeat across groups, which is why hasStableIds reports
        // false.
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
        GroupViewHolder holder;
        // A view is inflated only when no recycled view is offered; otherwise the holder saved in
        // its tag is reused, so only the text is updated.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.group_car_series_item, null);
            holder.carSeriesGroupNameTv = (TextView) convertView.findViewById(R.id.carSeriesGroupNameTv);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        CarSeriesListUIBean group = getGroup(groupPosition);
        // The group row shows only the group name from the bean at this position.
        holder.carSeriesGroupNameTv.setText(group.getGroupName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, so the list view reports child clicks for all series.
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.child_car_series_item, null);
            holder.carSeriesChildNameTv = (TextView) convertView.findViewById(R.id.carSeriesChildNameTv);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Uses getChild, so the same group and child indices as getChildrenCount apply.
        SeriesBean item = getChild(groupPosition, childPosition);
        holder.carSeriesChildNameTv.setText(item.getSeriesName());
        return convertView;
    }

    class ChildViewHolder {
        public TextView carSeriesChildNameTv;
    }

    class GroupViewHolder {
        public TextView carSeriesGroupNameTv;
    }
}
