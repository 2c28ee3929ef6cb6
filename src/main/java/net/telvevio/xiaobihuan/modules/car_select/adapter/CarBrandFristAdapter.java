/*
 * Feeds an ExpandableListView of car brands. Each group is a key string from firstKey, and its
 * children are the brands at the same index of brandList, so the two lists must stay parallel.
 * Group rows show only the key. Child rows show the brand name and an icon loaded from a URL built
 * from that name and the stored access token. A CarTypeActivity.BrandOnItemClick callback is kept
 * with a getter and setter for callers.
 */
package net.telvevio.xiaobihuan.modules.car_select.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.car_select.activity.CarTypeActivity;

import valvaria.library.selectcarstyle2.model.bean.BrandListBean;

/**
 * 描    述：车型选择页面的一级目录品牌
 */

public class CarBrandFristAdapter extends BaseExpandableListAdapter {
    private Activity activity;
    private List<String> firstKey;
    /**
     * Entry i holds the brands under firstKey entry i; getChildrenCount and getChildView index it
     * by group position.
     */
    private List<List<BrandListBean>> brandList;
    private CarTypeActivity.BrandOnItemClick brandOnItemClick;

    public CarTypeActivity.BrandOnItemClick getBrandOnItemClick() {
        return brandOnItemClick;
    }

    public void setBrandOnItemClick(CarTypeActivity.BrandOnItemClick brandOnItemClick) {
        this.brandOnItemClick = brandOnItemClick;
    }

    public CarBrandFristAdapter(Activity activity, List<String> firstKey, List<List<BrandListBean>> brandList) {
        this.activity = activity;
        this.firstKey = firstKey;
        this.brandList = brandList;
    }

    /**
     * Only swaps the references; no notify call is made here, so the list view refreshes only when
     * the caller notifies it.
     */
    public void setData(List<String> firstKey, List<List<BrandListBean>> brandList) {
        this.firstKey = firstKey;
        this.brandList = brandList;
    }

    @Override
    public int getGroupCount() {
        // A null or empty key list gives zero groups, so none of the index-based methods below are
        // reached.
        return null == firstKey || firstKey.size() == 0 ? 0 : firstKey.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null brandList counts as zero children; otherwise the group index must exist in
        // brandList.
        return null != brandList ? brandList.get(groupPosition).size() : 0;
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
        // Ids are plain positions that repeat across groups, and hasStableIds reports false to
        // match.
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.select_car_style_common_group, null);
            // The shared group layout is used with its title shown and its image hidden, so group
            // rows show text only.
            convertView.findViewById(R.id.common_ll_title).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.common_img).setVisibility(View.GONE);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(firstKey.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ViewHolderChild holder = null;
        if (convertView == null) {
            holder = new ViewHolderChild();
            convertView = LayoutInflater.from(activity).inflate(R.layout.select_car_style_expandable_child, null);
            holder.carBrandChildNameTv = (TextView) convertView.findViewById(R.id.carBrandChildNameTv);
            holder.brandIconIv = (ImageView) convertView.findViewById(R.id.brandIconIv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderChild) convertView.getTag();
        }
        String brandName = brandList.get(groupPosition).get(childPosition).getBrandName();
        // The brand name is URL-encoded with Uri.encode before it is put in the query; the access
        // token is read fresh on each bind and defaults to an empty string.
        String imageCarBrandUrl = "http://api.carparts.example/interface/timer/pic/carBrandPic.do?name=" + Uri.encode(brandName) + "&access_token=" + SpUtil.getString(activity, Constant.access_token, "");
        // The icon is loaded on every bind, including recycled rows, so a reused row is given the
        // new brand's image.
        ImageLoaderUtil.loadNormal(activity, holder.brandIconIv,imageCarBrandUrl);
        holder.carBrandChildNameTv.setText(brandName);
        return convertView;
    }

    static final class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    static final class ViewHolderChild {
        TextView carBrandChildNameTv;
        ImageView brandIconIv;
    }
}
