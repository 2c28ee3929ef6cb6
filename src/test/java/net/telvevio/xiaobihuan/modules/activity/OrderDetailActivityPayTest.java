/*
 * Drives the real screens under Robolectric against a stub server to pay an unpaid order again
 * from its detail screen. setUp opens the unpaid orders through Checkout helpers and keeps one
 * tab's view in the unpaid field, which the test then taps into. From the detail screen, the pay
 * button leads to the order-confirm screen. There a payment method is chosen and submitted, and
 * the web cashier's intent is checked. The page at its url extra is then fetched and read for the
 * amount, method and unpaid state.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Checkout;
import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.modules.pay.activity.PayWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/** An unpaid order is paid again from its detail in the web cashier (from the unpaid list: CouponActivityTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class OrderDetailActivityPayTest {
    private View unpaid;

    @Before
    public void setUp() throws Exception {
        // The stub server is started and reset before any screen is built, so every screen below
        // loads its data from it.
        StubServer.start().reset();
        unpaid = Checkout.tab(Checkout.unpaidOrders(Member.openMainScreen(), 3), 1);
        // Checks, before paying, the same amount the confirm screen and cashier page must later
        // show, so a data mismatch fails here rather than after payment.
        Member.shown(unpaid, "￥268.00");
    }

    @Test
    public void paysAnUnpaidOrderFromItsDetail() throws Exception {
        Member.tap(Member.shown(unpaid, "查看物流"));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, Screens.next(OrderDetailActivity.class)).setup().get();
        Member.shown(detail.getWindow().getDecorView(), "待付款");
        View toPay = detail.findViewById(R.id.tv_topay);
        // The pay button is polled for up to 10,000 ms rather than tapped at once, so the test
        // waits until it is visible after setup.
        assertTrue(Looping.idleUntil(() -> toPay.getVisibility() == View.VISIBLE, 10_000));
        Member.tap(toPay);

        // Screens.next picks the intent the detail screen started for the confirm screen, and a
        // real activity is built from it.
        ConfirmOrderActivity pay = Robolectric.buildActivity(ConfirmOrderActivity.class, Screens.next(ConfirmOrderActivity.class)).setup().get();
        assertEquals("￥268.00", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());
        Checkout.choosePay(pay, "快捷支付");
        Member.tap(pay.findViewById(R.id.tv_pay_right_now));
        // The cashier is never built; only its intent is checked, and its url extra is what the
        // next lines fetch.
        Intent cashier = Member.next(pay);
        assertEquals(PayWebViewActivity.class.getName(), cashier.getComponent().getClassName());
        String page = Checkout.fetch(cashier.getStringExtra("url"));
        // The whole page is the failure message, so a failed match shows what the stub returned.
        assertTrue(page, page.contains("应付金额：￥268.00") && page.contains("支付方式：快捷支付") && page.contains("未支付"));
    }
}
