/*
 * Feeds an ExpandableListView with letter groups and brand rows held in two parallel lists: group
 * i shows firstKey[i], and its children are the entries of brandList[i]. Both lists are held by
 * reference, so a caller that edits them in place only needs notifyDataSetChanged, while setData
 * swaps in new lists. Group rows show the letter key in a common text layout set to title mode.
 * Child rows show the brand name and an icon loaded through ImageLoaderUtil. Both row types reuse
 * recycled views through holders stored in the view tag.
 */
package valvaria.library.selectcarstyle1.ui.select_car_style.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import valvaria.library.selectcarstyle1.R;
import valvaria.library.selectcarstyle1.model.bean.BrandListBean;
import valvaria.library.selectcarstyle1.ui.select_car_style.fragment.CarBrandFragment;
import valvaria.library.selectcarstyle1.ui.select_car_style.util.ImageLoaderUtil;

/**
 * @对象功能:可扩展的车品牌列表`适配器`
 */
public class CarBrandFristAdapter extends BaseExpandableListAdapter {
    /**
     * Fragment.this.activity
     */
    private Activity activity;

    /**
     * Fristkey, 如: H, B , C, D
     */
    private List<String> firstKey;

    /**
     * 品牌列表, 如:{布加迪，BNW，比亚迪}, {吉普, 捷豹, 东风}
     */
    private List<List<BrandListBean>> brandList;

    private CarBrandFragment.BrandOnItemClick brandOnItemClick;

    public CarBrandFragment.BrandOnItemClick getBrandOnItemClick() {
        return brandOnItemClick;
    }

    public void setBrandOnItemClick(CarBrandFragment.BrandOnItemClick brandOnItemClick) {
        this.brandOnItemClick = brandOnItemClick;
    }

    /**
     * Constructor
     *
     * @param activity
     * @param firstKey
     * @param brandList
     */
    public CarBrandFristAdapter(Activity activity, List<String> firstKey, List<List<BrandListBean>> brandList) {
        this.activity = activity;
        this.firstKey = firstKey;
        this.brandList = brandList;
    }

    /**
     * Replaces both references without notifying the list; call notifyDataSetChanged afterwards,
     * and keep the two lists the same length.
     */
    public void setData(List<String> firstKey, List<List<BrandListBean>> brandList){
        this.firstKey = firstKey;
        this.brandList = brandList;
    }

    @Override
    public int getGroupCount() {
        // Returns 0 for a null or empty key list, so an adapter built before data arrives shows no
        // groups.
        return firstKey != null && firstKey.size() != 0 ? firstKey.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only a null brandList is guarded; it must hold an entry for every group index, so it has
        // to stay the same length as firstKey.
        return brandList != null ? brandList.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return firstKey.get(groupPosition);
    }

    @Override
    public BrandListBean getChild(int groupPosition, int childPosition) {

        return brandList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (the first child of every group gets id 0); hasStableIds
        // reporting false keeps the list from relying on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 第一级列表字母Key视图
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.easy_damage_select_car_style_common_textview, null);
            // The common layout is switched to title mode: its title container is shown and its
            // image hidden, once per inflated view, since recycled views keep these settings.
            convertView.findViewById(R.id.common_ll_title).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.common_img).setVisibility(View.GONE);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call, including for recycled views, so a reused header never
        // keeps an old letter.
        viewHolder.tvTitle.setText(firstKey.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild viewHolderChild = null;
        if (convertView == null) {
            viewHolderChild = new ViewHolderChild();
            convertView = LayoutInflater.from(activity).inflate(R.layout.easy_damage_select_car_style_expandablelist_item, null);
            viewHolderChild.carBrandChildNameTv = (TextView) convertView.findViewById(R.id.carBrandChildNameTv);
            viewHolderChild.brandIconIv = (ImageView) convertView.findViewById(R.id.brandIconIv);
            convertView.setTag(viewHolderChild);
        } else {
            viewHolderChild = (ViewHolderChild) convertView.getTag();
        }

        String brandNameStr = brandList.get(groupPosition).get(childPosition).getBrandName();
        // The icon address is a fixed image path plus the raw brand name plus .png, so a brand
        // named A1 loads A1.png; the name is inserted without URL encoding.
        String url = "http://images.example/udata/brand_pic/" + brandNameStr + ".png";
        ImageLoaderUtil.loadNormal(activity, viewHolderChild.brandIconIv, url);
        viewHolderChild.carBrandChildNameTv.setText(brandNameStr);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver child taps to its OnChildClickListener.
        return true;
    }

    final static class ViewHolder {
        TextView tvTitle;
        TextView tvLetter;
    }

    final static class ViewHolderChild {
        TextView carBrandChildNameTv;
        ImageView brandIconIv;
    }
}
