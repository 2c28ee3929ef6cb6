/*
 * Lets the user set an invoice header (personal, or a company name they type) and an invoice
 * content category, saves that invoice through UQIOnLineDatabaseF, and lists the invoices already
 * saved. initView reads the launch extras, wires the views and, when online, requests the invoice
 * data. The 2071 result fills the list and, once the category row has been tapped, opens a picker
 * whose choice goes into the shared request map. The save button adds the title to that map and
 * sends it. The 2081 success result resets the form and re-requests the data with flag set, so
 * that refresh opens no picker.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseF;
import net.telvevio.xiaobihuan.common.adapter.MyInvoiceAdapter;
import net.telvevio.xiaobihuan.common.entity.MyInvoiceClassEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.DataUtils;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.common.view.PickerView;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 * 保存发票信息，传递数据：跳转来源，店铺名
 */
public class MyInvoiceActivity extends BaseActivity implements View.OnClickListener {
	private EditText companyName;
	private MyListView mListView;
	private ImageView hollowTitle1, hollowPersonal, hollowCompany;
	private TextView noSave, save,tvSelectClassName,tv_coupon_invoice_look;
	private String mSelectClassName;
	private LinearLayout dismissKeyboardLayout;
	private RelativeLayout invoiceClass;

	/**
	 * Request parameters shared by every getMyInvoiceClass and getSaveInvoice call: "content" is
	 * set when the picker is confirmed and "title" when save is tapped, and the map is cleared on
	 * 1020 and 2081.
	 */
	private Map<String, String> map = null;
	public String intentDatas = "";													//传来的跳转来源
	public String storename = "";													//传来的店铺名
	private String res = "";
	/**
	 * Set true only for the refresh after a successful save, so the 2071 handler returns before
	 * building the picker; tapping the category row clears it again.
	 */
	private boolean flag = false;
	/**
	 * Set on the first tap of the category row and never reset, so later 2071 results may open the
	 * picker too unless flag is set.
	 */
	private boolean isClicked;
	/**
	 * Set by a 2071 list of 5 or more and cleared only by message 1021; while set, both save and
	 * the category picker stop with a toast.
	 */
	private boolean isReachedTopNum = false;										//是否已达5个发票上限

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_myinvoice);
		// Created before the request below because the same map instance is passed to it.
		map =  new HashMap<String, String>();
		
		// Both extras are passed unchanged to MyInvoiceAdapter and are null when the launching
		// intent lacks them.
		intentDatas = getIntent().getStringExtra("datafrom");
		storename = getIntent().getStringExtra("storename");

		initView();

		if (AppInfo.checkInternet(this)) {
			// Message 1 goes to the handler just before the request; offline, only the toast is
			// shown.
			mHandler.sendEmptyMessage(1);
			UQIOnLineDatabaseF.getInstance().getMyInvoiceClass(MyInvoiceActivity.this, mHandler,map);
		} else {
			ToastUtil.show(MyInvoiceActivity.this, R.string.network_is_not_connected);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void initView() {// 标题
		findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		findViewById(R.id.common_title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.common_title_name)).setText("发票信息");
		findViewById(R.id.ll_rl_invoice).setOnClickListener(this);
		dismissKeyboardLayout = (LinearLayout) findViewById(R.id.dd);
		dismissKeyboardLayout.setOnClickListener(this);
		invoiceClass = (RelativeLayout) findViewById(R.id.ll_invoice_class);
		invoiceClass.setOnClickListener(this);
		tvSelectClassName = (TextView) findViewById(R.id.ll_invoice_classname);
		tv_coupon_invoice_look = (TextView) findViewById(R.id.tv_coupon_invoice_look);

		hollowTitle1 = (ImageView) findViewById(R.id.rl_invoice_imgenable);
		hollowPersonal = (ImageView) findViewById(R.id.rl_invoice_title_img1);
		hollowCompany = (ImageView) findViewById(R.id.rl_invoice_title_img2);
		hollowTitle1.setOnClickListener(this);
		hollowPersonal.setOnClickListener(this);
		hollowCompany.setOnClickListener(this);

		companyName = (EditText) findViewById(R.id.edit_invoice);
		companyName.setOnClickListener(this);

		mListView = (MyListView) findViewById(R.id.mycredit_lv);
		noSave = (TextView) findViewById(R.id.rl_invoice_no);
		save = (TextView) findViewById(R.id.rl_invoice_yes);
		noSave.setOnClickListener(this);
		save.setOnClickListener(this);
	}

	@Override
	protected void onHandlerThread(Message msg) {
		super.onHandlerThread(msg);
		switch (msg.what) {
		case 1020:
			map.clear();
			ToastUtil.show(MyInvoiceActivity.this, "保存成功");
			break;
		case 2071:
			Object obj2 = msg.obj;
			
			MyInvoiceClassEntity data = (MyInvoiceClassEntity) obj2;
			if (data == null) break;
			// A list of 5 sets the cap and a list of 4 leaves the flag as it was, since this
			// branch never clears it.
			if ((data.getInvoice_list().size() >= 5)){
				isReachedTopNum = true;
			}
			// An empty list creates no adapter, so any adapter set earlier stays on screen.
			if (!data.getInvoice_list().isEmpty()){
				MyInvoiceAdapter adapter = new MyInvoiceAdapter(MyInvoiceActivity.this,mHandler,data.getInvoice_list(),intentDatas,storename);
				mListView.setAdapter(adapter);
				DataUtils.setListViewHeightBasedOnChildren(mListView);
			}
			
			List<String> flLst1 = new ArrayList<String>();
			// The picker is built only when categories exist and the user has tapped the category
			// row.
			if (data.getInvclass_list().length > 0 && isClicked){
				for (int i = 0; i < data.getInvclass_list().length; i++) {
					flLst1.add(data.getInvclass_list()[i]);
				}
				// Returning here rather than breaking also skips the message 2 sent at the end of
				// this case.
				if(flag)return;
				//选择发票类型
				AlertDialog.Builder builder1 = DialogUtils.getAlertDialog(MyInvoiceActivity.this, true);
				LayoutInflater inflater1=LayoutInflater.from(this);
				View view1=inflater1.inflate(R.layout.uqionline_myinvoiceclass_pv, null);
				PickerView parValuePV1 = (PickerView) view1.findViewById(R.id.myinvoiceclass_pv);
				parValuePV1.setData(flLst1);
				parValuePV1.setSelected(0);
				parValuePV1.setOnSelectListener(new PickerView.onSelectListener() {

					@Override
					public void onSelect(String text) {
						mSelectClassName = text;
					}
				});
				// The picker starts at index 0 and mSelectClassName changes only when onSelect is
				// called, so with no earlier pick it falls back to the first entry, while a value
				// from an earlier pick is kept.
				if(mSelectClassName == null){
					mSelectClassName = flLst1.get(0) ;
				}
				builder1.setView(view1);
				builder1.setMessage("发票内容")
				.setCancelable(true)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
					
					@Override
					@Instrumented
					public void onClick(DialogInterface dialog, int id) {
						VdsAgent.onClick(this, dialog, id);
						tvSelectClassName.setText(mSelectClassName);						
						// Confirming is the only place "content" enters the map, and save refuses
						// to send without it.
						map.put("content", mSelectClassName);
					}

				}).create();
				AlertDialog shown1 = builder1.show();
				VdsAgent.showAlertDialogBuilder(builder1, shown1);
			}
			
			
			// Sent after every 2071 result that neither breaks on null data nor returns early on
			// flag.
			mHandler.sendEmptyMessage(2);
			break;
		case 2073:
			mHandler.sendEmptyMessage(2);
			break;
		case 2082:
		// Both codes show the same failure dialog; the map is kept, so the user can tap save
		// again.
		case 2083:
			
			AlertDialog.Builder sif = DialogUtils.getAlertDialog(MyInvoiceActivity.this, true);
			sif.setMessage("保存失败")
			.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(DialogInterface dialog, int id) {
					VdsAgent.onClick(this, dialog, id);
				}
			}).create();
			AlertDialog sifDialog = sif.show();
			VdsAgent.showAlertDialogBuilder(sif, sifDialog);
			break;
		case 2081:
			AlertDialog.Builder sis = DialogUtils.getAlertDialog(MyInvoiceActivity.this, true);
			sis.setMessage("保存成功")
			.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(DialogInterface dialog, int id) {
					VdsAgent.onClick(this, dialog, id);
					// Offline, confirming only shows a toast; online, flag is set first so the
					// refreshed 2071 result updates the list without reopening the picker.
					if(!AppInfo.checkInternet(MyInvoiceActivity.this)){
						ToastUtil.show(MyInvoiceActivity.this, R.string.network_is_not_connected);
						return;
					}
					flag = true;
					UQIOnLineDatabaseF.getInstance().getMyInvoiceClass(MyInvoiceActivity.this, mHandler, map);
				}
			}).create();
			AlertDialog sisDialog = sis.show();
			VdsAgent.showAlertDialogBuilder(sis, sisDialog);
			// Resets the form to the personal header with the company field cleared and disabled;
			// the map is cleared, so content must be picked again before the next save.
			findViewById(R.id.ll_rl_invoice_below).setVisibility(View.GONE);
			hollowTitle1.setImageResource(R.drawable.hollow_white);
			hollowPersonal.setImageResource(R.drawable.icon_shopping_cart_check);
			companyName.setEnabled(false);
			companyName.setText("");
			hollowCompany.setImageResource(R.drawable.hollow_white);
			tvSelectClassName.setText("");
			map.clear();
			break;
		case 2092:
		case 2093:
			// Delete results only show a dialog; this activity does not refresh the list here.
			AlertDialog.Builder dif = DialogUtils.getAlertDialog(MyInvoiceActivity.this, true);
			dif.setMessage("删除失败")
			.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(DialogInterface dialog, int id) {
					VdsAgent.onClick(this, dialog, id);
				}
			}).create();
			AlertDialog difDialog = dif.show();
			VdsAgent.showAlertDialogBuilder(dif, difDialog);
			break;
		case 2091:
			AlertDialog.Builder dis = DialogUtils.getAlertDialog(MyInvoiceActivity.this, true);
			dis.setMessage("删除成功")
			.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(DialogInterface dialog, int id) {
					VdsAgent.onClick(this, dialog, id);
				}
			}).create();
			AlertDialog disDialog = dis.show();
			VdsAgent.showAlertDialogBuilder(dis, disDialog);
			break;	
		case 1021:
			 isReachedTopNum = false;
			 break;
		default:
			break;
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.common_title_back:
			// The keyboard is hidden from the company field's window before finishing.
			InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm1.hideSoftInputFromWindow(companyName.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			finish();
			break;
		case R.id.ll_rl_invoice:
			// Shows the lower section and marks the personal option; the company field becomes
			// visible, but its enabled state is left as it was.
			hollowTitle1.setImageResource(R.drawable.solid_red);
			findViewById(R.id.ll_rl_invoice_below).setVisibility(View.VISIBLE);
			hollowPersonal.setImageResource(R.drawable.icon_shopping_cart_check);
			companyName.setVisibility(View.VISIBLE);
			break;
		case R.id.rl_invoice_title_img1:
			hollowPersonal.setImageResource(R.drawable.icon_shopping_cart_check);
			hollowCompany.setImageResource(R.drawable.hollow_white);
			companyName.setEnabled(false);
			break;
		case R.id.rl_invoice_title_img2:
			hollowPersonal.setImageResource(R.drawable.hollow_white);
			hollowCompany.setImageResource(R.drawable.icon_shopping_cart_check);
			// The enabled state of companyName is what save checks to choose between the typed
			// title and "个人".
			companyName.setEnabled(true);
			break;
		case R.id.rl_invoice_no:
			Intent intent=new Intent();
	        //把返回数据存入Intent
	        intent.putExtra("result", "");
	        intent.putExtra("result2", "");
	        intent.putExtra("invoice_id", "");
	        //设置返回数据
	        this.setResult(RESULT_OK, intent);
	        res = "";
	        finish();
			
			break;
		case R.id.rl_invoice_yes:
			 // The cap is checked before any input, so nothing is validated or sent while it is
			 // set.
			 if (isReachedTopNum){
				 ToastUtil.show(MyInvoiceActivity.this, "您最多只能添加5个哦");
				 return;
			 }
			 
			 if(companyName.isEnabled()){
				 // Text is trimmed, so "  ABC  " becomes "ABC" and a field of only spaces becomes
				 // "", which the check below rejects.
				 map.put("title", companyName.getText().toString().trim());
			 }else {
				 map.put("title", "个人");
			 }
			 
			 // Title is always present after the put above, so this stops a blank company name or
			 // a content that was never picked.
			 if(map.get("title") == null || "".equals(map.get("title")) || map.get("content") == null || "".equals(map.get("content"))){
				 ToastUtil.show(MyInvoiceActivity.this, "公司或发票内容为空");
				 return;
			 }
			 
			 if (AppInfo.checkInternet(MyInvoiceActivity.this)) {
				 // The result arrives on mHandler as 2081, 2082 or 2083.
				 UQIOnLineDatabaseF.getInstance().getSaveInvoice(MyInvoiceActivity.this, mHandler,map);
			 }else {
				 ToastUtil.show(MyInvoiceActivity.this, R.string.network_is_not_connected);
			 }
			
			break;
			
		case R.id.ll_invoice_class:
			if (isReachedTopNum){
				 ToastUtil.show(MyInvoiceActivity.this, "您最多只能添加5个哦");
				 return;
			 }
			// Both flags are set before the request, so its 2071 result opens the picker.
			isClicked = true;
			flag = false;
			if (AppInfo.checkInternet(MyInvoiceActivity.this)) {
				UQIOnLineDatabaseF.getInstance().getMyInvoiceClass(MyInvoiceActivity.this, mHandler,map);
			} else {
				ToastUtil.show(MyInvoiceActivity.this, R.string.network_is_not_connected);
			}
			break;
		case R.id.dd:
			
			// Tapping the background layout hides the keyboard opened by the company field.
			InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm2.hideSoftInputFromWindow(companyName.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		default:
			break;
		}
	}

}
