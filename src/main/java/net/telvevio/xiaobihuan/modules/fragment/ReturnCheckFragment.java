/*
 * Shows a pull-to-refresh list of return entries, loaded page by page through UQIOnLineDatabaseA.
 * Each load goes through getReturnLists, which fills the shared map with type, page and pageSize
 * and passes mHandler. The reply comes back to onHandlerThread as 3009 with a list, or as 3008 on
 * failure. Page 1 replies replace mList, later pages append, and a failed later page rolls page
 * back. orderss is shown instead of the list whenever mList ends up empty.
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
public class ReturnCheckFragment extends BaseFragment {

	private View view;
	private PullToRefreshListView mlv;
	private LinearLayout orderss;
	/**
	 * Shared with the adapter, so it is changed in place and never replaced.
	 */
	List<ReturnGoodEnity> mList=new ArrayList<ReturnGoodEnity>();
	private ReturnListAdapter adapter;
	/**
	 * One map is reused for every request; each call overwrites its three keys.
	 */
	private Map<String, String> map=new HashMap<String, String>();
	private int page = 1;
	/**
	 * Number of rows asked for per page, sent as pageSize.
	 */
	private int pageSize = 10;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_order_item, container, false);
		initview();
		// onResume also runs on first display, so page 1 is requested twice. Each page 1 reply
		// clears mList first, so rows are not doubled.
		if (AppInfo.checkInternet(getActivity())) {
			page = 1;
			getReturnLists(page);
		} else {
			ToastUtil.show(getActivity(), R.string.network_is_not_connected);
		}

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads page 1 whenever the fragment returns to the foreground. mList is cleared when
		// that reply arrives, with rows (3009) or empty (3008).
		if (AppInfo.checkInternet(getActivity())) {
			page = 1;
			getReturnLists(page);
		} else {
			ToastUtil.show(getActivity(), R.string.network_is_not_connected);
		}
	}
	public void initview() {

		mlv = (PullToRefreshListView) view.findViewById(R.id.lv_order_item);
		orderss=(LinearLayout) view.findViewById(R.id.orderss);
		// The adapter wraps mList itself, so onHandlerThread only needs notifyDataSetChanged after
		// changing it.
		adapter = new ReturnListAdapter(getActivity(), mList);
		mlv.setAdapter(adapter);
		mlv.setMode(PullToRefreshBase.Mode.BOTH);

		mlv.setOnRefreshListener(onRefreshListener);

}
	PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// The label is the current date and time in abbreviated form. It is set before the
			// network check, so it updates even offline.
			String label = DateUtils.formatDateTime(getActivity(),
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			if (AppInfo.checkInternet(getActivity())) {
				page = 1;
				getReturnLists(page);
			} else {
				// Offline, the pull indicator is stopped here, since no reply will arrive to stop
				// it.
				refreshView.onRefreshComplete();
				ToastUtil.show(getActivity(), R.string.network_is_not_connected);
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			String label = DateUtils.formatDateTime(getActivity(),
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			if (AppInfo.checkInternet(getActivity())) {
				// page is raised only when online; the 3008 branch lowers it again if this page
				// fails.
				page++;
				getReturnLists(page);
			} else {
				refreshView.onRefreshComplete();
				ToastUtil.show(getActivity(), R.string.network_is_not_connected);
			}
		}
	};


	@SuppressWarnings("unchecked")
	@Override
	protected void onHandlerThread(Message msg) {
		switch (msg.what) {
		case 3009:
			// 获取退货商品成功

			mlv.onRefreshComplete();
			// Message 2 goes to mHandler after every reply, pairing with message 1 sent by
			// getReturnLists.
			mHandler.sendEmptyMessage(2);
			// Unchecked cast: the payload must be a List of ReturnGoodEnity. A null list is
			// allowed and adds nothing.
			List<ReturnGoodEnity> list = (List<ReturnGoodEnity>) msg.obj;
			// Old rows are replaced whenever page 1 arrives, even when it is empty.
			if (page == 1) {
				mList.clear();
			}
			// Example: page 3 brings 10 rows while mList holds 20, leaving 30. Page 1 with no rows
			// leaves mList empty and shows orderss.
			if (list != null && list.size() > 0) {
				mList.addAll(list);
			}
            
			adapter.notifyDataSetChanged();
			if (mList.size()==0) {
				orderss.setVisibility(View.VISIBLE);
				mlv.setVisibility(View.GONE);
			} else {
				orderss.setVisibility(View.GONE);
				mlv.setVisibility(View.VISIBLE);
			}
			break;

		case 3008:
			// 获取退货商品失败
			mlv.onRefreshComplete();
			mHandler.sendEmptyMessage(2);
			// Example: a pull up from page 2 to 3 fails, so page goes back to 2 and the next pull
			// up asks for 3 again.
			if (page>1) {
				page--;
			} else if ("没查到数据哦，亲".equals(msg.obj)) {
				// page 1 has no rows any more, so the old ones go
				mList.clear();
				adapter.notifyDataSetChanged();
			}
			// orderss is only shown here; if rows remain, visibility is left as it was.
			if (mList.size()==0) {
				orderss.setVisibility(View.VISIBLE);
				mlv.setVisibility(View.GONE);
			}
			break;


		default:
			break;
		}

	}

	/**
	 * Sends message 1 before the request, then passes mHandler so the reply reaches
	 * onHandlerThread. pageNo is sent as a decimal string, and the type key is always "3".
	 */
	void getReturnLists(int pageNo) {
		mHandler.sendEmptyMessage(1);
		map.put("type", "3");
		map.put("page", String.valueOf(pageNo));
		map.put("pageSize", String.valueOf(pageSize));
		
		UQIOnLineDatabaseA.getInstance().getReturnLists(getActivity(), mHandler, map);
	}

}
