/*
 * Tests the points screen reached from the "me" tab after a real login through the login and
 * service-selection screens. openPoints builds each screen from the intent the previous one
 * started, waits for text proving the member data loaded and only then taps the points entry. One
 * member has a balance and history; the other has none, so the empty message shows.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static net.telvevio.xiaobihuan.Screens.next;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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

/** My points and their history, opened from the "me" tab's 积分. */
@RunWith(RobolectricTestRunner.class)
public class MyCreditActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    /** Logs in, waits for the "me" tab to show the member (text loaded) and opens the points screen. */
    private static MyCreditActivity openPoints(String name, String password, String loaded) throws Exception {
        // Logging in here rather than with openMainScreen lets each test pick the member whose
        // points are checked.
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        ((EditText) login.findViewById(R.id.de_login_name)).setText(name);
        ((EditText) login.findViewById(R.id.de_login_password)).setText(password);
        login.findViewById(R.id.de_login_sign).performClick();
        // The service-selection screen must be built and set up before the main screen's intent
        // can be read.
        Robolectric.buildActivity(SelectServiceActivity.class, next(SelectServiceActivity.class)).setup();
        PageActivity page = Robolectric.buildActivity(PageActivity.class, next(PageActivity.class)).setup().get();
        Member.tap(page.findViewById(R.id.rb_page_mine));
        View me = page.getSupportFragmentManager().findFragmentByTag("mine").getView();
        // Waiting for member text ensures the tap below sends the loaded member's data to the
        // points screen.
        Member.shown(me, loaded);
        Member.tap(me.findViewById(R.id.ll_my_integral));
        Intent open = next(MyCreditActivity.class);
        return Robolectric.buildActivity(MyCreditActivity.class, open).setup().get();
    }

    private static String text(MyCreditActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pointsAndTheirHistory() throws Exception {
        MyCreditActivity points = openPoints("13800138000", "123456", "积分：138");
        // The points screen gets the member id as an extra; the first account's id on the server
        // is expected.
        assertEquals("1001", points.getIntent().getStringExtra("member_id"));
        View root = points.getWindow().getDecorView();
        // Each history entry is one text holding the signed change and reason, then a newline and
        // the time.
        Member.shown(root, "+100  注册赠送\n2019-03-01 09:12:00");
        Member.shown(root, "+58  订单完成\n2019-03-08 15:40:21");
        Member.shown(root, "-20  积分兑换\n2019-03-12 11:05:47");
        assertEquals("当前积分：138", text(points, R.id.tv_credit_points));
        // With history present, the empty-history message must be hidden.
        assertEquals(View.GONE, points.findViewById(R.id.tv_credit_empty).getVisibility());
    }

    @Test
    public void aMemberWithoutPointsSeesAnEmptyHistory() throws Exception {
        MyCreditActivity points = openPoints("13700137000", "654321", "您为普通会员，请点击升级");
        // Polls because the zero balance arrives after setup; "0" rather than a blank text is
        // expected.
        assertTrue(Looping.idleUntil(() -> "当前积分：0".equals(text(points, R.id.tv_credit_points)), 10_000));
        assertEquals(View.VISIBLE, points.findViewById(R.id.tv_credit_empty).getVisibility());
    }
}
