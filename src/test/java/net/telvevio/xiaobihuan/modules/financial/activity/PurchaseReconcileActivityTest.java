/*
 * Drives the monthly purchase bill end to end under Robolectric against StubServer, which setUp
 * resets so each run starts from the same server data. The test reaches the bill from the me tab,
 * then calls pickMonth again and again. pickMonth opens the toolbar's date picker, sets a month
 * and confirms it. After each pick the test waits with Looping.idleUntil for the amount and count
 * labels to settle, then checks the order rows. It also checks that the previous month's rows
 * vanish and follows one row into the order detail screen.
 */
package net.telvevio.xiaobihuan.modules.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.modules.activity.OrderDetailActivity;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** Purchases by month, from the me tab's bill entry, a month at a time through the month picker. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseReconcileActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    /** Picks a month in the toolbar's month picker, as a user does. */
    private static void pickMonth(PurchaseReconcileActivity bill, int year, int month) {
        Toolbar toolbar = bill.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.title_search, 0);
        // Idling lets the menu action show its dialog before getLatestDialog reads it.
        Looping.idleMain();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, so pickMonth(bill, 2024, 5) sets month 4,
        // which is May.
        picker.updateDate(year, month - 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dialog's callback so the screen starts its reload; callers still poll
        // the labels with idleUntil for the new totals.
        Looping.idleMain();
    }

    @Test
    public void showsPurchasesOfThePickedMonth() throws Exception {
        PageActivity page = Member.openMainScreen("13600136000");
        Member.tap(page.findViewById(R.id.rb_page_mine));
        Member.tap(page.getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.rl_my_bill));
        // Screens.next hands back the intent the bill entry started, so the screen is built with
        // the same extras the app passed.
        PurchaseReconcileActivity bill = Robolectric.buildActivity(PurchaseReconcileActivity.class,
                Screens.next(PurchaseReconcileActivity.class)).setup().get();
        View root = bill.getWindow().getDecorView();
        TextView amount = bill.findViewById(R.id.invoiceOrderAmountTv);
        TextView count = bill.findViewById(R.id.invoiceCountTv);
        // this month: nothing bought
        assertTrue(Looping.idleUntil(() -> "明细0笔".equals(count.getText().toString()), 10_000));
        assertEquals("0.00", amount.getText().toString());

        pickMonth(bill, 2024, 5);
        assertTrue(Looping.idleUntil(() -> "568.00".equals(amount.getText().toString()), 10_000));
        assertEquals("明细2笔", count.getText().toString());
        // The header carries the picked month as two digits, so May reads 05.
        assertEquals("05月采购额（元）", ((TextView) bill.findViewById(R.id.tv_invoice)).getText().toString());
        Member.shown(root, "订单号：2024052014300102  待收货");
        Member.shown(root, "订单号：2024050809150101  已完成");

        pickMonth(bill, 2024, 6);
        assertTrue(Looping.idleUntil(() -> "888.00".equals(amount.getText().toString()), 10_000));
        Member.shown(root, "￥530.00");
        // The May order is gone after switching to June, so the list is replaced rather than
        // appended to.
        assertNull(Member.find(root, "订单号：2024050809150101  已完成"));

        View row = Member.shown(root, "订单号：2024060310200103  待收货");
        // The matched text sits inside the row; climbing parents until one has a click listener
        // finds the row layout that takes the tap.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        Member.tap(row);
        // The detail screen is built from the intent the row tap started and is polled until its
        // order number arrives.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, Screens.next(OrderDetailActivity.class)).setup().get();
        TextView number = detail.findViewById(R.id.tv_order_detail_order_id);
        assertTrue(Looping.idleUntil(() -> "2024060310200103".equals(number.getText().toString()), 10_000));
        assertEquals("京联汽配城旗舰店", ((TextView) detail.findViewById(R.id.tv_order_detail_shop_name)).getText().toString());

        // a month with no purchases shows none of the last month's rows
        pickMonth(bill, 2024, 7);
        assertTrue(Looping.idleUntil(() -> "0.00".equals(amount.getText().toString()), 10_000));
        assertEquals("明细0笔", count.getText().toString());
        // The list is awaited on its own rather than asserted straight after the totals, so rows
        // cleared later than the labels still pass.
        assertTrue(Looping.idleUntil(() -> Member.find(root, "订单号：2024060310200103  待收货") == null, 10_000));
    }
}
