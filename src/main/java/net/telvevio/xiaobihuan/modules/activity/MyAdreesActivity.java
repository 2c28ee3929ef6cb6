/*
 * Shows the member's name, phone and address in three text views, using data fetched through
 * UQIOnLineDatabaseC. When online, initView sends message 1 to mHandler and starts getBasicInfos
 * with that same handler. Replies come back as messages to onHandlerThread. Message 1333 carries
 * an AddressEntity to display, and message 1334 means no data. Both of those send message 2 before
 * doing anything else.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.entity.AddressEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 * 我的地址账户
 * 
 */

@SuppressLint("NewApi")
public class MyAdreesActivity extends BaseActivity{

	private LinearLayout ret;
	public TextView tv_confirm_address;
	public TextView tv_confirm_name;
	public TextView tv_confirm_phone;

	private AddressEntity addEntity2;
	private LinearLayout ll_my_address;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.uqionline_my_address);
		initview();
		
		if (AppInfo.checkInternet(this)) {
			// Message 1 is queued before the request starts, and the handler cases for 1333 and
			// 1334 each send message 2 in reply.
			mHandler.sendEmptyMessage(1);
			UQIOnLineDatabaseC.getInstance().getBasicInfos(this, mHandler);
		}else {
			ToastUtil.show(this, R.string.network_is_not_connected);
		}
	}
	

	private void initview(){
		tv_confirm_address= (TextView) findViewById(R.id.tv_confirm_address);
		tv_confirm_name= (TextView) findViewById(R.id.tv_confirm_name);
		tv_confirm_phone= (TextView) findViewById(R.id.tv_confirm_phone);
		ret = (LinearLayout) findViewById(R.id.ret);
		ll_my_address=(LinearLayout) findViewById(R.id.ll_my_address);
		ll_my_address.setVisibility(View.VISIBLE);
		// Tapping the ret view closes this screen.
		ret.setOnClickListener(new View.OnClickListener() {

			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				finish();
			}
		});
	}
	
	@Override
	protected void onHandlerThread(Message msg) {
		switch (msg.what) {
			case 1333:
				mHandler.sendEmptyMessage(2);
				ll_my_address.setVisibility(View.VISIBLE);
				addEntity2 = (AddressEntity) msg.obj;
				
				String member_truename = addEntity2.getMember_truename();
				// Uses member_truename unless it is null or empty; otherwise it uses the true_name
				// from address_info.
				String name = TextUtils.isEmpty(member_truename)?addEntity2.getAddress_info().getTrue_name(): member_truename;
				tv_confirm_name.setText(name);
				
				String phone = null;
				// Falls back to tel_phone only when mob_phone is null. An empty mob_phone is still
				// shown as it is.
				if (addEntity2.getAddress_info().getMob_phone()==null) {
					phone = addEntity2.getAddress_info().getTel_phone();
				}else {
					phone = addEntity2.getAddress_info().getMob_phone();
				}
				tv_confirm_phone.setText(phone);
				
				String address = null;
				// Example: area_info "A" with a null address gives "A"; a null area_info with
				// address "B" gives "B"; both null gives "".
				if (addEntity2.getAddress_info().getArea_info() == null) {
					if (addEntity2.getAddress_info().getAddress()== null) {
						address="";
					}else {
						address = addEntity2.getAddress_info().getAddress();
					}
				}else {
					address = addEntity2.getAddress_info().getArea_info() + (addEntity2.getAddress_info().getAddress() == null ? "" : addEntity2.getAddress_info().getAddress());
				}
				tv_confirm_address.setText(address);
			break;
			case 1334:
				mHandler.sendEmptyMessage(2);
				ToastUtil.show(this, "没有数据");
			break;
			default:
			break;
		}
	}



	@Override
	protected void onStart() {
		super.onStart();
	};
}
