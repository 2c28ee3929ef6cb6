/*
 * Feeds an ExpandableListView with customer-service contacts grouped by car brand. Each
 * CustomerServiceListBean is a group titled by its brand name, and its data list supplies that
 * group's child rows. Each child row shows the company name and employee name joined by a dashed
 * separator. The list passed to the constructor is held by reference, so the caller can change it
 * and then notify the adapter.
 */
package net.telvevio.xiaobihuan.modules.car_brand_service.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.car_brand_service.bean.BrandServiceBean;
import net.telvevio.xiaobihuan.modules.car_brand_service.bean.CustomerServiceListBean;

public class CarBrandServiceAdapter extends BaseExpandableListAdapter {
    /**
     * Overwritten by the constructor argument; if that argument is null, getGroupCount reports
     * zero groups.
     */
    List<CustomerServiceListBean> mCustomerServiceList = new ArrayList<>();
    private Activity activity;

    public CarBrandServiceAdapter(Activity activity, List<CustomerServiceListBean> list) {
        this.activity = activity;
        this.mCustomerServiceList = list;
    }


    @Override
    public int getGroupCount() {

        if (mCustomerServiceList != null && mCustomerServiceList.size() != 0)
            return mCustomerServiceList.size();
        else
            return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose data list is null shows no children instead of failing.
        List<BrandServiceBean> data = mCustomerServiceList.get(groupPosition).getData();
        if (data != null)
            return data.size();
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mCustomerServiceList.get(groupPosition);
    }

    @Override
    public BrandServiceBean getChild(int groupPosition, int childPosition) {
        // Reads the group's data list without a null check; the view only asks for child positions
        // below getChildrenCount, which is zero when that list is null.
        return mCustomerServiceList.get(groupPosition).getData().get(childPosition);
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
        ViewHolder holder = null;
        // Same shared group layout as the brand list: title bar shown, image hidden, and the
        // holder reused through the view tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.select_car_style_common_group, null);
            convertView.findViewById(R.id.common_ll_title).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.common_img).setVisibility(View.GONE);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String brandName = mCustomerServiceList.get(groupPosition).getBrand_name();
        holder.tvTitle.setText(brandName);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ViewHolderChild viewHolderChild = null;
        if (convertView == null) {
            viewHolderChild = new ViewHolderChild();
            // Child rows use their own layout, and only the name text view is looked up from it.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_brand_service_child, null);
            viewHolderChild.carBrandChildNameTv = (TextView) convertView.findViewById(R.id.carBrandChildNameTv);
            convertView.setTag(viewHolderChild);
        } else {
            viewHolderChild = (ViewHolderChild) convertView.getTag();
        }
        BrandServiceBean bean = mCustomerServiceList.get(groupPosition).getData().get(childPosition);
        // For example, company "X" and employee "Y" give "X-----Y"; a null field appears as the
        // text "null" because of string concatenation.
        String text = bean.getCompany_name() + "-----" + bean.getEmployee_name();
        viewHolderChild.carBrandChildNameTv.setText(text);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static final class ViewHolder {
        TextView tvTitle;
        TextView tvLetter;
    }

    static final class ViewHolderChild {
        TextView carBrandChildNameTv;
        TextView brandIconIv;
    }
}
