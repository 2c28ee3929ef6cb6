/*
 * Reaches the confirm-order screen the way a member would: add a guessed item to the cart, select
 * all, then buy. From there it covers picking and adding delivery addresses. Each step builds the
 * next screen from the intent just started, and results travel back only through returnResult, in
 * reverse order: from the edit form to my addresses, then from my addresses to the confirm screen.
 * pickArea and button drive the area picker dialog, and rowOf climbs from a shown text to its list
 * row.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.fragment.ShopCartsFragmentTest;
import net.telvevio.xiaobihuan.other.area.dialog.dialog.BaseDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** At checkout the delivery address is picked from my addresses, or a new one is added and used. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class MineAddressActivityTest {
    /**
     * Built fresh in setUp for each test. Address results are delivered to it and checked on its
     * own views.
     */
    private ConfirmOrderActivity confirm;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        PageActivity page = Member.openMainScreen();
        // Adds the first guessed item, which the next line finds in the cart as the oil filter.
        ShopCartsFragmentTest.addGuessed(page, 0);
        View cart = ShopCartsFragmentTest.openCart(page);
        ShopCartsFragmentTest.row(cart, "曼牌 机油滤清器 W719/30");
        Member.tap(cart.findViewById(R.id.ll_selected_all));
        Member.tap(cart.findViewById(R.id.ll_buy_now));
        confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, Member.next(page)).setup().get();
        // The member's default address is filled in as soon as the confirm screen opens.
        Member.shown(confirm.getWindow().getDecorView(), "收货人:王师傅");
    }

    /** Taps the address on the confirm screen and opens my addresses. */
    private MineAddressActivity openAddresses() throws InterruptedException {
        Member.tap(confirm.findViewById(R.id.ll_address));
        Intent intent = Member.next(confirm);
        assertEquals(MineAddressActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MineAddressActivity.class, intent).setup().get();
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    private static void returnResult(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        // Robolectric does not pass results between built activities. The intent the caller
        // started for a result is therefore paired by hand with the code and data the finished
        // screen set, which runs the caller's onActivityResult.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    static void pickArea(Activity form) throws InterruptedException {
        // the area picker opens once the areas have come; 确定 takes the first province, city and district
        for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof BaseDialog); i++) {
            form.findViewById(R.id.tv_address).performClick();
            Looping.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog, 200);
        }
        Dialog picker = ShadowDialog.getLatestDialog();
        // The confirm button is found by its label in the dialog's view tree.
        button(picker.getWindow().getDecorView(), "确定").performClick();
    }

    /**
     * Searches the view tree depth first and returns the first Button whose text equals the label,
     * or null when none matches. contentEquals compares the label with any CharSequence, styled
     * text included.
     */
    private static Button button(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
            return (Button) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = button(((ViewGroup) v).getChildAt(i), text);
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    /**
     * Walks up from a shown text to the enclosing item layout rl_item, which is the row that takes
     * the tap.
     */
    private static View rowOf(View shown) {
        while (shown.getId() != R.id.rl_item) {
            shown = (View) shown.getParent();
        }
        return shown;
    }

    @Test
    public void picksAnotherAddressThenAddsOneAndUsesIt() throws Exception {
        // my two addresses, the default first; the other one is picked
        MineAddressActivity mine = openAddresses();
        View list = mine.findViewById(R.id.rl_recylerView);
        Member.shown(list, "北京 北京市 东城区东直门外大街 18 号");
        // Tapping the second address's row picks it and finishes my addresses with that address as
        // the result.
        Member.tap(rowOf(Member.shown(list, "王小军")));
        returnResult(mine, confirm);
        View screen = confirm.getWindow().getDecorView();
        Member.shown(screen, "王小军");
        Member.shown(screen, "13600136000");
        Member.shown(screen, "上海 上海市 浦东新区张江路 88 号仓库");

        // a new address, with its area from the picker, is saved and used at once
        mine = openAddresses();
        Member.shown(mine.findViewById(R.id.rl_recylerView), "王小军");
        Member.tap(mine.findViewById(R.id.btn_addAdress));
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, Member.next(mine)).setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("李师傅");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13500135000");
        ((EditText) edit.findViewById(R.id.et_xxaddress)).setText("朝阳路 9 号");
        pickArea(edit);
        // The form joins the picker's first entries with " - ", while the confirm screen shows
        // them separated by spaces and followed by the street.
        assertEquals("北京 - 北京市 - 东城区", ((TextView) edit.findViewById(R.id.tv_address)).getText().toString());
        Member.tap(edit.findViewById(R.id.btn_save));
        // Saving goes through the stub server, so the form finishes only after the reply comes
        // back.
        assertTrue(Looping.idleUntil(edit::isFinishing, 10_000));
        returnResult(edit, mine);
        returnResult(mine, confirm);
        Member.shown(screen, "李师傅");
        Member.shown(screen, "北京 北京市 东城区朝阳路 9 号");

        // the new address is one of mine now
        mine = openAddresses();
        Member.shown(mine.findViewById(R.id.rl_recylerView), "李师傅");
    }

    @Test
    public void anAddressWithoutAreaIsNotSent() throws Exception {
        MineAddressActivity mine = openAddresses();
        Member.tap(mine.findViewById(R.id.btn_addAdress));
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, Member.next(mine)).setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("李师傅");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13500135000");
        ((EditText) edit.findViewById(R.id.et_xxaddress)).setText("朝阳路 9 号");
        Member.tap(edit.findViewById(R.id.btn_save));
        // The empty area is caught before any request: the toast is there at once and the form
        // stays open.
        assertEquals("所在地区不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void aWrongPhoneNumberIsRefused() throws Exception {
        MineAddressActivity mine = openAddresses();
        Member.tap(mine.findViewById(R.id.btn_addAdress));
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, Member.next(mine)).setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("李师傅");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("1350013");
        ((EditText) edit.findViewById(R.id.et_xxaddress)).setText("朝阳路 9 号");
        pickArea(edit);
        Member.tap(edit.findViewById(R.id.btn_save));
        // With a seven-digit phone the save is refused only after a wait, unlike the empty-area
        // check, which shows its toast at once.
        assertTrue(Looping.idleUntil(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertTrue(!edit.isFinishing());
    }
}
