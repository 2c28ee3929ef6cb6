/*
 * Tests in-app registration: setUp starts the register screen for a result from the login screen,
 * and tests pick a platform, request an SMS code, pick an area and submit. pickPlatform and the
 * area dialog each feed their choice back to the register screen, and AccountRoutes exposes the
 * code sent for a mobile. After success the result goes back to login, the new account logs in and
 * the "me" tab shows its data. Other tests cover a wrong code, a registered mobile and an empty
 * form.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static net.telvevio.xiaobihuan.Screens.next;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.other.area.dialog.dialog.BaseDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.AccountRoutes;
import stubs.server.StubServer;

/**
 * In-app registration. Nothing starts NewRegisterActivity: the login screen, which takes its result
 * (REGISTER_CODE 1001), starts it here; the new account then logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewRegisterActivityTest {
    /**
     * Kept so the registration result can be delivered back to it and the new account can log in.
     */
    private LoginActivity2 login;
    private NewRegisterActivity register;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        login.startActivityForResult(new Intent(login, NewRegisterActivity.class), 1001);
        // Built from the intent login started, so the register screen has a caller awaiting its
        // result.
        register = Robolectric.buildActivity(NewRegisterActivity.class,
                shadowOf(login).getNextStartedActivityForResult().intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks the platform with this name on the platform screen. */
    private void pickPlatform(String name) throws Exception {
        Member.tap(register.findViewById(R.id.platformNameRl));
        ShadowActivity.IntentForResult open = shadowOf(register).getNextStartedActivityForResult();
        PlatformNameActivity platforms = Robolectric.buildActivity(PlatformNameActivity.class, open.intent).setup().get();
        RecyclerView list = platforms.findViewById(R.id.my_recyclerView);
        View row = Member.shown(list, name);
        // Climbs to the RecyclerView's direct child, the row whose tap picks the platform.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        Member.tap(row);
        // The platform screen must finish on the tap itself, with no waiting.
        assertTrue(platforms.isFinishing());
        // Delivers the pick by hand; without it the register screen would not show the platform
        // name.
        shadowOf(register).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(platforms).getResultIntent());
    }

    /** Asks for a code for the mobile: the stand-in texts it to the phone. */
    private String smsCode(String mobile) throws Exception {
        type(R.id.et_phone, mobile);
        Member.tap(register.findViewById(R.id.btn_obtain_code));
        // The countdown label appears only once the send succeeded, so the code can then be read.
        assertTrue(Looping.idleUntil(() -> text(register, R.id.btn_obtain_code).endsWith("s后重新发送"), 10_000));
        return AccountRoutes.smsCode(mobile);
    }

    private void pickArea() throws Exception {
        // Retries the area field up to 50 times, waiting up to 200 each time, roughly ten thousand
        // in all, until the picker dialog is the latest dialog; if it never opens, the cast below
        // fails.
        for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof BaseDialog); i++) {
            register.findViewById(R.id.ll_address).performClick();
            Looping.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog, 200);
        }
        Dialog picker = ShadowDialog.getLatestDialog();
        // Accepts the picker's default selection.
        button(picker.getWindow().getDecorView(), "确定").performClick();
    }

    /**
     * Depth-first search for a button whose text equals this text; returns null if none matches.
     */
    private static Button button(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
            return (Button) v;
        }
        // Loops only over a ViewGroup's children; a leaf view ends with zero iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = button(((ViewGroup) v).getChildAt(i), text);
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    @Test
    public void registersAndTheNewAccountLogsIn() throws Exception {
        pickPlatform("汽修联盟");
        assertEquals("汽修联盟", text(register, R.id.tv_platform_name));
        String code = smsCode("13300133000");
        type(R.id.et_code, code);
        type(R.id.et_password, "abc12345");
        pickArea();
        // The default selection is expected to give the first province, city and district joined
        // with dashes.
        assertEquals("北京 - 北京市 - 东城区", text(register, R.id.tv_select_address));
        type(R.id.et_detail_address, "安定门外大街 9 号");
        type(R.id.et_name, "孙师傅");
        type(R.id.et_companyname, "安定汽车维修中心");
        Member.tap(register.findViewById(R.id.btn_conforim));
        assertTrue(Looping.idleUntil(register::isFinishing, 10_000));

        // the login screen gets the new mobile and the account logs in to its platform
        shadowOf(login).receiveResult(new Intent(login, NewRegisterActivity.class), Activity.RESULT_OK,
                shadowOf(register).getResultIntent());
        assertEquals("13300133000", text(login, R.id.de_login_name));
        ((EditText) login.findViewById(R.id.de_login_password)).setText("abc12345");
        login.findViewById(R.id.de_login_sign).performClick();
        // The service-selection screen must be set up before the main screen's intent is taken.
        Robolectric.buildActivity(SelectServiceActivity.class, next(SelectServiceActivity.class)).setup();
        PageActivity page = Robolectric.buildActivity(PageActivity.class, next(PageActivity.class)).setup().get();
        Member.tap(page.findViewById(R.id.rb_page_mine));
        View me = page.getSupportFragmentManager().findFragmentByTag("mine").getView();
        // The new account's company and the ordinary-member prompt prove it is a new, not
        // upgraded, member.
        Member.shown(me, "安定汽车维修中心");
        Member.shown(me, "13911139111");
        Member.shown(me, "您为普通会员，请点击升级");
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        pickPlatform("汽配商城");
        String code = smsCode("13300133000");
        // Always differs from the real code: if the code is 000000, 111111 is typed, otherwise
        // 000000.
        type(R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(R.id.et_password, "abc12345");
        pickArea();
        type(R.id.et_detail_address, "安定门外大街 9 号");
        type(R.id.et_name, "孙师傅");
        type(R.id.et_companyname, "安定汽车维修中心");
        Member.tap(register.findViewById(R.id.btn_conforim));
        assertTrue(Looping.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // A refused code must keep the screen open for another try.
        assertTrue(!register.isFinishing());
    }

    @Test
    public void aRegisteredMobileGetsNoCode() throws Exception {
        pickPlatform("汽配商城");
        type(R.id.et_phone, "13800138000");
        Member.tap(register.findViewById(R.id.btn_obtain_code));
        assertTrue(Looping.idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // No code may be recorded for a mobile already registered.
        assertNull(AccountRoutes.smsCode("13800138000"));
    }

    @Test
    public void anEmptyFormAsksForThePlatformFirst() throws Exception {
        Member.tap(register.findViewById(R.id.btn_conforim));
        // The platform is the first field checked, so an empty form names it.
        assertEquals("请选择平台名称", ShadowToast.getTextOfLatestToast());
    }
}
