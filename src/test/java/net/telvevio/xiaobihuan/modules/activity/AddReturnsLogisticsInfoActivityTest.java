/*
 * Drives the return-shipping screen from start to finish. After StubServer is reset and the main
 * screen is opened, AddReturnsLogisticsInfoActivity is built from an intent that carries only the
 * orderSN extra. The test fills the carrier, sender and phone fields and commits them. Once the
 * success toast appears, the intent that screen started next builds the return's detail screen,
 * which must show the new status and the carrier.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.returngoods.activity.ReturnGoodsDetialsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The shipping of goods sent back for an accepted return (nothing in the app opens this screen: started with its extra). */
@RunWith(RobolectricTestRunner.class)
public class AddReturnsLogisticsInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        // Reset so the test starts from known server data; the detail screen's assertions depend
        // on the return having no shipping entered yet.
        StubServer.start().reset();
    }

    @Test
    public void entersShippingAndShowsItOnTheReturn() throws Exception {
        Member.openMainScreen();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddReturnsLogisticsInfoActivity.class);
        intent.putExtra("orderSN", "R2024032010000003");
        AddReturnsLogisticsInfoActivity add = Robolectric.buildActivity(AddReturnsLogisticsInfoActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.logisticsNameEt)).setText("顺丰速运");
        ((EditText) add.findViewById(R.id.sendPersonEt)).setText("李经理");
        ((EditText) add.findViewById(R.id.phoneEt)).setText("13800138000");
        Member.tap(add.findViewById(R.id.commitTv));
        // The commit is answered asynchronously, so the test idles until the toast is seen;
        // idleUntil returning false fails the assertion.
        assertTrue(Looping.idleUntil(() -> ShadowToast.showedToast("提交成功"), 10_000));

        ReturnGoodsDetialsActivity detail = Robolectric.buildActivity(ReturnGoodsDetialsActivity.class, Member.next(add)).setup().get();
        View root = detail.getWindow().getDecorView();
        Member.shown(root, "待商家收货");
        Member.shown(root, "顺丰速运");
        // The carrier shows twice: once as its own field and once inside the status line.
        Member.shown(root, "买家已寄回商品：顺丰速运");
    }
}
