/*
 * Fills a three-line list row from each ReplayEntity: the sending member's name, the comment text
 * and its time, all shown as plain text with no click handling. Row views are found once at
 * inflation and cached in a ViewHolder on the view tag.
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
import net.telvevio.xiaobihuan.common.entity.ReplayEntity;

public class SmsCommentLvAdapter extends BaseAdapter {

	Context mContext;
	List<ReplayEntity> mList;
	
	public SmsCommentLvAdapter(Context ctx, List<ReplayEntity> mlst) {
		mContext = ctx;
		mList = mlst;
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.hudong_childlv_item, null);
			holder.textView1 = (TextView) convertView.findViewById(R.id.hudong_childlv_item_tv);
			holder.textView2 = (TextView) convertView.findViewById(R.id.hudong_childlv_item_tv2);
			holder.textView3 = (TextView) convertView.findViewById(R.id.hudong_childlv_item_tv3);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The entity is looked up afresh for each field; all three read the same position, so a
		// recycled row is fully overwritten.
		holder.textView1.setText(mList.get(position).getFrom_membername());
		holder.textView2.setText(mList.get(position).getComments());
		holder.textView3.setText(mList.get(position).getCtime());
		
		return convertView;
	}

	/**
	 * Caches the three lookups so findViewById runs only for newly inflated rows.
	 */
	class ViewHolder {
		TextView textView1;
		TextView textView2;
		TextView textView3;
	}
}
