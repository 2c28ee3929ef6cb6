/*
 * Drives a list of stores on a return request screen, one row per RetureGoodsLocalBean in lst,
 * each row hosting a nested list of that store's goods. Check marks, edited prices, return type,
 * remark, reason, received flag and photo entries all live in the beans, and every bind redraws
 * the row from them. After any change, upOrderTalalPrice recomputes the row's subtotal into the
 * bean and price_edit, and upTalalPrice recomputes totals over all stores and hands them to the
 * TotalPice callback. Photo taps record the row and slot, then the activity launches the camera or
 * gallery with request codes 1 or 2.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhouwei.library.CustomPopWindow;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;
import net.telvevio.xiaobihuan.common.entity.MyUserInformationBean;
import net.telvevio.xiaobihuan.common.entity.PicBean;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsBean;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsLocalBean;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.returngoods.adapter.ComeListAdapter;

public class ReturnShopConfirmAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Adapter position of the row whose picture slot was tapped most recently; set in the three
	 * image click listeners before the picker opens.
	 */
	public  int SelectIndex;
	public  int SelectPosion;
	/**
	 * Backing data; rows are read from it by index and its beans are changed in place by every
	 * listener below.
	 */
	public List<RetureGoodsLocalBean> lst;
	/**
	 * Most recently shown reason popup, kept so a tap on one of its items can dismiss it.
	 */
	private CustomPopWindow mListPopWindow;

	/**
	 * Application context, used for inflating rows and reading colors; dialogs, popups and
	 * startActivityForResult use activity instead.
	 */
	private Context context;
	private Activity activity;
	/**
	 * Reason entries shared by the child adapters and the reason popup; when null or empty the
	 * reason selector does nothing.
	 */
	List<RetureGoodsBean.ReasonList> reasonLists;
	/**
	 * Read only during binding; a null value shows empty address text, and setAddressListBean does
	 * not refresh rows by itself.
	 */
	MyUserInformationBean.AddressListBean addressListBean;
	/**
	 * Receiver of the overall totals; while null, upTalalPrice still computes but reports nothing.
	 */
	TotalPice totalPice;

	public TotalPice getTotalPice() {
		return totalPice;
	}

	public MyUserInformationBean.AddressListBean getAddressListBean() {
		return addressListBean;
	}

	public void setAddressListBean(MyUserInformationBean.AddressListBean addressListBean) {
		this.addressListBean = addressListBean;
	}

	public void setTotalPice(TotalPice totalPice) {
		this.totalPice = totalPice;
	}

	/**
	 * Keeps the passed list itself as lst, so later changes to that list are seen here, and the
	 * caller must notify the adapter when it changes.
	 */
	public ReturnShopConfirmAdapter2(Activity activity, List<RetureGoodsLocalBean> lst, List<RetureGoodsBean.ReasonList> reasonLists) {
		this.context = activity.getApplicationContext();
		this.activity = activity;
		this.lst = lst;
		this.reasonLists = reasonLists;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflates with parent but without attaching, so the row gets the parent's layout params
		// and RecyclerView attaches it itself.
		View itemView = LayoutInflater.from(context).inflate(R.layout.reture_shop_comfirm_item, parent, false);
		RecyclerView.ViewHolder holder = new TopViewHolder(itemView);
		return holder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		holder.itemView.setTag(position);
		// Bind-time position captured for the listeners; position1 and position hold the same
		// value.
		final int position1=position;
		final TopViewHolder topViewHolder = (TopViewHolder) holder;
		final RetureGoodsLocalBean localBean = lst.get(position);
		topViewHolder.shopName.setText(localBean.getStore_name());

		// The rest of the row is set up only when the store has at least one order; otherwise only
		// the store name is written.
		if (localBean.getOrders().size() > 0) {

			// selectType 0 uses ChildAdapter3, which only reports checks, and selectType 1 uses
			// ChildAdapter4, which also reports edited prices; a new child adapter is made on
			// every bind.
			if (localBean.getSelectType() == 0) {
				final ReturnShopConfirmChildAdapter3 adapter=new ReturnShopConfirmChildAdapter3(activity,localBean.getOrders(), reasonLists);
				LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
				adapter.chackInterface=new ReturnShopConfirmChildAdapter3.ChackInterface() {
					@Override
					public void Receive(int i, boolean isChack) {
						localBean.getOrders().get(i).setChack(isChack);
						// Rebinding the row re-runs isShopAllCheck, so the store checkbox follows
						// the goods check boxes.
						notifyItemChanged(position);
						upTalalPrice();
						double mony=upOrderTalalPrice(position1);
						// The pattern gives at least one integer digit and exactly two decimals,
						// e.g. 33 becomes "33.00" and 0.5 becomes "0.50".
						DecimalFormat decimalFormat = new DecimalFormat("######0.00");
						localBean.setOrderPirce(""+decimalFormat.format(mony));
						topViewHolder.price_edit.setText("¥"+localBean.getOrderPirce());

					}
				};
				topViewHolder.recycleView.setLayoutManager(linearLayoutManager);
				topViewHolder.recycleView.setItemAnimator(new DefaultItemAnimator());
				topViewHolder.recycleView.setFocusableInTouchMode(false);
				topViewHolder.recycleView.setFocusable(false);
				topViewHolder.recycleView.setHasFixedSize(true);//如果RecyclerView的显示范围大小不变,可以让其内部避免requestLayout()从而提高性能
				topViewHolder.recycleView.setAdapter(adapter);
			}else

			if (localBean.getSelectType() == 1) {
				final ReturnShopConfirmChildAdapter4 adapter=new ReturnShopConfirmChildAdapter4(activity,localBean.getOrders(), reasonLists);
				adapter.chackInterface=new ReturnShopConfirmChildAdapter4.ChackInterface() {
					@Override
					public void Receive(int i, boolean isChack) {
						localBean.getOrders().get(i).setChack(isChack);
						notifyItemChanged(position);
						upTalalPrice();
						double mony=upOrderTalalPrice(position1);
						DecimalFormat decimalFormat = new DecimalFormat("######0.00");
						localBean.setOrderPirce(""+decimalFormat.format(mony));
						topViewHolder.price_edit.setText("¥"+localBean.getOrderPirce());

					}
				};
				adapter.editPriceInterface=new ReturnShopConfirmChildAdapter4.EditPriceInterface() {
					@Override
					public void Receive(int i, String s) {
						// The edited text is stored as typed; once its goods is checked, both
						// totals pass it to Double.parseDouble, so non-numeric text throws there.
						localBean.getOrders().get(i).setEdit_goods_price(s);
						// Unlike the check callback, this one does not rebind the row; it only
						// refreshes the totals and this row's subtotal text.
						upTalalPrice();
						double mony=upOrderTalalPrice(position1);
						DecimalFormat decimalFormat = new DecimalFormat("######0.00");
						localBean.setOrderPirce(""+decimalFormat.format(mony));
						topViewHolder.price_edit.setText("¥"+localBean.getOrderPirce());

					}
				};
				LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
				topViewHolder.recycleView.setLayoutManager(linearLayoutManager);
				//添加RecyclerView的Item动画
				topViewHolder.recycleView.setItemAnimator(new DefaultItemAnimator());
				topViewHolder.recycleView.setFocusableInTouchMode(false);
				topViewHolder.recycleView.setFocusable(false);
				topViewHolder.recycleView.setHasFixedSize(true);//如果RecyclerView的显示范围大小不变,可以让其内部避免requestLayout()从而提高性能
				topViewHolder.recycleView.setAdapter(adapter);
			}


            /*0-仅退款
            1-退款并退货
            2-换货*/
			if (localBean.getRetureType()==0){
				topViewHolder.tv_return_goods.setBackgroundResource(R.drawable.order_botton_gray);
				topViewHolder.tv_return_goods.setTextColor(ContextCompat.getColor(context,R.color.tabs_txt));
				topViewHolder.tv_return_mony.setBackgroundResource(R.drawable.order_botton_red);
				topViewHolder.tv_return_mony.setTextColor(ContextCompat.getColor(context,R.color.red));
				topViewHolder.tv_change.setBackgroundResource(R.drawable.order_botton_gray);
				topViewHolder.tv_change.setTextColor(ContextCompat.getColor(context,R.color.tabs_txt));
				topViewHolder.goods_wuliuback.setVisibility(View.VISIBLE);
				topViewHolder.return_reson_back.setVisibility(View.GONE);
				topViewHolder.good_pic_back.setVisibility(View.GONE);
				topViewHolder.address_back.setVisibility(View.GONE);
			}else if (localBean.getRetureType()==1){
				topViewHolder.tv_return_mony.setBackgroundResource(R.drawable.order_botton_gray);
				topViewHolder.tv_return_mony.setTextColor(ContextCompat.getColor(context,R.color.tabs_txt));
				topViewHolder.tv_return_goods.setBackgroundResource(R.drawable.order_botton_red);
				topViewHolder.tv_return_goods.setTextColor(ContextCompat.getColor(context,R.color.red));
				topViewHolder.tv_change.setBackgroundResource(R.drawable.order_botton_gray);
				topViewHolder.tv_change.setTextColor(ContextCompat.getColor(context,R.color.tabs_txt));
				topViewHolder.good_pic_back.setVisibility(View.VISIBLE);
				topViewHolder.address_back.setVisibility(View.GONE);
				topViewHolder.goods_wuliuback.setVisibility(View.GONE);
				topViewHolder.return_reson_back.setVisibility(View.GONE);
			}else if (localBean.getRetureType()==2){
				topViewHolder.tv_return_mony.setBackgroundResource(R.drawable.order_botton_gray);
				topViewHolder.tv_return_mony.setTextColor(ContextCompat.getColor(context,R.color.tabs_txt));
				topViewHolder.tv_change.setBackgroundResource(R.drawable.order_botton_red);
				topViewHolder.tv_change.setTextColor(ContextCompat.getColor(context,R.color.red));
				topViewHolder.tv_return_goods.setBackgroundResource(R.drawable.order_botton_gray);
				topViewHolder.tv_return_goods.setTextColor(ContextCompat.getColor(context,R.color.tabs_txt));
				topViewHolder.address_back.setVisibility(View.VISIBLE);
				topViewHolder.goods_wuliuback.setVisibility(View.GONE);
				topViewHolder.return_reson_back.setVisibility(View.GONE);
				topViewHolder.good_pic_back.setVisibility(View.GONE);
			}

			// Null remark and reason become "" so setText and the length() call in the remark
			// dialog never see null.
			if (localBean.getOrderRmark()==null)
				localBean.setOrderRmark("");
			if (localBean.getOrderReson()==null)
				localBean.setOrderReson("");

			topViewHolder.order_remark.setText(localBean.getOrderRmark());
			// Opens a dialog prefilled with the current remark and the cursor at its end; only the
			// confirm button writes the text back to both the view and the bean.
			topViewHolder.order_remark.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//定义输入框
					final EditText inputServer = new EditText(activity);
					inputServer.setText(localBean.getOrderRmark());
					inputServer.setSelection(localBean.getOrderRmark().length());
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle("输入备注").setView(inputServer).setNegativeButton("取消", null);
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							topViewHolder.order_remark.setText(inputServer.getText().toString());
							localBean.setOrderRmark(inputServer.getText().toString());
						}
					});
					AlertDialog dialog = builder.create();
					// Replaces the view set on the builder with the same EditText plus spacing in
					// pixels around it.
					dialog.setView(inputServer, 10, 10, 10, 0);
					dialog.setOnShowListener(new DialogInterface.OnShowListener() {
						@Override
						public void onShow(DialogInterface dialogInterface) {
							// Opens the soft keyboard once the dialog is shown so the remark can
							// be typed right away.
							InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.showSoftInput(inputServer, InputMethodManager.SHOW_IMPLICIT);
						}
					});
					dialog.show();

				}
			});

			//全选和反选相互影响，先要移除复用时的监听事件
			topViewHolder.checkbox_title.setOnCheckedChangeListener(null);
			// The store box is checked only when every order is checked; the same value is
			// mirrored into the bean's cheack11.
			topViewHolder.checkbox_title.setChecked(isShopAllCheck(position));
			localBean.setCheack11(isShopAllCheck(position));
			// The subtotal is recomputed on every bind, so the bean's orderPirce follows the
			// current check marks even without a tap.
			double mony=upOrderTalalPrice(position);
			DecimalFormat decimalFormat = new DecimalFormat("######0.00");
			localBean.setOrderPirce(""+decimalFormat.format(mony));
			topViewHolder.price_edit.setText("¥"+localBean.getOrderPirce());
			//设置监听时，同样需要避免影响
			topViewHolder.checkbox_title.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Both branches do the same work: push the new state to every order, refresh
					// the totals and the subtotal, while setAllShopCheck posts the row refresh.
					localBean.setCheack11(isChecked);
					if (localBean.isCheack11()){
						setAllShopCheck(position, isChecked);
						upTalalPrice();
						double mony=upOrderTalalPrice(position1);
						DecimalFormat decimalFormat = new DecimalFormat("######0.00");
						localBean.setOrderPirce(decimalFormat.format(mony));
						topViewHolder.price_edit.setText("¥"+localBean.getOrderPirce());
					}else {
						setAllShopCheck(position, isChecked);
						upTalalPrice();
						double mony=upOrderTalalPrice(position1);
						DecimalFormat decimalFormat = new DecimalFormat("######0.00");
						localBean.setOrderPirce(decimalFormat.format(mony));
						topViewHolder.price_edit.setText("¥"+localBean.getOrderPirce());
					}
				}
			});

			topViewHolder.tv_return_goods.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// retureType 0 is refund only, 1 is refund with return, 2 is exchange. Refund
					// types use the editable child list (selectType 1), and exchange uses the
					// check-only one (selectType 0). The subtotal uses edited prices for types 0
					// and 1, so switching to exchange can change the shown price.
					localBean.setSelectType(1);
					localBean.setRetureType(1);
					notifyItemChanged(position);
					upTalalPrice();
					double mony=upOrderTalalPrice(position1);
					DecimalFormat decimalFormat = new DecimalFormat("######0.00");
					localBean.setOrderPirce(""+decimalFormat.format(mony));
					topViewHolder.price_edit.setText("¥"+localBean.getOrderPirce());
				}
			});

			topViewHolder.tv_change.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Switching to exchange also switches to the check-only child list;
					// notifyItemChanged rebinds the row so the new child adapter and panel appear.
					localBean.setSelectType(0);
					localBean.setRetureType(2);
					notifyItemChanged(position);
					upTalalPrice();
					double mony=upOrderTalalPrice(position1);
					DecimalFormat decimalFormat = new DecimalFormat("######0.00");
					localBean.setOrderPirce(""+decimalFormat.format(mony));
					topViewHolder.price_edit.setText("¥"+localBean.getOrderPirce());
				}
			});

			topViewHolder.tv_return_mony.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Refund only keeps the editable child list, so edited prices stay in the
					// subtotal.
					localBean.setSelectType(1);
					localBean.setRetureType(0);
					notifyItemChanged(position);
					upTalalPrice();
					double mony=upOrderTalalPrice(position1);
					DecimalFormat decimalFormat = new DecimalFormat("######0.00");
					localBean.setOrderPirce(""+decimalFormat.format(mony));
					topViewHolder.price_edit.setText("¥"+localBean.getOrderPirce());
				}
			});
			//设置点击事件
			topViewHolder.imageView1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// selectIndex names the slot (0 to 2) inside this store and SelectIndex names
					// the row; both are set before the picker opens.
					localBean.selectIndex=0;
					SelectIndex=position1;
					showPicturePicker();
				}
			});
			topViewHolder.imageView2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					localBean.selectIndex=1;
					SelectIndex=position1;
					showPicturePicker();
				}
			});

			topViewHolder.imageView3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					localBean.selectIndex=2;
					SelectIndex=position1;
					showPicturePicker();
				}
			});

			topViewHolder.deleteImageView1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Removal is by slot index, so later pictures shift down, e.g. deleting slot 0
					// of [a, b, c] leaves b in slot 1 and c in slot 2; the rebind redraws them.
					localBean.picids.remove(0);
					notifyItemChanged(position1);
				}
			});

			topViewHolder.deleteImageView2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					localBean.picids.remove(1);
					notifyItemChanged(position1);
				}
			});

			topViewHolder.deleteImageView3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					localBean.picids.remove(2);
					notifyItemChanged(position1);
				}
			});
			//跟图片选择有关的处理
			switch (localBean.picids.size()) {
				case 0: {
					topViewHolder.imageView1.setVisibility(View.VISIBLE);
					Bitmap bm = BitmapFactory.decodeResource(activity.getResources(),
							R.drawable.editimagedefine);
					topViewHolder.imageView1.setImageBitmap(bm);
					topViewHolder.deleteImageView1.setVisibility(View.GONE);
					topViewHolder.imageView2.setVisibility(View.GONE);
					topViewHolder.deleteImageView2.setVisibility(View.GONE);
					topViewHolder.imageView3.setVisibility(View.GONE);
					topViewHolder.deleteImageView3.setVisibility(View.GONE);
					break;
				}
				case 1: {
					topViewHolder.imageView1.setVisibility(View.VISIBLE);
					PicBean picBean1 = localBean.picids.get(0);
					ImageLoaderUtil.load(activity, topViewHolder.imageView1, picBean1.getPic_url(), R.drawable.icon_small);
					topViewHolder.deleteImageView1.setVisibility(View.VISIBLE);
					Bitmap add = BitmapFactory.decodeResource(activity.getResources(),
							R.drawable.editimagedefine);
					topViewHolder.imageView2.setVisibility(View.VISIBLE);
					topViewHolder.imageView2.setImageBitmap(add);
					topViewHolder.deleteImageView2.setVisibility(View.GONE);
					topViewHolder.imageView3.setVisibility(View.GONE);
					topViewHolder.deleteImageView3.setVisibility(View.GONE);
					break;
				}
				case 2: {
					topViewHolder.imageView1.setVisibility(View.VISIBLE);
					PicBean picBean1 = localBean.picids.get(0);
					ImageLoaderUtil.load(activity, topViewHolder.imageView1, picBean1.getPic_url(), R.drawable.icon_small);
					topViewHolder.deleteImageView1.setVisibility(View.VISIBLE);
					topViewHolder.imageView2.setVisibility(View.VISIBLE);
					PicBean picBean2 = localBean.picids.get(1);
					ImageLoaderUtil.load(activity, topViewHolder.imageView2, picBean2.getPic_url(), R.drawable.icon_small);
					topViewHolder.deleteImageView2.setVisibility(View.VISIBLE);
					Bitmap add = BitmapFactory.decodeResource(activity.getResources(),
							R.drawable.editimagedefine);
					topViewHolder.imageView3.setVisibility(View.VISIBLE);
					topViewHolder.imageView3.setImageBitmap(add);
					topViewHolder.deleteImageView3.setVisibility(View.GONE);
					break;
				}
				case 3: {
					topViewHolder.imageView1.setVisibility(View.VISIBLE);
					PicBean picBean1 = localBean.picids.get(0);
					ImageLoaderUtil.load(activity, topViewHolder.imageView1, picBean1.getPic_url(), R.drawable.icon_small);
					topViewHolder.deleteImageView1.setVisibility(View.VISIBLE);
					topViewHolder.imageView2.setVisibility(View.VISIBLE);
					PicBean picBean2 = localBean.picids.get(1);
					ImageLoaderUtil.load(activity, topViewHolder.imageView2, picBean2.getPic_url(), R.drawable.icon_small);
					topViewHolder.deleteImageView2.setVisibility(View.VISIBLE);
					topViewHolder.imageView3.setVisibility(View.VISIBLE);
					PicBean picBean3 = localBean.picids.get(2);
					ImageLoaderUtil.load(activity, topViewHolder.imageView3, picBean3.getPic_url(), R.drawable.icon_small);
					topViewHolder.deleteImageView3.setVisibility(View.VISIBLE);
					break;
				}

			}

			topViewHolder.reseon_select.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Nothing opens when there are no reasons to choose from.
					if (reasonLists == null || reasonLists.size() == 0){
						return;
					}
					// Reason texts in the order of reasonLists, so a popup position maps straight
					// back to an entry.
					final List dataList = new ArrayList<>();
					for (RetureGoodsBean.ReasonList reasonInfo : reasonLists) {
						dataList.add(reasonInfo.getReason_info());
					}

					if (localBean.getOrderReson()==null)
						localBean.setOrderReson("");
					topViewHolder.reson_detail.setText(localBean.getOrderReson());
					ComeListAdapter comeListAdapter = new ComeListAdapter(context, dataList);
					comeListAdapter.setOnItemClickListener(new ComeListAdapter.OnItemClickListener() {
						@Override
						public void onClick(View view, int postion) {
							// The tapped text is written to both the view and the bean, then the
							// popup is dismissed.
							final String details = (String) dataList.get(postion);
							((TopViewHolder) holder).reson_detail.setText(""+details);
							localBean.setOrderReson(""+details);
							if (mListPopWindow != null) {
								mListPopWindow.dissmiss();
							}
						}
					});
					// A list_size of 1 makes the popup as wide as the reason text view and as tall
					// as its content.
					showPopListView(((TopViewHolder) holder).reson_detail, comeListAdapter, 1);
				}
			});

			// Missing flag defaults to "1"; "1" checks radioButton_male, any other value checks
			// radioButton_female, and user changes write "1" or "2".
			if (localBean.getHaveRecieve()==null)
				localBean.setHaveRecieve("1");
			// The listener is detached while the saved choice is restored so check() does not
			// write back into the bean during binding.
			topViewHolder.radioGroup_gender.setOnCheckedChangeListener(null);
			if (localBean.getHaveRecieve().equals("1")){
				topViewHolder.radioGroup_gender.check(R.id.radioButton_male);
			}else {
				topViewHolder.radioGroup_gender.check(R.id.radioButton_female);
			}
			topViewHolder.radioGroup_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup radioGroup, int i) {
					//当选择按钮变化时就会调用这里
					if (i == R.id.radioButton_male) {
						localBean.setHaveRecieve("1");
					} else {
						localBean.setHaveRecieve("2");
					}
				}
			});

			if (addressListBean==null){
				topViewHolder.address.setText("");
				topViewHolder.addressdetil.setText("");
			}else {
				// Name and phone share one line, separated by two spaces; the address goes on the
				// line below.
				topViewHolder.address.setText(addressListBean.getTrue_name()+"  "+addressListBean.getMob_phone());
				topViewHolder.addressdetil.setText(addressListBean.getAddress());
			}
		}
	}

	/**
	 * Item 0 launches the camera with request code 1, item 1 the gallery with request code 2, so
	 * the activity's onActivityResult tells them apart; SelectIndex and selectIndex must already
	 * be set by the caller.
	 */
	public void showPicturePicker(){
		AlertDialog.Builder builder = DialogUtils.getAlertDialog(activity,true);
		builder.setTitle("选择图片")
				.setNegativeButton("取消", null)
				.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case 0:
								// Without the CAMERA permission, a notice dialog is shown and the
								// camera is not launched.
								if (activity.getBaseContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
									AlertDialog.Builder builder2 = DialogUtils.getAlertDialog(activity,true);
									builder2.setTitle("提示")
											.setMessage("相机功能好像有问题哦~您可以去设置里检查是否开启相机权限！")
											.setIcon(android.R.drawable.ic_dialog_alert)
											.setPositiveButton("确定",
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog, int which) {

														}
													}).create();
									builder2.show();
									return;
								}
								// 意图：启动系统相机。
								Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								// 获取外部存储卡
								File fileDir = Environment.getExternalStorageDirectory();
								// 图片文件
								File imgFile = new File(fileDir, "image.jpg");
								Uri uri;
								if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
									intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);	//打开文件的临时读取权限
									uri = FileProvider.getUriForFile(activity, "net.telvevio.xiaobihuan.fileProvider", imgFile);
								}else{
									uri = Uri.fromFile(imgFile);
								}

								// uri标识路径，相机会把图片文件写入uri标识的路径中。
								intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
								// 启动相机，调用onActivityResult响应
								activity.startActivityForResult(intent, 1);
								break;

							case 1:
								// 意图：启动系统相册。
								Intent inAlbum = new Intent(Intent.ACTION_PICK,
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								// 设置文件类型
								inAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

								activity.startActivityForResult(inAlbum, 2);
								break;
						}
					}
				})
				.create();
		builder.show();
	}

	/**
	 * Height is wrap content when list_size is 1 and otherwise twice the anchor width; the popup
	 * drops 2 pixels below the anchor and is stored in mListPopWindow.
	 */
	private void showPopListView(View v, RecyclerView.Adapter adapter, int list_size) {
		View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_list, null);
		//处理popWindow 显示内容
		handleListView(contentView, adapter);
		//创建并显示popWindow
		mListPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
				.setView(contentView)
				.size(v.getWidth(), list_size == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : v.getWidth() * 2)
				.create()
				.showAsDropDown(v, 0, 2);
	}

	private void handleListView(View contentView, RecyclerView.Adapter adapter) {
		// The popup layout must contain a RecyclerView with id recyclerView, or this cast and the
		// calls below fail.
		RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Sums price × quantity over the checked goods of one store. RetureTypes 0 and 1 use an edited
	 * price when one is set; type 2 uses goods_price. Example with two checked items, "12.50" × 2
	 * and edited "8" over "10" × 1: type 1 gives 25 + 8 = 33, type 2 gives 25 + 10 = 35. A
	 * non-numeric price or quantity throws NumberFormatException.
	 */
	public double upOrderTalalPrice(int position){
		// Unchecked goods add nothing, so a store with no checked goods gives 0.
		RetureGoodsLocalBean localBean = lst.get(position);
		double pices=0;
		for (retureGoodsNEW goodsBean:localBean.getOrders()){
			if (goodsBean.isChack()){
				if (localBean.retureType==1 || localBean.retureType==0)
					pices=pices+Double.parseDouble(goodsBean.getEdit_goods_price()==null?goodsBean.getGoods_price():goodsBean.getEdit_goods_price())*Integer.parseInt(goodsBean.getGoods_num());
				else
					pices=pices+Double.parseDouble(goodsBean.getGoods_price())*Integer.parseInt(goodsBean.getGoods_num());
			}
		}

		return pices;
	}

	/**
	 * Builds two totals over every store's checked goods and sends them formatted to totalPice.
	 * The first always uses goods_price; the second uses edited prices for types 0 and 1. Example:
	 * store A type 1 with "10" × 1 edited to "8", store B type 2 with "5" × 2 gives "20.00" and
	 * "18.00".
	 */
	public void upTalalPrice() {
		double pice = 0;
		double goodsPice = 0;
		for (RetureGoodsLocalBean localBean : lst) {
			for (final retureGoodsNEW goodsBean : localBean.getOrders()) {
				if (goodsBean.isChack()){
					pice = pice + Double.parseDouble(goodsBean.getGoods_price())*Integer.parseInt(goodsBean.getGoods_num());
					if (localBean.retureType==1 || localBean.retureType==0){
						goodsPice=goodsPice+Double.parseDouble(goodsBean.getEdit_goods_price()==null?goodsBean.getGoods_price():goodsBean.getEdit_goods_price())*Integer.parseInt(goodsBean.getGoods_num());
					}else
						goodsPice=goodsPice+Double.parseDouble(goodsBean.getGoods_price())*Integer.parseInt(goodsBean.getGoods_num());
				}
			}
		}
		DecimalFormat decimalFormat = new DecimalFormat("######0.00");
		if (totalPice!=null){
			totalPice.Receive(""+decimalFormat.format(pice),""+decimalFormat.format(goodsPice));
		}
	}

	@Override
	public int getItemCount() {
		return lst.size();
	}


	/**
	 * Sets the same check state on every order of the store, then posts a row refresh so the child
	 * list redraws.
	 */
	private void setAllShopCheck(int position, boolean isChecked) {
		for (retureGoodsNEW goodsBean : lst.get(position).getOrders()) {
			goodsBean.setChack(isChecked);
		}
		//直接更新系列
		specialUpdate(position);
	}




	private void specialUpdate(final int posi) {
		// The Handler belongs to the calling thread's Looper; post runs notifyItemChanged after
		// the current checkbox callback has returned, instead of rebinding the row from inside it.
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				notifyItemChanged(posi);
			}
		});
	}

	/**
	 * Returns true for a store with no orders, since no order fails the check.
	 */
	private Boolean isShopAllCheck(int position) {
		for (retureGoodsNEW goodsBean : lst.get(position).getOrders()) {
				if (!goodsBean.isChack()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * a is the total at goods prices and b the total with edited prices for types 0 and 1, both
	 * formatted with two decimals.
	 */
	public interface TotalPice{
		public void Receive(String a, String b);
	}


	/**
	 * Fields are filled by ButterKnife.bind through the generated binding class; radioNot maps to
	 * radioButton_male and radioHav to radioButton_female.
	 */
	public static class TopViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_name)
		TextView shopName;
		@BindView(R.id.checkbox_title)
		CheckBox checkbox_title;
		@BindView(R.id.tv_return_mony)
		TextView tv_return_mony;
		@BindView(R.id.tv_return_goods)
		TextView tv_return_goods;
		@BindView(R.id.tv_change)
		TextView tv_change;
		@BindView(R.id.goods_wuliuback)
		LinearLayout goods_wuliuback;
		@BindView(R.id.radioGroup_gender)
		RadioGroup radioGroup_gender;
		@BindView(R.id.radioButton_male)
		RadioButton radioNot;
		@BindView(R.id.radioButton_female)
		RadioButton radioHav;
		@BindView(R.id.good_pic_back)
		LinearLayout good_pic_back;
		@BindView(R.id.price_edit)
		TextView price_edit;

		@BindView(R.id.address_back)
		RelativeLayout address_back;

		@BindView(R.id.address)
		TextView address;
		@BindView(R.id.addressdetil)
		TextView addressdetil;


		@BindView(R.id.return_reson_back)
		LinearLayout return_reson_back;
		@BindView(R.id.reseon_select)
		RelativeLayout reseon_select;
		@BindView(R.id.reson_detail)
		TextView reson_detail;
		@BindView(R.id.order_remark)
		TextView order_remark;

		@BindView(R.id.image_iv1)
		ImageView imageView1;
		@BindView(R.id.delete_tv1)
		TextView deleteImageView1;
		@BindView(R.id.image_iv2)
		ImageView imageView2;
		@BindView(R.id.delete_tv2)
		TextView deleteImageView2;
		@BindView(R.id.image_iv3)
		ImageView imageView3;
		@BindView(R.id.delete_tv3)
		TextView deleteImageView3;

		@BindView(R.id.recycleView)
		RecyclerView recycleView;

		public TopViewHolder(View itemView) {
			super(itemView);
			// Binding in the constructor means every field is set before onBindViewHolder first
			// uses this holder.
			ButterKnife.bind(this, itemView);
		}
	}

}
