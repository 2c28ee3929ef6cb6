package net.telvevio.xiaobihuan.modules.returngoods.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Jobs R1 and R5: from "me", the return screen lists the member's orders and puts a finished order's goods in the
 * return cart; its second tab lists the member's return orders. */
@RunWith(RobolectricTestRunner.class)
public class ApplyReturnGoodsActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    /** Logs in, taps "me" and its returns entry, and opens the return screen. */
    static ActivityController<ApplyReturnGoodsActivity> open() throws InterruptedException {
        PageActivity page = Member.openMainScreen();
        Member.tap(page.findViewById(R.id.rb_page_mine));
        View me = page.getSupportFragmentManager().findFragmentByTag("mine").getView();
        Member.tap(me.findViewById(R.id.rl_my_returngoods));
        return Robolectric.buildActivity(ApplyReturnGoodsActivity.class, Member.next(page)).setup();
    }

    /** Scrolls the orders list (as a user swipes) until a row shows this text, and returns that row. */
    static View scrollTo(View listView, String text) throws InterruptedException {
        ListView list = ((PullToRefreshListView) listView).getRefreshableView();
        assertTrue(Looping.idleUntil(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 1, 10_000));
        for (int i = 0; i < list.getCount() && Member.find(list, text) == null; i++) {
            list.setSelection(i);
            Looping.idleMain();
        }
        return row(Member.shown(list, text));
    }

    /** The list row (of the orders list) holding this view. */
    static View row(View v) {
        while (!(v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void addsGoodsOfFinishedOrderToReturnCart() throws Exception {
        ApplyReturnGoodsActivity returns = open().get();
        View root = returns.getWindow().getDecorView();
        View order = scrollTo(returns.findViewById(R.id.lv_order_item), "2024030210010001");
        assertTrue(Member.find(order, "已完成") != null);
        Member.tap(Member.find(order, "加入退货车"));
        assertTrue(Looping.idleUntil(() -> ShadowToast.showedToast("已经添加到退货车"), 10_000));
        // the badge counts the cart's goods: the one already there and the one added
        assertTrue(Looping.idleUntil(() -> Member.find(root, "2") != null, 10_000));
    }

    @Test
    public void listsMyReturnOrders() throws Exception {
        ApplyReturnGoodsActivity returns = open().get();
        ((TabLayout) returns.findViewById(R.id.mainTl)).getTabAt(1).select();
        Looping.idleMain();
        View mine = returns.getSupportFragmentManager().getFragments().get(1).getView();
        // newest first: the one awaiting review, then the refunded one
        View first = row(Member.shown(mine, "退货单号：R2024040110000002"));
        assertTrue(Member.find(first, "待审核") != null);
        assertTrue(Member.find(first, "¥45.00") != null);
        assertTrue(Member.find(scrollTo(mine.findViewById(R.id.mainPullToRefreshListView), "退货单号：R2024031510000001"), "已退款") != null);
    }
}
