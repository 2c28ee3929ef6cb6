/*
 * Checks the invoice screens under Robolectric against a stub server that is reset before each
 * test. Each test first opens the main screen and then builds the hub directly. From the hub, each
 * test taps an entry and builds the started screen from the intent Screens.next returns for the
 * expected class. Screens started for a result have that result handed back through receiveResult,
 * which is what makes the list screens reload. Edits are checked by what the stub gives back when
 * a screen is built again, such as the changed phone and the new address.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;
import static net.telvevio.xiaobihuan.Member.tap;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import net.telvevio.xiaobihuan.other.area.dialog.dialog.BaseDialog;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * From the invoice hub (nothing in the app starts it, so it is started directly once logged in): the hub's
 * entries, asking a store for an invoice on chosen orders, confirming a mailed invoice received, and the invoice
 * mailing address.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceAdministrationActivityTest {

    @Before
    public void setUp() throws Exception {
        // Reset so edits and deletions made by another test, such as the removed address, are
        // undone before this one runs.
        StubServer.start().reset();
    }

    @Test
    public void claimOpensTheStorePickerAndTheInvoiceDataCanBeChanged() throws Exception {
        // Opened first so the member is logged in before the hub is built without an intent.
        Member.openMainScreen();
        InvoiceAdministrationActivity hub = Robolectric.buildActivity(InvoiceAdministrationActivity.class).setup().get();

        // the member has a mailing address and a default title: the claim goes on to the store picker
        tap(hub.findViewById(R.id.claim));
        Screens.next(SelectInvoiceActivity.class);

        tap(hub.findViewById(R.id.information));
        // Screens.next is given the class expected to start and yields the intent to build it
        // from.
        InvoiceInforManagerActivity info = Robolectric.buildActivity(InvoiceInforManagerActivity.class,
                Screens.next(InvoiceInforManagerActivity.class)).setup().get();
        TextView title = info.findViewById(R.id.inv_title);
        // The form fills from the stub after setup, so the default title is polled for.
        assertTrue(Looping.idleUntil(() -> "北京安达汽车维修有限公司".equals(title.getText().toString()), 10_000));
        assertEquals("010-64001234", ((TextView) info.findViewById(R.id.register_phone)).getText().toString());
        ((EditText) info.findViewById(R.id.register_phone)).setText("010-64005678");
        // Only the registered phone is changed before submitting; success finishes the form, and
        // then the toast confirms it.
        tap(info.findViewById(R.id.tv_submit));
        assertTrue(Looping.idleUntil(info::isFinishing, 10_000));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // opened again, the form shows the new phone
        InvoiceInforManagerActivity again = Robolectric.buildActivity(InvoiceInforManagerActivity.class).setup().get();
        TextView phone = again.findViewById(R.id.register_phone);
        assertTrue(Looping.idleUntil(() -> "010-64005678".equals(phone.getText().toString()), 10_000));
    }

    @Test
    public void asksAStoreForAnInvoiceOnItsOrders() throws Exception {
        Member.openMainScreen();
        InvoiceAdministrationActivity hub = Robolectric.buildActivity(InvoiceAdministrationActivity.class).setup().get();
        tap(hub.findViewById(R.id.claim));
        SelectInvoiceActivity stores = Robolectric.buildActivity(SelectInvoiceActivity.class,
                Screens.next(SelectInvoiceActivity.class)).setup().get();
        Member.shown(stores.getWindow().getDecorView(), "京联汽配城旗舰店");
        ListView list = stores.findViewById(R.id.ptl_select_invoice);
        // Position 0 and id 0 are passed for the first row, the store shown above; idleMain lets
        // the click start the claim screen.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Looping.idleMain();

        InvoiceClaimActivity claim = Robolectric.buildActivity(InvoiceClaimActivity.class,
                Screens.next(InvoiceClaimActivity.class)).setup().get();
        // the paid orders of that store (4 x 45.00 and two bought on credit), not the unpaid one
        Member.shown(claim.getWindow().getDecorView(), "2024030210010001");
        // find gives null for text not on screen, so the unpaid order must be absent.
        assertNull(Member.find(claim.getWindow().getDecorView(), "2024030909300003"));
        tap(claim.findViewById(R.id.check_all));
        // Check-all selects the three listed orders; 7380.0 is 4 x 45.00 = 180.00 plus 7200.00 for
        // the two credit orders, shown with one decimal place.
        assertEquals("3", claim.order_number.getText().toString());
        assertEquals("￥7380.0", claim.invoice_money.getText().toString());
        tap(claim.findViewById(R.id.btn_claim));

        // The claim starts the address confirmation for a result; it is kept so its answer can be
        // handed back later.
        ShadowActivity.IntentForResult started = shadowOf(claim).getNextStartedActivityForResult();
        ConfirmLocationActivity confirm = Robolectric.buildActivity(ConfirmLocationActivity.class, started.intent).setup().get();
        View root = confirm.getWindow().getDecorView();
        // The confirmation repeats the count of three and shows the stub's mailing address and
        // default title.
        Member.shown(root, "您选取了3条订单开具发票");
        Member.shown(root, "王师傅");
        Member.shown(root, "北京 北京市 东城区 和平里 8 号");
        Member.shown(root, "北京安达汽车维修有限公司");
        tap(confirm.findViewById(R.id.btn_claim));
        assertTrue(Looping.idleUntil(confirm::isFinishing, 10_000));
        assertEquals("申请成功，请等待商家开票", ShadowToast.getTextOfLatestToast());

        // back on the order list: the order is on an invoice now, none is left to choose
        shadowOf(claim).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
        // Polled rather than read once, since the reload answers asynchronously.
        assertTrue(Looping.idleUntil(() -> "已加载完毕！".equals(ShadowToast.getTextOfLatestToast()), 10_000));
    }

    @Test
    public void confirmsAMailedInvoiceReceived() throws Exception {
        Member.openMainScreen();
        InvoiceAdministrationActivity hub = Robolectric.buildActivity(InvoiceAdministrationActivity.class).setup().get();
        tap(hub.findViewById(R.id.invoice_list));
        InvoiceListActivity invoices = Robolectric.buildActivity(InvoiceListActivity.class,
                Screens.next(InvoiceListActivity.class)).setup().get();
        View root = invoices.getWindow().getDecorView();
        // Waiting for an amount first means the invoice list has loaded before its rows are
        // searched.
        Member.shown(root, "350.00");
        ListView list = invoices.mPullToListView.getRefreshableView();
        // The status text's parent is climbed to the list's direct child so the row's position can
        // be looked up for performItemClick.
        View row = (View) Member.shown(root, "待收").getParent();
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        list.performItemClick(row, list.getPositionForView(row), 0);
        Looping.idleMain();

        // The row starts the details screen for a result, and that result later updates the list.
        ShadowActivity.IntentForResult started = shadowOf(invoices).getNextStartedActivityForResult();
        InvoiceDetailsActivity details = Robolectric.buildActivity(InvoiceDetailsActivity.class, started.intent).setup().get();
        View shown = details.getWindow().getDecorView();
        Member.shown(shown, "FP2024031000001");
        Member.shown(shown, "增值税发票");
        Member.shown(shown, "SF1234567890");
        Member.shown(shown, "2024030614220002");
        // confirm_sign marks the invoice received; success finishes the details screen and shows a
        // toast.
        tap(details.findViewById(R.id.confirm_sign));
        assertTrue(Looping.idleUntil(details::isFinishing, 10_000));
        assertEquals("签收成功", ShadowToast.getTextOfLatestToast());

        // Passing the details screen's result back refreshes the row's status from 待收 to 已收.
        shadowOf(invoices).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        Member.shown(root, "已收");
    }

    @Test
    public void changesDeletesAndAddsTheMailingAddress() throws Exception {
        Member.openMainScreen();
        InvoiceAdministrationActivity hub = Robolectric.buildActivity(InvoiceAdministrationActivity.class).setup().get();
        tap(hub.findViewById(R.id.address));
        InvoAdressrManagerActivity manager = Robolectric.buildActivity(InvoAdressrManagerActivity.class,
                Screens.next(InvoAdressrManagerActivity.class)).setup().get();
        Member.shown(manager.getWindow().getDecorView(), "王师傅");
        // tv_edit opens the form for the existing address, prefilled with its detail line.
        tap(manager.findViewById(R.id.tv_edit));
        AddOrUpdateAdressActivity edit = Robolectric.buildActivity(AddOrUpdateAdressActivity.class,
                Screens.next(AddOrUpdateAdressActivity.class)).setup().get();
        assertEquals("和平里 8 号", ((TextView) edit.findViewById(R.id.ed_area_info)).getText().toString());
        ((EditText) edit.findViewById(R.id.ed_area_info)).setText("安定门外大街 1 号");
        ((EditText) edit.findViewById(R.id.nameTv)).setText("李会计");
        tap(edit.findViewById(R.id.tv_save));
        assertTrue(Looping.idleUntil(edit::isFinishing, 10_000));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // opened again from the hub: the changed address, which is then deleted
        tap(hub.findViewById(R.id.address));
        // The manager is built again so it reloads the changed address from the stub.
        manager = Robolectric.buildActivity(InvoAdressrManagerActivity.class,
                Screens.next(InvoAdressrManagerActivity.class)).setup().get();
        Member.shown(manager.getWindow().getDecorView(), "北京 北京市 东城区 安定门外大街 1 号");
        Member.shown(manager.getWindow().getDecorView(), "李会计");
        tap(manager.findViewById(R.id.tv_delece));
        assertTrue(Looping.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // With no address left, the add button is shown.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.tv_add_adress).getVisibility());

        // a new one, its area from the picker
        tap(manager.findViewById(R.id.tv_add_adress));
        AddOrUpdateAdressActivity add = Robolectric.buildActivity(AddOrUpdateAdressActivity.class,
                Screens.next(AddOrUpdateAdressActivity.class)).setup().get();
        // One click may not bring up the area picker at once. The row is clicked up to 50 times,
        // each time waiting 200 ms, until a BaseDialog is the latest dialog. idleUntil's result is
        // ignored because the loop condition checks the same thing.
        for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof BaseDialog); i++) {
            add.findViewById(R.id.ll_selected_adress).performClick();
            Looping.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog, 200);
        }
        // 确定 accepts the picker's default province, city and district, which the form then shows
        // joined by " - ".
        Member.tap(Member.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("北京 - 北京市 - 东城区", ((TextView) add.findViewById(R.id.tv_address)).getText().toString());
        ((EditText) add.findViewById(R.id.ed_area_info)).setText("东直门内大街 5 号");
        ((EditText) add.findViewById(R.id.nameTv)).setText("王师傅");
        ((EditText) add.findViewById(R.id.phone)).setText("13800138000");
        tap(add.findViewById(R.id.tv_save));
        assertTrue(Looping.idleUntil(add::isFinishing, 10_000));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        tap(hub.findViewById(R.id.address));
        manager = Robolectric.buildActivity(InvoAdressrManagerActivity.class,
                Screens.next(InvoAdressrManagerActivity.class)).setup().get();
        // The list shows the area with spaces instead of dashes, followed by the detail line.
        Member.shown(manager.getWindow().getDecorView(), "北京 北京市 东城区 东直门内大街 5 号");
    }
}
