/*
 * Feeds an ExpandableListView whose groups are the headings in firstKey and whose single child per
 * group is a grid of that group's brands. firstKey and brandList are parallel lists: group i shows
 * firstKey.get(i) and its brands are brandList.get(i), so the two lists must have the same length.
 * Each child view gets a new EasyPartSelectCayAdaper over its group's brands, and a tap in the
 * grid goes to the BrandOnItemClick set from outside, if one is set.
 */
package valvaria.library.selectcarstyle2.ui.select_car_style.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import valvaria.library.selectcarstyle2.R;
import valvaria.library.selectcarstyle2.model.bean.BrandListBean;
import valvaria.library.selectcarstyle2.ui.select_car_style.fragment.CarBrandFragment;
import valvaria.library.selectcarstyle2.view.MyGridView;

public class CarBrandFristAdapter extends BaseExpandableListAdapter {
	private Activity activity;
	private List<String> firstKey;// 汉字分类 一级列表
	private List<List<BrandListBean>> brandList;// 品牌list

	private CarBrandFragment.BrandOnItemClick brandOnItemClick;

	public CarBrandFragment.BrandOnItemClick getBrandOnItemClick() {
		return brandOnItemClick;
	}

	public void setBrandOnItemClick(CarBrandFragment.BrandOnItemClick brandOnItemClick) {
		this.brandOnItemClick = brandOnItemClick;
	}

	public CarBrandFristAdapter(Activity activity, List<String> firstKey,
                                List<List<BrandListBean>> brandList) {
		super();
		this.activity = activity;
		this.firstKey = firstKey;
		this.brandList = brandList;
		
	}
	
	/**
	 * Replaces both lists without notifying, so call notifyDataSetChanged afterwards to make the
	 * list redraw with the new groups.
	 */
	public void setData(List<String> firstKey,
                                List<List<BrandListBean>> brandList){
		this.firstKey = firstKey;
		this.brandList = brandList;
	}

	@Override
	public int getGroupCount() {
		// A null or empty firstKey gives zero groups, so no group position is ever looked up.
		return ((firstKey==null||firstKey.size()==0)?0:firstKey.size());
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group has exactly one child row, the grid holding all of its brands, not one row
		// per brand.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return firstKey.get(groupPosition);
	}

	@Override
	public BrandListBean getChild(int groupPosition, int childPosition) {
		// childPosition is always 0 here, so this returns the first brand of the group.
		return brandList.get(groupPosition).get(childPosition);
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
			convertView = LayoutInflater.from(activity).inflate(R.layout.easy_classfiy_list_item,null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.catalog);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvTitle.setText(firstKey.get(groupPosition));
		return convertView;
	}
	static final class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }
	 
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolderChild holder = null;
		if(convertView==null){
			holder = new ViewHolderChild();
			convertView = LayoutInflater.from(activity).inflate(R.layout.category_brand_item2,null);
			holder.mygridView = (MyGridView) convertView.findViewById(R.id.carBrand_gridview2);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolderChild) convertView.getTag();
		}

		// The grid adapter is rebuilt on every bind, so a recycled row always shows the brands of
		// the group it is now bound to.
		final List<BrandListBean> brandListBean = brandList.get(groupPosition);

		EasyPartSelectCayAdaper mfirstKeyAdapter = new EasyPartSelectCayAdaper(activity, brandListBean);
		holder.mygridView.setAdapter(mfirstKeyAdapter);
		holder.mygridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> arg0, View view, int position,long id) {
				VdsAgent.onItemClick(this, arg0, view, position, id);

				// brandList is read when the tap happens, so after setData the current lists are
				// used. A grid position maps straight to a brand index: tapping the third cell of
				// group 1 gives brandList.get(1).get(2).
				BrandListBean bean = brandList.get(groupPosition).get(position);
				if(brandOnItemClick != null){
					brandOnItemClick.onItemClick(bean,position);
				}

			}
        });
		return convertView;
	}

	

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	static final class ViewHolderChild {
		MyGridView mygridView;
		ImageView brandIconIv;
		TextView carBrandChildNameTv;
	}

}
