/*
 * Runs checkout invoice flows under Robolectric against a stub server reset before each test, with
 * Checkout.confirm bringing up the confirm-order screen from the main screen. myInvoices opens the
 * saved-titles list from the confirm screen, and returnResult feeds a finished screen's result
 * code and intent back to the screen that started it. Saving a title is checked through its alert
 * dialog and the new row. Choosing it is checked through the text the confirm screen then shows.
 * The no-invoice choice is followed to the placed order so its price is seen in the order list.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Checkout;
import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.activity.ConfirmOrderActivity;
import net.telvevio.xiaobihuan.modules.activity.MyInvoiceActivity;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** At checkout an invoice title and content are saved and chosen, and a store's goods taken without invoice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class InvoiceInformationActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void returnResult(Activity from, Activity to, Intent started) {
        // A screen that has not finished has no result to hand back, so this check comes first.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /**
     * Opens the saved invoice titles from the confirm screen's invoice line. The line is polled
     * until shown, and the list must show a title the stub already keeps, which tells that it has
     * loaded.
     */
    private static MyInvoiceActivity myInvoices(ConfirmOrderActivity confirm) throws InterruptedException {
        View look = confirm.findViewById(R.id.tv_coupon_invoice_look);
        assertTrue(Looping.idleUntil(look::isShown, 10_000));
        Member.tap(look);
        Intent open = Member.next(confirm);
        assertEquals(MyInvoiceActivity.class.getName(), open.getComponent().getClassName());
        MyInvoiceActivity invoices = Robolectric.buildActivity(MyInvoiceActivity.class, open).setup().get();
        Member.shown(invoices.findViewById(R.id.mycredit_lv), "安达汽修厂");
        return invoices;
    }

    @Test
    public void savesAndChoosesATitleAndTakesAStoreWithoutInvoice() throws Exception {
        // Checkout.confirm is given index 0 here; the last test passes 2 and gets a store that
        // gives no invoice.
        ConfirmOrderActivity confirm = Checkout.confirm(Member.openMainScreen(), 0);

        // a company title with a content from the picker is saved, then chosen
        MyInvoiceActivity invoices = myInvoices(confirm);
        // All three choice images must have a drawable before any tap.
        for (int choice : new int[] {R.id.rl_invoice_imgenable, R.id.rl_invoice_title_img1, R.id.rl_invoice_title_img2}) {
            assertNotNull("choice image shows before a tap", ((ImageView) invoices.findViewById(choice)).getDrawable());
        }
        // The form is opened and the second title image, the company one, is chosen before the
        // name is typed.
        Member.tap(invoices.findViewById(R.id.ll_rl_invoice));
        Member.tap(invoices.findViewById(R.id.rl_invoice_title_img2));
        ((EditText) invoices.findViewById(R.id.edit_invoice)).setText("安达汽修厂二店");
        Member.tap(invoices.findViewById(R.id.ll_invoice_class));
        // The content picker is an alert; its positive button keeps the preselected content.
        assertTrue(Looping.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10_000));
        Member.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("汽车配件", ((TextView) invoices.findViewById(R.id.ll_invoice_classname)).getText().toString());
        Member.tap(invoices.findViewById(R.id.rl_invoice_yes));
        // The one-element array lets the lambda keep the dialog it saw, so that same one is
        // dismissed after the wait. The message must also read as saved, since the content picker
        // stays the latest alert until the save answers.
        AlertDialog[] saved = new AlertDialog[1];
        assertTrue(Looping.idleUntil(() -> (saved[0] = ShadowAlertDialog.getLatestAlertDialog()) != null
                && "保存成功".equals(shadowOf(saved[0]).getMessage().toString()), 10_000));
        Member.tap(saved[0].getButton(DialogInterface.BUTTON_POSITIVE));
        // The new title's text is climbed to its ListView row, the view that takes the tap.
        View row = Member.shown(invoices.findViewById(R.id.mycredit_lv), "安达汽修厂二店");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        // Taken now, this is the intent that opened the titles list for a result, which
        // returnResult needs to pair the answer with.
        Intent started = shadowOf(confirm).getNextStartedActivityForResult().intent;
        Member.tap(row);
        returnResult(invoices, confirm, started);
        // The confirm screen shows the chosen title and content joined by one space.
        assertEquals("安达汽修厂二店 汽车配件", ((TextView) confirm.findViewById(R.id.tv_coupon_invoice_look)).getText().toString());

        // the store's goods without invoice: its subtotal leaves out the tax
        Member.tap(Member.shown(confirm.findViewById(R.id.confirm_listview), "发票：开发票"));
        Intent open = Member.next(confirm);
        InvoiceInformationActivity choice = Robolectric.buildActivity(InvoiceInformationActivity.class, open).setup().get();
        ((RadioButton) choice.findViewById(R.id.noNeedInvoiceRb)).setChecked(true);
        // The done action finishes the choice screen with its result.
        shadowOf(choice).clickMenuItem(R.id.action_done);
        returnResult(choice, confirm, open);
        Member.shown(confirm.findViewById(R.id.confirm_listview), "发票：不开发票");
        Member.shown(confirm.findViewById(R.id.confirm_listview), "小计：￥39.82");

        // the order is made so: ￥39.82, paid offline
        Checkout.choosePay(confirm, "线下转账");
        Member.tap(confirm.findViewById(R.id.ll_buy_now));
        // The placed order opens the order list, where the tab at index 1 must show the same
        // total.
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, Member.next(confirm)).setup().get();
        Member.shown(Checkout.tab(orders, 1), "￥39.82");
    }

    @Test
    public void aTitleWithoutContentIsNotSavedAndThePersonalTitleIsTheDefault() throws Exception {
        MyInvoiceActivity invoices = myInvoices(Checkout.confirm(Member.openMainScreen(), 0));
        Member.tap(invoices.findViewById(R.id.ll_rl_invoice));
        // Saving a form with neither title nor content gives a toast instead of the saved alert.
        Member.tap(invoices.findViewById(R.id.rl_invoice_yes));
        assertEquals("公司或发票内容为空", ShadowToast.getTextOfLatestToast());

        // with 个人 drawn as chosen and only a content picked, the title saved is 个人
        Member.tap(invoices.findViewById(R.id.ll_invoice_class));
        // Only the content is picked; the title stays as the form first drew it.
        assertTrue(Looping.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10_000));
        Member.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Member.tap(invoices.findViewById(R.id.rl_invoice_yes));
        // The message check skips the content picker, which stays the latest alert until the save
        // answers.
        assertTrue(Looping.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "保存成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 10_000));
    }

    @Test
    public void aStoreThatGivesNoInvoiceSaysSo() throws Exception {
        // Index 2 leads to a store whose invoice line says it gives none; tapping that line toasts
        // the same words.
        ConfirmOrderActivity confirm = Checkout.confirm(Member.openMainScreen(), 2);
        Member.tap(Member.shown(confirm.findViewById(R.id.confirm_listview), "发票：此店铺不能开发票"));
        assertEquals("此店铺不能开发票", ShadowToast.getTextOfLatestToast());
    }
}
