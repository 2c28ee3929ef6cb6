/*
 * Opens the return-applications screen from the me tab, checks that a received order shows its
 * return action and no review action, and follows the return action to the cart screen. The cart
 * intent must carry the return label, and the built cart screen must show the order's goods.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/** Return requests from the "me" tab: a received order offers its return, which opens its goods as a return cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class OrderRefundActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void aReceivedOrderOffersItsReturn() throws Exception {
        PageActivity page = Member.openMainScreen();
        Member.tap(page.findViewById(R.id.rb_page_mine));
        // The me tab must be selected first, since the return-applications entry is looked up
        // inside the fragment tagged mine.
        Member.tap(page.getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.ll_return_applications));
        OrderRefundActivity refund = Robolectric.buildActivity(OrderRefundActivity.class, Member.next(page)).setup().get();
        View list = refund.findViewById(R.id.fl_order_refund);
        Member.shown(list, "2024030210010001");
        // Member.find is used where absence is checked: null means no view under the list shows
        // the review label.
        assertNull(Member.find(list, "评价"));

        Member.tap(Member.shown(list, "申请退货"));
        Intent cart = Member.next(refund);
        assertEquals(ShopCartsActivity.class.getName(), cart.getComponent().getClassName());
        // The cart screen is told by its itemName extra that it is opened for a return.
        assertEquals("退货", cart.getStringExtra("itemName"));
        // The cart activity is built from the intent and set up only to check that the order's
        // goods row appears.
        Member.shown(Robolectric.buildActivity(ShopCartsActivity.class, cart).setup().get().getWindow().getDecorView(),
                "曼牌 机油滤清器 W719/30");
    }
}
