/*
 * Hosts three record lists (pending audit, unfinished, done) in one container and switches between
 * them through three tab rows. All three fragments are added once when the views are set up; after
 * that, a tap only changes which fragment is visible. Each tap recolors the tab labels, moves the
 * ScrollerControl indicator, shows the matching fragment, hides the other two and asks that
 * fragment to load its data. The private initView must run before initEvent and switchBackgroud,
 * because both use the fields it assigns.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.ScrollerControl;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.fragment.HasDoneFragment;
import net.telvevio.xiaobihuan.modules.fragment.PendingAuditFragment;
import net.telvevio.xiaobihuan.modules.fragment.UnfinishedFragment;

/**
 * 我的帮购记录主界面
 *
 */
public class MyHelpBuyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab rows used as click targets; onClick picks the tab from the id of the tapped row.
     */
    private LinearLayout llPendingAudit;//待审核布局
    private LinearLayout llUnfinished;//未完成布局
    private LinearLayout llHasDone;//已完成布局

    /**
     * Tab labels; the selected one is colored uqionline_f50b2d and the other two uqionline_444041.
     */
    private TextView tvPendingAudit;//待审核
    private TextView tvUnfinished;//未完成
    private TextView tvHasDone;//已完成

    private TextView tvTitle;
    /**
     * Every add, show and hide below is committed as its own separate transaction through this
     * manager.
     */
    private FragmentManager mgr; //Fragment管理器

    /**
     * Page indicator set up with three pages; its current page follows the selected tab index
     * 0..2.
     */
    private ScrollerControl scrollerControl;

    /**
     * The fragment instances are created once and reused, so switching tabs never recreates them.
     */
    private PendingAuditFragment pendingAuditFragment;

    private HasDoneFragment hasDoneFragment;

    private UnfinishedFragment unfinishedFragment;

    /**
     * Stays 0 until a tab is chosen; switchBackgroud sets it to index + 1, so tab 0 gives 1 and
     * tab 2 gives 3.
     */
    private int showingIndex = 0;//当前显示页面的序号（从1开始）

    /**
     * The layout must be set before the private initView looks up views, and that lookup must
     * finish before initEvent registers listeners on the rows.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_my_helpbuy);
        initView();
        initEvent();
    }

    private void initEvent() {
        llPendingAudit.setOnClickListener(this);
        llUnfinished.setOnClickListener(this);
        llHasDone.setOnClickListener(this);
    }

    private void initView() {
        // Hides the two optional title-bar image areas; the back area only finishes the activity.
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        findViewById(R.id.common_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle = (TextView) findViewById(R.id.common_title_name);
        tvTitle.setText(R.string.uqionline_my_helpbuy);

        llPendingAudit = (LinearLayout) findViewById(R.id.ll_pending_audit);
        llUnfinished = (LinearLayout) findViewById(R.id.ll_unfinished);
        llHasDone = (LinearLayout) findViewById(R.id.ll_has_done);

        tvPendingAudit = (TextView) findViewById(R.id.tv_pending_audit);
        tvUnfinished = (TextView) findViewById(R.id.tv_unfinished);
        tvHasDone = (TextView) findViewById(R.id.tv_has_done);

        scrollerControl = (ScrollerControl) findViewById(R.id.scroller_control);
        scrollerControl.setNumPages(3);

        pendingAuditFragment = new PendingAuditFragment();
        unfinishedFragment = new UnfinishedFragment();
        hasDoneFragment = new HasDoneFragment();

        mgr = this.getFragmentManager();
        // All three fragments share R.id.container and would overlap, so the show and hide calls
        // below leave only the pending-audit list visible.
        mgr.beginTransaction().add(R.id.container, pendingAuditFragment).commit();
        mgr.beginTransaction().add(R.id.container, unfinishedFragment).commit();
        mgr.beginTransaction().add(R.id.container, hasDoneFragment).commit();
        mgr.beginTransaction().show(pendingAuditFragment).commit();
        mgr.beginTransaction().hide(unfinishedFragment).commit();
        mgr.beginTransaction().hide(hasDoneFragment).commit();

        // Selecting tab 0 here also triggers the first data load of the pending-audit fragment.
        switchBackgroud(0);//默认为待审核
    }

    /**
     * Maps index 0, 1, 2 to pending, unfinished and done; any other index only moves the indicator
     * and changes showingIndex. Example: switchBackgroud(1) sets showingIndex to 2, turns the
     * unfinished label red, shows only unfinishedFragment and calls its initNetWork(this, 1, 2).
     */
    private void switchBackgroud(int index) {
        scrollerControl.setCurrentPage(index);
        showingIndex = index + 1;
        switch (index) {
            case 0:
                tvPendingAudit.setTextColor(getResources().getColor(R.color.uqionline_f50b2d));
                tvUnfinished.setTextColor(getResources().getColor(R.color.uqionline_444041));
                tvHasDone.setTextColor(getResources().getColor(R.color.uqionline_444041));

                mgr.beginTransaction().show(pendingAuditFragment).commit();
                mgr.beginTransaction().hide(unfinishedFragment).commit();
                mgr.beginTransaction().hide(hasDoneFragment).commit();

                // This runs on every selection, including a repeat tap on the tab already shown,
                // so the fragment reloads each time.
                pendingAuditFragment.initNetWork(this, 1, showingIndex);
                break;
            case 1:
                tvPendingAudit.setTextColor(getResources().getColor(R.color.uqionline_444041));
                tvUnfinished.setTextColor(getResources().getColor(R.color.uqionline_f50b2d));
                tvHasDone.setTextColor(getResources().getColor(R.color.uqionline_444041));

                mgr.beginTransaction().hide(pendingAuditFragment).commit();
                mgr.beginTransaction().show(unfinishedFragment).commit();
                mgr.beginTransaction().hide(hasDoneFragment).commit();

                unfinishedFragment.initNetWork(this, 1, showingIndex);
                break;
            case 2:
                tvPendingAudit.setTextColor(getResources().getColor(R.color.uqionline_444041));
                tvUnfinished.setTextColor(getResources().getColor(R.color.uqionline_444041));
                tvHasDone.setTextColor(getResources().getColor(R.color.uqionline_f50b2d));

                mgr.beginTransaction().hide(pendingAuditFragment).commit();
                mgr.beginTransaction().hide(unfinishedFragment).commit();
                mgr.beginTransaction().show(hasDoneFragment).commit();

                hasDoneFragment.initNetWork(this, 1, showingIndex);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through and change nothing.
        switch (v.getId()) {
            case R.id.ll_pending_audit:
                switchBackgroud(0);
                break;
            case R.id.ll_unfinished:
                switchBackgroud(1);
                break;
            case R.id.ll_has_done:
                switchBackgroud(2);
                break;
        }
    }
}
