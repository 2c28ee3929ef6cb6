/*
 * Lists CarSecondBean entries by name in a filterable list and narrows them to the names that
 * contain the typed text. getView inflates one row layout and fills its TextView from the current
 * list. getFilter returns a single lazily created ArrayFilter. Its performFiltering works from a
 * copy of the list taken the first time it runs, and its publishResults replaces the adapter's
 * list with the result. Both filter steps write the values they handle to the error log under the
 * tag "TAG".
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarSecondBean;

/***********************************************
 **通过实现Filterable接口
 *   1. 实现Filterable
 *   2. 复写getFilter()方法
 *   3. 实现Filter子类
 ***********************************************/
public class AutoSeriesAdater extends BaseAdapter implements Filterable {

	private Context context;
	private List<CarSecondBean> mList;

	public AutoSeriesAdater(Activity context, List<CarSecondBean> data) {
		this.context = context;
		mList = data;
	}

	public int getCount() {
		// A null list counts as empty here, but getItem and getView read it without that check.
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
		CarSecondBean carSecondBean = mList.get(position);
		// Prefixing "" turns a null name into the text "null" rather than passing null to setText.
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

	private ArrayList<CarSecondBean> mUnfilteredData;
	private ArrayFilter mFilter;

	private class ArrayFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			if (mUnfilteredData == null) {
				// The copy is made only on the first run, from the list as it is then. Every later
				// run filters that copy, not the current mList, so a narrower earlier result never
				// limits the next search.
				mUnfilteredData = new ArrayList<>(mList);
			}

			if (prefix == null || prefix.length() == 0) { //前缀为空显示全部信息
				// An empty or null prefix publishes the snapshot object itself, so mList and the
				// snapshot become the same list.
				ArrayList<CarSecondBean> list = mUnfilteredData;
				results.values = list;
				results.count = list.size();
			} else {
				String prefixString = prefix.toString();
				ArrayList<CarSecondBean> unfilteredValues = mUnfilteredData;
				int count = unfilteredValues.size();

				ArrayList<CarSecondBean> newValues = new ArrayList<CarSecondBean>(count);

				for (int i = 0; i < count; i++) {
					CarSecondBean datas = unfilteredValues.get(i);
					// Entries that are null or have a null name are skipped before any comparison.
					if (datas != null && datas.getName() != null) {
						String tempName = datas.getName().toLowerCase();
						String tempPrefix = prefixString.toLowerCase();
						// These two log calls run for every entry compared on each filter run.
						Log.e("TAG", " prefixString = " + prefixString + ",  Name = " + datas.getName());
						Log.e("TAG", " tempName = " + tempName + ",  tempPrefix = " + tempPrefix);
						// A name matches if it contains the prefix as typed or, after both are
						// lower-cased, contains it ignoring case. For example, the prefix "ab"
						// matches "Abc" only through the lower-case test.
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
			mList = (List<CarSecondBean>) results.values;
			Log.e("TAG", "" + mList.toString());
			// No matches leads to notifyDataSetInvalidated rather than notifyDataSetChanged, so
			// the attached view treats the data as invalid.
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
