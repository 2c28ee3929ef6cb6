/*
 * Tests paying through the credit loan page. An order is confirmed from the main screen with that
 * pay method, and the loan web page opens from the intent the confirmation screen started. The
 * page's JavaScript bridge is then called the way its buttons would call it. The order-list call
 * closes the page and opens the orders screen, and a second instance built from the same intent
 * goes home.
 */
package net.telvevio.xiaobihuan.modules.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import net.telvevio.xiaobihuan.Checkout;
import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.modules.activity.ConfirmOrderActivity;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/** Paid with the credit loan: its pay page from the stand-in, then on to my orders or home as the page asks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class YouXiangDaiPayWebViewActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    /**
     * Invokes the named no-argument method on the WebView's Android bridge by reflection. It then
     * runs the main looper, so any screen the method starts, or any finish it asks for, has
     * happened before the caller checks.
     */
    private static void call(YouXiangDaiPayWebViewActivity loan, String method) throws Exception {
        Object android = shadowOf((WebView) loan.findViewById(R.id.mainWebView)).getJavascriptInterface("Android");
        Method m = android.getClass().getMethod(method);
        m.setAccessible(true);
        m.invoke(android);
        Looping.idleMain();
    }

    @Test
    public void paysWithTheCreditLoanAndGoesOnAsThePageAsks() throws Exception {
        PageActivity page = Member.openMainScreen();
        ConfirmOrderActivity confirm = Checkout.confirm(page, 3);
        Checkout.choosePay(confirm, "优享贷");
        Member.tap(confirm.findViewById(R.id.ll_buy_now));
        Intent open = Member.next(confirm);
        assertEquals(YouXiangDaiPayWebViewActivity.class.getName(), open.getComponent().getClassName());
        YouXiangDaiPayWebViewActivity loan = Robolectric.buildActivity(YouXiangDaiPayWebViewActivity.class, open).setup().get();
        // The page is read over HTTP from the url the WebView last loaded, and its contents serve
        // as the failure message.
        String url = shadowOf((WebView) loan.findViewById(R.id.mainWebView)).getLastLoadedUrl();
        String shown = Checkout.fetch(url);
        assertTrue(shown, shown.contains("应付金额：￥268.00") && shown.contains("可用额度：￥79500.00") && shown.contains("未支付"));

        // 查看订单: my orders, where the order waits unpaid
        call(loan, "goOrderList");
        assertTrue(loan.isFinishing());
        // The orders screen must be the next one started, and its tab at index 1 must list the
        // order's amount.
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, Screens.next(OrderActivity.class)).setup().get();
        Member.shown(Checkout.tab(orders, 1), "￥268.00");

        // 返回首页 from the page opened again
        YouXiangDaiPayWebViewActivity again = Robolectric.buildActivity(YouXiangDaiPayWebViewActivity.class, open).setup().get();
        call(again, "goHome");
        assertTrue(again.isFinishing());
        Screens.next(PageActivity.class);
    }
}
