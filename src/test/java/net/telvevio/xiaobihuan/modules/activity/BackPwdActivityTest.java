/*
 * Walks the two steps of the password reset in BackPwdActivity, then proves the new password
 * works. The first instance is built with a title and a phone. It shows the phone, requests an SMS
 * code and verifies it. Verifying finishes that instance and starts a second BackPwdActivity,
 * which reuses the same fields and button to take the new password. LoginActivity2 then signs in
 * with the phone and the new password and must go on to SelectServiceActivity.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static net.telvevio.xiaobihuan.Screens.next;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AccountRoutes;
import stubs.server.StubServer;

/** Reset the password by an SMS code (get the code, check it, set the new password), then log in with it. */
@RunWith(RobolectricTestRunner.class)
public class BackPwdActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        // the platform that an earlier login stored
        UQiAPI.BASE_SERVER_URL = "http://api.example/";
    }

    @Test
    public void resetThePasswordBySmsCode() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BackPwdActivity.class)
                .putExtra("titleName", "找回密码").putExtra("phone", "13800138000");
        BackPwdActivity check = Robolectric.buildActivity(BackPwdActivity.class, start).setup().get();
        assertEquals("13800138000", ((TextView) check.findViewById(R.id.username)).getText().toString());
        check.findViewById(R.id.getVerifyCode).performClick();
        // the code arrives by SMS; the button counts down
        assertTrue(Looping.idleUntil(() -> AccountRoutes.smsCode("13800138000") != null
                && !check.findViewById(R.id.getVerifyCode).isEnabled(), 10_000));
        ((EditText) check.findViewById(R.id.password)).setText(AccountRoutes.smsCode("13800138000"));
        // In this first step the password field carries the SMS code, and the verify button sends
        // it.
        check.findViewById(R.id.tv_very_code).performClick();

        BackPwdActivity reset = Robolectric.buildActivity(BackPwdActivity.class,
                next(BackPwdActivity.class)).setup().get();
        // Verifying ends the first screen, so the reset step exists only in the new instance taken
        // with Screens.next.
        assertTrue(check.isFinishing());
        // The reused layout is told apart by its button reading 确定; the same new password then
        // goes into both fields.
        assertEquals("确定", ((TextView) reset.findViewById(R.id.tv_very_code)).getText().toString());
        ((EditText) reset.findViewById(R.id.username)).setText("qwe789");
        ((EditText) reset.findViewById(R.id.password)).setText("qwe789");
        reset.findViewById(R.id.tv_very_code).performClick();
        // Success is seen only as the screen finishing, so the test idles for that.
        assertTrue(Looping.idleUntil(reset::isFinishing, 10_000));

        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        ((EditText) login.findViewById(R.id.de_login_name)).setText("13800138000");
        ((EditText) login.findViewById(R.id.de_login_password)).setText("qwe789");
        login.findViewById(R.id.de_login_sign).performClick();
        // The returned intent is not used; the call is there to require that the login went on to
        // SelectServiceActivity.
        next(SelectServiceActivity.class);
    }
}
