/*
 * Logs in as an ordinary member, opens the cart tab and checks that it settles on the upgrade
 * prompt with its title bar shown. It then checks that the upgrade button starts
 * UpgradeMembershipActivity. Login, service selection and the main screen are built in turn from
 * the intents each one started, read through Screens.next.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.modules.activity.LoginActivity2;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.SelectServiceActivity;
import net.telvevio.xiaobihuan.modules.activity.UpgradeMembershipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The cart tab of an ordinary member (not yet a full member): the upgrade prompt settles and leads to the upgrade form. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartsFragmentNonMemberTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void anOrdinaryMemberIsAskedToUpgrade() throws Exception {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        ((EditText) login.findViewById(R.id.de_login_name)).setText("13700137000");
        ((EditText) login.findViewById(R.id.de_login_password)).setText("654321");
        login.findViewById(R.id.de_login_sign).performClick();
        Robolectric.buildActivity(SelectServiceActivity.class, Screens.next(SelectServiceActivity.class)).setup();
        PageActivity page = Robolectric.buildActivity(PageActivity.class, Screens.next(PageActivity.class)).setup().get();
        page.findViewById(R.id.rb_page_cart).performClick();
        // the main looper empties: no message keeps posting itself
        Looping.idleMain();
        // The cart fragment is found through getFragmentManager, unlike the support manager used
        // for other tabs, so it is a platform fragment.
        View cart = page.getFragmentManager().findFragmentByTag("cart").getView();
        TextView status = cart.findViewById(R.id.tv_shopcart_status);
        // The prompt is polled for up to 10 seconds, since it appears only after the member's
        // state arrives.
        assertTrue(Looping.idleUntil(() -> "您还不是会员，请点击升级会员".equals(status.getText().toString()), 10_000));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.orderss).getVisibility());
        TextView upgrade = cart.findViewById(R.id.tv_shopcart_close);
        assertEquals("升级会员", upgrade.getText().toString());
        upgrade.performClick();
        Screens.next(UpgradeMembershipActivity.class);
    }
}
