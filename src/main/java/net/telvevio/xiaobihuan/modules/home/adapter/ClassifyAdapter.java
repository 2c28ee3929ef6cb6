/*
 * Feeds an ExpandableListView with a two-level list: group rows come from the
 * ClassifyAdapterGroupBean entries and child rows from each group's child bean list. The list is
 * kept by reference, so any change the caller makes to it or to its beans appears on the next
 * redraw. Group and child rows each reuse recycled views through a holder object stored in the
 * view's tag, so lookups by id run only once per inflated view. A group row shows a title, an icon
 * that Glide loads from the bean's URL, and an up or down arrow.
 */
package net.telvevio.xiaobihuan.modules.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.home.bean.ClassifyAdapterChildBean;
import net.telvevio.xiaobihuan.modules.home.bean.ClassifyAdapterGroupBean;

public class ClassifyAdapter extends BaseExpandableListAdapter{

    private Context context;
    private List<ClassifyAdapterGroupBean> groupBeanList;

    public ClassifyAdapter(Context context, List<ClassifyAdapterGroupBean> groupBeanList) {
        this.groupBeanList = groupBeanList;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return groupBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes every group bean returns a non-null child list. A group with an empty list still
        // appears but has nothing to expand.
        return groupBeanList.get(groupPosition).getChildBeanList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupBeanList.get(groupPosition).getChildBeanList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is simply the position, so the third group has id 2.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is used, so the first child of every group gets id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHold groupHold = null;
        // A null convertView means there is no recycled row, so a fresh one is inflated and its
        // holder is cached in the tag. Otherwise the holder cached earlier is read back and its
        // views are rebound below.
        if(convertView == null){
            // No parent is passed here, so the root's layout_ attributes from the XML are not
            // applied to this row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_group, null);
            groupHold = new GroupHold();

            groupHold.ivGroupIcon = (ImageView) convertView.findViewById(R.id.iv_group_icon);
            groupHold.tvGroupTitle = (TextView) convertView.findViewById(R.id.tv_group_title);
            groupHold.ivGroupSwitch = (ImageView) convertView.findViewById(R.id.iv_group_switch);
            convertView.setTag(groupHold);
        }else{
            groupHold = (GroupHold) convertView.getTag();
        }

        ClassifyAdapterGroupBean classifyAdapterGroupBean = groupBeanList.get(groupPosition);
        groupHold.tvGroupTitle.setText(classifyAdapterGroupBean.getTitle());
        String imageUrl = classifyAdapterGroupBean.getImg();
        // Glide runs only for a non-empty URL. Otherwise any pending load is cleared and the
        // default icon is shown.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(R.mipmap.default_classify)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(groupHold.ivGroupIcon);
        } else {
            // A recycled row may still have a request running for an earlier group's URL. Clearing
            // it keeps that image from landing on top of the default icon.
            Glide.clear(groupHold.ivGroupIcon);
            groupHold.ivGroupIcon.setImageResource(R.mipmap.default_classify);
        }

        // The arrow follows the bean's own expanded flag, not the isExpanded argument. Code that
        // expands or collapses a group must update the bean before redrawing, or the arrow points
        // the wrong way.
        if(classifyAdapterGroupBean.isExpanded()){
            groupHold.ivGroupSwitch.setImageResource(R.mipmap.up);
        }else {
            groupHold.ivGroupSwitch.setImageResource(R.mipmap.down);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHold childHold = null;
        if(convertView == null){
            // Unlike the group row, the parent is passed with attachToRoot false, so the root's
            // XML layout params apply but the row is not added to the parent yet.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_child, parent, false);
            childHold = new ChildHold();
            childHold.tvChildTitle = (TextView) convertView.findViewById(R.id.tv_child_title);
            convertView.setTag(childHold);
        }else{
            childHold = (ChildHold) convertView.getTag();
        }
        ClassifyAdapterChildBean classifyAdapterChildBean = groupBeanList.get(groupPosition)
                .getChildBeanList().get(childPosition);
        childHold.tvChildTitle.setText(classifyAdapterChildBean.getTitle());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver clicks on child rows.
        return true;
    }

    /**
     * Caches the three views of a group row so that rebinding a recycled row needs no findViewById
     * calls.
     */
    static class GroupHold{
        ImageView ivGroupIcon;
        TextView tvGroupTitle;
        ImageView ivGroupSwitch;
    }
    static class ChildHold{
        TextView tvChildTitle;
    }

    public interface OnGroupTitleClickListener{
        void onGroupTitleClick(View v, int position);
    }

    private OnGroupTitleClickListener onGroupTitleClickListener;

    /**
     * Keeps a single listener, and a later call replaces the earlier one.
     */
    public void setOnGroupTitleClickListener(OnGroupTitleClickListener onGroupTitleClickListener) {
        this.onGroupTitleClickListener = onGroupTitleClickListener;
    }
}
