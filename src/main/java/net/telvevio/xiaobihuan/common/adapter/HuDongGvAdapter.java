/*
 * Shows image paths in a grid, one cell per list entry. A null or empty path hides the cell's
 * image. Any other path has its image loaded, and tapping the image starts ShowImageActivity with
 * the path passed under the "remotepath" extra. Cells are reused through a holder kept in the
 * view's tag.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.activity.ShowImageActivity;

public class HuDongGvAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> mList;

	public HuDongGvAdapter(Context context, List<String> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		// The cell count follows the list size, including entries whose path is empty.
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
	public View getView(final int posetion, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.gv_hudong_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.gv_hudongitem_iv);
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		String path = mList.get(posetion);
		// TextUtils.isEmpty treats null and "" alike, so both hide the image.
		if (TextUtils.isEmpty(path)) {
			holder.imageView.setVisibility(View.GONE);
		} else {
			// a recycled view may have been hidden for an empty path
			holder.imageView.setVisibility(View.VISIBLE);
			// A new display config and loader are built on each bind, each used for this one image
			// only.
			BitmapDisplayConfig config = new BitmapDisplayConfig();
			config.setShowOriginal(false);
			config.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));
			BitmapUtils bitmapUtils = new BitmapUtils(mContext);
			bitmapUtils.display(holder.imageView, path, config);
			holder.imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				@Instrumented
				public void onClick(View view) {
					VdsAgent.onClick(this, view);
					Intent intent = new Intent(mContext, ShowImageActivity.class);
					// The path is looked up again from the list at tap time, using the position
					// captured when the cell was bound.
					intent.putExtra("remotepath", mList.get(posetion));
					// Starting an activity from a Context that is not an Activity requires
					// FLAG_ACTIVITY_NEW_TASK, so adding it keeps the launch working whatever
					// context the adapter was given.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
		}

		return convertView;
	}

	class ViewHolder {
		private ImageView imageView;
	}
}
