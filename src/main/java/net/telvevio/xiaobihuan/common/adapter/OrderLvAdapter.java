/*
 * Binds each OrdersEntity to an order_list row that shows the store, time, order number, status,
 * item count, total and invoice icon. It then shows the action buttons that fit the entity's
 * order_state. Every button handler works on that row's order. Cancel goes through
 * UQIOnLineDatabaseD and a Handler owned by the listener. Confirm-receipt is passed to a
 * ConfirmReceivingListener set by the caller. Pay starts ConfirmOrderActivity and also writes
 * static Constant fields. Delete calls a Retrofit endpoint off the main thread. The adapter shares
 * the caller's list, removes finished orders from it directly, and reports some outcomes to the
 * caller's Handler through message codes.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.entity.BuyEntity;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;
import net.telvevio.xiaobihuan.common.net.response.PhpHttpResponse;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.activity.CommentActivity;
import net.telvevio.xiaobihuan.modules.activity.ConfirmOrderActivity;
import net.telvevio.xiaobihuan.modules.activity.OrderDetailActivity;
import net.telvevio.xiaobihuan.modules.activity.ShopCartsActivity;

/**
 * 订单adapter
 *
 */
@SuppressLint({"ShowToast", "HandlerLeak"})
public class OrderLvAdapter extends BaseAdapter{
	// The caller's list, kept by reference, so removals after a cancel or delete also change the
	// caller's data.
	private List<OrdersEntity> mList;
	private Context mContext;
	// Caller's Handler. It receives 3002 after a successful cancel while status is "1", and 1602
	// when the list is found empty.
	private Handler mHandler;
	// Fixed per adapter; there is no setter. "2" turns the comment button into a return request,
	// and "1" makes a successful cancel notify mHandler instead of removing the row.
	private String status;
	public OrderLvAdapter(Context context,List<OrdersEntity> list){
		this.mContext= context;
		this.mList = list;
	}
	public OrderLvAdapter(Context context,List<OrdersEntity> list,String status){
		this.mContext= context;
		this.mList = list;
		this.status = status;
	}
	public OrderLvAdapter(Context context,Handler handler,List<OrdersEntity> list,String status){
		this.mContext= context;
		this.mHandler= handler;
		this.mList = list;
		this.status = status;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before data arrives.
		return (mList == null||mList.size()==0) ?0: mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
	
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.order_list, null);
			holder = new ViewHolder();
			holder.mlvOrderGoodItem = (ListView) convertView.findViewById(R.id.lv_order_good_item);
			holder.mshopName = (TextView) convertView.findViewById(R.id.tv_shop_name);
			holder.addTimeTv = (TextView) convertView.findViewById(R.id.addTimeTv);
			holder.orderSnTv = (TextView) convertView.findViewById(R.id.orderSn_Tv);
			holder.mtvOrderStatus = (TextView) convertView.findViewById(R.id.tv_order_status);
			holder.mtvGoodsSum = (TextView)convertView.findViewById(R.id.tv_goods_sum);
			holder.mtvGoodsTotal = (TextView)convertView.findViewById(R.id.tv_goods_total);
			holder.mtvGoodFreight = (TextView)convertView.findViewById(R.id.tv_good_freight);
			// Freight stays hidden in every row, even though its text is filled in further down.
			holder.mtvGoodFreight.setVisibility(View.GONE);
			holder.mbtnCancle = (TextView)convertView.findViewById(R.id.tv_order_btn_cancle);
			holder.mbtnPay = (TextView)convertView.findViewById(R.id.tv_order_btn_pay);
			holder.mbtnRemid = (TextView)convertView.findViewById(R.id.tv_order_btn_remid);
			holder.mbtnCheck = (TextView)convertView.findViewById(R.id.tv_order_btn_check);
			holder.mbtnComment = (TextView) convertView.findViewById(R.id.tv_comment);
			holder.mbtnConfirm = (TextView)convertView.findViewById(R.id.tv_order_btn_confirm);
			holder.deleteOrderTv = (TextView) convertView.findViewById(R.id.deleteOrderTv);
			holder.invoiceIv = (ImageView) convertView.findViewById(R.id.invoiceIv);

			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		//初始化控件隐藏
		holder.mbtnCancle.setVisibility(View.GONE);
		// The reset is needed because a recycled convertView may still show the buttons of an
		// order in another state. The order_state checks below re-show only the buttons that
		// apply.
		holder.mbtnPay.setVisibility(View.GONE);
		holder.mbtnRemid.setVisibility(View.GONE);
		holder.mbtnConfirm.setVisibility(View.GONE);
		holder.mbtnComment.setVisibility(View.GONE);
		holder.deleteOrderTv.setVisibility(View.GONE);

