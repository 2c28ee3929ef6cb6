/*
 * Shows the reply list for one item and lets the user post a comment on it. The item id comes from
 * the launching intent. The first page is requested as soon as the view is created, and each
 * pull-up asks for the next page. List pages, post results and the empty state all come back as
 * messages to onHandlerThread. There they either create the adapter, add to its list, or close the
 * screen once a post succeeds. A boolean flag keeps a second post from being sent while one is
 * still pending.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseE;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseF;
import net.telvevio.xiaobihuan.common.adapter.SmsCommentLvAdapter;
import net.telvevio.xiaobihuan.common.entity.ReplayEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

public class SmsCommentActivity extends BaseActivity {
	private PullToRefreshListView mlistview;
	private EditText et_sms_comment;
	private Button btn_sms_comment;
	/**
	 * Item id read from the intent extra "id"; it is sent with every reply-list request and with
	 * the comment post.
	 */
	String id;
	/**
	 * Stays null until the first 1225 message arrives, so null means no page has been shown yet.
	 */
	List<ReplayEntity> mList;
	private SmsCommentLvAdapter adapter;
	/**
	 * One-based page number. It is incremented just before each pull-up request, so the first
	 * pull-up asks for page 2.
	 */
	private int page = 1;
	private LinearLayout ll_smscomment_bg, ll_sms_comment;
	/**
	 * True while a comment post is in flight. It is cleared by a failed post (1224) or by any
	 * reply-list message (1225).
	 */
	private boolean flag = false;
	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.smscomment);
		// Cleared on entry and set to true only by a successful post (1223), so it reports whether
		// this visit added a comment.
		CommDatas.isChanged = false;
		id = this.getIntent().getStringExtra("id");
		if (AppInfo.checkInternet(this)) {
			UQIOnLineDatabaseF.getInstance().getAllReplayList(this,
					mHandler, id, page + "");
		} else {
			ToastUtil.show(this,
					R.string.network_is_not_connected);
		}
		init();
	}

	private void init() {
		mlistview = (PullToRefreshListView) findViewById(R.id.lview_sms_comment);
		et_sms_comment = (EditText) findViewById(R.id.et_sms_comment);
		btn_sms_comment = (Button) findViewById(R.id.btn_sms_comment);
		ll_smscomment_bg = (LinearLayout) findViewById(R.id.ll_smscomment_bg);
		ll_sms_comment = (LinearLayout) findViewById(R.id.ll_sms_comment);
		findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		((TextView) findViewById(R.id.common_title_name)).setText("互动评论");
		// Pull-up is the only gesture, and it loads the next page. There is no pull-down reload of
		// the first page.
		mlistview.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		mlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(SmsCommentActivity.this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Load the next page
				if (AppInfo.checkInternet(SmsCommentActivity.this)) {
					// The page counter advances only when a request is actually sent. Offline
					// pulls leave it unchanged.
					page++;
					UQIOnLineDatabaseF.getInstance().getAllReplayList(
							SmsCommentActivity.this, mHandler, id,
							page + "");
				} else {
					ToastUtil.show(
							SmsCommentActivity.this,
							R.string.network_is_not_connected);
				}
				// The pull indicator is closed on the UI thread after a fixed 2000 ms, whether or
				// not the page has arrived.
				new Thread() {
					public void run() {
						try {
							Thread.sleep(2000);
							runOnUiThread(new Runnable() {
								public void run() {
									mlistview.onRefreshComplete();
								}
							});
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

					};
				}.start();

			}
		});
		findViewById(R.id.common_title_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 隐藏输入法
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								et_sms_comment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						finish();
					}
				});
		btn_sms_comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Text that is empty after trimming, for example three spaces, shows a hint, sends
				// nothing and leaves flag unchanged.
				if (TextUtils.isEmpty(et_sms_comment.getText().toString()
						.trim())) {
					ToastUtil.show(SmsCommentActivity.this,
							"亲,你还没输入评论内容呢");
				} else {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// toggleSoftInput flips the keyboard's current state instead of always hiding
					// it.
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 显示或隐藏输入法
					// Blocks a second post until flag is cleared by a reply-list message (1225) or
					// a failed post (1224).
					if (flag)
						return;
					flag = true;
					UQIOnLineDatabaseE.getInstance().setComment(
							SmsCommentActivity.this, mHandler, id,
							et_sms_comment.getText().toString().trim());
				}
			}
		});
	}

	@Override
	protected void onHandlerThread(Message msg) {
		switch (msg.what) {
		// A successful post sets the shared change flag, hides the keyboard and closes the screen,
		// so flag is never reset here.
		case 1223:
			ToastUtil.show(SmsCommentActivity.this, "评论成功");
			CommDatas.isChanged = true;
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et_sms_comment.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			finish();
			break;
		// A failed post clears flag so the user can try again, and keeps the typed text.
		case 1224:
			flag = false;
			ToastUtil.show(this, "评论失败");
			InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm2.hideSoftInputFromWindow(et_sms_comment.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		// The first list becomes the adapter's data. Later pages are appended to it, and an empty
		// later page only shows the all-loaded toast.
		case 1225:
			flag = false;
			if(null==mList) {
				mList = (List<ReplayEntity>) msg.obj;
				adapter = new SmsCommentLvAdapter(
						SmsCommentActivity.this, mList);
				mlistview.setAdapter(adapter);
			} else {
				List<ReplayEntity> list = (List<ReplayEntity>) msg.obj;
				if(list.size()==0) {
					ToastUtil.show(SmsCommentActivity.this,"已加载完毕");
					return;
				}
				mList.addAll(list);
				adapter.notifyDataSetChanged();
			}
			
			break;
		// The empty-state background replaces the list and input area only if no page has been
		// loaded yet. After that, this message changes nothing.
		case 1226:
			if (null == mList) {
				ll_smscomment_bg.setVisibility(View.VISIBLE);
				ll_sms_comment.setVisibility(View.GONE);

			}
			break;
		}

	}

}
