/*
 * Tests the web cashier reached from order confirmation. setUp places a WeChat-pay order from the
 * main screen against a freshly reset StubServer, then opens PayWebViewActivity from the intent
 * the confirmation screen started. The fields carry that chain into each test. One test reads the
 * cashier page and pay status over HTTP, marks the order paid, calls the page's JavaScript bridge
 * and feeds the result back to the confirmation screen. The other checks how a weixin link is
 * handled.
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
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The web cashier the stand-in serves; the order stays unpaid until paid, and the page's paySuccess leads to my orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class PayWebViewActivityTest {
    private ConfirmOrderActivity confirm;
    private Intent cashier;
    private PayWebViewActivity pay;
    private String url;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        PageActivity page = Member.openMainScreen();
        confirm = Checkout.confirm(page, 0);
        Checkout.choosePay(confirm, "微信支付");
        Member.tap(confirm.findViewById(R.id.ll_buy_now));
        cashier = Member.next(confirm);
        pay = Robolectric.buildActivity(PayWebViewActivity.class, cashier).setup().get();
        url = shadowOf((WebView) pay.findViewById(R.id.webView1)).getLastLoadedUrl();
        // The WebView must have loaded exactly the url the confirmation screen passed in.
        assertEquals(cashier.getStringExtra("url"), url);
    }

    /** What the page's "我已支付" asks: the pay number's state. */
    private String state() throws Exception {
        // The pay number is parsed from the cashier url, so the status returned is this order's.
        return Checkout.fetch("http://www.partsshop.example/pay/status?pay_sn=" + Checkout.paySn(url));
    }

    @Test
    public void theCashierShowsTheOrderUnpaidUntilItIsPaid() throws Exception {
        String page = Checkout.fetch(url);
        // The page is the failure message, so a mismatch prints the HTML.
        assertTrue(page, page.contains("应付金额：￥45.00") && page.contains("支付方式：微信支付") && page.contains("未支付"));
        assertTrue(state().contains("\"unpaid\""));

        // paid (marked by the test, as the payment provider would); the page tells the app
        Checkout.markPaid(Checkout.paySn(url));
        assertTrue(state().contains("\"paid\""));
        // Fetches the object the activity registered as the page's Android bridge and calls its
        // paySuccess by reflection, as the page script would. setAccessible lets the call through
        // when the bridge's class isn't public.
        Object android = shadowOf((WebView) pay.findViewById(R.id.webView1)).getJavascriptInterface("Android");
        Method paySuccess = android.getClass().getMethod("paySuccess");
        paySuccess.setAccessible(true);
        paySuccess.invoke(android);
        Looping.idleMain();
        assertTrue(pay.isFinishing());
        // The result must be handed back under the cashier intent for the confirmation screen to
        // take it as the payment's answer and open the order list.
        shadowOf(confirm).receiveResult(cashier, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        Intent orders = Member.next(confirm);
        assertEquals(0, orders.getIntExtra("ordertype", -1));
        OrderActivity list = Robolectric.buildActivity(OrderActivity.class, orders).setup().get();
        Member.shown(Checkout.tab(list, 2), "￥45.00");
    }

    @Test
    public void theWeChatLinkWithoutWeChatInstalledIsReported() throws Exception {
        String link = Checkout.fetch(url).replaceAll("(?s).*href=\"(weixin://[^\"]+)\".*", "$1");
        WebView web = pay.findViewById(R.id.webView1);
        // True means the client handles the link itself instead of loading it in the WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals("没有找到微信客户端, 请安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
