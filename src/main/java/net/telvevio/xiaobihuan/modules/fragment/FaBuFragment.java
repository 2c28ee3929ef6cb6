/*
 * Shows a list loaded from the network. onCreateView inflates the layout, calls
 * UQIOnLineDatabaseE.getFaBu with 1 and 10 when online, and finds the list view. The handler
 * renders a what-1333 message, whose obj is the reply string, into that list through
 * HelpBuyListAdapter.show. The remaining lifecycle methods forward visibility and resume or pause
 * changes to the GrowingIO VdsAgent.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseE;
import net.telvevio.xiaobihuan.common.adapter.HuDongListAdapter;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;

@SuppressLint("HandlerLeak")
@Instrumented
public class FaBuFragment extends Fragment {
	ListView mListView;
	View view;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_fabu, null);
		
		if(AppInfo.checkInternet(getActivity()) ){
			UQIOnLineDatabaseE.getInstance().getFaBu(getActivity(), handler, 1, 10);
		}else{
			// When offline only a toast is shown and the list is left empty; init still runs
			// below.
			ToastUtil.show(getActivity(), R.string.network_is_not_connected);
		}
		init();

		return view;
	}

	private void init() {
		mListView =(ListView)view.findViewById(R.id.fabulv);
		
	}

	/**
	 * Uses the looper of the thread that creates the fragment. Messages other than 1333 are
	 * ignored.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			if (what == 1333) HuDongListAdapter.show(mListView, (String) msg.obj);

		}
	};
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		VdsAgent.onFragmentHiddenChanged(this, hidden);
	}

	public void onPause() {
		super.onPause();
		VdsAgent.onFragmentPause(this);
	}

	public void onResume() {
		super.onResume();
		VdsAgent.onFragmentResume(this);
	}

	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
	}
}
