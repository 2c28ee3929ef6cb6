/*
 * Opens the credit-loan screen through the mine tab and checks every figure once the page shows.
 * The figures are read from the activity's view fields directly rather than looked up by id. They
 * are compared as the exact strings shown, with two decimals.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static net.telvevio.xiaobihuan.Member.tap;

import android.view.View;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The credit-loan overview, opened from the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class ExcellentLoanActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void showsTheLimitWhatIsOwedAndWhatIsLeft() throws Exception {
        PageActivity page = Member.openMainScreen();
        tap(page.findViewById(R.id.rb_page_mine));
        View me = page.getSupportFragmentManager().findFragmentByTag("mine").getView();
        tap(me.findViewById(R.id.excellent_loan));
        ExcellentLoanActivity loan = Robolectric.buildActivity(ExcellentLoanActivity.class,
                Screens.next(ExcellentLoanActivity.class)).setup().get();
        // The test waits for rlTruePage to become visible before any figure is read, since the
        // figures come from the server.
        assertTrue(Looping.idleUntil(() -> loan.rlTruePage.getVisibility() == View.VISIBLE, 10_000));
        assertEquals("100000.00", loan.creditTV.getText().toString());
        // 100000 less the 15500.00 not yet repaid and the 5000.00 frozen
        assertEquals("79500.00", loan.creditBalanceTV.getText().toString());
        assertEquals("15500.00", loan.dueAmountTV.getText().toString());
        // The 15680.00 borrowed in all is shown apart from the 15500.00 still due; only the sum
        // still due enters the balance above.
        assertEquals("15680.00", loan.totalLoanAmountTV.getText().toString());
        assertEquals("5000.00", loan.creditFreezeTV.getText().toString());
        assertEquals("2027-06-30", loan.creditTimeTV.getText().toString());
        // The frozen sum of 5000.00 is shown even though the state reads 未冻结.
        assertEquals("未冻结", loan.isFreezingTV.getText().toString());
    }
}
