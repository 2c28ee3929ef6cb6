/*
 * Shows logistics records in three tabs, all, to be received and received, each a
 * LogisticsFragment told its status through the KEY_RECIEVE_STATUS argument. A ViewPager and
 * TabLayout share one adapter built from parallel fragment and title lists. The intent extra picks
 * the first page. Fragments report counts through onMyTitleChange, which rewrites a tab title and
 * refreshes the adapter. The toolbar menu opens the map search screen.
 */
package net.telvevio.xiaobihuan.modules.logistics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.interfaces.TitleChangeListener;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.TabLayoutAdater;
import net.telvevio.xiaobihuan.modules.logistics.fragment.LogisticsFragment;
import net.telvevio.xiaobihuan.modules.map.SearchAdressMapActivity;

public class LogisticsActivity extends BaseActivityByGushi implements TitleChangeListener {
    /**
     * Status values 1 to 3 go to the fragments and come back in onMyTitleChange; they are not page
     * indices, since page order is all (0), unreceived (1), received (2).
     */
    public static final int STATUS_ALL = 1;
    public static final int STATUS_UNRECIEVED = 2;
    public static final int STATUS_RECIEVED = 3;
    public static final String KEY_RECIEVE_STATUS = "recieve_status";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mainTl)
    TabLayout mainTl;
    @BindView(R.id.mainVp)
    ViewPager mainVp;
    /**
     * Parallel lists: titleList.get(i) labels fragmentList.get(i), so both must keep the same
     * order.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    TabLayoutAdater tabLayoutAdater;

    /**
     * Builds the three status fragments, sets up the pager and tabs, then selects a page.
     */
    private void initFragemnt(int receive_status) {

        LogisticsFragment headFragment = new LogisticsFragment();
        Bundle headParam = new Bundle();
        headParam.putInt(KEY_RECIEVE_STATUS, STATUS_UNRECIEVED);
        headFragment.setArguments(headParam);

        LogisticsFragment allFragment = new LogisticsFragment();
        Bundle allParam = new Bundle();
        allParam.putInt(KEY_RECIEVE_STATUS, STATUS_ALL);
        allFragment.setArguments(allParam);

        LogisticsFragment sleepFragment = new LogisticsFragment();
        Bundle sleepParam = new Bundle();
        sleepParam.putInt(KEY_RECIEVE_STATUS, STATUS_RECIEVED);
        sleepFragment.setArguments(sleepParam);

        // Page order is set here, not by creation order: all first, then unreceived, then
        // received.
        fragmentList.add(allFragment);
        fragmentList.add(headFragment);
        fragmentList.add(sleepFragment);

        // 三种选择
        titleList.add("全部物流");
        titleList.add("待收物流");
        titleList.add("已收物流");

        tabLayoutAdater = new TabLayoutAdater(getSupportFragmentManager(), fragmentList, titleList);
        mainVp.setAdapter(tabLayoutAdater);
        // A limit of 3 is at least the 2 pages on either side of any page, so no fragment is
        // destroyed when tabs are switched.
        mainVp.setOffscreenPageLimit(fragmentList.size());
        mainTl.setupWithViewPager(mainVp);

        // The status value is used directly as the page index: the default 1 (STATUS_ALL) selects
        // page 1, the unreceived tab, and 3 is beyond the last index 2, so ViewPager clamps it to
        // 2.
        mainVp.setCurrentItem(receive_status);

    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar,"物流");

        // Defaults to 1 when the caller passes no status.
        int receive_status = getIntent().getIntExtra(KEY_RECIEVE_STATUS,1);
        initFragemnt(receive_status);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_logistics;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Adds the map action from menu_map to the toolbar.
        getMenuInflater().inflate(R.menu.menu_map, menu);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports the selection to VdsAgent, and each branch reports whether it handled the click.
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            // The map action opens the address search screen and consumes the event.
            case R.id.action_map:
                Intent intent = new Intent(getContext(), SearchAdressMapActivity.class);
                startActivity(intent);
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            default:
                // Other items, such as the toolbar's up button, go to the base class.
                boolean handled = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(handled));
                return handled;
        }
    }


    @Override
    public void onMyTitleChange(int status, String title) {
        switch (status) {
            case LogisticsActivity.STATUS_ALL:
                titleList.set(0, String.format("全部物流(%s)", title));
                break;
            case LogisticsActivity.STATUS_UNRECIEVED:
                titleList.set(1, String.format("待收物流(%s)", title));
                break;
            case LogisticsActivity.STATUS_RECIEVED:
                titleList.set(2, String.format("已收物流(%s)", title));
                break;
        }
        // notifyDataSetChanged makes the TabLayout linked by setupWithViewPager read the page
        // titles again.
        tabLayoutAdater.notifyDataSetChanged();
    }


}
