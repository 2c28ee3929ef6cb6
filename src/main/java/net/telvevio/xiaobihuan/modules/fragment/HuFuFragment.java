/*
 * Fetches data with getHuiFu and shows it in a ListView. onCreateView inflates the layout, starts
 * the request with arguments 1 and 10 when online, and looks up the list. The reply comes back
 * through handler, which passes the String payload of a 1333 message to HuDongListAdapter.show.
 * The four lifecycle overrides each call the superclass first and then report the event to
 * VdsAgent.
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
public class HuFuFragment extends Fragment {

	View view;
	ListView mListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_huifu, null);
		if (AppInfo.checkInternet(getActivity())) {
			// Offline, no request is sent and the list stays empty; the toast is the only
			// feedback.
			UQIOnLineDatabaseE.getInstance().getHuiFu(getActivity(), handler, 1, 10);
		} else {
			ToastUtil.show(getActivity(), R.string.network_is_not_connected);
		}
		init();
		return view;
	}

	private void init() {
		// view is kept in a field so this lookup can run after inflation.
		mListView = (ListView) view.findViewById(R.id.huifulv);

	}

	/**
	 * Bound to the looper of the thread that constructs the fragment. Any what other than 1333 is
	 * ignored. msg.obj is cast to String, so a 1333 message carrying another type throws
	 * ClassCastException.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int requestCode = msg.what;
			if (requestCode == 1333) HuDongListAdapter.show(mListView, (String) msg.obj);
		}
	};

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		VdsAgent.onFragmentHiddenChanged(this, hidden);
	}

	@Override
	public void onPause() {
		super.onPause();
		VdsAgent.onFragmentPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		VdsAgent.onFragmentResume(this);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
	}
}
