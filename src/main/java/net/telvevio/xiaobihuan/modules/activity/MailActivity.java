/*
 * Hosts the in-app mail screen. initView sets the title and a back button that finishes the
 * activity, then init looks up the two panels whose visibility the handler switches and hides the
 * title images. onHandlerThread reacts to three message codes posted elsewhere, either toggling
 * between the shop and orderss panels or filling the list from a MailEntity. It then passes every
 * message on to the base class.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.MailLvAdapter;
import net.telvevio.xiaobihuan.common.entity.MailEntity;
import net.telvevio.xiaobihuan.modules.BaseActivity;

public class MailActivity extends BaseActivity {
	private ListView mListView;
	private int page = 1;
	private int pagesize = 10;
	private LinearLayout orderss;
	private RelativeLayout shop;
	private TextView mTextView;
	private LinearLayout common_title_back;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_mail);
		common_title_back = (LinearLayout) findViewById(R.id.common_title_back);
		common_title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				finish();
			}		
		});
		mTextView = (TextView)findViewById(R.id.common_title_name);
		mTextView.setText("站内信");
		// 列表由布局中的 MailFragment 加载（分页、删除）
		init();
	}

	private void init() {
		orderss = (LinearLayout) findViewById(R.id.orderss);
		shop = (RelativeLayout) findViewById(R.id.shop);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
	}

	@Override
	protected void onHandlerThread(Message msg) {
		// Codes 1009 and 1008 also post message 2 to the inherited handler before updating views;
		// any other code reaches only the superclass call.
		switch (msg.what) {
		//handler更新界面
		case 1009:
			mHandler.sendEmptyMessage(2);
			shop.setVisibility(View.GONE);
			orderss.setVisibility(View.VISIBLE);
			break;
		case 1332:// 数据为"0"或为空时显示orderss
			String carNumberString = (String) msg.obj;
			// A null obj also shows the panel; any other value leaves it unchanged, since this
			// case never hides it.
			if ("0".equals(carNumberString) || carNumberString == null) {
				findViewById(R.id.orderss).setVisibility(View.VISIBLE);
			}
			break;
		case 1008:
			mHandler.sendEmptyMessage(2);
			MailEntity mailEntity = (MailEntity) msg.obj;
			mListView.setAdapter(new MailLvAdapter(this, mailEntity.getList()));
			break;
		}

		// Runs after the switch for every message, so the base class also sees the codes handled
		// here.
		super.onHandlerThread(msg);
	}
}
