/*
 * Tests the finance features reached from the home page. openFinance finds the "金融服务" label in the
 * home fragment, climbs to its nearest clickable ancestor, taps it and builds FinancialActivity
 * from the started intent. From there the tests check the invoiceable total and credit lines, and
 * follow a credit line's receivables to an order. They also apply for an invoice through
 * InvoicingActivity, ApplyForInvoiceActivity and LogisticsSuccessActivity, and page through
 * invoice orders after the stub server's orders are enlarged. The stub server is reset before each
 * test, so every figure comes from its starting data unless a test changes it.
 */
package net.telvevio.xiaobihuan.modules.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static net.telvevio.xiaobihuan.Member.shown;
import static net.telvevio.xiaobihuan.Member.tap;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.modules.activity.ApplyForInvoiceActivity;
import net.telvevio.xiaobihuan.modules.activity.MailActivityTest;
import net.telvevio.xiaobihuan.modules.activity.OrderDetailActivity;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.logistics.activity.LogisticsSuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The finance screen from the home page's "金融服务" tile, a credit line's receivables,
 * and applying there for an invoice. */
@RunWith(RobolectricTestRunner.class)
public class FinancialActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    /**
     * The shown text is often not the view holding the click listener, so the loop walks up
     * parents until one has a listener. The same climb recurs in the tests below.
     */
    private FinancialActivity openFinance() throws InterruptedException {
        PageActivity page = Member.openMainScreen();
        View tile = shown(page.getSupportFragmentManager().findFragmentByTag("home").getView(), "金融服务");
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tap(tile);
        return Robolectric.buildActivity(FinancialActivity.class, Screens.next(FinancialActivity.class)).setup().get();
    }

    @Test
    public void showsWhatCanBeInvoicedAndTheCreditLines() throws Exception {
        FinancialActivity finance = openFinance();
        View root = finance.getWindow().getDecorView();
        // the paid orders of the store that invoices: 4 x 45.00 and the two bought on its credit line, 5000.00 and 2200.00
        assertTrue(Looping.idleUntil(() -> "7380.00".equals(finance.invoiceOrderAmountTv.getText().toString()), 10_000));
        assertEquals("0.00", finance.orderMonthAmountTv.getText().toString());
        shown(root, "京联汽配城旗舰店");
        shown(root, "总额度：￥50000.00");
        // Available is 50000.00 − (5000.00 + 2200.00) = 42800.00, the limit less the two
        // credit-line orders.
        shown(root, "可用：￥42800.00");
        shown(root, "顺达汽车配件商行");
    }

    @Test
    public void opensACreditLinesReceivables() throws Exception {
        FinancialActivity finance = openFinance();
        View line = shown(finance.getWindow().getDecorView(), "京联汽配城旗舰店");
        while (!line.hasOnClickListeners()) {
            line = (View) line.getParent();
        }
        tap(line);
        CreditDetailsActivity credit = Robolectric.buildActivity(CreditDetailsActivity.class,
                Screens.next(CreditDetailsActivity.class)).setup().get();
        View root = credit.getWindow().getDecorView();
        shown(root, "订单号：2024022816300012");
        assertEquals("京联汽配城旗舰店", credit.storeNameTv.getText().toString());
        assertEquals("50000.00", credit.limitTv.getText().toString());
        // Left owed is 5000.00 + 2200.00 = 7200.00 over the two orders counted in totalSizeTv.
        assertEquals("7200.00", credit.leftTotalTv.getText().toString());
        assertEquals("42800.00", credit.availableLimitTv.getText().toString());
        assertEquals("2", credit.totalSizeTv.getText().toString());
        View row = shown(root, "￥5000.00");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        tap(row);
        Intent open = Screens.next(OrderDetailActivity.class);
        // Tapping the 5000.00 row opens OrderDetailActivity with that order's number as "orderSn".
        assertEquals("2024022008150011", open.getStringExtra("orderSn"));
        // the order, with what is left owed on it and what of it has come back
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        shown(order.getWindow().getDecorView(), "应还账款: ￥ 5000.00");
        // Nothing of the order has come back yet, so the returned amount is zero.
        assertEquals("- ￥ 0.00", ((TextView) order.findViewById(R.id.receivablePaymentTv)).getText().toString());
        assertEquals("2024022008150011", ((TextView) order.findViewById(R.id.tv_order_detail_order_id)).getText().toString());
    }

    @Test
    public void appliesForAnInvoiceFromAStore() throws Exception {
        FinancialActivity finance = openFinance();
        tap(finance.findViewById(R.id.invoiceLl));
        InvoicingActivity invoicing = Robolectric.buildActivity(InvoicingActivity.class,
                Screens.next(InvoicingActivity.class)).setup().get();
        View root = invoicing.getWindow().getDecorView();
        shown(root, "可开发票3笔");
        View row = shown(root, "京联汽配城旗舰店");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        tap(row);

        // The apply screen is started for a result. The IntentForResult is kept so its intent can
        // be passed back to invoicing at the end.
        ShadowActivity.IntentForResult started = shadowOf(invoicing).getNextStartedActivityForResult();
        ApplyForInvoiceActivity apply = Robolectric.buildActivity(ApplyForInvoiceActivity.class, started.intent).setup().get();
        View form = apply.getWindow().getDecorView();
        shown(form, "曼牌 机油滤清器 W719/30");
        shown(form, "收货人：王师傅");
        shown(form, "北京安达汽车维修有限公司");
        tap(apply.findViewById(R.id.check_all));
        // Selecting all of the store's orders gives 7380.00, the same figure as the finance
        // screen's invoiceable total.
        assertEquals("￥7380.00", ((TextView) apply.findViewById(R.id.invoice_money)).getText().toString());
        tap(apply.findViewById(R.id.btn_claim));
        assertTrue(Looping.idleUntil(() -> "申请成功，请等待商家开票".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        LogisticsSuccessActivity done = Robolectric.buildActivity(LogisticsSuccessActivity.class,
                shadowOf(apply).getNextStartedActivityForResult().intent).setup().get();
        shown(done.getWindow().getDecorView(), "申请发票成功，请耐心等待");

        // nothing left to invoice once the application has gone in
        shadowOf(invoicing).receiveResult(started.intent, android.app.Activity.RESULT_OK, null);
        shown(root, "可开发票0笔");
        assertTrue(Looping.idleUntil(() -> Member.find(root, "京联汽配城旗舰店") == null, 10_000));
    }

    @Test
    public void invoiceOrdersPageOnPullUp() throws Exception {
        // every order four times over: the store has 12 orders to invoice, ten to a page
        JsonArray orders = StubServer.start().data("orders").getAsJsonArray();
        for (JsonElement e : orders.deepCopy()) {
            for (int i = 1; i <= 3; i++) {
                JsonObject copy = e.getAsJsonObject().deepCopy();
                copy.addProperty("order_sn", copy.get("order_sn").getAsString() + i);
                orders.add(copy);
            }
        }
        FinancialActivity finance = openFinance();
        tap(finance.findViewById(R.id.invoiceLl));
        InvoicingActivity invoicing = Robolectric.buildActivity(InvoicingActivity.class,
                Screens.next(InvoicingActivity.class)).setup().get();
        View row = shown(invoicing.getWindow().getDecorView(), "京联汽配城旗舰店");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        tap(row);
        ApplyForInvoiceActivity apply = Robolectric.buildActivity(ApplyForInvoiceActivity.class,
                shadowOf(invoicing).getNextStartedActivityForResult().intent).setup().get();
        PullToRefreshListView list = apply.findViewById(R.id.pulltoRefresh_ListView);
        // The pull-to-refresh list wraps its adapter for header and footer views, so the rows are
        // counted on the wrapped adapter.
        ListAdapter rows = ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
        assertTrue(Looping.idleUntil(() -> rows.getCount() == 10, 10_000));
        MailActivityTest.pullUp(list);
        // The first page holds 10 rows; pulling up loads the remaining 2, making 12.
        assertTrue(Looping.idleUntil(() -> rows.getCount() == 12, 10_000));
    }
}
