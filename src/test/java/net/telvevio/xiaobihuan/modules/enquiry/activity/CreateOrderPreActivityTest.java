/*
 * Tests ordering the quoted parts of an enquiry, using MineEnquiryDetailActivityTest's helpers to
 * open the enquiry and tick prices, and PartsPurchasingActivityTest.row to pick a pay way.
 * orderQuotes ticks two prices and submits, and both tests check the order screen's total before
 * paying offline or through the web cashier. The offline test then reads the stored orders and
 * enquiries through the StubServer kept in a field.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import static net.telvevio.xiaobihuan.modules.enquiry.activity.MineEnquiryDetailActivityTest.openDetail;
import static net.telvevio.xiaobihuan.modules.enquiry.activity.MineEnquiryDetailActivityTest.openMine;
import static net.telvevio.xiaobihuan.modules.enquiry.activity.MineEnquiryDetailActivityTest.tickOf;
import static net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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

import stubs.server.StubServer;

/** Ordering the quoted parts of an enquiry. */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderPreActivityTest {
    /**
     * Kept so the offline test can read the server's orders and enquiries after the order is
     * submitted.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
    }

    /** The order screen of the enquiry's quotes at ￥30.00 and ￥260.00. */
    private static CreateOrderPreActivity orderQuotes() throws InterruptedException {
        MineEnquiryDetailActivity detail = openDetail(openMine(), 2, "速腾 2019款 1.4T 自动舒适型");
        View quotes = detail.findViewById(R.id.rc_enquiry);
        Member.tap(tickOf(quotes, "￥30.00"));
        Member.tap(tickOf(quotes, "￥260.00"));
        Member.tap(detail.findViewById(R.id.tv_submit));
        // Screens.next is given the expected activity class, and the order screen is built from
        // the Intent it returns.
        return Robolectric.buildActivity(CreateOrderPreActivity.class, Screens.next(CreateOrderPreActivity.class)).setup().get();
    }

    /** Each quoting supplier's goods with tax and freight, the default address; one unpaid order per supplier in my orders. */
    @Test
    public void ordersTheChosenQuotesPayingOffline() throws Exception {
        CreateOrderPreActivity order = orderQuotes();
        RecyclerView stores = order.findViewById(R.id.rc_enquiry_store);
        Member.shown(stores, "京联汽配城旗舰店");
        // Scrolling to position 1 and idling brings the second supplier's row into view so its
        // text can be found.
        stores.scrollToPosition(1);
        Looping.idleMain();
        Member.shown(stores, "恒通汽配商行");
        Member.shown(stores, "共2件商品");
        // The ticked prices come to 290.00 (30.00 + 260.00); the 328.00 total is 38.00 more for
        // tax and freight.
        Member.shown(order.findViewById(R.id.tv_count_price), "合计：￥328.00");
        Member.shown(order.findViewById(R.id.tv_receiver), "收货人：王师傅");

        RecyclerView payWays = order.findViewById(R.id.rc_pay_way);
        Member.tap(row(payWays, "线下转账"));
        Member.tap(order.findViewById(R.id.tv_submit));
        // Submitting with the offline way starts my orders with ordertype 0, and the order screen
        // must then finish.
        Intent mine = Screens.next(OrderActivity.class);
        assertEquals(0, mine.getIntExtra("ordertype", -1));
        assertTrue(Looping.idleUntil(order::isFinishing, 10_000));
        // Tab 1 of the built orders screen holds the unpaid orders, which must show the first
        // supplier and the 260.00 price.
        View unpaid = Checkout.tab(Robolectric.buildActivity(OrderActivity.class, mine).setup().get(), 1);
        Member.shown(unpaid, "京联汽配城旗舰店");
        Member.shown(unpaid, "￥260.00");
        JsonArray orders = server.data("orders").getAsJsonArray();
        // The last stored order is the second supplier's; its store, state, pay code and 8.00
        // freight are joined into one string so one assertion checks all four.
        JsonObject second = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("恒通汽配商行 10 offline 8.00", second.get("store_name").getAsString() + " " + second.get("order_state").getAsString()
                + " " + second.get("payment_code").getAsString() + " " + second.get("shipping_fee").getAsString());
        // The enquiry at index 0 is the ordered one, and its is_order must now read 2.
        assertEquals("2", server.data("enquiries").getAsJsonArray().get(0).getAsJsonObject().get("is_order").getAsString());

        // an ordered enquiry can no longer be closed
        MineEnquiryDetailActivity again = openDetail(openMine(), 2, "速腾 2019款 1.4T 自动舒适型");
        // Reopened after ordering, the quote title is unchanged while the close button is hidden.
        Member.shown(again.findViewById(R.id.tv_quote_title), "已有3家汽配商为您的2件配件报价");
        assertEquals(View.GONE, again.findViewById(R.id.close_button).getVisibility());
    }

    /** Paid online, the orders' pay number opens the web cashier, which asks the whole sum. */
    @Test
    public void ordersTheChosenQuotesPayingInTheWebCashier() throws Exception {
        CreateOrderPreActivity order = orderQuotes();
        Member.shown(order.findViewById(R.id.tv_count_price), "合计：￥328.00");
        Member.tap(row(order.findViewById(R.id.rc_pay_way), "支付宝支付"));
        Member.tap(order.findViewById(R.id.tv_submit));
        // The pay screen's url extra is fetched with Checkout.fetch, and the page text must hold
        // the full 328.00 and the unpaid state.
        String cashier = Checkout.fetch(Screens.next(PayWebViewActivity.class).getStringExtra("url"));
        assertTrue(cashier, cashier.contains("应付金额：￥328.00") && cashier.contains("未支付"));
    }
}
