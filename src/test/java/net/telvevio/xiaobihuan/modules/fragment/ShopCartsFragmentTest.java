package net.telvevio.xiaobihuan.modules.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.modules.activity.ConfirmOrderActivity;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The cart tab lists what was added, changes a quantity, deletes a goods and checks out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ShopCartsFragmentTest {
    private PageActivity page;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        page = Member.openMainScreen();
    }

    /** Adds the goods at that place of the home page's guess-you-like list to the cart. */
    public static void addGuessed(PageActivity page, int position) throws InterruptedException {
        RecyclerView guess = page.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.guessGoodsListRv);
        Member.shown(guess, "曼牌 机油滤清器 W719/30");
        ShadowToast.reset();
        Member.tap(guess.getChildAt(position).findViewById(R.id.addShoppingCartIv));
        assertTrue(Looping.idleUntil(() -> "添加到购物车成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
    }

    /** Opens the cart tab (each visit loads the cart anew). */
    public static View openCart(PageActivity page) {
        Member.tap(page.findViewById(R.id.rb_page_home));
        Member.tap(page.findViewById(R.id.rb_page_cart));
        return page.getFragmentManager().findFragmentByTag("cart").getView();
    }

    /** The goods row of the cart whose name is shown. */
    public static View row(View cart, String name) throws InterruptedException {
        View row = Member.shown(cart, name);
        while (row.findViewById(R.id.ed_goods_number) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void changesQuantityDeletesAndChecksOut() throws Exception {
        // the empty cart's title bar, which a filled cart hides
        View empty = openCart(page);
        assertTrue(Looping.idleUntil(() -> empty.findViewById(R.id.orderss).getVisibility() == View.VISIBLE, 10_000));
        Screens.assertTitleReads(empty.findViewById(R.id.i_title), "购物车");
        Member.tap(page.findViewById(R.id.rb_page_home));
        addGuessed(page, 0);
        addGuessed(page, 2);
        View cart = openCart(page);
        Member.shown(cart, "京联汽配城旗舰店");
        Member.shown(cart, "顺达汽车配件商行");

        // one more oil filter, and the spark plug deleted
        Member.tap(row(cart, "曼牌 机油滤清器 W719/30").findViewById(R.id.ll_addtion));
        assertEquals("2", text(row(cart, "曼牌 机油滤清器 W719/30"), R.id.ed_goods_number));
        Member.tap(row(cart, "NGK 铱金火花塞 ILZKR7B11").findViewById(R.id.iv_add_carts));
        Member.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        View shown = cart;
        assertTrue(Looping.idleUntil(() -> Member.find(shown, "NGK 铱金火花塞 ILZKR7B11") == null, 10_000));

        // both changes are kept by the stand-in for the member: a new visit, after a new login, shows them
        page = Member.openMainScreen();
        cart = openCart(page);
        assertEquals("2", text(row(cart, "曼牌 机油滤清器 W719/30"), R.id.ed_goods_number));
        assertNull(Member.find(cart, "顺达汽车配件商行"));

        // select all and check out
        Member.tap(cart.findViewById(R.id.ll_selected_all));
        assertEquals("合计:￥90.00", text(cart, R.id.tv_total_price));
        assertEquals("去结算(2)", text(cart, R.id.tv_buy_now_num));
        Member.tap(cart.findViewById(R.id.ll_buy_now));
        Intent confirm = Member.next(page);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("1", confirm.getStringExtra("type"));
        assertTrue(confirm.getStringExtra("goods_info").matches("\\d+\\|2"));
    }
}
