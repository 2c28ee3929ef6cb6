/*
 * Feeds an ExpandableListView with car series grouped under headings. Each CarSeriesListUIBean is
 * one group that shows its group name, and its series list supplies the child rows, which show
 * series names. The adapter keeps the caller's list itself, not a copy, so changes the caller
 * makes appear after notifyDataSetChanged. Group and child views are reused through holders stored
 * as view tags.
 */
package valvaria.library.selectcarstyle2.ui.select_car_style.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import valvaria.library.selectcarstyle2.R;
import valvaria.library.selectcarstyle2.ui.select_car_style.bean.CarSeriesListUIBean;
import valvaria.library.selectcarstyle2.ui.select_car_style.bean.SeriesBean;

public class CarSeriesElvAdapter extends BaseExpandableListAdapter {

    Context mContext;
    /**
     * The constructor replaces this empty list with its argument; passing null makes getGroupCount
     * throw.
     */
    List<CarSeriesListUIBean> mFactorySeriesList = new ArrayList<>();

    public CarSeriesElvAdapter(Context context, List<CarSeriesListUIBean> factorySeriesList) {
        mContext = context;
        this.mFactorySeriesList = factorySeriesList;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group must have a non-null series list. An empty list gives a group with no
        // children, and three series give three child rows.
        return mFactorySeriesList.get(groupPosition).getSeriesList().size();
    }

    @Override
    public SeriesBean getChild(int groupPosition, int childPosition) {
        return mFactorySeriesList.get(groupPosition).getSeriesList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only positions and hasStableIds is false, so the list does not use them to track
        // rows across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.easy_damage_select_car_style_item_expandlist_child_car_series2, null);
            holder.carSeriesChildNameTv = (TextView) convertView.findViewById(R.id.carSeriesChildNameTv);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // This is the same lookup that getChildrenCount sizes, so childPosition stays in range as
        // long as the data never changes without a notify.
        final SeriesBean item = getChild(groupPosition, childPosition);
       holder.carSeriesChildNameTv.setText(item.getSeriesName() );

        return convertView;
    }

    @Override
    public int getGroupCount() {
        return mFactorySeriesList.size();
    }

    @Override
    public CarSeriesListUIBean getGroup(int groupPosition) {
        return mFactorySeriesList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.easy_damage_select_car_style_item_expandlist_group_car_series2, null);
            holder.carSeriesGroupNameTv = (TextView) convertView.findViewById(R.id.carSeriesGroupNameTv);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        CarSeriesListUIBean item = getGroup(groupPosition);
        holder.carSeriesGroupNameTv.setText(item.getGroupName());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click events from the ExpandableListView.
        return true;
    }

    class ChildViewHolder {
        public TextView carSeriesChildNameTv;
    }

    class GroupViewHolder {
        public TextView carSeriesGroupNameTv;
    }
}
