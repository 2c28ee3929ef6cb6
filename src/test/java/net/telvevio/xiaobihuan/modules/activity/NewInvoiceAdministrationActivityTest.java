/*
 * Tests the invoice title list reached from the "me" tab: a new title is added through the form
 * screen it starts for a result, and another title is deleted, against a reset stub server. The
 * form's result is handed back to the list by hand, which then reloads. Deletion is checked after
 * the success toast and a main-looper pass.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static net.telvevio.xiaobihuan.Member.shown;
import static net.telvevio.xiaobihuan.Member.tap;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The invoice titles, opened from the "me" tab; a new title is added and an old one deleted. */
@RunWith(RobolectricTestRunner.class)
public class NewInvoiceAdministrationActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void addsATitleAndDeletesAnother() throws Exception {
        PageActivity page = Member.openMainScreen();
        tap(page.findViewById(R.id.rb_page_mine));
        View me = page.getSupportFragmentManager().findFragmentByTag("mine").getView();
        tap(me.findViewById(R.id.ll_my_invoice));
        NewInvoiceAdministrationActivity list = Robolectric.buildActivity(NewInvoiceAdministrationActivity.class,
                Screens.next(NewInvoiceAdministrationActivity.class)).setup().get();
        View root = list.getWindow().getDecorView();
        shown(root, "北京安达汽车维修有限公司");
        shown(root, "安达汽修厂");

        tap(list.findViewById(R.id.btn_invoice));
        // The form is started for a result, so its intent is taken from the pending result record,
        // which also feeds receiveResult below.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        WriteInvoiceInforMationActivity form = Robolectric.buildActivity(WriteInvoiceInforMationActivity.class,
                started.intent).setup().get();
        ((EditText) form.findViewById(R.id.et_companyname)).setText("安达汽配贸易有限公司");
        ((EditText) form.findViewById(R.id.et_taxnumber)).setText("91110101MA0098765Y");
        tap(form.findViewById(R.id.btn_conforim));
        // The form finishes only after the add succeeds, so waiting on isFinishing also waits for
        // the server.
        assertTrue(Looping.idleUntil(form::isFinishing, 10_000));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // back on the list, which reloads with the new title
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        shown(root, "安达汽配贸易有限公司");

        // The delete view sits in the title text's direct parent.
        View row = (View) shown(root, "安达汽修厂").getParent();
        tap(row.findViewById(R.id.tv_delece));
        assertTrue(Looping.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The toast can come before the list rebuilds, so queued work runs before checking the
        // deleted row is gone.
        Looping.idleMain();
        assertNull(Member.find(root, "安达汽修厂"));
        shown(root, "安达汽配贸易有限公司");
    }
}
