/*
 * Covers choosing and binding coupons. The row helper scans the ListView's laid-out children for
 * text. Two tests pick a coupon at payment time: one for an unpaid order reopened in
 * ConfirmOrderActivity, one for a new order from Checkout.confirm. Each returns the choice by
 * passing CouponActivity's result back by hand. A third shows that one all-store coupon chosen for
 * two stores' orders is refused when the orders are placed. The last three bind coupon codes from
 * my coupons.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Checkout;
import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;
import net.telvevio.xiaobihuan.modules.pay.activity.PayWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** A coupon that fits is picked when an unpaid order is paid, and the sum follows; my coupons from the "me" tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class CouponActivityTest {
    /**
     * The main screen opened in setUp, from which the unpaid orders, the confirm screen and my
     * coupons are reached.
     */
    private PageActivity page;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        page = Member.openMainScreen();
    }

    /** The coupon list's row whose text holds this, or null. */
    private static View row(ListView list, String part) {
        // Only children already laid out are scanned. Each is cast to TextView, so every row must
        // be a single text view. The first whose text contains the part is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (((TextView) v).getText().toString().contains(part)) {
                return v;
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void picksACouponThatFitsWhenPayingAnUnpaidOrder() throws Exception {
        // an unpaid order of ￥358.00 in the unpaid list is paid again
        View unpaid = Checkout.tab(Checkout.unpaidOrders(page, 1), 1);
        Member.shown(unpaid, "￥358.00");
        // 去付款 on the unpaid order opens ConfirmOrderActivity for that order, and it starts with
        // the full amount and no discount.
        Member.tap(Member.shown(unpaid, "去付款"));
        ConfirmOrderActivity pay = Robolectric.buildActivity(ConfirmOrderActivity.class, Screens.next(ConfirmOrderActivity.class)).setup().get();
        assertEquals("￥358.00", text(pay, R.id.tv_pay_money));
        assertEquals("减免￥0.00", text(pay, R.id.tv_coupon_money));

        // the coupons of this store or of all stores whose threshold ￥358.00 reaches; not the expired one nor another store's
        Member.tap(pay.findViewById(R.id.tv_coupon_money));
        // The store id 11 is passed, and the list must then hold only that store's coupons and
        // those for all stores.
        Intent open = Member.next(pay);
        assertEquals("11", open.getStringExtra("store"));
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, open).setup().get();
        ListView list = coupons.findViewById(R.id.lv_coupon);
        // Three children: the 不使用优惠券 row first, then the two coupons whose threshold ￥358.00
        // reaches.
        assertTrue(Looping.idleUntil(() -> list.getChildCount() == 3, 10_000));
        assertEquals("不使用优惠券", ((TextView) list.getChildAt(0)).getText().toString());
        assertTrue(row(list, "京联汽配城旗舰店 满300减20") != null);
        assertTrue(row(list, "全场通用 满100减10") != null);
        // 满20减2 is the coupon that my coupons shows as valid until 2023-12-31, and it is left out.
        assertNull(row(list, "满20减2"));
        assertNull(row(list, "顺达汽车配件商行"));
        View fit = row(list, "满300减20");
        // performItemClick with the child's own index chooses it. The screen finishes with a
        // result, and the test hands that result to pay itself through receiveResult.
        list.performItemClick(fit, list.indexOfChild(fit), 0);
        assertTrue(coupons.isFinishing());
        shadowOf(pay).receiveResult(open, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 358.00 − 20 = 338.00; the discount text prints the raw 20.0, while the amount is shown
        // with two decimals.
        assertEquals("￥338.00", text(pay, R.id.tv_pay_money));
        assertEquals("减免￥20.0", text(pay, R.id.tv_coupon_money));

        // paid in Alipay's web cashier, left unpaid: the order now comes to ￥338.00
        Checkout.choosePay(pay, "支付宝支付");
        Member.tap(pay.findViewById(R.id.tv_pay_right_now));
        Intent cashier = Member.next(pay);
        assertEquals(PayWebViewActivity.class.getName(), cashier.getComponent().getClassName());
        // Choosing 支付宝支付 must send the cashier the payment_code ys_alipay.
        assertTrue(cashier.getStringExtra("url").contains("payment_code=ys_alipay"));
        shadowOf(pay).receiveResult(cashier, Activity.RESULT_CANCELED, null);
        // Leaving the cashier opens the order list, and the unpaid tab must show the reduced
        // amount, so the coupon was kept on the order.
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, Member.next(pay)).setup().get();
        Member.shown(Checkout.tab(orders, 1), "￥338.00");
    }

    @Test
    public void picksAStoresCouponWhenConfirmingANewOrder() throws Exception {
        ConfirmOrderActivity confirm = Checkout.confirm(page, 1);
        // The total is awaited before the coupon row is used, because the amount passed on comes
        // from it.
        assertTrue(Looping.idleUntil(() -> "￥358.00".equals(text(confirm, R.id.tv_pay_real)), 10_000));
        Member.tap(Member.shown(confirm.findViewById(R.id.confirm_listview), "使用优惠券"));
        Intent open = Member.next(confirm);
        // On this path the order amount is passed as 358.00, with two decimals and no currency
        // sign.
        assertEquals("358.00", open.getStringExtra("orderamount"));
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, open).setup().get();
        ListView list = coupons.findViewById(R.id.lv_coupon);
        assertTrue(Looping.idleUntil(() -> list.getChildCount() == 3, 10_000));
        View fit = row(list, "全场通用 满100减10");
        list.performItemClick(fit, list.indexOfChild(fit), 0);
        shadowOf(confirm).receiveResult(open, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 358.00 − 10 = 348.00, and the coupon also shows as its own line in the order list.
        assertTrue(Looping.idleUntil(() -> "￥348.00".equals(text(confirm, R.id.tv_pay_real)), 10_000));
        Member.shown(confirm.findViewById(R.id.confirm_listview), "优惠券 -￥10.00");

        // the order is made with it: the cashier asks ￥348.00
        Checkout.choosePay(confirm, "微信支付");
        Member.tap(confirm.findViewById(R.id.ll_buy_now));
        // Checkout.fetch loads the cashier URL so that its page text can be checked; the assertion
        // message is that page.
        String cashier = Checkout.fetch(Member.next(confirm).getStringExtra("url"));
        assertTrue(cashier, cashier.contains("应付金额：￥348.00"));
    }

    @Test
    public void aCouponTakenForOneStoreIsRefusedForAnother() throws Exception {
        ConfirmOrderActivity confirm = Checkout.confirm(page, 1, 4);
        // Twice, the 使用优惠券 row found in the list is tapped and the same all-store coupon chosen,
        // so one coupon ends up on two orders.
        for (int store = 0; store < 2; store++) {
            Member.tap(Member.shown(confirm.findViewById(R.id.confirm_listview), "使用优惠券"));
            Intent open = Member.next(confirm);
            CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, open).setup().get();
            ListView list = coupons.findViewById(R.id.lv_coupon);
            // The wait is for the coupon's row rather than for a count of rows.
            assertTrue(Looping.idleUntil(() -> row(list, "全场通用 满100减10") != null, 10_000));
            View fit = row(list, "全场通用 满100减10");
            list.performItemClick(fit, list.indexOfChild(fit), 0);
            shadowOf(confirm).receiveResult(open, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        }
        Checkout.choosePay(confirm, "微信支付");
        Member.tap(confirm.findViewById(R.id.ll_buy_now));
        // Placing the orders is refused with error 1636, sent back as a toast.
        assertTrue(Looping.idleUntil(() -> "错误码：1636   优惠券已用于本次下单的其他订单".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // After the refusal no cashier or order list may have been started.
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    /** Opens my coupons from the "me" tab. */
    private CouponActivity myCoupons() throws InterruptedException {
        Member.tap(page.findViewById(R.id.rb_page_mine));
        // My coupons opens from the mine fragment's ll_my_coupon, with no store or amount given.
        Member.tap(page.getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.ll_my_coupon));
        return Robolectric.buildActivity(CouponActivity.class, Screens.next(CouponActivity.class)).setup().get();
    }

    @Test
    public void listsMyCouponsAndBindsOneByItsCode() throws Exception {
        CouponActivity coupons = myCoupons();
        ListView list = coupons.findViewById(R.id.lv_coupon);
        // Four rows are listed here, and the expired 满20减2, which payment time leaves out, is
        // among them.
        assertTrue(Looping.idleUntil(() -> list.getChildCount() == 4, 10_000));
        // A row puts its title on one line and its threshold and expiry date on the next.
        assertTrue(row(list, "满20减2\n满20.00元可用  有效期至2023-12-31") != null);
        ((EditText) coupons.findViewById(R.id.et_coupon_code)).setText("XK2024N888");
        Member.tap(coupons.findViewById(R.id.btn_coupon_bind));
        assertTrue(Looping.idleUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // After the bind toast the list must reload with the new coupon, which is awaited
        // separately.
        assertTrue(Looping.idleUntil(() -> row(list, "新客通用 满50减8") != null, 10_000));
    }

    @Test
    public void anUnknownCodeIsNotBound() throws Exception {
        CouponActivity coupons = myCoupons();
        ((EditText) coupons.findViewById(R.id.et_coupon_code)).setText("XK2024N000");
        Member.tap(coupons.findViewById(R.id.btn_coupon_bind));
        // An unknown code reaches the server, and its refusal comes back as a toast.
        assertTrue(Looping.idleUntil(() -> "优惠券券码不存在".equals(ShadowToast.getTextOfLatestToast()), 10_000));
    }

    @Test
    public void anEmptyCodeIsNotSent() throws Exception {
        CouponActivity coupons = myCoupons();
        Member.tap(coupons.findViewById(R.id.btn_coupon_bind));
        // An empty code is refused before any request, so the toast is read at once, with no
        // waiting.
        assertEquals("请输入优惠券券码", ShadowToast.getTextOfLatestToast());
    }
}
