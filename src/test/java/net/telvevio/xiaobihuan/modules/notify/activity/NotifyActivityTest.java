/*
 * Starts the notices screen directly after the main screen, then checks the list and what tapping
 * a notice does. An order notice carries its order number in the orderSn extra and, once read,
 * hides its unread mark. A quote notice opens the enquiry detail, which is checked for its quote
 * summary, its enquiry number and a part.
 */
package net.telvevio.xiaobihuan.modules.notify.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.modules.activity.OrderDetailActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.MineEnquiryDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/** My notices, opened from the host (nothing in the app starts the screen); a tap reads one and opens its order or enquiry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class NotifyActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void readsANoticeAndOpensItsOrder() throws Exception {
        Member.openMainScreen();
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class).setup().get();
        RecyclerView list = notify.findViewById(R.id.recycle_view);
        Member.shown(list, "您的订单2024030614220002已由顺达汽车配件商行发货，请注意查收");
        Member.shown(list, "白条开通");
        // Four notices in all; two of them are matched by text above.
        assertEquals(4, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        // The first row shows its time to the minute.
        assertEquals("2024-03-07 09:05", ((android.widget.TextView) first.findViewById(R.id.tv_date)).getText().toString());
        // A visible imageIv marks the first notice as unread before the tap.
        assertEquals(View.VISIBLE, first.findViewById(R.id.imageIv).getVisibility());

        Member.tap(first);
        Intent open = Member.next(notify);
        // The order number travels in orderSn to the order detail screen.
        assertEquals("2024030614220002", open.getStringExtra("orderSn"));
        // The mark turns INVISIBLE rather than GONE once the read takes effect; the check re-reads
        // the first row, so a rebound row is covered too.
        assertTrue(Looping.idleUntil(() -> list.getChildAt(0).findViewById(R.id.imageIv).getVisibility() == View.INVISIBLE, 10_000));

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        Member.shown(detail.getWindow().getDecorView(), "2024030614220002");
        Member.shown(detail.getWindow().getDecorView(), "顺达汽车配件商行");
    }

    @Test
    public void opensTheEnquiryOfAQuoteNotice() throws Exception {
        Member.openMainScreen();
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class).setup().get();
        View notice = Member.shown(notify.findViewById(R.id.recycle_view), "您的询价单XJ20240305002已有汽配商报价，请及时查看");
        // Climbs to the list item, so the tap reaches the row's click handling.
        while (!(notice.getParent() instanceof RecyclerView)) {
            notice = (View) notice.getParent();
        }
        Member.tap(notice);

        // the notice names only the enquiry's number
        MineEnquiryDetailActivity detail = Robolectric.buildActivity(MineEnquiryDetailActivity.class,
                Screens.next(MineEnquiryDetailActivity.class)).setup().get();
        // The quote summary gives 2 dealers quoting for 1 part, taken from the enquiry the detail
        // loads.
        Member.shown(detail.findViewById(R.id.tv_quote_title), "已有2家汽配商为您的1件配件报价");
        Member.shown(detail.getWindow().getDecorView(), "XJ20240305002");
        Member.shown(detail.findViewById(R.id.rc_enquiry), "火花塞");
    }
}
