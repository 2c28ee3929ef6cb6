/*
 * Binds each OrdersEntity in a shared list to an order row and shows that row's action buttons
 * according to order_state. It wires each button to an action: cancelling through
 * UQIOnLineDatabaseD, deleting through a Retrofit orderDel call, or opening the payment, detail,
 * comment or return-confirm screens. A nested OrderItemLvAdapter2 lets single parts be added to
 * the return cart. Handler objects created during binding receive the results of the
 * UQIOnLineDatabase calls; they either remove the entity from mList and refresh, or, when status
 * is "1", send an empty message to the host's mHandler instead. Confirming receipt and a
 * successful return-cart add are only reported outward, through the two listener interfaces that
 * the host sets after construction.
 */
package net.telvevio.xiaobihuan.modules.returngoods.adapter;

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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.adapter.OrderItemLvAdapter2;
import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;
import net.telvevio.xiaobihuan.common.entity.BuyEntity;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsLocalBean;
import net.telvevio.xiaobihuan.common.net.response.PhpHttpResponse;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.activity.CommentActivity;
import net.telvevio.xiaobihuan.modules.activity.ConfirmOrderActivity;
import net.telvevio.xiaobihuan.modules.activity.OrderDetailActivity;
import net.telvevio.xiaobihuan.modules.activity.ReturnShopConfirmActivity2;

/**
 * HandlerLeak is suppressed because getView and its listeners create anonymous Handler subclasses,
 * which hold references to this adapter and its Context.
 */
@SuppressLint({"ShowToast", "HandlerLeak"})
public class ReturnOrdersAdaper extends BaseAdapter{
	Context mContext;
	// The caller's list reference is kept as is, so the removals made in the handlers and in the
	// delete callback also change the caller's list.
	List<OrdersEntity> mList;
	// Only compared with "1" and "2"; the two-argument constructor leaves it null, which matches
	// neither, so those rows take the default paths.
	String status;
	// Only the four-argument constructor assigns this; it receives empty messages 3002 and 1602
	// from the handlers below.
	Handler mHandler;
	
	
	public ConfirmReceivingListener11111 getConfirmReceivingListener1111() {
		return confirmReceivingListener1111;
	}

	// Notified with the row position after a part has been added to the return cart (what 1020 in
	// the handler built at the end of getView).
	public void setConfirmReceivingListener1111(ConfirmReceivingListener11111 confirmReceivingListener1111) {
		this.confirmReceivingListener1111 = confirmReceivingListener1111;
	}

	public ReturnOrdersAdaper(Context context,List<OrdersEntity> list) {
		mContext = context;
		mList = list;
	} 
	
	public ReturnOrdersAdaper(Context context,List<OrdersEntity> list,String status) {
		mContext = context;
		mList = list;
		this.status = status;
	} 
	
