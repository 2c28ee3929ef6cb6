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
        StubServer.start().reset();
    }

    /** From "me", my return applications: the finished order 2024030210010001 (4 oil filters) opens the cart in its return mode. */
    private static ShopCartsActivity openReturnMode() throws InterruptedException {
        PageActivity page = Member.openMainScreen();
        Member.tap(page.findViewById(R.id.rb_page_mine));
        Member.tap(page.getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.ll_return_applications));
        OrderRefundActivity refund = Robolectric.buildActivity(OrderRefundActivity.class, Member.next(page)).setup().get();
        View list = refund.findViewById(R.id.fl_order_refund);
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
        assertTrue(form.isFinishing());

        // the return's detail shows the goods as not received
        JsonArray refunds = StubServer.start().data("returns_refunds").getAsJsonArray();
        String sn = refunds.get(refunds.size() - 1).getAsJsonObject().get("refund_order_sn").getAsString();
        ReturnGoodsDetialsActivity detail = Robolectric.buildActivity(ReturnGoodsDetialsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReturnGoodsDetialsActivity.class).putExtra("refund_order_sn", sn)).setup().get();
        Member.shown(detail.getWindow().getDecorView(), sn);
        assertEquals("未收到货", ((TextView) detail.findViewById(R.id.goods_info)).getText().toString());
    }

    @Test
    public void returnWithNoGoodsChosenIsRefused() throws Exception {
        ShopCartsActivity cart = openReturnMode();
        Member.shown(cart.getWindow().getDecorView(), "曼牌 机油滤清器 W719/30");
        Member.tap(cart.findViewById(R.id.ll_buy_now));
        assertEquals("请选择退货商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }
}
