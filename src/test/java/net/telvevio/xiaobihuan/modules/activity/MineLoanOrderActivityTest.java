/*
 * Opens the credit-order list from the me tab and checks its credit figures and order rows. It
 * also covers the search box, which filters by order number when the keyboard's search key is
 * pressed, and confirming receipt from a row. The tall screen qualifier lets more rows of the list
 * lay out, so texts further down can be found.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The orders paid on credit, from the me tab: the credit figures, search by order number, confirm receipt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MineLoanOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    /**
     * Logs in as the member who has orders on credit, switches to the mine tab, taps its loan
     * entry and builds the screen from the intent that tap started.
     */
    private static MineLoanOrderActivity open() throws InterruptedException {
        PageActivity page = Member.openMainScreen("13600136000");
        Member.tap(page.findViewById(R.id.rb_page_mine));
        Member.tap(page.getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.rl_my_loan));
        return Robolectric.buildActivity(MineLoanOrderActivity.class, Member.next(page)).setup().get();
    }

    /** Types into the search box and presses the keyboard's search key. */
    private static void search(MineLoanOrderActivity loans, String text) {
        EditText box = loans.findViewById(R.id.ed_search);
        box.setText(text);
        // Sends IME_ACTION_SEARCH to the box's action listener the way the keyboard's search key
        // would. The idle afterwards lets the work it posts run.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Looping.idleMain();
    }

    @Test
    public void searchesLoanOrdersAndConfirmsReceipt() throws Exception {
        MineLoanOrderActivity loans = open();
        View root = loans.getWindow().getDecorView();
        TextView available = loans.findViewById(R.id.tv_available_bal);
        // The available balance is the credit limit less spending: 30000.00 - 1098.00 = 28902.00.
        // It appears only once the figures load, hence the wait.
        assertTrue(Looping.idleUntil(() -> "28902.00".equals(available.getText().toString()), 10_000));
        assertEquals("30000.00", ((TextView) loans.findViewById(R.id.tv_credit_lmt)).getText().toString());
        assertEquals("1098.00", ((TextView) loans.findViewById(R.id.tv_total_spending)).getText().toString());
        // the orders paid on credit, not the one paid by WeChat
        Member.shown(root, "订单号：2024061516400104");
        Member.shown(root, "订单号：2024050809150101");
        assertNull(Member.find(root, "订单号：2024060310200103"));

        search(loans, "2024052014300102");
        View row = Member.shown(root, "订单号：2024052014300102");
        assertNull(Member.find(root, "订单号：2024061516400104"));
        // Climbs to the view that holds the confirm button, which is the whole order row.
        while (row.findViewById(R.id.tv_order_confirm) == null) {
            row = (View) row.getParent();
        }
        Member.tap(row.findViewById(R.id.tv_order_confirm));
        assertTrue(Looping.idleUntil(() -> ShadowToast.showedToast("确认收货成功"), 10_000));
        assertNull(Member.find(root, "订单号：2024052014300102"));

        // the received order now shows as finished
        search(loans, "2024052014300102");
        Member.shown(root, "已完成");
        // × clears the search: the three orders paid on credit, each once
        Member.tap(loans.findViewById(R.id.tv_search_cancle));
        ListView list = ((PullToRefreshListView) loans.findViewById(R.id.pullToRefresh_ListView)).getRefreshableView();
        Member.shown(root, "订单号：2024061516400104");
        // Three data rows once headers and footers are left out, so clearing the search replaces
        // the list instead of appending to it.
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void emptySearchIsRefused() throws Exception {
        MineLoanOrderActivity loans = open();
        Member.shown(loans.getWindow().getDecorView(), "订单号：2024061516400104");
        search(loans, "");
        // The empty search is refused before anything is sent, and the rows already shown stay as
        // they were.
        assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());
        Member.shown(loans.getWindow().getDecorView(), "订单号：2024061516400104");
    }
}
