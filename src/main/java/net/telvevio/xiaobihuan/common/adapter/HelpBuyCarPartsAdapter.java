/*
 * Lists car parts in a ListView, each row with a name, a quantity with minus and plus buttons, and
 * an optional delete icon. Every quantity change is written both to the row's text and to the
 * SmallListBean's count, so the list owner reads the final counts from the beans. Tapping the
 * quantity opens a dialog with its own minus and plus buttons, and only its confirm button writes
 * the value back, raised to at least 1. The adapter never removes rows itself: the delete icon
 * passes the row position to the registered DeleteListener.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.SmallListBean;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;

public class HelpBuyCarPartsAdapter extends BaseAdapter {
    private Context context;
	/**
	 * Starts as an empty list, so a one-argument-constructed adapter shows no rows until
	 * setCarTypesList supplies a list.
	 */
	private ArrayList<SmallListBean> carTypesList = new ArrayList<SmallListBean>();
	/**
	 * Read on every bind; when false, all rows hide their delete icon.
	 */
	boolean showDeleteBtn = true;

	public void setDeleteListener(DeleteListener deleteListener) {
		this.deleteListener = deleteListener;

	}

	private DeleteListener deleteListener;

	public void setShowDeleteBtn(boolean showDeleteBtn) {
		this.showDeleteBtn = showDeleteBtn;
	}

	public HelpBuyCarPartsAdapter(Context context){
		this.context = context;
	}

	/**
	 * Only swaps the reference; rows already on screen stay as they are until the list view
	 * redraws them.
	 */
	public void setCarTypesList(ArrayList<SmallListBean> carTypesList) {
		this.carTypesList = carTypesList;
	}

	public HelpBuyCarPartsAdapter(Context context,ArrayList<SmallListBean> carTypesList){
		this.context = context;
		this.carTypesList = carTypesList;
	}

	@Override
	public int getCount() {
		return carTypesList.size();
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
		final ViewHolder viewHolder;
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_help_buy_car_parts,null);
			viewHolder.partsNameTv = (TextView) convertView.findViewById(R.id.partsNameTv);
			viewHolder.llAdd = (LinearLayout) convertView.findViewById(R.id.ll_addtion);
			viewHolder.llSub = (LinearLayout) convertView.findViewById(R.id.ll_subtraction);
			viewHolder.number = (TextView) convertView.findViewById(R.id.ed_goods_number);
			// Keeping the quantity view unfocusable in touch mode lets a tap reach its click
			// listener, which opens the edit dialog.
			viewHolder.number.setFocusableInTouchMode(false);
			viewHolder.deletePartsIv = (ImageView) convertView.findViewById(R.id.deletePartsIv);



			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Applied on every bind, so recycled rows follow the current value of the flag.
		viewHolder.deletePartsIv.setVisibility(showDeleteBtn ? View.VISIBLE : View.GONE);

		// Rows are filled and their listeners attached only when the list has items.
		if (carTypesList != null && carTypesList.size() > 0) {
			final SmallListBean carTypes = carTypesList.get(position);

			viewHolder.partsNameTv.setText(carTypes.getGc_name());
			viewHolder.number.setText(String.valueOf(carTypes.getCount()));

			// Listeners are set again on each bind, replacing those left from the row's previous
			// position, so the captured position and bean match what the row now shows.
			viewHolder.deletePartsIv.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					if (deleteListener != null) {
						deleteListener.onDelete(position);
					}
				}
			});
			viewHolder.llSub.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					// The current value comes from the row's text rather than the bean. For
					// example, "3" becomes 2 and is written to both the row and the bean, while at
					// 1 nothing changes and a toast is shown.
					int value = CHGUtils.parseInt(viewHolder.number.getText().toString().trim());
					if (value > 1) {
						value--;
						viewHolder.number.setText(value+"");
						carTypes.setCount(value);
					} else {
						ToastUtil.show(context, "当前已经是最小值！");
					}
				}
			});
			viewHolder.llAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					// Has no upper bound; 5 becomes 6, stored in both the row and the bean.
					int value = CHGUtils.parseInt(viewHolder.number.getText().toString().trim());
						value++;
					viewHolder.number.setText(value+"");
						carTypes.setCount(value);
				}
			});
			viewHolder.number.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					// The dialog view is inflated anew on each tap, and its field starts from the
					// row's current text.
					View view = LayoutInflater.from(context).inflate(R.layout.dialog_shop_car,null);
					final EditText nums = (EditText) view.findViewById(R.id.ed_goods_number);
					nums.setText(viewHolder.number.getText().toString().trim());
					view.findViewById(R.id.ll_sub).setOnClickListener(new View.OnClickListener() {
						@Override
						@Instrumented
						public void onClick(View v) {
							VdsAgent.onClick(this, v);
							// The dialog's minus button stops at 1 without a message. Neither
							// dialog button touches the row or the bean before confirm.
							int value = CHGUtils.parseInt(nums.getText().toString().trim());
							if (value > 1) {
								value--;
								nums.setText(value+"");
							}
						}
					});
					view.findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
						@Override
						@Instrumented
						public void onClick(View v) {
							VdsAgent.onClick(this, v);
							int value = CHGUtils.parseInt(nums.getText().toString().trim());
							value++;
							nums.setText(value+"");
						}
					});

					AlertDialog dialog = DialogUtils.getAlertDialog(context,true).setTitle("修改数量")
							.setView(view)
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								@Instrumented
								public void onClick(DialogInterface dialog, int which) {
									VdsAgent.onClick(this, dialog, which);
									// On confirm, the parsed dialog text is stored in both the row
									// and the bean. Values below 1 are raised to the minimum of 1.
									int value = CHGUtils.parseInt(nums.getText().toString().trim());
									if (value < 1) {
										value = 1;
									}
									viewHolder.number.setText(value + "");
									carTypes.setCount(value);
								}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								@Instrumented
								public void onClick(DialogInterface dialog, int which) {
									VdsAgent.onClick(this, dialog, which);
								}
							}).create();

					dialog.show();
					VdsAgent.showDialog(dialog);
				}
			});

		}

		return convertView;

	}

	static final class ViewHolder {
		TextView partsNameTv;
		TextView number;
		LinearLayout llAdd;
		LinearLayout llSub;
		ImageView deletePartsIv;

	}

	/**
	 * Receives the position of the row whose delete icon was tapped. Removing the item and
	 * refreshing the list are left to the implementer.
	 */
	public interface DeleteListener {
		public void onDelete(int pos);
	}

}
