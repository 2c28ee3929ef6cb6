/*
 * Drives the cart's return mode end to end through the UI, against a stub server that each test
 * resets first. openReturnMode goes from the main screen's "me" tab through the return
 * applications list to the cart opened for a finished order. One test fills in and submits the
 * return form, then checks the stored return. Another taps submit with nothing chosen. The third
 * seeds the member's cart and closes one goods entry to orders, then checks that checkout is
 * refused while it is chosen and allowed once only the other item remains.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.returngoods.activity.ReturnGoodsDetialsActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The return form of a finished order, from my return applications' 申请退货 through the cart in its return mode. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartsActivityTest {

    @Before
    public void setUp() throws Exception {
        // Resetting before each test keeps returns, carts and goods edited by one test from
        // leaking into the next.
        StubServer.start().reset();
    }

    /** From "me", my return applications: the finished order 2024030210010001 (4 oil filters) opens the cart in its return mode. */
    private static ShopCartsActivity openReturnMode() throws InterruptedException {
        PageActivity page = Member.openMainScreen();
        Member.tap(page.findViewById(R.id.rb_page_mine));
        Member.tap(page.getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.ll_return_applications));
        // Each screen is built by Robolectric from the intent the previous screen started, because
        // started activities are only recorded, not launched.
        OrderRefundActivity refund = Robolectric.buildActivity(OrderRefundActivity.class, Member.next(page)).setup().get();
        View list = refund.findViewById(R.id.fl_order_refund);
        // Waiting for the order number first makes sure the list has loaded before its 申请退货 button
        // is looked up.
        Member.shown(list, "2024030210010001");
        Member.tap(Member.shown(list, "申请退货"));
        return Robolectric.buildActivity(ShopCartsActivity.class, Member.next(refund)).setup().get();
    }

    @Test
    public void fillsInTheReturnFormAndSubmits() throws Exception {
        ShopCartsActivity cart = openReturnMode();
        View root = cart.getWindow().getDecorView();
        Member.shown(root, "曼牌 机油滤清器 W719/30");
        Member.tap(cart.findViewById(R.id.ll_selected_all));
        // Selecting all picks the four filters at ￥45.00 each, so the total reads 45.00 × 4 =
        // ￥180.00; the poll allows up to 10 s for the recalculation.
        assertTrue(Looping.idleUntil(() -> "合计:￥180.00".equals(((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString()), 10_000));
        Member.tap(cart.findViewById(R.id.ll_buy_now));

        ReturnedOrderActivity form = Robolectric.buildActivity(ReturnedOrderActivity.class, Member.next(cart)).setup().get();
        View page = form.getWindow().getDecorView();
        Member.shown(page, "填写退单");
        Member.shown(page, "退款金额：￥180.00");
        Member.shown(page, "曼牌 机油滤清器 W719/30\n￥45.00 × 4");
        Member.tap(form.findViewById(R.id.rb_goods_not_received));
        Member.tap(form.findViewById(R.id.tv_returned_submit));
        assertTrue(Looping.idleUntil(() -> ShadowToast.showedToast("申请成功，请等待审核"), 10_000));
        // The form closes itself after a successful submission.
        assertTrue(form.isFinishing());

        // the return's detail shows the goods as not received
        JsonArray refunds = StubServer.start().data("returns_refunds").getAsJsonArray();
        // The newest return is the last entry the stub holds, so its order number identifies the
        // one just submitted.
        String sn = refunds.get(refunds.size() - 1).getAsJsonObject().get("refund_order_sn").getAsString();
        ReturnGoodsDetialsActivity detail = Robolectric.buildActivity(ReturnGoodsDetialsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReturnGoodsDetialsActivity.class).putExtra("refund_order_sn", sn)).setup().get();
        Member.shown(detail.getWindow().getDecorView(), sn);
        // 未收到货 here comes from the reason radio button tapped on the form.
        assertEquals("未收到货", ((TextView) detail.findViewById(R.id.goods_info)).getText().toString());
    }

    @Test
    public void returnWithNoGoodsChosenIsRefused() throws Exception {
        ShopCartsActivity cart = openReturnMode();
        Member.shown(cart.getWindow().getDecorView(), "曼牌 机油滤清器 W719/30");
        Member.tap(cart.findViewById(R.id.ll_buy_now));
        // With nothing chosen, buy now only shows a toast and starts no screen.
        assertEquals("请选择退货商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void goodsClosedToOrdersRefuseCheckoutOnlyWhenChosen() throws Exception {
        // the member's cart: brake pads that are no longer open to orders, and an oil filter
        StubServer server = StubServer.start();
        // Two cart rows keyed by cart id and goods id, one of each goods, stored under the member
        // key 1001.
        JsonArray mine = new JsonArray();
        for (String[] item : new String[][]{{"9001", "1001"}, {"9002", "1002"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("cart_id", item[0]);
            row.addProperty("goods_id", item[1]);
            row.addProperty("goods_num", "1");
            mine.add(row);
        }
        JsonObject carts = new JsonObject();
        carts.add("1001", mine);
        server.put("carts", carts);
        // Setting if_order to "2" on the first goods entry is what closes it to orders in this
        // test.
        server.data("goods").getAsJsonArray().get(0).getAsJsonObject().addProperty("if_order", "2");

        Member.openMainScreen();
        ShopCartsActivity cart = Robolectric.buildActivity(ShopCartsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopCartsActivity.class).putExtra("itemName", "购物车")).setup().get();
        // with the brake pads chosen, checkout is refused
        Member.tap(cart.findViewById(R.id.ll_selected_all));
        Member.tap(cart.findViewById(R.id.ll_buy_now));
        assertTrue(ShadowToast.showedToast("不可订货！"));

        // the oil filter alone goes to checkout
        View row = (View) Member.shown(cart.getWindow().getDecorView(), "博世 前刹车片 陶瓷配方").getParent();
        // Climbs from the name label until an ancestor holds a row checkbox, so the tap hits that
        // row's own box.
        while (row.findViewById(R.id.checkbox_title_child) == null) {
            row = (View) row.getParent();
        }
        Member.tap(row.findViewById(R.id.checkbox_title_child));
        // Unchecking the brake pads leaves one oil filter at quantity 1, so the total drops to
        // ￥45.00.
        assertTrue(Looping.idleUntil(() -> "合计:￥45.00".equals(((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString()), 10_000));
        Member.tap(cart.findViewById(R.id.ll_buy_now));
        assertEquals(ConfirmOrderActivity.class.getName(), Member.next(cart).getComponent().getClassName());
    }
}
