/*
 * Opens the pending delivery from my deliveries, checks its detail, then confirms receipt and
 * follows the success screen on to my orders. The delivery number travels in the oderSn extra. The
 * same intent is reused at the end to open the detail again, which must now show the signed state
 * and hide the confirm button. Because the server keeps the confirmation, the completed-orders tab
 * rises from 3 to 4.
 */
package net.telvevio.xiaobihuan.modules.logistics.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/** A delivery's detail from my deliveries, and confirming its receipt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class LogisticsDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void showsADeliveryAndConfirmsReceipt() throws Exception {
        LogisticsActivity logistics = LogisticsActivityTest.openLogistics();
        View coming = LogisticsActivityTest.page((ViewPager) logistics.findViewById(R.id.mainVp), 1);
        View row = Member.shown(coming, "YT5566778899");
        // Climbs to the list item, so the tap reaches the row and not only the number's text.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Member.tap(row);
        Intent open = Member.next(logistics);
        assertEquals("YT5566778899", open.getStringExtra("oderSn"));

        LogisticsDetailActivity detail = Robolectric.buildActivity(LogisticsDetailActivity.class, open).setup().get();
        View root = detail.getWindow().getDecorView();
        // Status, latest tracking line, store, carrier, box count and courier all come from the
        // server's detail reply.
        Member.shown(root, "运输中");
        Member.shown(root, "快件已从天津转运中心发出，正在发往北京");
        Member.shown(root, "顺达汽车配件商行");
        Member.shown(root, "圆通速递");
        Member.shown(root, "2箱");
        Member.shown(root, "刘师傅");

        // The confirm button is found by its label, and tapping it starts the success screen read
        // back just below.
        Member.tap(Member.shown(root, "确认收货"));
        Intent done = Member.next(detail);
        LogisticsSuccessActivity success = Robolectric.buildActivity(LogisticsSuccessActivity.class, done).setup().get();
        Member.shown(success.getWindow().getDecorView(), "确认收货成功");
        Member.tap(Member.shown(success.getWindow().getDecorView(), "查看订单"));
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, Member.next(success)).setup().get();
        TabLayout tabs = orders.findViewById(R.id.mainTl);
        // Completed orders go from 3 in fresh data to 4, which shows that the confirmation changed
        // server state and not just this screen.
        assertTrue(Looping.idleUntil(() -> "已完成(4)".equals(String.valueOf(tabs.getTabAt(4).getText())), 10_000));

        // Rebuilding from the original intent makes the detail load again from the server after
        // the confirmation.
        LogisticsDetailActivity again = Robolectric.buildActivity(LogisticsDetailActivity.class, open).setup().get();
        Member.shown(again.getWindow().getDecorView(), "已签收，签收人：王师傅");
        assertEquals(View.GONE, again.findViewById(R.id.btn_confirm_receipt).getVisibility());
    }
}
