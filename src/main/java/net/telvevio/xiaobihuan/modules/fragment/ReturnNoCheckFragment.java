/*
 * Shows a paged, pull-to-refresh list of return orders requested with type 2. Page 1 is loaded on
 * creation, on each resume and on pull-down, and the next page on pull-up. getReturnList sends the
 * request with mHandler as the reply target, and onHandlerThread takes the reply: 3009 carries the
 * rows and 3008 a failure. The field page is shared state: callers set it before requesting, and
 * the reply handler reads it to decide whether rows replace or extend mList, the list handed to
 * the adapter.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.adapter.ReturnListAdapter;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseFragment;

@SuppressLint("NewApi")
public class ReturnNoCheckFragment extends BaseFragment {

	private View view;
	private PullToRefreshListView mlv;
	private LinearLayout orderss;
	//订单列表接口返回数据列表
	List<ReturnGoodEnity> mList = new ArrayList<ReturnGoodEnity>();
	private ReturnListAdapter adapter;
	private Map<String, String> map = new HashMap<String, String>();
	// 分页数据
	private int page = 1;
	private int pageSize = 10;//## 请求数量



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_order_item, container, false);
		initview();
		if (AppInfo.checkInternet(getActivity())) {
			page = 1;
			getReturnList(page);
		} else {
			ToastUtil.show(getActivity(),
					R.string.network_is_not_connected);
		}
		return view;
	}

	/**
	 * 初始化控件及相关数据
	 */
	public void initview() {
		mlv = (PullToRefreshListView) view.findViewById(R.id.lv_order_item);
		orderss = (LinearLayout) view.findViewById(R.id.orderss);
		adapter = new ReturnListAdapter(getActivity(), mList);
		mlv.setAdapter(adapter);
		mlv.setMode(PullToRefreshBase.Mode.BOTH);
		mlv.setOnRefreshListener(onRefreshListener);

	}

	/**
	 * 上拉/下拉刷新Listener
	 */
	PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			String label = DateUtils.formatDateTime(getActivity(),
					System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			// Update the LastUpdatedLabel
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

			if (AppInfo.checkInternet(getActivity())) {
				page = 1;
				getReturnList(page);
			} else {
				// Ends the pull animation here, since no request is sent and no reply will arrive
				// to end it.
				refreshView.onRefreshComplete();
				ToastUtil.show(getActivity(), R.string.network_is_not_connected);
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			String label = DateUtils.formatDateTime(getActivity(),
					System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			// Update the LastUpdatedLabel
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

			if (AppInfo.checkInternet(getActivity())) {
				page++;
				getReturnList(page);
			} else {
				refreshView.onRefreshComplete();
				ToastUtil.show(getActivity(),
						R.string.network_is_not_connected);
			}

		}
	};

	@Override
	protected void onHandlerThread(Message msg) {
		switch (msg.what) {
		// 退货单请求失败
		case 3008:
			mlv.onRefreshComplete();
			mHandler.sendEmptyMessage(2);
			// A failed later page undoes the pull-up increment: page 3 fails, page returns to 2,
			// and the next pull-up asks for 3 again.
			if (page > 1) {
				page--;
			} else if ("没查到数据哦，亲".equals(msg.obj)) {
				// page 1 has no rows any more, so the old ones go
				mList.clear();
				adapter.notifyDataSetChanged();
			}
			// Only switches to the empty view; a failure while rows remain leaves the list
			// showing.
			if (mList.size() == 0) {
				orderss.setVisibility(View.VISIBLE);
				mlv.setVisibility(View.GONE);
			}
			break;
		// 退货单请求结果
		case 3009:
			mlv.onRefreshComplete();
			mHandler.sendEmptyMessage(2);
			List<ReturnGoodEnity> list = (List<ReturnGoodEnity>) msg.obj;
			// A null page leaves mList untouched; a first page, even an empty one, replaces it.
			if (list != null) {
				// Only a first page replaces the rows; later pages are appended.
				if (page == 1) {
					mList.clear();
				}
				mList.addAll(list);
			}
			// Runs even for a null page, so the empty check below covers that case too.
			adapter.notifyDataSetChanged();
			if (mList.size() == 0) {
				orderss.setVisibility(View.VISIBLE);
				mlv.setVisibility(View.GONE);
			} else {
				orderss.setVisibility(View.GONE);
				mlv.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 退货单列表请求网络接口，页码取自 page
	 */
	private void getReturnList(int pageIndex) {
		// Message 1 is posted before every request, and message 2 is posted by onHandlerThread
		// after every reply.
		mHandler.sendEmptyMessage(1);
		map.put("type",2+"");
		// The page sent is the field page, so callers must set it before calling.
		map.put("page", page + "");
		map.put("pageSize", pageSize + "");
		UQIOnLineDatabaseA.getInstance().getReturnLists(getActivity(), mHandler,
				map);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume restarts at page 1, so the next reply replaces however many pages were
		// loaded.
		if (AppInfo.checkInternet(getActivity())) {
			page = 1;
			getReturnList(page);
		} else {
			ToastUtil.show(getActivity(),
					R.string.network_is_not_connected);
		}
	}
}
