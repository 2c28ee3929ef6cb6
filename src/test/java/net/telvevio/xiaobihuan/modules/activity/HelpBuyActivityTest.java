/*
 * Drives the help-buy form through Robolectric against a local StubServer. A helper opens the main
 * screen and then builds the form with a car name and brand id as intent extras. The tests fill in
 * the request text, tap submit, and check the toast, whether the form finishes, the list screen it
 * starts, and the data the stub stored. The stub is started and reset before each test, so every
 * test begins from the same seeded requests.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Ask for help buying parts for a car model, as the car picker opens the form (uqiName, brandId). */
@RunWith(RobolectricTestRunner.class)
public class HelpBuyActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Reset puts the stored help-buy requests back to their seed, and the count of five in the
        // empty-request test depends on that.
        server = StubServer.start();
        server.reset();
    }

    private HelpBuyActivity openForCar(String uqiName, String brandId) throws InterruptedException {
        Member.openMainScreen();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpBuyActivity.class)
                .putExtra("uqiName", uqiName).putExtra("brandId", brandId);
        return Robolectric.buildActivity(HelpBuyActivity.class, intent).setup().get();
    }

    @Test
    public void sendsTheRequestWhichThenAwaitsReview() throws Exception {
        HelpBuyActivity form = openForCar("宝马 3系 2019款 325Li M运动套装", "B01");
        assertEquals("宝马 3系 2019款 325Li M运动套装", ((TextView) form.findViewById(R.id.tv_help_buy_car)).getText().toString());
        ((EditText) form.findViewById(R.id.et_help_buy_content)).setText("前挡风玻璃 1 块，带雨量传感器支架");
        Member.tap(form.findViewById(R.id.btn_help_buy_submit));

        // Submitting starts the list of my requests. Robolectric does not start activities by
        // itself, so the test builds that screen from the intent the form started.
        MyHelpBuyActivity mine = Robolectric.buildActivity(MyHelpBuyActivity.class,
                Screens.next(MyHelpBuyActivity.class)).setup().get();
        assertEquals("求购单已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        Member.shown(mine.findViewById(R.id.container), "前挡风玻璃 1 块，带雨量传感器支架");
        // The new request shows its car as "车型：" followed by the uqiName extra. The seeded request
        // is still listed below it, so the new one is added to the existing requests and does not
        // replace them.
        Member.shown(mine.findViewById(R.id.container), "车型：宝马 3系 2019款 325Li M运动套装");
        Member.shown(mine.findViewById(R.id.container), "左前大灯总成 1 个，要原厂带 LED 日行灯");
        // The new request sits first in the stub's helpbuys array and carries the brandId extra as
        // brand_id.
        assertEquals("B01", server.data("helpbuys").getAsJsonArray().get(0).getAsJsonObject().get("brand_id").getAsString());
    }

    @Test
    public void anEmptyRequestIsNotSent() throws Exception {
        HelpBuyActivity form = openForCar("宝马 5系 2018款 530Li 领先型", "B01");
        ((EditText) form.findViewById(R.id.et_help_buy_content)).setText("   ");
        Member.tap(form.findViewById(R.id.btn_help_buy_submit));
        assertEquals("请填写需要购买的配件", ShadowToast.getTextOfLatestToast());
        // Runs pending main-thread work so that a delayed finish or screen start would show before
        // the checks below.
        Looping.idleMain();
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(5, server.data("helpbuys").getAsJsonArray().size());
    }
}
