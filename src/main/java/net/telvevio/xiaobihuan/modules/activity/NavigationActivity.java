/*
 * Loads the mall category navigation data and shows it as a sectioned list. initView reads the
 * "itemName" extra as the title and, when online, sends message 1 and requests the data from
 * UQIOnLineDatabaseC. The result arrives as message 1333 and is turned into NaviInfos sections for
 * the big classes, the hot categories and the hot brands, which NavigationAdapter displays.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.adapter.NavigationAdapter;
import net.telvevio.xiaobihuan.common.entity.NaviEntity;
import net.telvevio.xiaobihuan.common.entity.NaviInfos;
import net.telvevio.xiaobihuan.common.entity.NavigationEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 * 商城分类导航列表
 */
public class NavigationActivity extends BaseActivity implements View.OnClickListener {

	private ListView mListView;
	private NavigationEntity carEntity = null;
	private String titleName = "";

	@Override
	protected void initView(Bundle savedInstanceState) {

		setContentView(R.layout.uqionline_mall_category_nav_lists);
		// Read before initView so the title bar shows it; the launching intent must carry extras.
		titleName = getIntent().getExtras().getString("itemName");
		initView();

		// Offline, the activity only shows a toast and never sends the request or message 1.
		if (!AppInfo.checkInternet(NavigationActivity.this)) {
			ToastUtil.show(NavigationActivity.this,
					R.string.network_is_not_connected);
			return;
		}
		mHandler.sendEmptyMessage(1);
		UQIOnLineDatabaseC.getInstance().getNavInfos(NavigationActivity.this,
				mHandler);
	}

	private void initView() {
		findViewById(R.id.common_title_back).setOnClickListener(this);
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		((TextView) findViewById(R.id.common_title_name)).setText(titleName);
		findViewById(R.id.i_sort_title).setVisibility(View.GONE);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.common_title_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onHandlerThread(Message msg) {
		super.onHandlerThread(msg);

		switch (msg.what) {
		case 1333:
			// Message 2 is sent before the entity is processed.
			mHandler.sendEmptyMessage(2);

			carEntity = (NavigationEntity) msg.obj;
			List<NaviInfos> lst = new ArrayList<NaviInfos>();

			if (carEntity.getBig_class() != null) {
				NaviInfos entity0 = new NaviInfos();
				// The big-class section has type 0 and an empty name.
				entity0.setType(0);
				entity0.setName("");

				List<NaviEntity> lstT = new ArrayList<NaviEntity>();

				// “车型”分类移到列表末尾
				NaviEntity duplicate = null;
				List<NaviEntity> lstTemp = carEntity.getBig_class();
				// Other entries keep their order and the "车型" entry moves to the end, e.g. [A, 车型,
				// B] gives [A, B, 车型]; if more than one entry matches, only the last match is
				// appended.
				for (int i = 0; i < lstTemp.size(); i++) {
					if (TextUtils.equals(lstTemp.get(i).getGc_name(), "车型")) {
						duplicate = lstTemp.get(i);
					} else {
						lstT.add(lstTemp.get(i));
					}
				}
				if (duplicate != null) {
					lstT.add(duplicate);
				}

				entity0.setLstEntity(lstT);
				lst.add(entity0);
			}

			// Each group present in the response adds one section in this order, and a null group
			// adds none.
			if (carEntity.getHot_class() != null) {
				NaviInfos entity1 = new NaviInfos();
				entity1.setType(1);
				entity1.setName("热门类目");
				entity1.setLstEntity(carEntity.getHot_class());
				lst.add(entity1);
			}

			if (carEntity.getHot_carmode() != null) {
				NaviInfos entity2 = new NaviInfos();
				entity2.setType(2);
				entity2.setLstEntity(carEntity.getHot_carmode());
			}

			if (carEntity.getHot_band() != null) {
				NaviInfos entity3 = new NaviInfos();
				// Hot brands share type 2 but carry the name "热卖品牌".
				entity3.setType(2);
				entity3.setName("热卖品牌");
				entity3.setLstEntity(carEntity.getHot_band());
				lst.add(entity3);
			}

			NavigationAdapter mNavigationAdapter = new NavigationAdapter(this,
					lst);
			// The ListView is looked up and given a new adapter on each 1333 message.
			mListView = (ListView) findViewById(R.id.country_lvcountry);
			mListView.setAdapter(mNavigationAdapter);

			break;
		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
