/*
 * Drives an expandable list in which each group header shows the string at one index of firstKey,
 * and each group has exactly one child row: a grid of the brands stored at the same index of
 * mBandList. The two lists are parallel, so group i's header and grid both come from index i. A
 * tap on a grid cell looks up the bean at click time and passes it, with its cell index and group
 * index, to the listener set through setChildleOnItemClick. updateListView swaps both lists and
 * refreshes the list.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.app.Activity;
import android.content.Context;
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
import net.telvevio.xiaobihuan.common.view.MyGridView;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListByInitialBean;

public class HotBrandAdatper2 extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Holds only the grid adapter made by the most recent getChildView call; every bind overwrites
     * it.
     */
    private HotBrandGridViewAdapter2 gridViewAdapter;
    private List<String> firstKey;
    /**
     * Element i is the brand list shown in group i's grid, so it needs at least as many entries as
     * firstKey.
     */
    List<List<BandListByInitialBean>> mBandList;
    /**
     * Null until setChildleOnItemClick is called; grid taps are ignored while it is null.
     */
    private ChildleOnItemClick childleOnItemClick;

    public HotBrandAdatper2(Activity mContext, List<String> firstKey, List<List<BandListByInitialBean>> mBandList) {
        this.mContext = mContext;
        this.firstKey = firstKey;
        this.mBandList = mBandList;
    }

    @Override
    public int getGroupCount() {
        // The group count comes from firstKey alone; if mBandList is shorter, binding a child row
        // for a later group throws IndexOutOfBoundsException.
        return firstKey.size();
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        //每个分组只需要一行
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return firstKey.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With one child per group, childPosition is 0 here, so this returns the group's first
        // brand and throws if that group's list is empty.
        return mBandList.get(groupPosition).get(childPosition);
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
        // Ids are plain positions that shift when updateListView swaps the lists, so they are
        // reported as not stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled header view already holds its ViewHolder in its tag, so inflation and the
        // lookup run only for new views.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hot_classfiy_list_item, null);
            holder.tvTitle = convertView.findViewById(R.id.catalog);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The title is set on every bind so a recycled header never keeps another group's text.
        holder.tvTitle.setText(firstKey.get(groupPosition));

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild holder;
        if (convertView == null) {
            holder = new ViewHolderChild();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.category_brand_item, null);
            holder.mygridView = (MyGridView) convertView.findViewById(R.id.carBrand_gridview);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolderChild) convertView.getTag();
        }

        // A fresh grid adapter is built on each bind, even for a recycled row, so the grid always
        // shows this group's current list.
        List<BandListByInitialBean> list = mBandList.get(groupPosition);
        gridViewAdapter = new HotBrandGridViewAdapter2(mContext, list);
        holder.mygridView.setAdapter(gridViewAdapter);
        // The listener is replaced on every bind; groupPosition is captured as final so the click
        // maps to the group this row was last bound to.
        holder.mygridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The bean is read from mBandList when the tap happens; e.g. tapping the third
                // cell of group 2 passes mBandList.get(2).get(2) with index 2 and parentPosition
                // 2.
                BandListByInitialBean bean = mBandList.get(groupPosition).get(position);
                if (childleOnItemClick != null) {
                    childleOnItemClick.onItemClick(bean, position, groupPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so taps go through the grid's own item listener.
        return false;
    }

    /**
     * Both lists must be replaced together to stay parallel.
     */
    public void updateListView(List<String> firstKey, List<List<BandListByInitialBean>> mBandList) {
        this.firstKey = firstKey;
        this.mBandList = mBandList;
        notifyDataSetChanged();
        // Only the grid adapter from the latest bind is notified; other visible rows get new
        // adapters when the list rebinds them after notifyDataSetChanged.
        if (gridViewAdapter != null) {
            gridViewAdapter.notifyDataSetChanged();
        }
    }

    static final class ViewHolder {
        TextView tvTitle;
        TextView tvLetter;
    }

    static final class ViewHolderChild {
        MyGridView mygridView;
    }

    /**
     * Receives the tapped brand, its cell index in the grid and its group index.
     */
    public interface ChildleOnItemClick {
        void onItemClick(BandListByInitialBean data, int index, int parentPosition);
    }

    public void setChildleOnItemClick(ChildleOnItemClick childleOnItemClick) {
        this.childleOnItemClick = childleOnItemClick;
    }
}
