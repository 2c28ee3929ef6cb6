/*
 * Hosts four MineEnquiryFragment tabs, one per enquiry status, in a ViewPager linked to a
 * TabLayout, and opens the tab whose status arrives in the intent. The tab index equals the status
 * constant, so fragment order, title order and the values STATUE_ENQUIRY_ALL through
 * STATUE_ENQUIRY_OVERDUE must stay aligned. When a new intent arrives while the activity is alive,
 * it refreshes the matching fragment and scrolls to it. A result with request and result code 1
 * reloads all four. Fragments report counts through onMyTitleChange to relabel tabs, and the
 * activity is registered with EventBus from setup until onDestroy.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.event.SwipeReportListEvent;
import net.telvevio.xiaobihuan.common.interfaces.TitleChangeListener;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.TabLayoutAdater;
import net.telvevio.xiaobihuan.modules.enquiry.fragment.MineEnquiryFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineEnquiryActivity extends BaseActivityByGushi implements TitleChangeListener {

    private static final String TAG = "MineEnquiryActivity";
    private Activity context;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mainTl)
    TabLayout mainTl;
    @BindView(R.id.mainVp)
    ViewPager mainVp;


    private MineEnquiryFragment allEnquiryFragment;
    private MineEnquiryFragment waitEnquiryFragment;
    private MineEnquiryFragment finishEnquiryFragment;
    private MineEnquiryFragment overdueEnquiryFragment;

    TabLayoutAdater tabLayoutAdater;

    /**
     * Key shared by the launching intent, where it is read as an int, and by the fragment
     * arguments, where it is written as a string.
     */
    public static final String KEY_ENQUIRY_STATUE= "enquiry_statue";
    public static final int STATUE_ENQUIRY_ALL=0;
    public static final int STATUE_ENQUIRY_WAIT =1;
    public static final int STATUE_ENQUIRY_FINISH=2;
    public static final int STATUE_ENQUIRY_OVERDUE =3;
    /**
     * No tab uses this value, and onNewIntent's switch refreshes nothing for it.
     */
    public static final int STATUE_ENQUIRY_DEAL=4;//已处理

    /**
     * Index of the tab to open; it falls back to the all tab when the extra is absent.
     */
    private int curEnquiryStatue=STATUE_ENQUIRY_ALL;

    List<Fragment> fragmentList=new ArrayList<>();
    List<String> titleList=new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.mine_enquiry_activity;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar,"我的询价");
        curEnquiryStatue = getIntent().getIntExtra(KEY_ENQUIRY_STATUE,STATUE_ENQUIRY_ALL);

        initView();

        // Registered here and unregistered in onDestroy, so the subscriber below only receives
        // events while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_search,menu);
        return true;
    }

    private void initData() {

    }

    private void initView() {
        allEnquiryFragment =new MineEnquiryFragment();
        Bundle b0=new Bundle();
        // The status goes in as a string, for example STATUE_ENQUIRY_ALL+"" gives "0", so the
        // fragment has to read it with the string getter.
        b0.putString(MineEnquiryActivity.KEY_ENQUIRY_STATUE, STATUE_ENQUIRY_ALL+"");
        allEnquiryFragment.setArguments(b0);
        waitEnquiryFragment =new MineEnquiryFragment();
        Bundle b=new Bundle();
        b.putString(MineEnquiryActivity.KEY_ENQUIRY_STATUE, STATUE_ENQUIRY_WAIT +"");
        waitEnquiryFragment.setArguments(b);
        finishEnquiryFragment =new MineEnquiryFragment();
        Bundle b1=new Bundle();
        b1.putString(MineEnquiryActivity.KEY_ENQUIRY_STATUE, STATUE_ENQUIRY_FINISH+"");
        finishEnquiryFragment.setArguments(b1);
        overdueEnquiryFragment =new MineEnquiryFragment();
        Bundle b2=new Bundle();
        b2.putString(MineEnquiryActivity.KEY_ENQUIRY_STATUE, STATUE_ENQUIRY_OVERDUE +"");
        overdueEnquiryFragment.setArguments(b2);


        // Titles are added in status order, so titleList.get(i) labels the fragment at index i.
        titleList.add("全部");
        titleList.add("询价中");
        titleList.add("已报价");
        titleList.add("已过期");


        fragmentList.add(allEnquiryFragment);
        fragmentList.add(waitEnquiryFragment);
        fragmentList.add(finishEnquiryFragment);
        fragmentList.add(overdueEnquiryFragment);

        tabLayoutAdater = new TabLayoutAdater(getSupportFragmentManager(),fragmentList,titleList);
        mainVp.setAdapter(tabLayoutAdater);
        // A limit of 4 with four pages means every page is at most three away from the current
        // one, so no tab's fragment is destroyed while switching.
        mainVp.setOffscreenPageLimit(fragmentList.size());
        mainTl.setupWithViewPager(mainVp);
        // Opens the tab whose index equals the requested status; for example,
        // STATUE_ENQUIRY_FINISH (2) opens the third tab.
        mainVp.setCurrentItem(curEnquiryStatue);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All four fragments are reloaded only when both the request code and the result code are
        // 1; any other result is ignored here.
        if(requestCode==1&&resultCode==1){
            waitEnquiryFragment.relead();
            allEnquiryFragment.relead();
            finishEnquiryFragment.relead();
            overdueEnquiryFragment.relead();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Re-reads the requested status from the new intent; a missing extra falls back to the all
        // tab.
        curEnquiryStatue = intent.getIntExtra(KEY_ENQUIRY_STATUE,STATUE_ENQUIRY_ALL);
        switch (curEnquiryStatue){
            case STATUE_ENQUIRY_ALL:
                allEnquiryFragment.refresh();
                break;
            case STATUE_ENQUIRY_WAIT:
                waitEnquiryFragment.refresh();
                break;
            case STATUE_ENQUIRY_FINISH:
                finishEnquiryFragment.refresh();
                break;
            case STATUE_ENQUIRY_OVERDUE:
                overdueEnquiryFragment.refresh();
                break;

        }
        // Scrolls with animation to the tab for the new status after its fragment has been
        // refreshed.
        mainVp.setCurrentItem(curEnquiryStatue,true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_search:
                ToastUtil.show(getContext(),"跳转搜索页面");
                startActivity(new Intent(getContext(),EnquirySearchActivity.class));
                return true;
            default:return super.onOptionsItemSelected(item);
        }
    }
    /**
     * 订阅列表刷新事件
     */
    @Subscribe
    public void SwipeReportListEvent(SwipeReportListEvent messageEvent){
        initData();
    }


    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches the activity once teardown
        // starts.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onMyTitleChange(int position, String num) {
        // position is a status constant and therefore also the tab index. For example, position 1
        // with num "5" sets the second title to 询价中(5); any other position leaves the titles
        // unchanged.
        switch (position){
            case MineEnquiryActivity.STATUE_ENQUIRY_ALL:
                titleList.set(MineEnquiryActivity.STATUE_ENQUIRY_ALL, String.format("全部(%s)",num));
                break;
            case MineEnquiryActivity.STATUE_ENQUIRY_WAIT:
                titleList.set(MineEnquiryActivity.STATUE_ENQUIRY_WAIT, String.format("询价中(%s)",num));
                break;
            case MineEnquiryActivity.STATUE_ENQUIRY_FINISH:
                titleList.set(MineEnquiryActivity.STATUE_ENQUIRY_FINISH, String.format("已报价(%s)",num));
                break;
            case MineEnquiryActivity.STATUE_ENQUIRY_OVERDUE:
                titleList.set(MineEnquiryActivity.STATUE_ENQUIRY_OVERDUE, String.format("已过期(%s)",num));
                break;

        }
        // Notifying the pager adapter makes the TabLayout linked by setupWithViewPager rebuild its
        // tabs from the adapter's page titles.
        tabLayoutAdater.notifyDataSetChanged();
    }
}
