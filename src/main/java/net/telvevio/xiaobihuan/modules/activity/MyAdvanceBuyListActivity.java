/*
 * Shows a pull-to-refresh list titled 预购买清单. When online, init and intData send a paged request
 * for the advance-buy list through UQIOnLineDatabaseB to mHandler. The adapter is then filled with
 * the three fixed rows built by getData. When offline, a toast is shown and no adapter is set.
 * Tapping a row opens MyAdvanceDetailsActivity, and the back button in the title bar calls
 * onBackPressed.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseB;
import net.telvevio.xiaobihuan.common.adapter.BuyListAdapter;
import net.telvevio.xiaobihuan.common.entity.BuyListEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

public class MyAdvanceBuyListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private PullToRefreshListView mBuylistview;
	private List<BuyListEntity> list;
	/**
	 * pageSize and pageNo are sent as strings ("10" and "1"). No code in this class changes them.
	 */
	private int pageSize = 10;
	private int pageNo = 1;

	@Override
	protected void initView(Bundle savedInstanceState) {

		setContentView(R.layout.activity_buylist);
		init();
		intData();
	}

	private void init() {
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		mBuylistview = (PullToRefreshListView) findViewById(R.id.listview_buy_list);
		// The row click listener is set on the PullToRefreshListView itself.
		mBuylistview.setOnItemClickListener(this);
		findViewById(R.id.common_title_back).setOnClickListener(this);
		((TextView)findViewById(R.id.common_title_name)).setText("预购买清单");
	}
	private void intData(){
		// Every value is sent as a string. The stored client_info and access_token fall back to ""
		// when nothing has been saved under their keys.
		Map map = new HashMap<>();
		map.put("v", AppInfo.getAppVersionName(this,getPackageName()));
		map.put("client_info",SpUtil.getString(this, Constant.CLIENTINFO, ""));
		map.put("client_type", "android");
		map.put("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
		map.put("order_from", "ANDROID");
		map.put("pageNo",pageNo+"");
		map.put("pageSize", pageSize+"");
		//判断网络是否连接
		if (AppInfo.checkInternet(this)) {
			// Any reply is delivered to mHandler rather than being returned here.
			UQIOnLineDatabaseB.getInstance().getAdvanceBuyList(mHandler, map);
		} else {
			ToastUtil.show(MyAdvanceBuyListActivity.this, R.string.network_is_not_connected);
			// Returning here skips the adapter setup, so when offline the list stays empty.
			return;
		}
		// This local list shadows the field of the same name. The rows come from getData.
		List<Map<String, Object>> list = getData();
		BuyListAdapter mListAdapter = new BuyListAdapter(this, list);
		mBuylistview.setAdapter(mListAdapter);
	};


	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.common_title_back:
				onBackPressed();
				break;

			default:
				break;
		}
	}

	@Override
	@Instrumented
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		VdsAgent.onItemClick(this, parent, view, position, id);
        // The intent carries no extras, so every row opens the same details screen whatever its
        // position or id.
        Intent intent = new Intent(this,MyAdvanceDetailsActivity.class);
		startActivity(intent);
	}
	/*
	 * 假数据LISt
	 */
	private List<Map<String, Object>> getData() {

		// Each row map holds the keys title, name, price, number, time and img. img holds the int
		// drawable resource id, boxed as an Integer.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("title", "G111111");
		map.put("name", "演示商户甲");
		map.put("price", "$100");
		map.put("number", "1");
		map.put("time", "google 1");
		map.put("img", R.drawable.prepurchase);
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("title", "G222222");
		map.put("name", "演示商户乙");
		map.put("price", "$200");
		map.put("number", "2");
		map.put("time", "google 2");
		map.put("img", R.drawable.prepurchase);
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("title", "G333333");
		map.put("name", "演示商户丙");
		map.put("price", "$300");
		map.put("number", "3");
		map.put("time", "google 3");
		map.put("img", R.drawable.prepurchase);
		list.add(map);

		return list;
	}


}
