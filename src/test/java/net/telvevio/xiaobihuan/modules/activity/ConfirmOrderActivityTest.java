/*
 * Tests ConfirmOrderActivity on goods put into the cart with the ShopCartsFragmentTest helpers.
 * The first test confirms goods from two stores and picks WeChat. It follows the intent to
 * PayWebViewActivity, then hands a cancelled result back to the confirm screen. That screen must
 * open OrderActivity on the unpaid tab with one order per store, and leave the cart empty. The
 * second test checks the title, every pay method the single store takes and the summed tax.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.modules.fragment.ShopCartsFragmentTest;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;
import net.telvevio.xiaobihuan.modules.pay.activity.PayWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/** The cart's goods of two stores are confirmed, paid in the web cashier, and wait as unpaid orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ConfirmOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void confirmsTheCartAndPaysInTheWebCashier() throws Exception {
        PageActivity page = Member.openMainScreen();
        // Guess items 0 and 2 are added so that the cart holds goods of both stores named on the
        // confirm screen.
        ShopCartsFragmentTest.addGuessed(page, 0);
        ShopCartsFragmentTest.addGuessed(page, 2);
        View cart = ShopCartsFragmentTest.openCart(page);
        // row is called for its check that the spark plug reached the cart before everything is
        // selected.
        ShopCartsFragmentTest.row(cart, "NGK 铱金火花塞 ILZKR7B11");
        // Select all so that the goods of both stores go to the confirm screen.
        Member.tap(cart.findViewById(R.id.ll_selected_all));
        Member.tap(cart.findViewById(R.id.ll_buy_now));

        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, Member.next(page)).setup().get();
        View screen = confirm.getWindow().getDecorView();
        Member.shown(screen, "收货人:王师傅");
        Member.shown(screen, "京联汽配城旗舰店");
        Member.shown(screen, "顺达汽车配件商行");
        // Shipping is set at once, while the amount to pay comes after loading, hence the wait for
        // ￥140.00.
        assertEquals("￥10.00", ((TextView) confirm.findViewById(R.id.tv_shipment_price)).getText().toString());
        assertTrue(Looping.idleUntil(() -> "￥140.00".equals(((TextView) confirm.findViewById(R.id.tv_pay_real)).getText().toString()), 10_000));

        // the pay methods both stores take; WeChat through the web cashier
        View wxpay = Member.shown(confirm.findViewById(R.id.lv_paytype), "微信支付");
        // The tap goes to the label's parent, the list row that takes the choice.
        Member.tap((View) wxpay.getParent());
        // The chosen channel appears in pay_channel once the choice is handled.
        assertTrue(Looping.idleUntil(() -> "微信支付".equals(((TextView) confirm.findViewById(R.id.pay_channel)).getText().toString()), 10_000));
        Member.tap(confirm.findViewById(R.id.ll_buy_now));

        Intent cashier = Member.next(confirm);
        assertEquals(PayWebViewActivity.class.getName(), cashier.getComponent().getClassName());
        PayWebViewActivity pay = Robolectric.buildActivity(PayWebViewActivity.class, cashier).setup().get();
        WebView web = pay.findViewById(R.id.webView1);
        // The cashier page must be loaded with a pay_sn query on the cashier URL.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://www.partsshop.example/pay/cashier?pay_sn="));

        // leaving the cashier unpaid shows the unpaid orders: one order for each store
        shadowOf(confirm).receiveResult(cashier, Activity.RESULT_CANCELED, null);
        // A RESULT_CANCELED fed back through Robolectric's shadow plays the member leaving the
        // cashier; the confirm screen must then start OrderActivity.
        Intent orders = Member.next(confirm);
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        // ordertype 1 selects the unpaid tab, the same index read from the pager below.
        assertEquals(1, orders.getIntExtra("ordertype", -1));
        OrderActivity list = Robolectric.buildActivity(OrderActivity.class, orders).setup().get();
        ViewPager pager = list.findViewById(R.id.mainVp);
        View unpaid = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        Member.shown(unpaid, "京联汽配城旗舰店");
        Member.shown(unpaid, "顺达汽车配件商行");
        Member.shown(unpaid, "￥95.00");

        // and the cart is empty
        View emptied = ShopCartsFragmentTest.openCart(page);
        // openCart reopens the cart tab; the orderss view shows only after the cart has loaded
        // empty, so it is awaited.
        assertTrue(Looping.idleUntil(() -> emptied.findViewById(R.id.orderss).getVisibility() == View.VISIBLE, 10_000));
    }

    @Test
    public void showsItsTitleEveryPayMethodOfTheStoreAndTheTaxOfEveryRow() throws Exception {
        PageActivity page = Member.openMainScreen();
        ShopCartsFragmentTest.addGuessed(page, 0);
        ShopCartsFragmentTest.addGuessed(page, 1);
        View cart = ShopCartsFragmentTest.openCart(page);
        // Guess items 0 and 1 are selected together so both rows of the one store reach the
        // confirm screen.
        Member.tap(cart.findViewById(R.id.ll_selected_all));
        Member.tap(cart.findViewById(R.id.ll_buy_now));

        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, Member.next(page)).setup().get();
        // The title is checked on the parent of common_title_name, which holds the whole title
        // bar.
        Screens.assertTitleReads((View) confirm.findViewById(R.id.common_title_name).getParent(), "确认订单");
        // the store takes three pay methods, and the list shows them all
        View methods = confirm.findViewById(R.id.lv_paytype);
        Member.shown(methods, "微信支付");
        Member.shown(methods, "支付宝支付");
        Member.shown(methods, "线下转账");
        // ￥45 and ￥358 at the store's 13%: the tax of both rows, 5.18 + 41.19
        assertEquals("￥46.37", ((TextView) confirm.findViewById(R.id.taxesTotalTv)).getText().toString());
    }
}