	public ReturnOrdersAdaper(Context context,Handler handler,List<OrdersEntity> list,String status) {
		mContext = context;
		mHandler = handler;
		mList = list;
		this.status = status;
	} 

	
	// A null list counts as zero rows, so the adapter can be built before any data has arrived.
	@Override
	public int getCount() {
		if (mList == null || mList.size() == 0) 
			return 0;
		else {
			return mList.size();
		}
	} 

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	// Reuses convertView through the ViewHolder tag, but rebuilds every listener and handler on
	// each call, so they capture this call's position and entity.
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.order_list2, null);
			viewHolder = new ViewHolder();
			viewHolder.mlvOrderGoodItem = (ListView) convertView.findViewById(R.id.lv_order_good_item);
			viewHolder.mshopName = (TextView) convertView.findViewById(R.id.tv_shop_name);
			viewHolder.addTimeTv = (TextView) convertView.findViewById(R.id.addTimeTv);
			viewHolder.orderSnTv = (TextView) convertView.findViewById(R.id.orderSn_Tv);
			viewHolder.mtvOrderStatus = (TextView) convertView.findViewById(R.id.tv_order_status);
			viewHolder.mtvGoodsSum = (TextView) convertView.findViewById(R.id.tv_goods_sum);
			viewHolder.mtvGoodsTotal = (TextView) convertView.findViewById(R.id.tv_goods_total);
			viewHolder.mtvGoodFreight = (TextView) convertView.findViewById(R.id.tv_good_freight);
			// The freight text is still set further down, but the view stays hidden.
			viewHolder.mtvGoodFreight.setVisibility(View.GONE);
			viewHolder.mbtnCancle = (TextView) convertView.findViewById(R.id.tv_order_btn_cancle);
			viewHolder.mbtnPay = (TextView) convertView.findViewById(R.id.tv_order_btn_pay);
			viewHolder.mbtnRemid = (TextView) convertView.findViewById(R.id.tv_order_btn_remid);
			viewHolder.mbtnCheck = (TextView) convertView.findViewById(R.id.tv_order_btn_check);
			viewHolder.mbtnComment = (TextView) convertView.findViewById(R.id.tv_comment);
			viewHolder.mbtnConfirm = (TextView) convertView.findViewById(R.id.tv_order_btn_confirm);
			viewHolder.deleteOrderTv = (TextView) convertView.findViewById(R.id.deleteOrderTv);
			viewHolder.invoiceIv = (ImageView) convertView.findViewById(R.id.invoiceIv);
			convertView.setTag(viewHolder);

		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A recycled convertView may still show another row's buttons, so all optional buttons are
		// hidden first and the order_state branches below re-show only the ones that apply.
		viewHolder.mbtnCancle.setVisibility(View.GONE);
		viewHolder.mbtnPay.setVisibility(View.GONE);
		viewHolder.mbtnRemid.setVisibility(View.GONE);
		viewHolder.mbtnConfirm.setVisibility(View.GONE);
		viewHolder.mbtnComment.setVisibility(View.GONE);
		viewHolder.deleteOrderTv.setVisibility(View.GONE);

		// Declared final so the anonymous listeners and handlers can capture it; the handlers
		// remove by object, not by index.
		final OrdersEntity entity = mList.get(position);
		viewHolder.mbtnComment.setOnClickListener(new View.OnClickListener() {
			// Receives the result of getReturnResonList. For what 1020, msg.obj holds a List of
			// retureGoodsNEW, which is passed on as "list2" next to the locally built beans in
			// "list1".
			Handler handler2 = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg); 
					switch (msg.what) {
						case 1020:
							List<retureGoodsNEW> list=(List<retureGoodsNEW>)msg.obj;
							//1.加载出本地的退货数据
							final   List<RetureGoodsLocalBean> retureGoodsLocalBeens=  getLocalBeanFromOrdersEntity(entity);
							// The list is empty when every item has goods_num <= 0 (see
							// getLocalBeanFromOrdersEntity); then no screen opens and a toast is
							// shown instead.
							if (retureGoodsLocalBeens.size()>0){
								Intent intent=new Intent(mContext, ReturnShopConfirmActivity2.class);
								intent.putExtra("list1", (Serializable)retureGoodsLocalBeens);
								intent.putExtra("list2", (Serializable)list);
								mContext.startActivity(intent);
							}else{
								ToastUtil.showShort(mContext,"订单已退货");
							}
							break;
						case 1021: 

							String msg2 = msg.obj.toString();
							ToastUtil.show(mContext,msg2);
							break;
						case 1603:
							// With status "1" the host handler receives 3002 instead of a local
							// removal; otherwise the entity is removed from mList and the list is
							// redrawn.
							if (TextUtils.equals(status, "1")) {
								mHandler.sendEmptyMessage(3002);
							}else{
								mList.remove(entity);
								ReturnOrdersAdaper.this.notifyDataSetChanged();
							}
							break;
						case 1604:
							ToastUtil.show(mContext,"获取数据失败" );
							break;
	
						default:
							break;
					}
					
				}
			};

			@Override
			@Instrumented
			public void onClick(View arg0) {
				VdsAgent.onClick(this, arg0);
				OrdersEntity ordersEntity = mList.get(position);
				// In status "2" this button fetches return reasons into handler2, which then opens
				// the return-confirm screen; in any other status it opens CommentActivity with the
				// store id and order id.
				if (TextUtils.equals(status, "2")) {
					UQIOnLineDatabaseA.getInstance().getReturnResonList(mContext, handler2);
				}else{
					Intent comment = new Intent(mContext,CommentActivity.class );
					comment.putExtra("store_id", ordersEntity.getStore_id());//获取店铺的id
					comment.putExtra("orderid", ordersEntity.getOrder_id());//订单id
					mContext.startActivity(comment);
				}
			}
		});
		
		List<OrdersEntity.OrderGoods> extend_order_goods = entity.getExtend_order_goods();
		
		String invoiceNo = entity.getIfinvoice();
		
		// Values other than "1" and "2" clear the image, so a recycled row does not keep the
		// previous row's invoice icon.
		if ("1".equals(invoiceNo)) { //有发票
			viewHolder.invoiceIv.setImageResource(R.mipmap.icon_invoice);
		}else if ("2".equals(invoiceNo)) { //无发票
			viewHolder.invoiceIv.setImageResource(R.mipmap.icon_no_invoice);
		}else {
			viewHolder.invoiceIv.setImageDrawable(null);
		}
		
		viewHolder.mbtnConfirm.setOnClickListener(new View.OnClickListener() {
			// Its 1605 case redraws the list and sends 1602 to the host once mList is null or
			// empty.
			private Handler handler=new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					
					case 1605:		
						
						ReturnOrdersAdaper.this.notifyDataSetChanged();
						if(mList==null||mList.size()==0){
							mHandler.sendEmptyMessage(1602);
						}
						break;
						case 1604:
							ToastUtil.show(mContext,"获取数据失败" );
							break;
					default:
						break;
					}
				}
			};
		

			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				AlertDialog.Builder Dialog =  DialogUtils.getAlertDialog(mContext, true);
				Dialog.setTitle("提示").setMessage("确定收货？").setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
					@Override
					@Instrumented
					public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);
						// The network check runs before the listener is called, so without a
						// connection only a toast appears.
						if (!AppInfo.checkInternet(mContext)) {
							ToastUtil.show(mContext,R.string.network_is_not_connected);
							return;
						}
						
						// No request is made here; confirming receipt is left to the host through
						// confirmReceivingListener. With no listener set, the positive button does
						// nothing beyond the network check.
						if (confirmReceivingListener != null) {
							confirmReceivingListener.confirm(position);
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							
					@Override
					@Instrumented
					public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);
					}
				}).create();
				// Builder.show() builds and displays the dialog; the resulting instance is passed
				// to VdsAgent together with the builder.
				AlertDialog show = Dialog.show();
				VdsAgent.showAlertDialogBuilder(Dialog, show);
			}
		});
		
		viewHolder.mbtnCancle.setOnClickListener(new View.OnClickListener() { 
			

			// Receives cancelOrder results. 1603 removes the row or notifies the host, the same
			// way as the comment handler does; 1020 and 1021 show the text carried in msg.obj.
			Handler handler=new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					
						case 1603:		
							
							if (TextUtils.equals(status, "1")) {
								mHandler.sendEmptyMessage(3002);
							}else{
								mList.remove(entity);
								ReturnOrdersAdaper.this.notifyDataSetChanged();
							}
							break;
						case 1604:
							ToastUtil.show(mContext,"获取数据失败" );
							break;
						case 1021://请求失败
							String msg3 = msg.obj.toString();
							ToastUtil.show(mContext,msg3);
							break;
					case 1020://订单取消
						
						String msg2 = msg.obj.toString();
						ToastUtil.show(mContext,msg2);
						break;
					default:
						break;
					}
				}
			};
			@Override
			@Instrumented
			public void onClick(View v) { 
				VdsAgent.onClick(this, v);
				AlertDialog.Builder Dialog =  DialogUtils.getAlertDialog(mContext, true);
				Dialog.setTitle("提示").setMessage("确定取消？").setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
					@Override
					@Instrumented
					public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);
						if (!AppInfo.checkInternet(mContext)) {
							ToastUtil.show(mContext,R.string.network_is_not_connected);
							return;
						}
						
						// The result is posted asynchronously to the handler above; entity is the
						// order this row was bound to.
						UQIOnLineDatabaseD.getInstance().cancelOrder(mContext, handler, entity.getOrder_id());
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							
					@Override
					@Instrumented
					public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);
					}
				}).create();
				AlertDialog show = Dialog.show();
				VdsAgent.showAlertDialogBuilder(Dialog, show);
			}
		});
		
		viewHolder.mbtnPay.setOnClickListener(new View.OnClickListener() {
 
			@Override
			@Instrumented
			public void onClick(View arg0) {
				VdsAgent.onClick(this, arg0);
				// Orders paid offline open no payment screen; the Pay button is also kept hidden
				// for them in the state branches below.
				if (TextUtils.equals(entity.getPayment_code(), "offline")) {//货到付款
					
				}else{
					Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					intent.putExtra("storeId", entity.getStore_id());
					intent.putExtra("ispay", "1");
					intent.putExtra("order_sn", entity.getPay_sn());//PAYSN
					intent.putExtra("order_id", entity.getOrder_id());//orderid
					intent.putExtra("amount", entity.getOrder_amount());
					intent.putExtra("coupon_code", entity.getExtend_order_common().getCoupon_code());//优惠券code
					intent.putExtra("goods_amount", entity.getGoods_amount());
					intent.putExtra("shipping_fee", entity.getShipping_fee());// 运费
					// Joined as storeId&couponCode&couponPrice; for example, store 7, code ABC and
					// price 5 give "7&ABC&5".
					intent.putExtra("couponinfo", entity.getExtend_order_common().getStore_id() + "&"
					                + entity.getExtend_order_common().getCoupon_code() + "&"
					                + entity.getExtend_order_common().getCoupon_price());
					
					String payment_code = entity.getPayment_code();
					BuyEntity.StoreGoodsStatics store_goods_statistic = entity.getStore_goods_statistic();
					// Filled from the statistics entry that matches payment_code; a code not
					// listed below leaves it as an empty string.
					String online_youhui = "";//优惠金额
					
					if (TextUtils.equals(payment_code, "alipay")) {//支付宝
						online_youhui = store_goods_statistic.getAlipay().getOnline_youhui();
					}
					if (TextUtils.equals(payment_code, "chinabank")) { //网银支付
						online_youhui = store_goods_statistic.getChinabank().getOnline_youhui();
					}
					if (TextUtils.equals(payment_code, "offline")) { //货到付款
						online_youhui = store_goods_statistic.getOffline().getOnline_youhui();
					}
					if (TextUtils.equals(payment_code, "predeposit")) { //余额支付
						online_youhui = store_goods_statistic.getPredeposit().getOnline_youhui();
					}
					if (TextUtils.equals(payment_code, "tenpay")) { //财付通
						online_youhui = store_goods_statistic.getTenpay().getOnline_youhui();
					}
					if (TextUtils.equals(payment_code, "wxpay")) { //微信支付
						online_youhui = store_goods_statistic.getWxpay().getOnline_youhui();
						
					}
					if (TextUtils.equals(payment_code, "ximu")) { //稀米支付
						online_youhui = store_goods_statistic.getXimu().getOnline_youhui();
					}
					
					intent.putExtra("percentage", online_youhui);
					
					// Builds pipe-joined goods ids and category ids in the same item order; for
					// example, goods 11 and 12 in categories 3 and 4 give "11|12" and "3|4".
					StringBuffer goodisIdBuffer = new StringBuffer();
					StringBuffer gcIdBuffer = new StringBuffer();
					
					for (int i = 0; i < entity.getExtend_order_goods().size(); i++) {
						if (gcIdBuffer.length() == 0) {
							goodisIdBuffer.append(entity.getExtend_order_goods().get(i).getGoods_id());
							gcIdBuffer.append(entity.getExtend_order_goods().get(i).getGc_id());
						}else{
							goodisIdBuffer.append("|");
							goodisIdBuffer.append(entity.getExtend_order_goods().get(i).getGoods_id());
							
							gcIdBuffer.append("|");
							gcIdBuffer.append(entity.getExtend_order_goods().get(i).getGc_id());
						}
					}
					
					intent.putExtra("goodsIds", goodisIdBuffer.toString());
					intent.putExtra("gcIds", gcIdBuffer.toString());
					intent.putExtra("channel", "topay");
					intent.putExtra("itemName", "支付");
					
					// These static fields are global and are overwritten on every Pay click,
					// before the activity starts.
					Constant.PAY_SN = entity.getPay_sn();
					Constant.TOTAL_FEE = CHGUtils.parseDouble(entity.getOrder_amount());//保存订单金额
					Constant.DEFAULTPAYCHANNEL = entity.getPayment_code();//保存支付方式
					mContext.startActivity(intent);
				}
				
			}
		});
		
		viewHolder.mbtnRemid.setOnClickListener(new View.OnClickListener() {

			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// Only shows a local toast; no request is sent.
				Toast toast = Toast.makeText(mContext, "提醒发货", Toast.LENGTH_SHORT);
				toast.show();
				VdsAgent.showToast(toast);
			}
		});
		
		viewHolder.mbtnCheck.setOnClickListener(new View.OnClickListener() {
 
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				Intent intent = new Intent();	
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // The order is looked up by position when the click happens.
                intent.putExtra("order_id", mList.get(position).getOrder_id());
                intent.setClass(mContext, OrderDetailActivity.class);
                mContext.startActivity(intent);
			}
		});
		
		viewHolder.deleteOrderTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@Instrumented
			public void onClick(View v) { 
				VdsAgent.onClick(this, v);
				OrdersEntity ordersEntity = mList.get(position);
				String order_id = ordersEntity.getOrder_id();
				
				// The request runs on the io scheduler and the results are observed on the main
				// thread, so the list change and notifyDataSetChanged happen on the UI thread.
				RetrofitHelper.getBaseApis()
						.orderDel(order_id, null)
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
								
								// Only code 1000 removes the row; any other code shows the server
								// message and keeps the row.
								if (1000 == code) {
									ToastUtil.showShort(mContext,message);
									mList.remove(entity);
									ReturnOrdersAdaper.this.notifyDataSetChanged();
									
								}else{
									ToastUtil.show(mContext,message);
								}
							}

							@Override
							public void onError(Throwable e) {
								e.printStackTrace();
								ToastUtil.showShort(mContext, "请求失败, 请重试");
							}

							@Override
							public void onComplete() {

							}
						});
			}
		});
  
		// Adds up goods_num over all items; for example, items with "2" and "3" give "共计5件商品". A
		// null goods list gives 0.
		int goodSum = 0;
		if (extend_order_goods != null) {
			for (int i = 0; i < extend_order_goods.size(); i++) {
				String goods_num = extend_order_goods.get(i).getGoods_num();
				goodSum += CHGUtils.parseInt(goods_num);
			}
		}
		
		viewHolder.mshopName.setText(entity.getStore_name());
		viewHolder.addTimeTv.setText(entity.getAdd_time());
		viewHolder.orderSnTv.setText(entity.getOrder_sn());
		viewHolder.mtvOrderStatus.setText(entity.getState_desc());
		viewHolder.mtvGoodsSum.setText("共计"+goodSum + "件商品");
		viewHolder.mtvGoodsTotal.setText("￥" + entity.getOrder_amount());
		viewHolder.mtvGoodFreight.setText("(包含运费￥" + entity.getShipping_fee() + ")");
		
		 // Each branch re-shows only its own buttons on top of the reset above; a state not listed
		 // here leaves every optional button hidden.
		 if ("0".equals(entity.getOrder_state())) { //0:已取消
			 viewHolder.deleteOrderTv.setVisibility(View.VISIBLE);
		}else if ("10".equals(entity.getOrder_state())) { //10：未付款
			viewHolder.mbtnCancle.setVisibility(View.VISIBLE);
			//货到付款无需支付
			if(!TextUtils.equals(entity.getPayment_code(), "offline")){
				viewHolder.mbtnPay.setVisibility(View.VISIBLE);
			}
			
		}else if ("14".equals(entity.getOrder_state())) { // "14":平台确定无法退货的订单 -- 附言拒收的原因
			viewHolder.mbtnCancle.setVisibility(View.VISIBLE);
		}else if ("17".equals(entity.getOrder_state())) { // "17":退货成功的订单
			viewHolder.mbtnCancle.setVisibility(View.VISIBLE);
		}else if ("20".equals(entity.getOrder_state())) { // "20":待发货
			viewHolder.mbtnConfirm.setVisibility(View.VISIBLE);
			viewHolder.mbtnCancle.setVisibility(View.VISIBLE);
		}else if ("25".equals(entity.getOrder_state())) { // "25":申请退货的订单(用户点击了‘退货’按钮)
			viewHolder.mbtnConfirm.setVisibility(View.VISIBLE);
		}else if ("30".equals(entity.getOrder_state())) { // "30":已发货

			viewHolder.mbtnConfirm.setVisibility(View.VISIBLE);
		}else if ("50".equals(entity.getOrder_state())) { // "50"：已收货
			viewHolder.mbtnComment.setVisibility(View.VISIBLE); //评价
			viewHolder.deleteOrderTv.setVisibility(View.VISIBLE);
		}
		viewHolder.deleteOrderTv.setVisibility(View.GONE);

		// For status "2" the comment button becomes the return-application button, whose click
		// goes through handler2 above.
		if (TextUtils.equals(status, "2")) {
			viewHolder.mbtnComment.setText("申请退货");
		}

		// Receives addReturnGoodsNew results. On 1020 it shows a toast and then passes this row's
		// position to confirmReceivingListener1111, if one is set.
		Handler handler =new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 1020://加入退货车成功
						ToastUtil.show(mContext,"已经添加到退货车");

						if (confirmReceivingListener1111 != null) {
							confirmReceivingListener1111.confirm(position);
						}
						break;
					case 1021:
						String msg1 = msg.obj.toString();
						ToastUtil.show(mContext,msg1);
						break;
					case 1603:
						if (TextUtils.equals(status, "1")) {
							mHandler.sendEmptyMessage(3002);
						}else{
							mList.remove(entity);
							ReturnOrdersAdaper.this.notifyDataSetChanged();
						}
						break;
					case 1604:
						ToastUtil.show(mContext,"获取数据失败" );
						break;

					default:
						break;
				}

			}
		};
		
		// The nested adapter lists the same goods. Its AddRetureCar callback submits one part as
		// "order_sn|partNumber|1"; for example, order 2001 and part P9 give "2001|P9|1".
		if (extend_order_goods != null) {
			for (int i = 0; i < extend_order_goods.size(); i++) {
				OrderItemLvAdapter2 orderItemLvAdapter = new OrderItemLvAdapter2(mContext, extend_order_goods);
				orderItemLvAdapter.setAddRetureCar(new OrderItemLvAdapter2.AddRetureCar() {
					@Override
					public void confirm(String partNumber, String i) {
						String s = entity.getOrder_sn() + "|"+partNumber+"|1";
						UQIOnLineDatabaseA.getInstance().addReturnGoodsNew(mContext, handler, s);
					}

				});
				viewHolder.mlvOrderGoodItem.setAdapter(orderItemLvAdapter);
			}
		}

		return convertView;
	}

	// Builds one RetureGoodsLocalBean for the whole order, with one child for each item whose
	// goods_num is positive. Each child starts checked, with a return quantity of "1" and the
	// ordered count kept in order_goods_num. An empty result means no item qualified, and handler2
	// treats that as an order already returned.
	public List<RetureGoodsLocalBean> getLocalBeanFromOrdersEntity(OrdersEntity ordersEntity){

		List<RetureGoodsLocalBean> retureGoodsLocalBeens=new ArrayList<RetureGoodsLocalBean>();
		RetureGoodsLocalBean rgb = new RetureGoodsLocalBean();
		rgb.setStore_id(ordersEntity.getStore_id());
		rgb.setStore_name(ordersEntity.getStore_name());
		rgb.setOrderPirce(ordersEntity.getOrder_amount());// 此处商城页面是实际付款的价格
		rgb.setRetureType(0);// 此处判断是否是散件
		rgb.setSelectType(1); // 此处判断是否有优惠活动
		List<retureGoodsNEW> sonData = new ArrayList<retureGoodsNEW>();
		for(OrdersEntity.OrderGoods  childBean:ordersEntity.getExtend_order_goods()
		){

			retureGoodsNEW rgnew = new retureGoodsNEW();

			// Integer.parseInt throws NumberFormatException on a goods_num that is not numeric;
			// items with zero or negative counts are skipped.
			if (Integer.parseInt(childBean.getGoods_num())<=0){
				continue;
			}
			rgnew.setChack(true);
			rgnew.setRemark("");
			rgnew.setReason("");
			// Parsing and turning the count back into text normalises it; for example, "03" is
			// stored as "3".
			rgnew.setOrder_goods_num(""+Integer.parseInt(childBean.getGoods_num()));
			rgnew.setOrder_sn(ordersEntity.getOrder_sn());
			rgnew.setGoods_price(childBean.getGoods_price());
			rgnew.setGoods_id(childBean.getGoods_id());
			rgnew.setGoods_num("1");
			rgnew.setGoods_factory_oe(childBean.getGoods_factory_oe());
			rgnew.setGoods_factory_card(childBean.getGoods_factory_card());
			rgnew.setCarModel(childBean.getCarModel());
			rgnew.setErp_good_code(childBean.getErp_good_code());
			// The editable price starts out equal to the item price.
			rgnew.setEdit_goods_price(childBean.getGoods_price());
			rgnew.setGoods_image(childBean.goods_image);
			rgnew.setGoods_name(childBean.goods_name);
			sonData.add(rgnew);

		}
		// The parent bean is added only when at least one child qualified.
		if (sonData.size()>0){
			rgb.setOrders(sonData);
			retureGoodsLocalBeens.add(rgb);
		}
		return  retureGoodsLocalBeens;

	}
 
	// Caches a row's views in convertView's tag, so findViewById runs only once per inflated row.
	class ViewHolder {
		
		ListView mlvOrderGoodItem;
		ImageView invoiceIv;
		TextView mshopName;//店铺名
		TextView addTimeTv;
		TextView orderSnTv;
		TextView mtvOrderStatus, mtvGoodsSum;
		TextView mtvGoodsTotal,mtvGoodFreight,mtvGoodName,mtvGoodPrice,mtvGoodNumber;
		TextView mbtnCancle,mbtnPay, mbtnRemid, mbtnComment,mbtnConfirm,mbtnCheck,deleteOrderTv; 
	}
	
	// Set by the host; called with the row position when the receipt dialog is confirmed while a
	// network connection is available.
	private ConfirmReceivingListener confirmReceivingListener;
	
	public interface ConfirmReceivingListener {
		void confirm(int position);
	}
	// A second single-method callback, called with the row position after a successful return-cart
	// add.
	public interface ConfirmReceivingListener11111 {
		void confirm(int position);
	}

	public ConfirmReceivingListener getConfirmReceivingListener() {
		return confirmReceivingListener;
	}

	public void setConfirmReceivingListener(ConfirmReceivingListener confirmReceivingListener) {
		this.confirmReceivingListener = confirmReceivingListener;
	}


	private ConfirmReceivingListener11111 confirmReceivingListener1111;
	
}
