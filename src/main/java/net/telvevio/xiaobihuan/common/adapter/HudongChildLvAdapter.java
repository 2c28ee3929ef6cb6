/*
 * Shows comments in a ListView, one row per InterActionEntity.Comments, with the commenter's name
 * above the comment text. Rows are reused through a holder kept in the view's tag, so each row's
 * two text views are looked up only once.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.InterActionEntity;

public class HudongChildLvAdapter extends BaseAdapter {

	Context mContext;
	
	List<InterActionEntity.Comments> mList;
	
	public HudongChildLvAdapter(Context context, List<InterActionEntity.Comments> list) {
		this.mList = list;
		this.mContext = context;
		
	}

	@Override
	public int getCount() {
		// Reads the caller's list by reference, so the row count always matches its current size.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.hudong_childlv_item, null);
			holder.textView1 = (TextView) convertView
					.findViewById(R.id.hudong_childlv_item_tv);
			holder.textView2 = (TextView) convertView
					.findViewById(R.id.hudong_childlv_item_tv2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Both text views are set on every bind, so a recycled row never keeps a previous
		// comment's text.
		InterActionEntity.Comments comments = mList.get(position);
		holder.textView1.setText(comments.getFrom_membername());
		holder.textView2.setText(comments.getComments());
		
		return convertView;
	}

	class ViewHolder {
		TextView textView1, textView2;
	}

}
