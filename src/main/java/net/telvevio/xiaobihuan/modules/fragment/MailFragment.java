/*
 * Shows a paged, pull-to-refresh list of mails and lets rows be deleted. initEventAndData wires
 * the list, its adapter over mList and the delete listener, then fetches the current page. Pull
 * down resets page to 1 and pull up advances it; both go through getDataForNet, which sends the
 * page number to ApiGushi.getMails. resultCallBack parses the JSON reply, appends its rows to
 * mList and switches between the list and the empty layout orderss. Deleting a row calls
 * ApiGushi.deleteMail and removes the row at once, without waiting for deleteresultCallBack.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.MailLvAdapter;
import net.telvevio.xiaobihuan.common.entity.MailEntity;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;

import org.json.JSONException;
import org.json.JSONObject;

public class MailFragment extends BaseFragmentByGushi {
   @BindView(R.id.lv_mail)
    PullToRefreshListView mPullToListView;
    @BindView(R.id.orderss)
    LinearLayout orderss;

    /**
     * Page to request next: starts at 1, is set back to 1 by pull down and raised by one on each
     * pull up.
     */
    private int page = 1;
    /**
     * The adapter shows this same list object, so rows change on screen only after
     * notifyDataSetChanged.
     */
    List<MailEntity.Mail> mList = new ArrayList<>();
    private MailLvAdapter adapter;

    @Override
    protected void initEventAndData() {
        // BOTH enables pull down and pull up, which reach onPullDownToRefresh and
        // onPullUpToRefresh.
        mPullToListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToListView.setOnRefreshListener(onRefreshListener);
        // The adapter must exist before the first request, because resultCallBack calls
        // notifyDataSetChanged on it. The listener fields used here are already set, since field
        // initializers run when the fragment is constructed.
        adapter = new MailLvAdapter(getContext(), mList);
        adapter.setDeleteNoticeListener(deteNoticeListener);
        mPullToListView.setAdapter(adapter);
        getDataForNet();
    }

    /**
     * Requests the current page again without resetting page or clearing mList, so the reply is
     * appended to the rows already held.
     */
    public void refresh() {
        getDataForNet();
    }

    /**
     * Called by the adapter with a row index. The mail is read before removal so its message id
     * belongs to that row. An index outside mList throws IndexOutOfBoundsException.
     */
    MailLvAdapter.DeleteNoticeListener deteNoticeListener = new MailLvAdapter.DeleteNoticeListener() {
        @Override
        public void Delete(int position) {
            MailEntity.Mail mail = mList.get(position);
            ApiGushi.deleteMail(getContext(), mail.getMessage_id(), deleteresultCallBack);
            // The row leaves the list as soon as the request is sent; deleteresultCallBack never
            // puts it back.
            mList.remove(position);
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Reply to deleteMail. Only code 1000 with a result of two characters or fewer, such as "{}",
     * shows the delete-failed toast. Other codes change nothing on screen, and parse errors are
     * only printed.
     */
    RequestCallBack deleteresultCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {

            try {
                String json = responseInfo.result;
                JSONObject object = new JSONObject(json);
                int code = object.getInt("code");
                if (code == 1000 && object.getString("result").length() <= 2) {
                    ToastUtil.show(getContext(), "亲,删除失败");
                    mPullToListView.onRefreshComplete();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            mPullToListView.onRefreshComplete();
            ToastUtil.show(getContext(), "网络异常，请求失败！");
        }
    };
    RequestCallBack resultCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Stopped before parsing, so the loading view started in getDataForNet ends on every
            // successful HTTP reply, even when the JSON is malformed.
            stopLoading();
            try {
                String json = responseInfo.result;
                JSONObject object = new JSONObject(json);
                int code = object.getInt("code");
                // optString gives an empty string when the key is absent, so a non-1000 code
                // without a message shows an empty toast.
                String message = object.optString("message");
                if (code == 1000) {
                    String result = object.getString("result");
                    // A result of length 2 or less, such as "[]" or "{}", counts as no data and
                    // skips Gson.
                    if (result.length() > 2) {
                        Gson gson = new Gson();
                        MailEntity entity = gson.fromJson(result, MailEntity.class);
                        List<MailEntity.Mail> list = entity.getList();
                        // A parsed entity without a list hides the list and shows orderss even
                        // when earlier pages are loaded. It returns before adding anything.
                        if (null == list) {
                            ToastUtil.show(getContext(), "已加载完毕！");
                            mPullToListView.onRefreshComplete();
                            orderss.setVisibility(View.VISIBLE);
                            mPullToListView.setVisibility(View.GONE);
                            return;
                        }
                        // Visibility is chosen from this page together with the rows already
                        // held in mList.
                        if (list.size() == 0 && mList.isEmpty()) {
                            orderss.setVisibility(View.VISIBLE);
                            mPullToListView.setVisibility(View.GONE);
                        } else {
                            orderss.setVisibility(View.GONE);
                            mPullToListView.setVisibility(View.VISIBLE);
                        }
                        // Example: page 2 returns an empty list while 10 rows are held, so the
                        // list stays visible. After an online pull down, page 1 returns an empty
                        // list into a cleared mList, so orderss is shown.
                        mList.addAll(list);
                        adapter.notifyDataSetChanged();
                        mPullToListView.onRefreshComplete();
                    } else {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        mPullToListView.onRefreshComplete();
                    }
                } else {
                    ToastUtil.show(getContext(), message);
                    mPullToListView.onRefreshComplete();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), e.getMessage());
                mPullToListView.onRefreshComplete();
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            // Stops both indicators; page and mList keep their values.
            mPullToListView.onRefreshComplete();
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请求失败！");
        }
    };

    PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Reset page and, when online, clear mList before the request, so the page-1 reply
            // fills an empty list; offline the loaded mails stay.
            page = 1;
            if (AppInfo.checkInternet(getContext()) && mList != null) {
                mList.clear();
                adapter.notifyDataSetChanged();
            }
            getDataForNet();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            page++;
            getDataForNet();
        }
    };

    /**
     * Offline it only shows a toast and stops the pull indicator, without starting the loading
     * view. Online it starts loading and sends page as a decimal string; for example, 3 becomes
     * "3".
     */
    private void getDataForNet() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            mPullToListView.onRefreshComplete();
            return;
        }
        startLoading("");

        ApiGushi.getMails(getContext(), page + "", resultCallBack);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mail;
    }
}
