/*
 * Rates a finished order. The path runs from the main screen's 订单协助 tile to OrderActivity, then to
 * its fifth tab, then through the order's 评价 button to CommentActivity. An empty submit is refused
 * first; then a rating and text are sent. A second OrderActivity built from the same intent must
 * still list the order, now without the rate button.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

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
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Rate a received order from my orders' 已完成 tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class CommentActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void ratesAReceivedOrder() throws Exception {
        PageActivity page = Member.openMainScreen();
        View tile = Member.shown(page.getSupportFragmentManager().findFragmentByTag("home").getView(), "订单协助");
        // The tile's text sits inside the item; climbing until the parent is the RecyclerView
        // gives the item view that takes the tap.
        while (!(tile.getParent() instanceof RecyclerView)) {
            tile = (View) tile.getParent();
        }
        Member.tap(tile);
        Intent open = Member.next(page);
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, open).setup().get();
        TabLayout tabs = orders.findViewById(R.id.mainTl);
        ViewPager pager = orders.findViewById(R.id.mainVp);
        // Tab index 4 is 已完成; its title carries the loaded count, so waiting for 已完成(3) also waits
        // for the orders to arrive.
        assertTrue(Looping.idleUntil(() -> "已完成(3)".equals(String.valueOf(tabs.getTabAt(4).getText())), 10_000));
        Member.tap(tabs.getTabAt(4).view);
        // The tab's page is reached through the pager adapter's fragment at the same index 4.
        View done = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView();
        Member.shown(done, "2024030210010001");
        Member.tap(Member.shown(done, "评价"));
        Intent rate = Member.next(orders);
        // The rating screen must be started for order id 9001, the id behind the listed order
        // number.
        assertEquals("9001", rate.getStringExtra("orderid"));

        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, rate).setup().get();
        Member.tap(comment.findViewById(R.id.btn_comment_submit));
        // Without content the submit is refused locally: the toast is read at once, with no
        // waiting.
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        ((RatingBar) comment.findViewById(R.id.rb_comment_speed)).setRating(3);
        ((EditText) comment.findViewById(R.id.et_comment_content)).setText("配件正品，包装完好");
        Member.tap(comment.findViewById(R.id.btn_comment_submit));
        assertTrue(Looping.idleUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // A successful rating finishes the screen, so the test goes back to a fresh order list.
        assertTrue(comment.isFinishing());

        OrderActivity again = Robolectric.buildActivity(OrderActivity.class, open).setup().get();
        TabLayout againTabs = again.findViewById(R.id.mainTl);
        Member.tap(againTabs.getTabAt(4).view);
        View finished = ((FragmentPagerAdapter) ((ViewPager) again.findViewById(R.id.mainVp)).getAdapter()).getItem(4).getView();
        Member.shown(finished, "2024030210010001");
        // Once rated, the order's row no longer offers 评价.
        assertNull(Member.find(finished, "评价"));
    }
}
