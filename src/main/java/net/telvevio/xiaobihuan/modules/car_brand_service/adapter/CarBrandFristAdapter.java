/*
 * Feeds an ExpandableListView with car brands grouped under header keys: group i shows firstKey[i]
 * and its children are the BrandListBean entries in brandList[i], so the two lists must stay
 * index-aligned. Each child row shows the brand name and loads an icon from a remote picture
 * endpoint. The icon URL's query carries the URL-encoded brand name and the stored access token.
 * setData swaps both lists at once but does not call notifyDataSetChanged, so the caller must ask
 * the list to redraw.
 */
package net.telvevio.xiaobihuan.modules.car_brand_service.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.car_brand_service.activity.CarBrandForServiceActivity;

import valvaria.library.selectcarstyle2.model.bean.BrandListBean;

public class CarBrandFristAdapter extends BaseExpandableListAdapter {
    /**
     * One inner list per group, indexed in step with firstKey, so it needs at least as many
     * entries as firstKey.
     */
    private List<List<BrandListBean>> brandList;
    private List<String> firstKey;
    private Activity activity;
    private CarBrandForServiceActivity.BrandOnItemClick brandOnItemClick;

    public CarBrandFristAdapter(Activity activity, List<String> firstKey, List<List<BrandListBean>> brandList) {
        this.activity = activity;
        this.firstKey = firstKey;
        this.brandList = brandList;
    }

    /**
     * Keeps the given list objects rather than copying them, so later edits the caller makes to
     * those lists show through.
     */
    public void setData(List<String> firstKey, List<List<BrandListBean>> brandList) {
        this.firstKey = firstKey;
        this.brandList = brandList;
    }

    @Override
    public int getGroupCount() {

        // A null or empty key list yields zero groups, so the view asks for no group or child rows
        // at all.
        if (firstKey != null && firstKey.size() != 0)
            return firstKey.size();
        else
            return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only the outer list is null-checked; groupPosition must index into brandList, which
        // holds while brandList has at least as many entries as firstKey.
        if (brandList != null)
            return brandList.get(groupPosition).size();
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return firstKey.get(groupPosition);
    }

    @Override
    public BrandListBean getChild(int groupPosition, int childPosition) {
        return brandList.get(groupPosition).get(childPosition);
    }

    /**
     * Ids are plain positions, and hasStableIds is false, so the view cannot follow a row across
     * data changes by its id.
     */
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
        ViewHolder holder = null;
        // A recycled convertView already carries its ViewHolder in the tag, so inflation and
        // findViewById run only for freshly created rows.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.select_car_style_common_group, null);
            // The shared group layout is set to show its title bar and hide its image for this
            // list.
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
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ViewHolderChild viewHolderChild = null;
        if (convertView == null) {
            viewHolderChild = new ViewHolderChild();
            convertView = LayoutInflater.from(activity).inflate(R.layout.select_car_style_expandable_child, null);
            viewHolderChild.carBrandChildNameTv = (TextView) convertView.findViewById(R.id.carBrandChildNameTv);
            viewHolderChild.brandIconIv = (ImageView) convertView.findViewById(R.id.brandIconIv);
            convertView.setTag(viewHolderChild);
        } else {
            viewHolderChild = (ViewHolderChild) convertView.getTag();
        }
        BrandListBean bean = brandList.get(groupPosition).get(childPosition);
        String brandName = bean.getBrandName();
        // Both query values pass through encodeQueryValue, so spaces, '&' or non-ASCII brand names
        // don't break the query string; for example, a name "A&B" becomes "A%26B".
        String url = "https://api.example/interface/timer/pic/carBrandPic.do?name=" + encodeQueryValue(brandName)
                + "&access_token=" + encodeQueryValue(SpUtil.getString(activity, Constant.access_token, ""));
        // Every bind, including for recycled rows, requests the icon URL of the brand now in this
        // position.
        ImageLoaderUtil.loadNormal(activity, viewHolderChild.brandIconIv, url);
        viewHolderChild.carBrandChildNameTv.setText(brandName);
        return convertView;
    }

    /**
     * Null becomes an empty value, and URLEncoder uses form encoding, so a space turns into '+'.
     * If UTF-8 is reported unsupported, the raw value is returned unencoded.
     */
    private static String encodeQueryValue(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // All children report selectable, so the list's child-click listener fires for every brand
        // row.
        return true;
    }

    /**
     * Caches the title view found at inflation, so rebinding a recycled group row skips the
     * lookup.
     */
    static final class ViewHolder {
        TextView tvTitle;
        TextView tvLetter;
    }

    static final class ViewHolderChild {
        TextView carBrandChildNameTv;
        ImageView brandIconIv;
    }
}
