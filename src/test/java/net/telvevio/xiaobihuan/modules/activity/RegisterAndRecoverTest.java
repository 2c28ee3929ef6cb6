/*
 * Drives the register library's screens from the app's login screen, clicking views and building
 * each next screen from the intent the previous one started. Registration passes the help page,
 * the shop type, an SMS code and a password, then a company name and a city, whose pick result is
 * handed back by hand. Recovery sets a new password with an SMS code. Both flows end in
 * logInWorks, which checks that the login fields hold the account and that signing in starts
 * service selection. The bare R is the library's resource class, so the app's ids are written with
 * their full package.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static net.telvevio.xiaobihuan.Screens.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solderel.userregisterlibrary.R;
import com.solderel.userregisterlibrary.modules.activity.ModuleHelpActivity;
import com.solderel.userregisterlibrary.modules.activity.ModuleRegisterFirstStepActivity;
import com.solderel.userregisterlibrary.modules.activity.ModuleRegisterSecondStepActivity;
import com.solderel.userregisterlibrary.modules.password.activity.NewBackPassWordActivity;
import com.solderel.userregisterlibrary.modules.selectcity.activity.SelectCityActivity;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.AccountRoutes;
import stubs.server.StubServer;

/** Register, or recover a forgotten password, through the register library from the login screen; then log in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndRecoverTest {
    /**
     * The login screen built in setUp; both flows are expected to fill its fields after finishing,
     * and logInWorks reads them.
     */
    private LoginActivity2 login;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * showedToast checks every toast shown so far, not just the latest, so a later toast cannot
     * hide this one; the text doubles as the failure message.
     */
    private static void toast(String text) throws InterruptedException {
        assertTrue(text, Looping.idleUntil(() -> ShadowToast.showedToast(text), 10_000));
    }

    /**
     * Asserts the login fields hold the given account, then signs in and relies on Screens.next to
     * find the service selection intent that login starts.
     */
    private void logInWorks(String name, String password) throws InterruptedException {
        assertEquals(name, ((TextView) login.findViewById(net.telvevio.xiaobihuan.R.id.de_login_name)).getText().toString());
        assertEquals(password, ((TextView) login.findViewById(net.telvevio.xiaobihuan.R.id.de_login_password)).getText().toString());
        login.findViewById(net.telvevio.xiaobihuan.R.id.de_login_sign).performClick();
        next(SelectServiceActivity.class);
    }

    @Test
    public void registerARepairShopThenLogIn() throws Exception {
        login.findViewById(net.telvevio.xiaobihuan.R.id.btn_login_register).performClick();
        ModuleRegisterFirstStepActivity first = Robolectric.buildActivity(ModuleRegisterFirstStepActivity.class,
                next(ModuleRegisterFirstStepActivity.class)).setup().get();
        first.findViewById(R.id.iv_help).performClick();
        Activity help = Robolectric.buildActivity(ModuleHelpActivity.class, next(ModuleHelpActivity.class)).setup().get();
        // The help page's texts are joined into one string before the phrase is searched for.
        assertTrue(String.join("", Screens.visibleTexts(help)).contains("维修厂注册后使用本app登录"));

        // rb_three chooses the shop type that the test's final comment names.
        first.findViewById(R.id.rb_three).performClick();
        type(first, R.id.et_platemCode, "1");
        type(first, R.id.et_phone, "13300133000");
        // The code request must succeed first; AccountRoutes.smsCode then returns the code the
        // stub issued for this number.
        first.findViewById(R.id.btn_obtain_code).performClick();
        toast("成功");
        type(first, R.id.et_code, AccountRoutes.smsCode("13300133000"));
        type(first, R.id.et_password, "abc123");
        type(first, R.id.et_conform_password, "abc123");
        first.findViewById(R.id.btn_conforim).performClick();
        Intent step2 = next(ModuleRegisterSecondStepActivity.class);
        // The pass toast is read as the latest one, right after the second step's intent is found.
        assertEquals("验证通过!", ShadowToast.getTextOfLatestToast());

        ModuleRegisterSecondStepActivity second = Robolectric.buildActivity(ModuleRegisterSecondStepActivity.class, step2).setup().get();
        assertEquals("13300133000", ((TextView) second.findViewById(R.id.tv_mobile)).getText().toString());
        type(second, R.id.et_company_name, "恒通汽修");
        second.findViewById(R.id.tv_city).performClick();
        Intent pick = next(SelectCityActivity.class);
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, pick).setup().get();
        ListView cities = city.findViewById(R.id.lv_city);
        // performItemClick with a null view at position 0 picks the first city, which works only
        // if the list's listener does not use the row view.
        cities.performItemClick(null, 0, 0);
        // The city screen's result is not delivered to the second step automatically, so its
        // result code and intent are passed to receiveResult; without this, tv_city would not
        // change.
        shadowOf(second).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("北京", ((TextView) second.findViewById(R.id.tv_city)).getText().toString());
        second.findViewById(R.id.btn_register).performClick();
        toast("注册成功");
        // Registration success is shown by the toast and by the second step finishing.
        assertTrue(second.isFinishing());

        // 维修厂: the login screen is filled in with the new account, which logs in
        logInWorks("13300133000", "abc123");
    }

    @Test
    public void recoverAForgottenPasswordThenLogIn() throws Exception {
        // The forgot-password entry opens the library's reset screen.
        login.findViewById(net.telvevio.xiaobihuan.R.id.get_back_pwd).performClick();
        NewBackPassWordActivity reset = Robolectric.buildActivity(NewBackPassWordActivity.class,
                next(NewBackPassWordActivity.class)).setup().get();
        type(reset, R.id.et_phone, "13800138000");
        // A code is requested for an existing account; smsCode reads back what the stub issued, as
        // in registration.
        reset.findViewById(R.id.btn_obtain_code).performClick();
        toast("验证码已发送");
        type(reset, R.id.et_code, AccountRoutes.smsCode("13800138000"));
        type(reset, R.id.et_password, "newpass1");
        type(reset, R.id.et_conform_password, "newpass1");
        reset.findViewById(R.id.btn_conforim).performClick();
        toast("密码修改成功");
        // The reset screen finishes once the password has changed, leaving the login screen for
        // the sign-in check.
        assertTrue(reset.isFinishing());

        logInWorks("13800138000", "newpass1");
    }
}
