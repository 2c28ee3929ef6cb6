/*
 * Supplies brand names to a filterable list view and narrows them to the names that contain the
 * typed text. getView inflates one row layout and fills its single TextView from the current list.
 * getFilter hands out one lazily created ArrayFilter. Its performFiltering works from a copy of
 * the list taken on the first filter run, and its publishResults swaps the adapter's list for the
 * result.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BrandListBean;

public class AutoCompleteAdater extends BaseAdapter implements Filterable {

	private Context context;
	private List<BrandListBean> mList;

	public AutoCompleteAdater(Activity context, List<BrandListBean> data) {
		this.context = context;
		mList = data;
	}

	public int getCount() {
		// A null list counts as empty here, but getItem and getView still read it directly.
		return mList == null ? 0 : mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.serach_brand_item, null);
			holder = new ViewHolder();
			holder.brandName = (TextView) convertView.findViewById(R.id.brand_name_tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BrandListBean carSecondBean = mList.get(position);
		// Concatenating with "" turns a null name into the text "null" instead of passing null to
		// setText.
		holder.brandName.setText("" + carSecondBean.getName());

		return convertView;
	}

	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new ArrayFilter();
		}
		return mFilter;
	}

	private ArrayList<BrandListBean> mUnfilteredData;
	private ArrayFilter mFilter;

	private class ArrayFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			// The copy is taken once, from whatever mList holds at the first filter run. Later
			// runs never read mList again, so each one starts from that full set even after
			// publishResults has replaced mList with a filtered list.
			if (mUnfilteredData == null) {
				mUnfilteredData = new ArrayList<>(mList);
			}

			if (prefix == null || prefix.length() == 0) { //前缀为空显示全部信息
				// For an empty prefix the snapshot object itself, not a copy, becomes the
				// adapter's list.
				ArrayList<BrandListBean> list = mUnfilteredData;
				results.values = list;
				results.count = list.size();
			} else {
				String prefixString = prefix.toString();
				ArrayList<BrandListBean> unfilteredValues = mUnfilteredData;
				int count = unfilteredValues.size();

				ArrayList<BrandListBean> newValues = new ArrayList<BrandListBean>(count);

				for (int i = 0; i < count; i++) {
					BrandListBean datas = unfilteredValues.get(i);
					// Null entries and entries with a null name never match.
					if (datas != null && datas.getName() != null) {
						String tempName = datas.getName().toLowerCase();
						String tempPrefix = prefixString.toLowerCase();

						// An entry matches if its name contains the prefix as typed, or if the
						// lower-cased name contains the lower-cased prefix. For example, the
						// prefix "ab" matches "ABC" only through the second test.
						if (datas.getName().contains(prefixString) || tempName.contains(tempPrefix)) {
							newValues.add(datas);
						}
					}

				}
				results.values = newValues;
				results.count = newValues.size();
			}
			return results;
		}


		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			mList = (List<BrandListBean>) results.values;
			// An empty result calls notifyDataSetInvalidated instead of notifyDataSetChanged,
			// marking the data as no longer valid.
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}

	}

	static class ViewHolder {
		public TextView brandName;
	}
}
