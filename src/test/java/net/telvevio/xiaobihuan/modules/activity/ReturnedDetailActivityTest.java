/*
 * Drives the app from the mine tab into the return-request list, opens one request by its number,
 * and checks first its detail screen and then its progress screen. Each next screen is built by
 * Robolectric from the intent the previous one started, taken with Member.next, so the taps and
 * builds must run in this order.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** A refunded return request's detail, opened from my return requests, and its progress. */
@RunWith(RobolectricTestRunner.class)
public class ReturnedDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before the test so the request it reads comes from a freshly reset StubServer.
        StubServer.start().reset();
    }

    @Test
    public void showsReturnedDetailAndState() throws Exception {
        PageActivity page = Member.openMainScreen();
        Member.tap(page.findViewById(R.id.rb_page_mine));
        Member.tap(page.getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.rl_return_goodslist));
        ReturnOrderActivity requests = Robolectric.buildActivity(ReturnOrderActivity.class, Member.next(page)).setup().get();
        Member.tap(requests.findViewById(R.id.ll_order_check));
        // Climbs from the view showing the request number to its first clickable ancestor, which
        // is the row that takes the tap and opens the detail.
        View row = Member.shown(requests.getWindow().getDecorView(), "R2024031510000001");
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        Member.tap(row);

        ReturnedDetailActivity detail = Robolectric.buildActivity(ReturnedDetailActivity.class, Member.next(requests)).setup().get();
        TextView info = detail.findViewById(R.id.tv_returned_info);
        // The detail text is filled in after loading, so the main looper idles until the status
        // line appears or 10 000 ms pass; the current text is the failure message.
        assertTrue(info.getText().toString(), Looping.idleUntil(() -> info.getText().toString().contains("状态：已退款"), 10_000));
        assertTrue(info.getText().toString().contains("原订单号：2024030210010001"));
        assertTrue(info.getText().toString().contains("退货原因：质量问题"));
        // Each returned item shows its name, then on a new line its quantity and price.
        Member.shown(detail.getWindow().getDecorView(), "曼牌 机油滤清器 W719/30\n×1  ￥45.00");

        Member.tap(detail.findViewById(R.id.btn_returned_state));
        ReturnedStateActivity state = Robolectric.buildActivity(ReturnedStateActivity.class, Member.next(detail)).setup().get();
        View root = state.getWindow().getDecorView();
        // the steps, then the logs: scrolled down to the last
        RecyclerView steps = state.findViewById(R.id.rv_returned_state);
        Member.shown(root, "待审核");
        // The last step may lie off screen in the RecyclerView, so it is scrolled to before its
        // text is looked for.
        steps.scrollToPosition(steps.getAdapter().getItemCount() - 1);
        Member.shown(root, "退款完成");
        TextView head = state.findViewById(R.id.tv_returned_state);
        assertTrue(head.getText().toString().contains("申请时间：2024-03-15 10:00:00"));
        assertTrue(head.getText().toString().contains("当前状态：已退款"));
    }
}
