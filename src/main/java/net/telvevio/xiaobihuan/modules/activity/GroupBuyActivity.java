/*
 * Loads a group-buy list for the special_id passed in the intent and shows it, with the title
 * extra in the header. The reply arrives through onHandlerThread, which builds a new adapter from
 * it. Tapping a row opens GroupDetailsActivity with that row's title, id and goods list. The back
 * control finishes the activity.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.adapter.GroupBuyAdapter3;
import net.telvevio.xiaobihuan.common.entity.GroupBuyBean;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

public class GroupBuyActivity extends BaseActivity  implements View.OnClickListener,AdapterView.OnItemClickListener{

	private ListView mListView;
	private LinearLayout mMainTitle;
	private TextView mTitleName;
	
	/**
	 * Set only by reply 2000, which also attaches the adapter, so every clickable row has a
	 * matching entry here.
	 */
	private List<GroupBuyBean> list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}
	
	@Override
	protected void onHandlerThread(Message msg) {
		super.onHandlerThread(msg);
		switch (msg.what) {
		// Each reply replaces list and builds a new adapter on it instead of updating the old one.
		case 2000:
				list = (List<GroupBuyBean>) msg.obj;
				GroupBuyAdapter3 adapter = new GroupBuyAdapter3(this, list);
				mListView.setAdapter(adapter);
			// The extra notify runs only when CommDatas.isLogining is set; setAdapter already
			// draws the new rows.
			if (CommDatas.isLogining) {
				adapter.notifyDataSetChanged();
			}
			break;
			// Error text from the request, shown as is.
			case 2001:
				ToastUtil.show(GroupBuyActivity.this, (String)msg.obj);
				break;
		default:
			break;
		}
	}

	private void initData() {
		//判断网络
		if (AppInfo.checkInternet(GroupBuyActivity.this)) {
			// Both extras come from the launching intent's bundle; the title is shown only after
			// the request is sent, and not at all when offline.
			String id = getIntent().getExtras().getString("special_id");
			String title=getIntent().getExtras().getString("title");
			UQIOnLineDatabaseA.getInstance().getGroupBuyList(GroupBuyActivity.this, mHandler,id);
			mTitleName.setText(title);
		} else {
			ToastUtil.show(GroupBuyActivity.this, R.string.network_is_not_connected);
		}
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_groupbuy);
		mMainTitle = (LinearLayout) findViewById(R.id.main_title);
		findViewById(R.id.common_title_back).setOnClickListener(this);
		mListView=(ListView) findViewById(R.id.group_data);
		mListView.setOnItemClickListener(this);
		mTitleName = (TextView) findViewById(R.id.common_title_name);
		// Hides both header icons, leaving the back control and the title.
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
	}
  //控制点击事件
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.common_title_back:
				finish();
			break;
		}
	}

	@Override
	@Instrumented
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		VdsAgent.onItemClick(this, parent, view, position, id);
		Intent intent=new Intent(GroupBuyActivity.this,GroupDetailsActivity.class);
		intent.putExtra("title", list.get(position).getTitle());
		intent.putExtra("id", list.get(position).getId());
		// Parcelable list extras need an ArrayList, so the goods list must be one at runtime for
		// this cast to succeed.
		intent.putParcelableArrayListExtra("datas",(ArrayList) list.get(position).getGoods_list());
		startActivity(intent);
	}

}
