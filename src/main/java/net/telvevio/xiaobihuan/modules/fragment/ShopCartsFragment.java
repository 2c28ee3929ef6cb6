/*
 * Shows the shopping cart as an expandable list with one group per store, a select-all box, a
 * running total and a checkout button. The membership state stored under Constant.STATE decides
 * everything: only "2" gets the pay bar and has its cart messages handled, "3" shows an
 * under-review notice, and any other value shows an upgrade prompt. The cart is requested on
 * creation, and again on resume after an order was placed. Each reply lands in onHandlerThread,
 * which builds a fresh adapter over lstList and hands it mHandler. Message 3002 is parsed into
 * goodsInfos and the total, and 3003 sets the select-all box; the checkout and select-all clicks
 * read that state.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.adapter.ShopCartsAdapter;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseFragment;
import net.telvevio.xiaobihuan.modules.activity.ConfirmOrderActivity;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.UpgradeMembershipActivity;

public class ShopCartsFragment extends BaseFragment implements View.OnClickListener {
	
	private LinearLayout orderss;
	private RelativeLayout carss;
	private ShopCartsAdapter adapter;
	private List<ShopCartEntity> lstList = new ArrayList<ShopCartEntity>();
	private View view;
	/**
	 * Select-all value that selectedAll writes for every store; true just after the box is checked
	 * by the click.
	 */
	private boolean flag = true;
	private TextView tvTotal, tv_buy_now_num,tvshopcartstatus, tvshopcartclose;
	/**
	 * Selected goods from the last 3002 message, as comma-separated entries with a count after
	 * '|'; empty means there is nothing to buy.
	 */
	private String goodsInfos = "";
	private CheckBox mCheckBox;
	private ExpandableListView mListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.uqionline_shop_carts_listview2, null);
		initView();
		if (!AppInfo.checkInternet(getActivity())) {
			ToastUtil.show(getActivity(), R.string.network_is_not_connected);
		} else {
			mHandler.sendEmptyMessage(1);
			UQIOnLineDatabaseA.getInstance().getCartsLists(getActivity(), mHandler);
		}
		return view;
	}

	private void initView(){

		
		carss = (RelativeLayout) view.findViewById(R.id.carss);
		orderss = (LinearLayout) view.findViewById(R.id.orderss);
		tvshopcartstatus = (TextView) view.findViewById(R.id.tv_shopcart_status);
		tvshopcartclose = (TextView) view.findViewById(R.id.tv_shopcart_close);

		view.findViewById(R.id.common_title_back).setVisibility(View.GONE);
		view.findViewById(R.id.tv_shopcart_close).setOnClickListener(this);
		view.findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		view.findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		view.findViewById(R.id.i_sort_title).setVisibility(View.GONE);

		TextView title_name = (TextView) view.findViewById(R.id.common_title_name);
		title_name.setText("购物车");
		title_name.setTextColor(getContext().getResources().getColor(R.color.white));

		mListView = (ExpandableListView) view.findViewById(R.id.exlistview_common);
		mListView.setGroupIndicator(null);
		mListView.setFocusable(false);
		mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			@Instrumented
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				VdsAgent.onGroupClick(this, parent, v, groupPosition, id);
				VdsAgent.handleClickResult(new Boolean(true));
				// Returning true consumes the tap, so the groups expanded after loading cannot be
				// collapsed by the user.
				return true;
			}
		});
		// mCheckBox, tvTotal and tv_buy_now_num are bound only for state "2" and stay null
		// otherwise, which is why 3002 and 3003 are handled only in that state's branch of
		// onHandlerThread.
		if(TextUtils.equals("1", SpUtil.getString(getActivity(),Constant.STATE,""))){
			view.findViewById(R.id.include_pay).setVisibility(View.GONE);
		}else if(TextUtils.equals("2", SpUtil.getString(getActivity(),Constant.STATE,""))){
			view.findViewById(R.id.include_pay).setVisibility(View.VISIBLE);
			view.findViewById(R.id.ll_selected_all).setOnClickListener(this);
			view.findViewById(R.id.ll_buy_now).setOnClickListener(this);
			mCheckBox = (CheckBox)view.findViewById(R.id.checkbox_all);
			tvTotal = (TextView) view.findViewById(R.id.tv_total_price);
			tv_buy_now_num = (TextView) view.findViewById(R.id.tv_buy_now_num);
		}else if(TextUtils.equals("3", SpUtil.getString(getActivity(),Constant.STATE,""))){
			view.findViewById(R.id.include_pay).setVisibility(View.GONE);
		}else {
			view.findViewById(R.id.include_pay).setVisibility(View.GONE);
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		int id = v.getId();
		if (id == R.id.ll_selected_all) {
			// The click toggles the box itself and then writes the new value to every store;
			// checked becomes unchecked, flag becomes false, and all selections are cleared.
			if (mCheckBox.isChecked()) {
				mCheckBox.setChecked(false);
				flag = false;
				selectedAll();
			} else {
				mCheckBox.setChecked(true);
				flag = true;
				selectedAll();
			}
		} else if (id == R.id.ll_buy_now) {
			// With nothing selected there is no goods string to pass on, so checkout stops here.
			if (TextUtils.isEmpty(goodsInfos)) {
				ToastUtil.show(getActivity(), "请选择购买的商品，亲");
				return;
			}
			// isEnableBuy returns true when any cart item has if_order "2", and checkout is then
			// refused.
			if (isEnableBuy()){
				ToastUtil.show(getContext(),"不可订货！");
				return;
			}
			Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
			intent.putExtra("type", "1");
			intent.putExtra("goods_info", goodsInfos);
			intent.putExtra("itemName", "确认订单");
			startActivity(intent);
		} else if (id == R.id.tv_shopcart_close) {
			//去逛逛
			startActivity(new Intent(getActivity(), PageActivity.class));
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume clears every store selection; selectedAll skips the refresh when no cart has
		// been received yet.
		flag = false;
		selectedAll();
		//订单提交成功，购物车数据需要更新
		if (CommDatas.isFromOrder) {
			if (!AppInfo.checkInternet(getActivity())) {
				ToastUtil.show(getActivity(), R.string.network_is_not_connected);
			} else {
				// The flag is cleared only when the reload is actually sent, so a resume while
				// offline retries on the next resume.
				CommDatas.isFromOrder = false;
				UQIOnLineDatabaseA.getInstance().getCartsLists(getActivity(), mHandler);
			}
		}

	}


	/**
	 * 是否含有不可订货的商品
	 */
	private boolean isEnableBuy(){
		// Scans every goods item of every store and stops at the first one with if_order "2"; an
		// empty or null cart gives false.
		if (lstList != null && lstList.size() >0) {
			for (int i = 0; i < lstList.size(); i++) {
				List<ShopCartEntity.GoodsInfos> list = lstList.get(i).getGoods_list();
				for (int j = 0; j < list.size(); j++) {
					if ("2".equals(list.get(j).getIf_order())) {
						return true;
					}
				}
			}
		}
		return false;
	}


	@Override
	protected void onHandlerThread(Message msg) {
		super.onHandlerThread(msg);
		// Message 2 returns at once, so the sendEmptyMessage(2) calls below cannot rerun these
		// branches if that message comes back here.
		if (msg.what == 2) return;
		String result;
		// For states other than "2", any message other than 2 shows a notice in place of the cart.
		if(TextUtils.equals("1", SpUtil.getString(getActivity(),Constant.STATE,""))){
			mHandler.sendEmptyMessage(2);
			carss.setVisibility(View.GONE);
			orderss.setVisibility(View.VISIBLE);
			tvshopcartstatus.setText("您还不是会员，请点击升级会员");
			tvshopcartclose.setText("升级会员");
			// Replaces the close button's listener set in initView, so the button opens the
			// membership upgrade instead of browsing.
			tvshopcartclose.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					Intent intent = new Intent(getActivity(), UpgradeMembershipActivity.class);
					startActivity(intent);
				}
			});
		}else if(TextUtils.equals("2", SpUtil.getString(getActivity(),Constant.STATE,""))){
			switch (msg.what) {
				case 1331:
					break;
				case 1333:
					mHandler.sendEmptyMessage(2);
					lstList = (List<ShopCartEntity>) msg.obj;
					carss.setVisibility(View.VISIBLE);
					orderss.setVisibility(View.GONE);
					adapter = new ShopCartsAdapter(getActivity(), mHandler, lstList, "1");
					mListView.setAdapter(adapter);
					// The count is read before any group is expanded, when the collapsed list
					// holds only group rows, so the loop expands each store group once.
					int count = mListView.getCount();
					for (int i = 0; i < count; i++) {
						mListView.expandGroup(i);
					}
					view.findViewById(R.id.i_title).setVisibility(View.GONE);
					break;
				case 1332:
					result = (String) msg.obj;
					//没有购物车信息，展示相关布局
					if ("0".equals(result) || result == null) {
						orderss.setVisibility(View.VISIBLE);
					}
					break;
				// 请求数据失败
				case 1334:
					mHandler.sendEmptyMessage(2);
					carss.setVisibility(View.GONE);
					orderss.setVisibility(View.VISIBLE);
					break;
				case 3002:
					result = (String) msg.obj;
					Log.i("afa", "res=" + result);
					// A result such as "a|2,b|3&15.00" gives goodsInfos "a|2,b|3", a total of
					// 15.00 and a count of 2+3=5 taken after each '|', so the button reads 去结算(5).
					if (result.contains("&")) {
						String[] split = result.split("&");
						goodsInfos = split[0];
						tvTotal.setText("合计:￥" + split[1]);
						int totalNum = 0;
						String[] goods = split[0].split(",");
						for (int i = 0; i < goods.length; i++) {
							int beginIndex = goods[i].indexOf("|") + 1;
							String num = goods[i].substring(beginIndex);
							totalNum += CHGUtils.parseInt(num);
							tv_buy_now_num.setText("去结算(" + totalNum + ")");
						}
					} else {
						// Without '&', nothing is selected: goodsInfos is emptied, the whole
						// result is shown as the total, and the count is read after the first '|',
						// or from the whole string when there is none, since indexOf gives -1 and
						// beginIndex becomes 0.
						String[] split = result.split("&");
						goodsInfos = "";
						tvTotal.setText("合计:￥" + result);
						int totalNum = 0;
						int beginIndex = split[0].indexOf("|") + 1;
						String num = split[0].substring(beginIndex);
						totalNum += CHGUtils.parseInt(num);
						tv_buy_now_num.setText("去结算(" + totalNum + ")");
					}
					break;
				case 3003:
					flag = !(Boolean) msg.obj;
					mCheckBox.setChecked((Boolean) msg.obj);
					break;
				default:
					break;
			}
		}else if(TextUtils.equals("3", SpUtil.getString(getActivity(),Constant.STATE,""))){
			mHandler.sendEmptyMessage(2);
			carss.setVisibility(View.GONE);
			orderss.setVisibility(View.VISIBLE);
			tvshopcartstatus.setText("信息审核中...");
			tvshopcartclose.setVisibility(View.GONE);
		}else {
			mHandler.sendEmptyMessage(2);
			carss.setVisibility(View.GONE);
			orderss.setVisibility(View.VISIBLE);
			tvshopcartstatus.setText("您还不是会员，请点击升级会员");
			tvshopcartclose.setText("升级会员");
			tvshopcartclose.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					Intent intent = new Intent(getActivity(), UpgradeMembershipActivity.class);
					startActivity(intent);
				}
			});
		}
	}

	private void selectedAll() {
		for (int i = 0; i < lstList.size(); i++) {
			ShopCartsAdapter.getIsSelected(flag).put(lstList.get(i).getStore_id(), flag);
		}
		// The adapter is created only by a cart reply, which also fills lstList, so an empty list
		// may mean there is no adapter to refresh yet.
		if (lstList.size() > 0) {
			adapter.notifyDataSetChanged();
		}
	}

}
