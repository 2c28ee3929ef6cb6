/*
 * Lists return orders under three tabs (all, pending review, reviewed), each backed by a fragment
 * placed into frameLayout_order. The starting tab comes from the ordertype extra, and later clicks
 * on the three tab rows choose others; both paths go through changeTab. changeTab resets every tab
 * label to the default colour through hindFragment and begins one FragmentTransaction. It creates
 * the chosen tab's fragment on first use and reuses it afterwards, commits, then colours the
 * chosen label. The tmpTransaction field is shared state: hindFragment hides fragments on
 * whichever transaction it currently holds.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.view.ScrollerControl;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.fragment.ReturnCheckFragment;
import net.telvevio.xiaobihuan.modules.fragment.ReturnNoCheckFragment;
import net.telvevio.xiaobihuan.modules.fragment.ReturnOrderFragment;

public class ReturnOrderActivity extends BaseActivity implements View.OnClickListener {

    private ScrollerControl scrollercontrol;
    //上方三个菜单
    private TextView tvorderall, tvordercheck, tvnocheck;
    //资源文件
    private Resources resources;
    private FragmentManager mFragmentManager = null;
    /**
     * Shared with hindFragment, which calls hide() on it. It holds the transaction most recently
     * begun in changeTab.
     */
    private FragmentTransaction tmpTransaction = null;

    //全部
    private ReturnOrderFragment OrderFragment = null;
    //待审核
    private ReturnNoCheckFragment paymentFragment = null;
    private ReturnCheckFragment deliveryFragment = null;//已审核


    /**
     * Tab index: 0 all, 1 pending review, 2 reviewed. It is read from the ordertype extra, with 0
     * as the default.
     */
    int ordertype=0;
    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_return_order);

        // Must run first, because changeTab uses the resources, mFragmentManager, scrollercontrol
        // and tab labels set up here.
        initView();
         ordertype=getIntent().getIntExtra("ordertype", 0);
        changeTab(ordertype);

        // These static flags in CommDatas are set each time this screen is created.
        CommDatas.isLogining = false;
        CommDatas.isFromOrder = true;


    }

    /**
     * 根据点击了不同的Tab来切换显示内容
     *
     * @param item：点击的是哪一个Tab
     */
    private void changeTab(int item) {
        // Runs before beginTransaction, so its hide() calls act on the transaction from the
        // previous tab change. On the first call every fragment is still null, so only the label
        // colours are reset.
        hindFragment();
        tmpTransaction = mFragmentManager.beginTransaction();

        scrollercontrol.setCurrentPage(item);

        // An index outside 0 to 2 leaves the transaction uncommitted and all labels in the default
        // colour, with the scroller already moved to that page.
        switch (item) {
            case 0://全部
                // On the first visit the fragment is created and replaces the container's content.
                // On later visits all known fragments are hidden on the new transaction, the
                // container is replaced again and the chosen fragment is shown, since hide() was
                // just recorded for it too.
                if (OrderFragment == null) {
                    OrderFragment = new ReturnOrderFragment();
                    // Each transaction call is made as an argument to VdsAgent, which receives
                    // both the call's inputs and its result.
                    VdsAgent.onFragmentTransactionReplace(tmpTransaction, R.id.frameLayout_order, OrderFragment,
                            tmpTransaction.replace(R.id.frameLayout_order, OrderFragment));
                } else {//显示

                    hindFragment();
                    VdsAgent.onFragmentTransactionReplace(tmpTransaction, R.id.frameLayout_order, OrderFragment,
                            tmpTransaction.replace(R.id.frameLayout_order, OrderFragment));
                    VdsAgent.onFragmentShow(tmpTransaction, OrderFragment, tmpTransaction.show(OrderFragment));
                }
                tmpTransaction.commit();
                // The colour is set after the commit. hindFragment has already reset all three
                // labels, so only the chosen tab ends up highlighted.
                tvorderall.setTextColor(resources.getColor(R.color.uqionline_f50b2d));
                break;
            case 1://待审核
                if (paymentFragment == null) {
                    paymentFragment = new ReturnNoCheckFragment();
                    VdsAgent.onFragmentTransactionReplace(tmpTransaction, R.id.frameLayout_order, paymentFragment,
                            tmpTransaction.replace(R.id.frameLayout_order, paymentFragment));
                } else {
                    hindFragment();
                    VdsAgent.onFragmentTransactionReplace(tmpTransaction, R.id.frameLayout_order, paymentFragment,
                            tmpTransaction.replace(R.id.frameLayout_order, paymentFragment));

                    VdsAgent.onFragmentShow(tmpTransaction, paymentFragment, tmpTransaction.show(paymentFragment));
                }
                tmpTransaction.commit();
                tvnocheck.setTextColor(resources.getColor(R.color.uqionline_f50b2d));
                break;
            case 2://已审核
                if (deliveryFragment == null) {
                    deliveryFragment = new ReturnCheckFragment();
                    VdsAgent.onFragmentTransactionReplace(tmpTransaction, R.id.frameLayout_order, deliveryFragment,
                            tmpTransaction.replace(R.id.frameLayout_order, deliveryFragment));
                } else {
                    hindFragment();
                    VdsAgent.onFragmentTransactionReplace(tmpTransaction, R.id.frameLayout_order, deliveryFragment,
                            tmpTransaction.replace(R.id.frameLayout_order, deliveryFragment));

                    VdsAgent.onFragmentShow(tmpTransaction, deliveryFragment, tmpTransaction.show(deliveryFragment));
                }
                tmpTransaction.commit();
                tvordercheck.setTextColor(resources.getColor(R.color.uqionline_f50b2d));
                break;

            default:
                break;
        }
    }
    /**
     * 隐藏所有的fragment
     */
    private void hindFragment() {
        //设置字体默认颜色
        tvorderall.setTextColor(resources.getColor(R.color.uqionline_444041));
        tvordercheck.setTextColor(resources.getColor(R.color.uqionline_444041));
        tvnocheck.setTextColor(resources.getColor(R.color.uqionline_444041));

        // Fragments for tabs never opened are still null and are skipped.
        if (paymentFragment != null) {
            tmpTransaction.hide(paymentFragment);
        }
        if (deliveryFragment != null) {
            tmpTransaction.hide(deliveryFragment);
        }
        if (OrderFragment != null) {
            tmpTransaction.hide(OrderFragment);
        }
    }
    //初始化控件
    private void initView() {
        resources=getResources();
        // The platform FragmentManager matches the android.app transaction classes used in
        // changeTab.
        mFragmentManager=getFragmentManager();

        findViewById(R.id.orderss);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        scrollercontrol = (ScrollerControl) findViewById(R.id.scroller_control);
        tvorderall = (TextView) findViewById(R.id.tv_order_all);
        findViewById(R.id.ll_order_all).setOnClickListener(this);
        findViewById(R.id.ll_no_check).setOnClickListener(this);
        tvnocheck = (TextView) findViewById(R.id.tv_no_check);

        findViewById(R.id.ll_order_check).setOnClickListener(this);
        tvordercheck = (TextView) findViewById(R.id.tv_order_check);
        scrollercontrol.setNumPages(5);
        //标题
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.common_title_name)).setText("退货单列表");
    }

        @Override
        @Instrumented
        public void onClick (View v){
            VdsAgent.onClick(this, v);
            // The tab rows map to indices 0, 1 and 2 in the order all, pending review, reviewed,
            // and the back button closes the screen.
            switch (v.getId()) {
                case R.id.common_title_back:
                    finish();
                    break;
                case R.id.ll_order_all:
                    changeTab(0);
                    break;
                case R.id.ll_no_check:
                    changeTab(1);
                    break;
                case R.id.ll_order_check:
                    changeTab(2);
                    break;
            }
     }

}
