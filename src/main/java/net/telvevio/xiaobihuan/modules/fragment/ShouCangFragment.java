/*
 * Fragment that requests a list from UQIOnLineDatabaseE when its view is created, or shows a
 * not-connected toast when the device is offline. The reply comes back through the handler field.
 * A message with what 1333 carries a String, which HuDongListAdapter.show renders into the
 * ListView that init looks up. Lifecycle and visibility callbacks are passed on to the GrowingIO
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
public class ShouCangFragment extends Fragment {
    ListView mListView;
    View view;
    /**
     * Created in a field initializer, so it is tied to the looper of the thread that constructs
     * the fragment; the HandlerLeak lint warning is suppressed for this inner class.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int code = msg.what;
            // Any other what value is ignored; msg.obj must be a String, or the cast throws
            // ClassCastException.
            if (code == 1333) HuDongListAdapter.show(mListView, (String) msg.obj);

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shoucang, null);
        if (AppInfo.checkInternet(getActivity())) {

            UQIOnLineDatabaseE.getInstance().getShouCang(getActivity(), handler, 1, 10);
        } else {
            ToastUtil.show(getActivity(), R.string.network_is_not_connected);
        }
        // Runs after the request is sent. A reply posted to the handler on this thread is handled
        // only after onCreateView returns, and by then mListView is set.
        init();
        return view;
    }

    private void init() {
        mListView = (ListView) view.findViewById(R.id.shoucanglv);
    }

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
