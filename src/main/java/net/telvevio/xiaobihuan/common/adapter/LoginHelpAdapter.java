/*
 * Adapts a list of HelpEntity.helpEntityDetail entries to a ListView, each row showing a numbered
 * title above its message. Inflated rows keep their two TextViews in a ViewHolder tag so they can
 * be reused.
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
import net.telvevio.xiaobihuan.common.entity.HelpEntity;

public class LoginHelpAdapter extends BaseAdapter{

	private List<HelpEntity.helpEntityDetail> lst;
	private Context aCtx;

	public LoginHelpAdapter(Context aCtx,List<HelpEntity.helpEntityDetail> lst) {
		this.lst = lst;
		this.aCtx = aCtx;
	}

	@Override
	public int getCount() {
		return lst.size();
	}

	@Override
	public Object getItem(int position) {
		return lst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflating against the parent with attachToRoot false applies the layout's own
			// parameters without adding the row to the list directly.
			convertView = LayoutInflater.from(aCtx).inflate(R.layout.textview_up_and_down, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvUp = ((TextView) convertView.findViewById(R.id.tv_up));
			viewHolder.tvDown = ((TextView) convertView.findViewById(R.id.tv_down));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		HelpEntity.helpEntityDetail hed = lst.get(position);
		// The title line is the id, the 、 separator, then the title: id 3 with title T reads 3、T.
		viewHolder.tvUp.setText(hed.getId()+"、"+hed.getTitle());
		viewHolder.tvDown.setText(hed.getMessage());
		return convertView;
	}

	private final class ViewHolder {

		TextView tvUp;
		TextView tvDown;
	}
}
