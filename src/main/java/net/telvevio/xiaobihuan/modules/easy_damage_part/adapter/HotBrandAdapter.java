/*
 * Backs a two-level brand list. Each group is an initial from firstKey and has one child: a grid
 * of the BandListByInitialBean brands at the same index in mBandList. Each time a child row is
 * shown, getChildView builds a fresh HotBrandGridViewAdapter for that group's brands. A tap on a
 * grid cell is passed, with the brand and its cell position, to the listener set through
 * setChildleOnItemClick. updateListView swaps both lists together, so they have to match in length
 * and order.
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

public class HotBrandAdapter extends BaseExpandableListAdapter{

    private Context mContext;
    private List<String> firstKey;
    /**
     * Refers only to the grid adapter of the most recently built child row, which is the one
     * updateListView notifies.
     */
    private HotBrandGridViewAdapter gridViewAdapter;
    private ChildleOnItemClick childleOnItemClick;
    public interface ChildleOnItemClick {
        void onItemClick(BandListByInitialBean bean, int position);
    }
    /**
     * Indexed in parallel with firstKey: entry i holds the brands for group i.
     */
    List<List<BandListByInitialBean>> mBandList;

    public HotBrandAdapter(Activity mContext, List<String> firstKey, List<List<BandListByInitialBean>> mBandList) {
        this.mContext = mContext;
        this.firstKey=firstKey;
        this.mBandList=mBandList;
    }

    @Override
    public int getGroupCount() {
        return firstKey.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has a single child row, and that row hosts the whole grid of brands for its
        // initial.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return firstKey.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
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
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hot_classfiy_list_item, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.catalog);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The header text is the group's key taken straight from firstKey, for example a letter
        // such as "B".
        holder.tvTitle.setText(firstKey.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild childHoder;

        if(convertView==null)  {
            childHoder = new ViewHolderChild();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.category_brand_item, null);
            childHoder.mygridView= convertView.findViewById(R.id.carBrand_gridview);
            convertView.setTag(childHoder);
        }else{
            childHoder = (ViewHolderChild) convertView.getTag();
        }
        List<BandListByInitialBean> mallBandBeans = mBandList.get(groupPosition);
        // A new grid adapter is made on each call, so a reused child row shows the brands of the
        // group it is now bound to. The field ends up holding the last adapter built.
        gridViewAdapter=new HotBrandGridViewAdapter(mContext,mallBandBeans);
        childHoder.mygridView.setAdapter(gridViewAdapter);
        childHoder.mygridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The brand is read from mBandList at tap time by group and cell position. After
                // updateListView, it therefore comes from the new list at this group index.
                BandListByInitialBean mallBandBean= mBandList.get(groupPosition).get(position);
                    if (childleOnItemClick!=null){
                        childleOnItemClick.onItemClick(mallBandBean,position);
                    }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    static final class ViewHolder {
        TextView tvTitle,tvLetter;
    }
    static final class ViewHolderChild{
        MyGridView mygridView;
    }
    /**
     * Both lists are replaced before notifying so the redraw uses the new groups. The child rows
     * that get redrawn receive new grid adapters from getChildView, and the extra notify reaches
     * only the last grid adapter built.
     */
    public void updateListView(List<String> science, List<List<BandListByInitialBean>> classificationNameList) {
        this.firstKey=science;
        this.mBandList=classificationNameList;
        notifyDataSetChanged();
        if(gridViewAdapter!=null){
            gridViewAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Can be set at any time, since grid taps read this field when they happen. While it is null,
     * taps only reach VdsAgent.
     */
    public void setChildleOnItemClick(ChildleOnItemClick listener) {
        this.childleOnItemClick = listener;
    }
}
