package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.telvevio.xiaobihuan.modules.activity.ConfirmOrderActivity;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.fragment.ShopCartsFragmentTest;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;

import stubs.server.StubServer;

/** The purchase flow as a user runs it: the home page's guessed goods checked out, a pay method chosen, the cashier left. */
public final class Checkout {
    private Checkout() {
    }

    /** Adds the home page's guessed goods at these places to the cart, selects all and opens the confirm screen. */
    public static ConfirmOrderActivity confirm(PageActivity page, int... guessed) throws InterruptedException {
        for (int position : guessed) {
            ShopCartsFragmentTest.addGuessed(page, position);
        }
        View cart = ShopCartsFragmentTest.openCart(page);
        assertTrue(Looping.idleUntil(() -> cart.findViewById(R.id.ed_goods_number) != null, 10_000));
        Member.tap(cart.findViewById(R.id.ll_selected_all));
        Member.tap(cart.findViewById(R.id.ll_buy_now));
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, Member.next(page)).setup().get();
        Member.shown(confirm.getWindow().getDecorView(), "收货人:王师傅");
        return confirm;
    }

    /** Taps the pay method of this name in the confirm screen's list. */
    public static void choosePay(ConfirmOrderActivity confirm, String name) throws InterruptedException {
        ListView list = confirm.findViewById(R.id.lv_paytype);
        assertTrue(Looping.idleUntil(() -> list.getAdapter() != null && list.isShown(), 10_000));
        View row = null;
        for (int i = 0; row == null && i < list.getAdapter().getCount(); i++) {
            // a row the list has not laid out is made as the list would make it (inside the scroll view the
            // list laid out its first row only until its layout was mended)
            View v = i < list.getChildCount() ? list.getChildAt(i) : list.getAdapter().getView(i, null, list);
            row = name.equals(((TextView) v.findViewById(R.id.tv_paytype)).getText().toString()) ? v : null;
        }
        assertTrue(name + " not offered", row != null);
        Member.tap(row);
        assertTrue(Looping.idleUntil(() -> name.equals(((TextView) confirm.findViewById(R.id.pay_channel)).getText().toString()), 10_000));
    }

    /** Submits the order in WeChat's web cashier, leaves the cashier unpaid and opens the unpaid orders it leads to. */
    public static OrderActivity unpaidOrders(PageActivity page, int... guessed) throws InterruptedException {
        ConfirmOrderActivity confirm = confirm(page, guessed);
        choosePay(confirm, "微信支付");
        Member.tap(confirm.findViewById(R.id.ll_buy_now));
        Intent cashier = Member.next(confirm);
        shadowOf(confirm).receiveResult(cashier, Activity.RESULT_CANCELED, null);
        Intent orders = Member.next(confirm);
        assertEquals(1, orders.getIntExtra("ordertype", -1));
        return Robolectric.buildActivity(OrderActivity.class, orders).setup().get();
    }

    /** The order list's page at this tab (0 all, 1 unpaid, ...). */
    public static View tab(OrderActivity orders, int index) {
        ViewPager pager = orders.findViewById(R.id.mainVp);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The pay_sn parameter of a cashier address. */
    public static String paySn(String url) {
        return url.replaceAll(".*[?&]pay_sn=([^&]+).*", "$1");
    }

    /** The page at the address as the stand-in serves it. */
    public static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Test-only: the stand-in's payment never completes, so a test that checks the paid path marks the pay
     * number's orders paid itself, as the payment provider's notice would.
     */
    public static void markPaid(String paySn) throws Exception {
        for (JsonElement e : StubServer.start().data("orders").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (paySn.equals(o.get("pay_sn").getAsString()) && "10".equals(o.get("order_state").getAsString())) {
                o.addProperty("order_state", "14");
                o.addProperty("payment_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date()));
            }
        }
    }
}