		holder.mbtnComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The order is looked up by position at click time, not taken from the final
				// entity captured further down.
				OrdersEntity entity = mList.get(position);
				// For the returns tab, the order's goods are wrapped in one ShopCartEntity and
				// opened in ShopCartsActivity. The store id and order sn are also stored through
				// SpUtil.
				if(TextUtils.equals(OrderLvAdapter.this.status, "2")){
					Intent intent = new Intent(mContext,ShopCartsActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					List<ShopCartEntity> list = new ArrayList<ShopCartEntity>();
					ShopCartEntity entity2 = new ShopCartEntity();
					entity2.setStore_id(entity.getStore_id());
					SpUtil.putString(mContext, Constant.STOREID, entity.getStore_id());
					SpUtil.putString(mContext, Constant.ORDERSN, entity.getOrder_sn());
					entity2.setStore_name(entity.getStore_name());
					List<ShopCartEntity.GoodsInfos> goodsInfos = new ArrayList<>();
					List<OrdersEntity.OrderGoods> orderGoods = entity.getExtend_order_goods();
					for(int i = 0; i < orderGoods.size(); i ++){
						OrdersEntity.OrderGoods goods = orderGoods.get(i);
						ShopCartEntity.GoodsInfos goodsInfos1 = new ShopCartEntity.GoodsInfos();
						goodsInfos1.setGoods_id(goods.getGoods_id());
						goodsInfos1.setGoods_image(goods.getGoods_image_url());
						goodsInfos1.setGoods_name(goods.getGoods_name());
						goodsInfos1.setGoods_price(goods.getGoods_price());
						goodsInfos1.setGoods_num(goods.getGoods_num());
						// These goods come from an order, not a cart, so the goods id stands in as
						// the cart id and the order id as the refund cart id.
						goodsInfos1.setCart_id(goods.getGoods_id());
						goodsInfos1.setRefundcart_id(goods.getOrder_id());
						goodsInfos.add(goodsInfos1);
					}
					entity2.setGoods_list(goodsInfos);
					list.add(entity2);
					// The list has to be Serializable, elements included, for putExtra to accept
					// it as a Serializable extra.
					intent.putExtra("datas", (Serializable) list);
					intent.putExtra("itemName", "退货");
					mContext.startActivity(intent);
				} else {
					Intent intent = new Intent(mContext,CommentActivity.class);
					intent.putExtra("store_id", entity.getStore_id());
					intent.putExtra("orderid", entity.getOrder_id());
					mContext.startActivity(intent);
				}
			}
		});
		// Captured for the click handlers. Removal further down uses this object, not the
		// position, because positions shift once items are removed.
		final OrdersEntity entity = mList.get(position);
		List<OrdersEntity.OrderGoods> extend_order_goods = entity.getExtend_order_goods();
		//发票
		String ifinvoice = entity.getIfinvoice();
		// "1" shows the invoice icon and "2" the no-invoice icon. Any other value clears the
		// image, so a recycled row doesn't keep the previous order's icon.
		if("1".equals(ifinvoice)) {
			holder.invoiceIv.setImageResource(R.mipmap.icon_invoice);
		}else if("2".equals(ifinvoice)) {
			holder.invoiceIv.setImageResource(R.mipmap.icon_no_invoice);
		}else {
			holder.invoiceIv.setImageDrawable(null);
		}
		/**
		 * 确认收货
		 */
		
		holder.mbtnConfirm.setOnClickListener(new View.OnClickListener() {
			Handler handler = new Handler(){
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					case 1604: //获取数据失败
						ToastUtil.show(mContext,"获取数据失败");
						break;
					case 1605: // 获取数据成功
						notifyDataSetChanged();
						if(mList == null || mList.size() == 0){
							mHandler.sendEmptyMessage(1602);
						}
						break;
					}
				}
			};
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(mContext,true);				
				alertDialog.setTitle("提示")
						.setMessage("确定收货？")
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Without a connection only a toast appears and nothing is passed
								// on.
								if(!AppInfo.checkInternet(mContext)) {
									ToastUtil.show(mContext, R.string.network_is_not_connected);
									return;
								}

								// The actual receipt confirmation is the caller's job, given the
								// row position. Nothing happens if no listener was set.
								if(confirmReceivingListener != null) {
									confirmReceivingListener.confirm(position);
								}
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						})
						.create();
				alertDialog.show();
			}
		});
		/**
		 * 取消订单
		 */
		holder.mbtnCancle.setOnClickListener(new View.OnClickListener() {
			// A new Handler is created with each listener, that is, on every getView call. It
			// receives the cancelOrder result: 1604 means failure and 1603 means success.
			Handler handler = new Handler(){
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					case 1604: //获取数据失败
						ToastUtil.show(mContext,"获取数据失败");
						break;
					case 1603: // 获取数据成功
						// On the tab with status "1" the caller is asked to reload instead, and
						// the row stays in the list.
						if(TextUtils.equals(status, "1")) {
							mHandler.sendEmptyMessage(3002);
						}else{//其它状态，取消成功，从界面移除item
							mList.remove(entity);
							notifyDataSetChanged();
						}
						break;
					}
				}
			};
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(mContext,true);
				alertDialog.setTitle("提示")
						.setMessage("确定取消？")
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								if(!AppInfo.checkInternet(mContext)) {
									ToastUtil.show(mContext, R.string.network_is_not_connected);
									return;
								}
								// The request runs asynchronously, and its outcome comes back to
								// the handler above as a message.
								UQIOnLineDatabaseD.getInstance().cancelOrder(mContext, handler, entity.getOrder_id());
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						})
						.create();
				alertDialog.show();
			}
		});
		/**
		 * 去付款
		 */
		holder.mbtnPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//到店支付,不显示,直接返回,不必执行下方代码
				if(TextUtils.equals(entity.getPayment_code(), "offline")){
					return;
				}
				Intent intent = new Intent(mContext,ConfirmOrderActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				intent.putExtra("storeId", entity.getStore_id());
				intent.putExtra("ispay", "1");
				intent.putExtra("order_sn", entity.getPay_sn());
				intent.putExtra("order_id", entity.getOrder_id());
				intent.putExtra("amount", entity.getOrder_amount());
				// Assumes the order has extend_order_common. Its store id, coupon code and coupon
				// price are also joined with "&", so store "5", code "A1" and price "10" give
				// "5&A1&10".
				intent.putExtra("coupon_code", entity.getExtend_order_common().getCoupon_code());
				intent.putExtra("goods_amount", entity.getGoods_amount());
				intent.putExtra("shipping_fee", entity.getShipping_fee());
				String couponinfo = entity.getExtend_order_common().getStore_id()+"&"+entity.getExtend_order_common().getCoupon_code()+"&"+entity.getExtend_order_common().getCoupon_price();
				intent.putExtra("couponinfo", couponinfo);
				//设置在线支付放入百分比
				StringBuffer cIds = new StringBuffer();
				StringBuffer gIds = new StringBuffer();
				String payment_code = entity.getPayment_code();
				BuyEntity.StoreGoodsStatics store_goods_statistic = entity.getStore_goods_statistic();
				String percentage = "";
				// Takes online_youhui from the store_goods_statistic entry that matches
				// payment_code. An unlisted code leaves percentage as "".
				if(TextUtils.equals(payment_code, "alipay")){//1支付宝支付
					percentage = store_goods_statistic.getAlipay().getOnline_youhui();
				}else if(TextUtils.equals(payment_code, "chinabank")){//2网银2b支付
					percentage = store_goods_statistic.getChinabank().getOnline_youhui();
				}else if(TextUtils.equals(payment_code, "offline")){//3到店支付
					percentage = store_goods_statistic.getOffline().getOnline_youhui();
				}else if(TextUtils.equals(payment_code, "predeposit")){//4账户余额支付
					percentage = store_goods_statistic.getPredeposit().getOnline_youhui();
				}else if(TextUtils.equals(payment_code, "tenpay")){//5财付通支付
					percentage = store_goods_statistic.getTenpay().getOnline_youhui();
				}else if(TextUtils.equals(payment_code, "wxpay")){//6微信支付
					percentage = store_goods_statistic.getWxpay().getOnline_youhui();
				}else if(TextUtils.equals(payment_code, "ximu")){//7喜幕支付
					percentage = store_goods_statistic.getXimu().getOnline_youhui();
				}
				intent.putExtra("percentage", percentage);

				//将goodsids,gcids，传过去
				for(int i = 0;i < entity.getExtend_order_goods().size();i++) {
					if(gIds.length() == 0) {
						cIds.append(entity.getExtend_order_goods().get(i).getGoods_id());
						gIds.append(entity.getExtend_order_goods().get(i).getGc_id());
					} else {
						cIds .append("|") ;
						cIds.append(entity.getExtend_order_goods().get(i).getGoods_id());
						gIds .append("|") ;
						gIds.append(entity.getExtend_order_goods().get(i).getGc_id());
					}
				}
				intent.putExtra("goodsIds", cIds.toString());//商品id,用"|"分割
				intent.putExtra("gcIds", gIds.toString());// 商品分类id , 用"|"分割
				intent.putExtra("channel", "topay");
				intent.putExtra("itemName", "支付");
				// These are process-wide static fields, so each pay click overwrites the values
				// left by the previous one.
				Constant.PAY_SN = entity.getPay_sn();
				Constant.TOTAL_FEE = CHGUtils.parseDouble(entity.getOrder_amount());
				Constant.DEFAULTPAYCHANNEL = entity.getPayment_code();
				mContext.startActivity(intent);
			}
		});
		/**
		 * 提醒发货
		 */
		holder.mbtnRemid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a toast is shown; no request is sent.
				Toast toast = Toast.makeText(mContext,"提醒发货", Toast.LENGTH_SHORT);
				toast.show();
			}
		});
		/**
		 * 查看订单详情
		 */
		holder.mbtnCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent =  new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				// Read by position at click time, so it matches whatever order currently sits in
				// that slot.
				intent.putExtra("order_id",mList.get(position).getOrder_id());
				intent.setClass(mContext,OrderDetailActivity.class);
				mContext.startActivity(intent);
			}
		});

		holder.deleteOrderTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String order_id = mList.get(position).getOrder_id();
				// The call runs on the io scheduler and is observed on the main thread, so list
				// removal and notifyDataSetChanged run on the UI thread.
				RetrofitHelper.getBaseApis().orderDel(order_id,null)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Observer<PhpHttpResponse<Object>>() {
							@Override
							public void onSubscribe(Disposable d) {

							}

							@Override
							public void onNext(PhpHttpResponse<Object> phpHttpResponse) {
								int code = phpHttpResponse.getCode();
								String message = phpHttpResponse.getMessage();
								// Code 1000 means deleted: the server message is shown and the row
								// is removed. Any other code only shows the server message.
								if (1000 == code) {
									ToastUtil.showShort(mContext, message);
									mList.remove(entity);
									OrderLvAdapter.this.notifyDataSetChanged();
								} else {
									ToastUtil.show(mContext, message);
								}
							}

							@Override
							public void onError(Throwable e) {
								// Network or parsing failures leave the list unchanged and only
								// show a retry toast.
								e.printStackTrace();
								ToastUtil.showShort(mContext, "请求失败, 请重试");
							}

							@Override
							public void onComplete() {

							}
						});
			}
		});
		
		//商品总数量
		int totalNum = 0;
			//get单条商品信息
		if(extend_order_goods!=null) {
			// Sums the parsed goods_num of every item. For example, "2" and "3" give "共计5件商品". A
			// null goods list leaves 0.
			for (int i = 0; i < extend_order_goods.size(); i++) {
				totalNum += CHGUtils.parseInt(extend_order_goods.get(i).getGoods_num());
			}
		}
			//对总数量赋值
		holder.mshopName.setText(entity.getStore_name());
		holder.addTimeTv.setText(entity.getAdd_time());
			holder.orderSnTv.setText(entity.getOrder_sn());
			holder.mtvOrderStatus.setText(entity.getState_desc());
			holder.mtvGoodsSum.setText("共计"+totalNum+"件商品");
			holder.mtvGoodsTotal.setText("￥"+entity.getOrder_amount());
			holder.mtvGoodFreight.setText("(包含运费￥"+entity.getShipping_fee()+")");
		//根据订单状态进行设置按钮显示
				if (! ("0".equals(entity.getOrder_state()))) {
					if("10".equals(entity.getOrder_state())){//未付款：待付款（显示2个按钮）
						holder.mbtnCancle.setVisibility(View.VISIBLE);
						//到店支付,不显示
						if(!TextUtils.equals(entity.getPayment_code(), "offline")){
							holder.mbtnPay.setVisibility(View.VISIBLE);
						}
				}else if("14".equals(entity.getOrder_state())){//在线支付已付款：待发货（取消订单）
					holder.mbtnCancle.setVisibility(View.VISIBLE);
				}else if("17".equals(entity.getOrder_state())){//货到付款：待发货（取消订单）
					holder.mbtnCancle.setVisibility(View.VISIBLE);
				}else if("20".equals(entity.getOrder_state())){//配货中：待收货（确认收货、取消订单）
					holder.mbtnConfirm.setVisibility(View.VISIBLE);
					holder.mbtnCancle.setVisibility(View.VISIBLE);
				}else if("25".equals(entity.getOrder_state())){//已收货待发货：待收货（确认收货）
					holder.mbtnConfirm.setVisibility(View.VISIBLE);
				}else if("30".equals(entity.getOrder_state())){//待收货（确认收货）
					holder.mbtnConfirm.setVisibility(View.VISIBLE);
				}else if("50".equals(entity.getOrder_state())){//已收货待评价：待收货（显示评价按钮）
					holder.mbtnComment.setVisibility(View.VISIBLE);
				}
			}
				// Only the label changes here; the click handler chooses the return flow from the
				// same status.
				if(TextUtils.equals(status, "2")) {//退货
					holder.mbtnComment.setText("申请退货");
				}
				
		// 关于购买记录
		if(extend_order_goods != null) {
		// The order's goods appear in the nested ListView through OrderItemLvAdapter.
		for (int i = 0; i < extend_order_goods.size(); i++) {
			OrderItemLvAdapter adapter = new OrderItemLvAdapter(mContext,extend_order_goods);
			holder.mlvOrderGoodItem.setAdapter(adapter);
			}
		}

		return convertView;
	} 
	// Caches the row's child views so findViewById runs only when a row is first inflated.
	class ViewHolder{
		ImageView invoiceIv;
		TextView mtvGoodName,mtvGoodNumber,mtvGoodPrice;
		ListView mlvOrderGoodItem;
		TextView mshopName;
		TextView addTimeTv,orderSnTv;
		TextView mtvOrderStatus;
		TextView mtvGoodsSum;
		TextView mtvGoodsTotal;
		TextView mtvGoodFreight;
		TextView mbtnCheck,mbtnRemid;
		TextView mbtnCancle,mbtnPay;
		TextView mbtnComment;
		TextView mbtnConfirm;
		TextView deleteOrderTv;
	}

	public ConfirmReceivingListener getConfirmReceivingListener() {
		return confirmReceivingListener;
	}
	public void setConfirmReceivingListener(ConfirmReceivingListener confirmReceivingListener) {
		this.confirmReceivingListener = confirmReceivingListener;
	}
	// Set by the caller to perform the receipt confirmation. It is invoked only after the user
	// accepts the dialog and the network check passes.
	private ConfirmReceivingListener confirmReceivingListener;
	public interface ConfirmReceivingListener{
		void confirm(int position);
	}
}
