/*
 * Exercises the me tab after a real login flow. openMe logs in through LoginActivity2, then builds
 * SelectServiceActivity and PageActivity from the intents each step started. It taps the me tab
 * and keeps the controller and the tab's root view in fields, which the text and shows helpers
 * read. Tests check the member summary, the upgrade application, the hotline with and without the
 * CALL_PHONE permission, and logging out. setUp resets StubServer so every login sees the same
 * accounts.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static net.telvevio.xiaobihuan.Screens.next;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.activity.LoginActivity2;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.SelectServiceActivity;
import net.telvevio.xiaobihuan.modules.activity.UpgradeMembershipActivity;
import net.telvevio.xiaobihuan.other.area.dialog.dialog.BaseDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** On the "me" tab: the summary, the hotline, applying to become a full member, logging out. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    /**
     * A controller rather than the activity, so a test can drive lifecycle calls such as pause and
     * resume.
     */
    private ActivityController<PageActivity> page;
    /**
     * Root view of the fragment tagged "mine"; it is set by openMe and must be set before text or
     * shows is called.
     */
    private View me;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    /** Logs in from the login screen and opens the "me" tab of the main screen. */
    private void openMe(String name, String password) throws InterruptedException {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        ((EditText) login.findViewById(R.id.de_login_name)).setText(name);
        ((EditText) login.findViewById(R.id.de_login_password)).setText(password);
        login.findViewById(R.id.de_login_sign).performClick();
        // SelectServiceActivity is only set up, not kept; building it lets it start the main
        // screen, whose intent next then takes.
        Robolectric.buildActivity(SelectServiceActivity.class, next(SelectServiceActivity.class)).setup();
        page = Robolectric.buildActivity(PageActivity.class, next(PageActivity.class)).setup();
        page.get().findViewById(R.id.rb_page_mine).performClick();
        // Idling runs the tab switch's fragment transaction, so findFragmentByTag can find "mine".
        Looping.idleMain();
        me = page.get().getSupportFragmentManager().findFragmentByTag("mine").getView();
    }

    private String text(int id) {
        // The id must belong to a TextView or a subclass, or the cast fails.
        return ((TextView) me.findViewById(id)).getText().toString();
    }

    private boolean shows(int id, String text) throws InterruptedException {
        // Polls the label for up to 10 seconds and returns false instead of throwing, so callers
        // wrap it in assertTrue.
        return Looping.idleUntil(() -> text.equals(text(id)), 10_000);
    }

    @Test
    public void summaryShowsPointsUnreadAndMemberState() throws Exception {
        openMe("13800138000", "123456");
        // The label's current text is the assertion message, so a failure shows what was read.
        assertTrue(text(R.id.tv_my_credit), shows(R.id.tv_my_credit, "积分：138"));
        assertEquals("安达汽修厂", text(R.id.memberTitle));
        assertEquals("李经理", text(R.id.tv_my_name));
        assertEquals("正式会员", text(R.id.tv_my_name_phone));
        // two site messages unread: the red dot
        assertTrue(Looping.idleUntil(() -> me.findViewById(R.id.circletextview).getVisibility() == View.VISIBLE, 10_000));
    }

    @Test
    public void ordinaryMemberAppliesForFullMembership() throws Exception {
        openMe("13700137000", "654321");
        assertTrue(shows(R.id.tv_my_name_phone, "您为普通会员，请点击升级"));
        me.findViewById(R.id.tv_my_name_phone).performClick();
        UpgradeMembershipActivity form = Robolectric.buildActivity(UpgradeMembershipActivity.class,
                next(UpgradeMembershipActivity.class)).setup().get();
        assertEquals("13700137000", ((TextView) form.findViewById(R.id.et_upgrade_mobile)).getText().toString());
        ((EditText) form.findViewById(R.id.et_upgrade_store)).setText("顺达汽修");
        ((EditText) form.findViewById(R.id.et_upgrade_name)).setText("赵师傅");
        ((EditText) form.findViewById(R.id.et_upgrade_address)).setText("花园路 66 号");
        // the area picker opens once the areas have come
        for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof BaseDialog); i++) {
            form.findViewById(R.id.tv_upgrade_area).performClick();
            Looping.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog, 200);
        }
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker is a BaseDialog, not an AlertDialog, so its confirm button is found by text
        // through button().
        button(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("北京 北京市 东城区", ((TextView) form.findViewById(R.id.tv_upgrade_area)).getText().toString());
        form.findViewById(R.id.btn_upgrade_submit).performClick();
        assertTrue(Looping.idleUntil(() -> ShadowToast.showedToast("提交成功，请等待审核"), 10_000));
        // A successful submit closes the form.
        assertTrue(form.isFinishing());

        // back on the "me" tab, the application is under review
        page.pause().resume();
        assertTrue(text(R.id.tv_my_name_phone), shows(R.id.tv_my_name_phone, "信息审核中..."));
    }

    private static Button button(View v, String text) {
        // Depth-first search: returns v if it is a Button whose text matches, else searches the
        // children in order. It returns the first match, or null when none is found.
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
            return (Button) v;
        }
        // The instanceof test in the loop condition ends the search at a leaf without a cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = button(((ViewGroup) v).getChildAt(i), text);
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    @Test
    public void hotlineDialsTheServiceNumber() throws Exception {
        // The permission is granted on the application shadow before any screen exists, so the
        // hotline tap can place the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        openMe("13800138000", "123456");
        // Waiting for the name means the member data has arrived before the tap, which the next
        // test shows the hotline depends on.
        assertTrue(shows(R.id.tv_my_name, "李经理"));
        me.findViewById(R.id.ll_phone).performClick();
        Intent call = started(Intent.ACTION_CALL);
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void hotlineTappedBeforeTheMemberDataHasComeWaits() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        ((EditText) login.findViewById(R.id.de_login_name)).setText("13800138000");
        ((EditText) login.findViewById(R.id.de_login_password)).setText("123456");
        login.findViewById(R.id.de_login_sign).performClick();
        Robolectric.buildActivity(SelectServiceActivity.class, next(SelectServiceActivity.class)).setup();
        page = Robolectric.buildActivity(PageActivity.class, next(PageActivity.class)).setup();
        // the tab opens and is tapped at once: the member's data can't have come yet
        page.get().findViewById(R.id.rb_page_mine).performClick();
        // executePendingTransactions attaches the fragment without idling the main looper, so no
        // server reply is handled before the tap.
        page.get().getSupportFragmentManager().executePendingTransactions();
        page.get().getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.ll_phone).performClick();
        // The toast is read at once, with no wait, because the refusal is shown during the click
        // itself.
        assertEquals("正在获取客服电话，请稍后再试", ShadowToast.getTextOfLatestToast());
        // started drains every started intent here and returns null when none has ACTION_CALL.
        assertEquals(null, started(Intent.ACTION_CALL));
    }

    /** The next screen started with this action, passing over others. */
    private static Intent started(String action) {
        Intent i;
        // Consumes intents from the application shadow one by one. Skipped intents are gone for
        // later reads, and null comes back once the queue is empty.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (action.equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void hotlineWithoutThePhonePermissionExplains() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        openMe("13800138000", "123456");
        assertTrue(shows(R.id.tv_my_name, "李经理"));
        me.findViewById(R.id.ll_phone).performClick();
        // The explanation is an AlertDialog whose text sits in android.R.id.message.
        assertEquals("拨打电话功能好像有问题哦~您可以去设置里检查是否开启拨打电话权限！",
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void logOutReturnsToTheLoginScreen() throws Exception {
        openMe("13800138000", "123456");
        me.findViewById(R.id.logout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出该账号?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Confirming logs out; next(LoginActivity2.class) then takes the intent for the login
        // screen.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(LoginActivity2.class);
        assertTrue(page.get().isFinishing());
        // The default "x" differs from the expected value, so only a stored empty string makes
        // these assertions pass.
        assertEquals("", SpUtil.getString(page.get(), Constant.ACCESSTOKEN, "x"));
        assertEquals("", SpUtil.getString(page.get(), Constant.STATE, "x"));
    }
}
