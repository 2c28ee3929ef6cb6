/*
 * Hosts OrderRefundApplyFragment under a toolbar and puts the text passed to onMyTitleChange into
 * the title.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.v7.widget.Toolbar;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.interfaces.TitleChangeListener;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.mineorders.fragment.OrderRefundApplyFragment;

/**
 * 退货申请：列出可申请退货的已完成订单（我的订单第 "ordertype" = 4 页），标题显示订单数
 */
public class OrderRefundActivity extends BaseActivityByGushi implements TitleChangeListener {
    private static final String TITLE = "退货申请";
    private Toolbar toolbar;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_refund;
    }

    @Override
    protected void initEventAndData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolBar(toolbar, TITLE);
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (mSavedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_order_refund, new OrderRefundApplyFragment()).commit();
        }
    }

    @Override
    public void onMyTitleChange(int position, String title) {
        // Only title is used, e.g. "3" gives "退货申请(3)"; position is ignored.
        toolbar.setTitle(TITLE + "(" + title + ")");
    }
}
