/*
 * Shows each CityEntity as a button and highlights the one whose id matches the city id stored in
 * SpUtil. A tap saves that city's name and id to SpUtil, puts the name in a result intent and
 * finishes CityActivity. The highlight is recomputed from preferences on every bind, so it follows
 * whatever city was stored last.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CityEntity;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.activity.CityActivity;

public class CityGVAdapter extends BaseAdapter {
	Context mContext;
	List<CityEntity> mList;
	/**
	 * Must be non-null before any city is tapped, because the click handler calls setResult and
	 * finish on it; it is set by the constructor or by setmActivity.
	 */
	CityActivity mActivity;

	public CityActivity getmActivity() {
		return mActivity;
	}

	public void setmActivity(CityActivity mActivity) {
		this.mActivity = mActivity;
	}

	public CityGVAdapter(Context context, List<CityEntity> list, CityActivity activity) {
		mContext = context;
		mList = list;
		mActivity = activity;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int i) {
		return mList.get(i);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * NewApi is suppressed for View.setBackground, which requires API level 16.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(final int poistion, View view, final ViewGroup group) {
		View v = null;
		ViewHolder mViewHolder = null;
		if (view == null) {
			mViewHolder = new ViewHolder();
			// Inflated with a null parent, so the layout_ attributes on the item layout's root are
			// not turned into layout params by inflate.
			v = LayoutInflater.from(mContext).inflate(R.layout.citygv_item, null);
			mViewHolder.tvTitle = (Button) v.findViewById(R.id.citygv_item_tv);
			// The original background and text colours are captured once per inflated view, so
			// rows that lose the highlight after recycling can get them back.
			mViewHolder.defBackground = mViewHolder.tvTitle.getBackground();
			mViewHolder.defTextColors = mViewHolder.tvTitle.getTextColors();
			v.setTag(mViewHolder);
		} else {
			v = view;
			mViewHolder = (ViewHolder) v.getTag();
		}
		
		// 根据缓存显示选中城市
		String sCity= SpUtil.getString(mContext, Constant.CITYID , CommDatas.CITYID);
		// The id is compared as a string with the stored city id, which defaults to
		// CommDatas.CITYID. Other cities get the item's original background and text colour back.
		if(TextUtils.equals(sCity,(""+mList.get(poistion).getId()))) {
			mViewHolder.tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.tv_circle_rectangle2));
			mViewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
		} else {
			mViewHolder.tvTitle.setBackground(mViewHolder.defBackground);
			mViewHolder.tvTitle.setTextColor(mViewHolder.defTextColors);
		}
		mViewHolder.tvTitle.setText(mList.get(poistion).getName());

		// Rebound on every call so the closure uses this position, not the one the recycled view
		// showed earlier.
		mViewHolder.tvTitle.setOnClickListener(new View.OnClickListener() {

			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				SpUtil.putString(mContext, Constant.CITYNAME,mList.get(poistion).getName());
				// Stored as a string so the next getView comparison and other readers of CITYID
				// see the same form, for example id 3 becomes "3".
				SpUtil.putString(mContext, Constant.CITYID, mList.get(poistion).getId()+"");
				// The caller has to read "ppp" without checking for RESULT_OK.
				Intent intent = new Intent();
				// 把返回数据存入Intent
				intent.putExtra("ppp", mList.get(poistion).getName());
				// 设置返回数据
				mActivity.setResult(Activity.RESULT_CANCELED, intent);
				mActivity.finish();
			}
		});

		return v;
	}

	class ViewHolder {
		private Button tvTitle;
		private Drawable defBackground;
		private ColorStateList defTextColors;
	}

}
