/*
 * Feeds a two-level expandable list. Each group row shows one first-letter key, and its children
 * are the brands at the same index in brandList, each shown with its name and icon. Groups and
 * children are matched only by position, so firstKey and brandList must be in the same order. Taps
 * on a brand row go to the BrandOnItemClick, which is read when the tap happens, so it may be set
 * at any time.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BrandListBean;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.fragment.CarBrandFragment;

/**
 * 车型选择的一级目录: groups are first letters, children the brands under each letter. A tapped
 * brand goes to the BrandOnItemClick.
 */
public class CarBrandFristAdapter extends BaseExpandableListAdapter {
    private Activity activity;
    private List<String> firstKey;
    private List<List<BrandListBean>> brandList;
    /**
     * Null until setBrandOnItemClick is called; while it is null, brand taps do nothing.
     */
    private CarBrandFragment.BrandOnItemClick brandOnItemClick;

    public CarBrandFristAdapter(Activity activity, List<String> firstKey, List<List<BrandListBean>> brandList) {
        this.activity = activity;
        this.firstKey = firstKey;
        this.brandList = brandList;
    }

    public void setBrandOnItemClick(CarBrandFragment.BrandOnItemClick brandOnItemClick) {
        this.brandOnItemClick = brandOnItemClick;
    }

    @Override
    public int getGroupCount() {
        return firstKey == null ? 0 : firstKey.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Guards against brandList being shorter than firstKey: with 26 keys and 25 brand lists,
        // group 25 reports 0 children instead of throwing.
        return brandList == null || groupPosition >= brandList.size() ? 0 : brandList.get(groupPosition).size();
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
        // Child ids restart at 0 in each group, so they are unique only within one group;
        // hasStableIds returns false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.select_car_style_common_group, parent, false);
            // Visibility is set only when the row is first inflated, because recycled rows come
            // from this adapter and already carry the same settings.
            convertView.findViewById(R.id.common_ll_title).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.common_img).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(firstKey.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.select_car_style_expandable_child, parent, false);
        }
        final BrandListBean bean = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.carBrandChildNameTv)).setText(bean.getName());
        ImageLoaderUtil.loadNormal(activity, (ImageView) convertView.findViewById(R.id.brandIconIv), bean.getImage());
        // A new listener is set on every bind, so a recycled row always reports the brand it shows
        // now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (brandOnItemClick != null) {
                    // The position passed is the index within the letter group, not across the
                    // whole list: the second brand under "B" is reported as 1.
                    brandOnItemClick.onItemClick(bean, childPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
