/*
 * Lists car types from a CarTypeListsEntity and acts as a SectionIndexer so a ListView can jump by
 * first letter. Row count comes from car_list, while each title and every section lookup read
 * first_key at the same position, so first_key must hold at least as many entries as car_list. A
 * section is the character code of a key's upper-cased first letter, and getPositionForSection
 * maps a code back to the first row whose key starts with it.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarTypeListsEntity;

@SuppressLint("DefaultLocale")
public class SortAdapter extends BaseAdapter implements SectionIndexer {

	private Context mContext;
	private CarTypeListsEntity list = null;

	public SortAdapter(Context mContext, CarTypeListsEntity list) {
		this.mContext = mContext;
		this.list = list;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 */
	public void updateListView(CarTypeListsEntity list) {
		// Swaps in a whole new entity and then notifies, so the ListView re-reads count and rows
		// from it.
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.getCar_list().size();
	}

	public Object getItem(int position) {
		return this.list.getCar_list().get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.common_textview, null);
			// Title container shown and image hidden once at inflation; recycled rows keep this.
			convertView.findViewById(R.id.common_ll_title).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.common_img).setVisibility(View.GONE);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The title is the first_key entry at this position, not the car_list item.
		holder.tvTitle.setText((CharSequence) this.list.getFirst_key().get(position));

		return convertView;
	}

	final static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// Returns the code of the key's upper-cased first character, e.g. "Benz" gives 66. An
		// empty key throws.
		return this.list.getFirst_key().get(position).toUpperCase().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	@SuppressLint("DefaultLocale")
	public int getPositionForSection(int section) {
		// Linear scan from the top, so the first match wins: for keys Audi, Benz, BMW, section 66
		// returns 1; no match returns -1.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = this.list.getFirst_key().get(i);
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 提取英文的首字母，非英文字母用#代替。
	 */
	private String getAlpha(String str) {
		// Trims, takes the first character upper-cased and keeps it only if it is A to Z, so "
		// 3er" gives #; a string empty after trimming makes substring throw.
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
