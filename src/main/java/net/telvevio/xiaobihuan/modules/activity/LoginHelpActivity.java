/*
 * Shows a help list under a title. Both the title and a JSON string come from the starting
 * intent's extras. The JSON is parsed with Gson into a HelpEntity, and its help_list is shown
 * through LoginHelpAdapter. The back button returns to the previous screen, and both title image
 * slots are hidden.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.LoginHelpAdapter;
import net.telvevio.xiaobihuan.common.entity.HelpEntity;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.modules.BaseActivity;

public class LoginHelpActivity extends BaseActivity implements View.OnClickListener {
	private String titleName = "";
	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.uqionline_login_help_activity);

		// Both values come from getExtras(), so the activity needs a starting bundle that holds
		// them.
		titleName = getIntent().getExtras().getString("titleName");
		String result = getIntent().getExtras().getString("result");
		findViewById(R.id.common_title_back).setOnClickListener(this);
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		((TextView) findViewById(R.id.common_title_name)).setText(titleName);
		MyListView myListview = (MyListView) findViewById(R.id.listview_common);
		// An empty or missing result leaves the list without an adapter; otherwise message 1 is
		// posted to the inherited handler before parsing.
		if(!TextUtils.isEmpty(result)) {
			mHandler.sendEmptyMessage(1);
			HelpEntity entity = new Gson().fromJson(result, HelpEntity.class);
			LoginHelpAdapter helpAdapter = new LoginHelpAdapter(LoginHelpActivity.this, entity.getHelp_list());
			myListview.setAdapter(helpAdapter);
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		int id = v.getId();
		if (id == R.id.common_title_back) {
			onBackPressed();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume posts message 2 to the inherited handler.
		mHandler.sendEmptyMessage(2);
	}
}
