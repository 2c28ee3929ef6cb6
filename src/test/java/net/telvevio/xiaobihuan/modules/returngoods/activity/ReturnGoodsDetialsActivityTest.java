package net.telvevio.xiaobihuan.modules.returngoods.activity;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.view.View;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Jobs R6 and R7: a return order's detail, opened from my return orders, and cancelling the application there. */
@RunWith(RobolectricTestRunner.class)
public class ReturnGoodsDetialsActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void showsDetailAndCancelsApplication() throws Exception {
        ActivityController<ApplyReturnGoodsActivity> returns = ApplyReturnGoodsActivityTest.open();
        ((TabLayout) returns.get().findViewById(R.id.mainTl)).getTabAt(1).select();
        Looping.idleMain();
        View mine = returns.get().getSupportFragmentManager().getFragments().get(1).getView();
        View row = ApplyReturnGoodsActivityTest.row(Member.shown(mine, "退货单号：R2024040110000002"));
        Member.tap(row.findViewById(R.id.orderStateLl));

        ReturnGoodsDetialsActivity detail = Robolectric.buildActivity(ReturnGoodsDetialsActivity.class, Member.next(returns.get())).setup().get();
        View root = detail.getWindow().getDecorView();
        Member.shown(root, "待审核");
        Member.shown(root, "仅退款");
        Member.shown(root, "配件型号不符");
        Member.shown(root, "曼牌 机油滤清器 W719/30");

        Member.tap(detail.findViewById(R.id.tv_cancel_order));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Looping.idleUntil(() -> ShadowToast.showedToast("取消成功"), 10_000));
        assertTrue(detail.isFinishing());

        // back on the list, which reloads
        returns.pause().resume();
        assertTrue(Looping.idleUntil(() -> Member.find(mine, "已取消") != null, 10_000));
    }
}
