package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsLocalBean;
import net.telvevio.xiaobihuan.modules.returngoods.activity.ApplyReturnGoodsActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** Job R2: the return cart, opened from the return screen's toolbar: change a quantity, choose all, go on to confirm the return. */
@RunWith(RobolectricTestRunner.class)
public class ReturnShopCartActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void editsCartAndSubmitsReturn() throws Exception {
        PageActivity page = Member.openMainScreen();
        Member.tap(page.findViewById(R.id.rb_page_mine));
        Member.tap(page.getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.rl_my_returngoods));
        ApplyReturnGoodsActivity returns = Robolectric.buildActivity(ApplyReturnGoodsActivity.class, Member.next(page)).setup().get();
        shadowOf(returns).clickMenuItem(R.id.return_goods_cart);
        Looping.idleMain();
        ReturnShopCartActivity cart = Robolectric.buildActivity(ReturnShopCartActivity.class, Member.next(returns)).setup().get();
        View root = cart.getWindow().getDecorView();
        View goods = Member.shown(root, "曼牌 机油滤清器 W719/30");
        while (goods.findViewById(R.id.ll_addtion) == null) {
            goods = (View) goods.getParent();
        }
        // the row names the store's code and the car the goods were bought for
        Member.shown(goods, "编码:JL-LV0719");
        Member.shown(goods, "车型:大众 迈腾 2018款 1.8T");
        Member.tap(goods.findViewById(R.id.ll_addtion));
        assertEquals("2", ((TextView) goods.findViewById(R.id.ed_goods_number)).getText().toString());

        Member.tap(cart.findViewById(R.id.ll_selected_all));
        assertTrue(Looping.idleUntil(() -> ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString().equals("合计:￥90.00"), 10_000));
        Member.tap(cart.findViewById(R.id.ll_buy_now));
        // the confirm page opens with the chosen goods at the changed quantity
        Intent toConfirm = Member.next(cart);
        assertEquals(ReturnShopConfirmActivity.class.getName(), toConfirm.getComponent().getClassName());
        List<RetureGoodsLocalBean> chosen = (List<RetureGoodsLocalBean>) toConfirm.getSerializableExtra("list1");
        assertEquals("京联汽配城旗舰店", chosen.get(0).getStore_name());
        assertEquals("2", chosen.get(0).getOrders().get(0).getGoods_num());
    }
}
