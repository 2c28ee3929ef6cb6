/*
 * Feeds a list of UploadImageBean into picture_item views. An entry whose type is "add" shows the
 * take-photo icon, and every other entry loads its local path through ImageLoaderUtil.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.UploadImageBean;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;

public class PictureAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The constructor replaces this empty list with the caller's list, so the caller's later
	 * changes show after notifyDataSetChanged.
	 */
	private ArrayList<UploadImageBean> list = new ArrayList<UploadImageBean>();
	public PictureAdapter(Context contenxt,ArrayList<UploadImageBean> list){
		this.context = contenxt;
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.picture_item, null);
			holder.mainview = (ImageView) convertView.findViewById(R.id.iv_image);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		UploadImageBean bean = list.get(position);
		// TextUtils.equals treats a null type as not "add", so such an entry goes to the
		// local-path branch.
		if(TextUtils.equals("add",bean.getType())){
			ImageLoaderUtil.load(context, Integer.valueOf(R.drawable.icon_take_photo), holder.mainview);
		}else{
			ImageLoaderUtil.load(context, bean.getLocalPath(), holder.mainview);
		}
		return convertView;
	}
	
	public class ViewHolder{
		ImageView mainview;
	}

}
