/*
 * Logs in on the login screen against the stub server and follows the screens it starts. A helper
 * types the name and password, taps sign in and waits for either a started screen or the error
 * toast. With one platform, the service picker moves on by itself to the main page, whose tabs the
 * test then switches.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Log in, the platform is chosen, and the main screen opens with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivity2Test {
    private LoginActivity2 login;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
    }

    private Intent logIn(String name, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.de_login_name)).setText(name);
        ((EditText) login.findViewById(R.id.de_login_password)).setText(password);
        login.findViewById(R.id.de_login_sign).performClick();
        // A one-slot array lets the lambda record the started intent, since a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // The wait ends on either outcome, so a refused login returns null instead of waiting out
        // the whole timeout.
        Looping.idleUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null
                || "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        return next[0];
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        assertEquals(null, logIn("13800138000", "000000"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginOpensTheMainScreenOfItsPlatform() throws Exception {
        Intent select = logIn("13800138000", "123456");
        assertEquals(SelectServiceActivity.class.getName(), select.getComponent().getClassName());

        // one platform: it is entered at once
        Activity service = Robolectric.buildActivity(SelectServiceActivity.class, select).setup().get();
        Intent[] next = new Intent[1];
        // The picker starts the main page on its own after loading. A true result here means the
        // wait did not time out.
        assertTrue(Looping.idleUntil(() -> (next[0] = shadowOf(service).getNextStartedActivity()) != null, 10_000));
        assertEquals(PageActivity.class.getName(), next[0].getComponent().getClassName());
        // Entering the platform leaves its address in UQiAPI.BASE_SERVER_URL and stores "2" under
        // Constant.STATE in the shared preferences.
        assertEquals("http://api.example/", UQiAPI.BASE_SERVER_URL);
        assertEquals("2", SpUtil.getString(service, Constant.STATE, ""));

        PageActivity page = Robolectric.buildActivity(PageActivity.class, next[0]).setup().get();
        // The home fragment is added under the tag "home" when the page is created. Tapping the
        // mine button then makes the fragment tagged "mine" visible.
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("home"));
        page.findViewById(R.id.rb_page_mine).performClick();
        Looping.idleMain();
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("mine").isVisible());
    }
}
