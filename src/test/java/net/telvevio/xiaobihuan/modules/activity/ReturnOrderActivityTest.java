/*
 * Opens the return-request list from the me tab and switches between its filters. The default list
 * shows a request awaiting review. The reviewed filter shows only a refunded request, and
 * switching back to the awaiting filter removes the refunded one again. The same decor view is
 * searched throughout, so the filters change the list in place rather than opening new screens.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** My return requests from "me": all of them, those awaiting review and those reviewed. */
@RunWith(RobolectricTestRunner.class)
public class ReturnOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void listsReturnRequestsByState() throws Exception {
        PageActivity page = Member.openMainScreen();
        Member.tap(page.findViewById(R.id.rb_page_mine));
        Member.tap(page.getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.rl_return_goodslist));
        ReturnOrderActivity requests = Robolectric.buildActivity(ReturnOrderActivity.class, Member.next(page)).setup().get();
        View root = requests.getWindow().getDecorView();
        Member.shown(root, "R2024040110000002");
        Member.shown(root, "待审核");

        Member.tap(requests.findViewById(R.id.ll_order_check));
        // After the reviewed filter is tapped, its request must appear and the awaiting request
        // must be gone.
        Member.shown(root, "R2024031510000001");
        Member.shown(root, "已退款");
        assertNull(Member.find(root, "R2024040110000002"));

        Member.tap(requests.findViewById(R.id.ll_no_check));
        Member.shown(root, "R2024040110000002");
        // The awaiting request is found with shown, but the reviewed one may remain until the list
        // reloads, so its absence is polled for up to 10,000 ms.
        assertTrue(Looping.idleUntil(() -> Member.find(root, "R2024031510000001") == null, 10_000));
    }
}
