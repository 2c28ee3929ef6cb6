/*
 * Lists one status group of the user's help-buy requests with pull-to-refresh paging, and opens a
 * detail screen for a tapped row. The status comes from the arguments through setArguments.
 * Loading is a chain of handler messages. The basic-info request stores member_id and builds the
 * address, then initNetWork sends page 1 of the list. Replies arrive in onHandlerThread, which
 * either replaces the list or appends to it depending on isFirstIn. Pull-down resets page to 1,
 * pull-up increments it, and both reuse the parameter map filled by initNetWork.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseREC;
import net.telvevio.xiaobihuan.common.adapter.HelpBuyListAdapter;
import net.telvevio.xiaobihuan.common.entity.AddressEntity;
import net.telvevio.xiaobihuan.common.entity.HelpBuyListEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.factory.UQIManager;
import net.telvevio.xiaobihuan.modules.BaseFragment;
import net.telvevio.xiaobihuan.modules.activity.MyHelpBuyActivity;
import net.telvevio.xiaobihuan.modules.activity.MyHelpBuyDetailActivity;

@SuppressLint("NewApi")
public class HelpBuyListFragment extends BaseFragment {

	private final int GET_BASIC_INFO = 1000;
	private final int GET_HELPBUY_LIST = 1010;

	/**
	 * Sent as the status parameter. It is set only by setArguments, so it stays 0 unless arguments
	 * carry CODE_NAME.
	 */
	private int KIND_CODE;

	public final static String CODE_NAME = "code_name";

	public final static int CODE_PENDING_AUDIT = 1;// 已提交但是还没有审核通过
	public final static int CODE_UNFINISHED = 2;// 已提交并且审核通过但是没有购买
	public final static int CODE_HAS_DONE = 3;// 已提交并且审核通过但并且购买成功

	private View view;

	private PullToRefreshListView mListView;// 帮购数据列表
	private LinearLayout tvNone;// 没有数据时显示的视图

	private MyHelpBuyActivity mActivity;

	// 地址信息
	private String address;
	private List<HelpBuyListEntity> mList;
	private HelpBuyListAdapter adapter = null;

	/**
	 * True only during a pull-up. The reply is then appended to mList and the adapter notified;
	 * when false, the list is cleared and a new adapter is set.
	 */
	private boolean isFirstIn = false;// 是不是上拉加载更多

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_help_buy_list, null);
		initView();
		isFirstIn = false;
		// Message 1 is not matched by the switch in onHandlerThread, so any handling of it rests
		// with the base class. Basic info is requested first because the list request needs
		// member_id.
		mHandler.sendEmptyMessage(CODE_PENDING_AUDIT);
		UQIOnLineDatabaseREC.getInstance().getBasicInfos(getActivity(), mHandler,
				GET_BASIC_INFO);
		return view;
	}

	// 初始化列表查询参数
	private int page = 1;

	/**
	 * The page argument, not the page field, fills the map's page. The status comes from
	 * KIND_CODE, while kind_code only goes to showingID.
	 */
	public void initNetWork(Context context, int page, int kind_code) {
		this.showingID = kind_code;
		if (!AppInfo.checkInternet(context)) {
			ToastUtil.show(context, R.string.network_is_not_connected);
			return;
		}

		// Without a stored member_id it fetches basic info instead. Once that succeeds,
		// GET_BASIC_INFO stores the id and calls back here with page 1.
		if (TextUtils.isEmpty(SpUtil.getString(context, "member_id", ""))){
			UQIOnLineDatabaseREC.getInstance().getBasicInfos(context,
					mHandler, GET_BASIC_INFO);
			return ;
		}



		// The map keeps these keys afterwards, and the pull handlers only change page, so they
		// rely on this method having run once.
		map.put("page", "" + page);
		map.put("member_id", SpUtil.getString(context, "member_id",""));
		map.put("status", "" + KIND_CODE);
		UQIOnLineDatabaseREC.getInstance().getMembersudalist(context, mHandler,
				map, GET_HELPBUY_LIST);
	}

	/**
	 * 要显示的分类数据标识
	 */
	private int showingID = 0;
	/**
	 * 网络参数
	 */
	public Map<String, String> map = new HashMap<String, String>();

	private void initView() {
		mListView = (PullToRefreshListView) view
				.findViewById(R.id.lv_help_buy);
		tvNone = (LinearLayout) view.findViewById(R.id.ll_help_buy_none);
		mActivity = (MyHelpBuyActivity) getActivity();

		// 设置上拉刷新
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				VdsAgent.onItemClick(this, parent, view, position, id);
				Intent intent=new Intent(mActivity,MyHelpBuyDetailActivity.class);

				intent.putExtra("address", address);
				// The position is reduced by one because the pull-to-refresh list counts its
				// header row as position 0. For example, tapping the first entry gives 1 and reads
				// mList.get(0).
				intent.putExtra("helpBuyID", mList.get(position-1).getId());

				startActivity(intent);
			}
		});

		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				isFirstIn = false;
				String label = DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy()
						.setLastUpdatedLabel(label);
				if (!AppInfo.checkInternet(getActivity())) {
					ToastUtil.show(getActivity(), R.string.network_is_not_connected);
					return;
				}
				// A refresh resets paging. For example, after pages 1 to 3 were shown, this
				// requests page 1 and the reply replaces mList.
				page = 1;
				map.put("page", page + "");
				UQIOnLineDatabaseREC.getInstance().getMembersudalist(getActivity(),
						mHandler, map, GET_HELPBUY_LIST);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				isFirstIn = true;
				String label = DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy()
						.setLastUpdatedLabel(label);
				if (!AppInfo.checkInternet(getActivity())) {
					ToastUtil.show(getActivity(), R.string.network_is_not_connected);
					return;
				}
				// Loads the next page, for example going from 2 to 3. Because isFirstIn is set,
				// the reply is appended.
				page++;
				map.put("page", page + "");
				UQIOnLineDatabaseREC.getInstance().getMembersudalist(getActivity(),
						mHandler, map, GET_HELPBUY_LIST);

			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		if(mList==null){

			return;
		}
	}
	@Override
	protected void onHandlerThread(Message msg) {
		super.onHandlerThread(msg);
		switch (msg.what) {
			case GET_BASIC_INFO:// 获取用户的基本信息
				String obj = (String) msg.obj;
				// A null or empty reply, or one starting with the request error string, counts as
				// failure. Message 2 is then sent, which this switch does not handle itself.
				if (TextUtils.isEmpty(obj)
						|| obj.startsWith(getString(R.string.str_request_error))) {
					ToastUtil.show(getActivity(), "获取用户信息失败，请稍后重试");
					mHandler.sendEmptyMessage(CODE_UNFINISHED);
					return;// 请求错误
				}

				AddressEntity parserBasicInfo = UQIManager.getInstance().parserBasicInfo(
						getActivity(), obj);

				if (parserBasicInfo==null || TextUtils.isEmpty(parserBasicInfo.getMember_id())) {
					ToastUtil.show(getActivity(), "获取用户信息失败，请稍后重试");
					mHandler.sendEmptyMessage(CODE_UNFINISHED);
					return;

				}

                // Stored so that later initNetWork calls skip the basic-info step.
                SpUtil.putString(getActivity(),"member_id",parserBasicInfo.getMember_id());

				// The address is the area info followed directly by the street address, or empty
				// if either part is missing. It goes into the detail screen's extras.
				if (parserBasicInfo.getAddress_info().getArea_info() != null
						&& parserBasicInfo.getAddress_info().getAddress() != null) {
					address = parserBasicInfo.getAddress_info().getArea_info()
							+ parserBasicInfo.getAddress_info().getAddress();
				} else {
					address = "";
				}
			// showingID is 0 on the first pass, but the list request itself filters by KIND_CODE.
			initNetWork(mActivity, 1, showingID);
				break;

			case GET_HELPBUY_LIST:// 请求帮购列表于服务器
				mHandler.sendEmptyMessage(CODE_UNFINISHED);// 关闭正在加载的进度窗口
				obj = (String) msg.obj;
				// Ends the pull animation before parsing, so it also stops on errors.
				mListView.onRefreshComplete();

				if (TextUtils.isEmpty(obj)
						|| obj.startsWith(getActivity().getString(R.string.str_request_error))) {

					// The error toast shows only when a list has been loaded before; on first load
					// only the empty view appears.
					if (mList != null) {
						ToastUtil.show(getActivity(),"A获取帮购列表信息失败，请稍后重试");
					}

					getHelpBuyListFailed();
					return;// 请求错误

				}

				List<HelpBuyListEntity> parserHelpList = UQIManager.getInstance()
						.parserHelpList(obj);

				// An empty page after loaded rows means there is no more data. With no rows at
				// all, the empty view is shown instead.
				if (parserHelpList == null || parserHelpList.size() == 0) {
					if (mList!=null&&mList.size()>0){

						ToastUtil.show(getActivity(),"已加载完毕");

					}else {
						if (KIND_CODE == showingID && mList != null) {
							ToastUtil.show(getActivity(), "获取帮购列表信息失败，请稍后重试");
						}
						getHelpBuyListFailed();

					}


					return;// 如果列表为空
				}
				if (mList != null) {
					if (!isFirstIn) {
						mList.clear();

					}
				}

				// On first success mList takes over the parsed list itself; later replies are
				// copied into it.
				if (mList == null) {
					mList = parserHelpList;
				} else {

					mList.addAll(parserHelpList);
				}

				if (!isFirstIn) {
					// Only a refresh or first load builds a new adapter. A page append reuses the
					// existing one, which holds the same mList.
					adapter = new HelpBuyListAdapter(getActivity(), mList, KIND_CODE,mHandler);
					mListView.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;

			// Dials the help-buy call center number from resources with ACTION_CALL, which needs
			// the CALL_PHONE permission.
			case 10086:
				startActivity(new Intent(
						Intent.ACTION_CALL,
						Uri.parse("tel:"
								+ getResources().getString(
								R.string.uqionline_helpbuy_call_center))));
				break;

			default:
				break;
		}
	}

	/**
	 * Hides the list and shows the no-data layout in its place.
	 */
	private void getHelpBuyListFailed() {
		mListView.setVisibility(View.GONE);
		tvNone.setVisibility(View.VISIBLE);

	}

	/**
	 * KIND_CODE is read from the bundle on every setArguments call. args must not be null, and a
	 * missing key gives 0.
	 */
	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		KIND_CODE = args.getInt(CODE_NAME);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
