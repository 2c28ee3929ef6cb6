package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * Job R10: the return form of a finished order. The order list's 申请退货 (OrderLvAdapter in its return mode) opens the
 * cart in its return mode with the order's goods; started here with the extras and settings that adapter gives.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCartsActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    /** The cart in its return mode for the finished order 2024030210010001 (4 oil filters), as its order row opens it. */
    private static ShopCartsActivity openReturnMode() throws InterruptedException {
        Member.openMainScreen();
        SpUtil.putString(RuntimeEnvironment.getApplication(), Constant.STOREID, "11");
        SpUtil.putString(RuntimeEnvironment.getApplication(), Constant.ORDERSN, "2024030210010001");
        ShopCartEntity store = new ShopCartEntity();
        store.setStore_id("11");
        store.setStore_name("京联汽配城旗舰店");
        ShopCartEntity.GoodsInfos goods = new ShopCartEntity.GoodsInfos();
        goods.setGoods_id("1002");
        goods.setCart_id("1002");
        goods.setRefundcart_id("9001");
        goods.setGoods_name("曼牌 机油滤清器 W719/30");
        goods.setGoods_image("http://images.example/goods/1002.jpg");
        goods.setGoods_price("45.00");
        goods.setGoods_num("4");
        List<ShopCartEntity.GoodsInfos> list = new ArrayList<>();
        list.add(goods);
        store.setGoods_list(list);
        List<ShopCartEntity> datas = new ArrayList<>();
        datas.add(store);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopCartsActivity.class);
        intent.putExtra("datas", (Serializable) datas);
        intent.putExtra("itemName", "退货");
        return Robolectric.buildActivity(ShopCartsActivity.class, intent).setup().get();
    }

    @Test
    public void fillsInTheReturnFormAndSubmits() throws Exception {
        ShopCartsActivity cart = openReturnMode();
        View root = cart.getWindow().getDecorView();
        Member.shown(root, "曼牌 机油滤清器 W719/30");
        Member.tap(cart.findViewById(R.id.ll_selected_all));
        assertTrue(Looping.idleUntil(() -> "合计:￥180.00".equals(((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString()), 10_000));
        Member.tap(cart.findViewById(R.id.ll_buy_now));

        ReturnedOrderActivity form = Robolectric.buildActivity(ReturnedOrderActivity.class, Member.next(cart)).setup().get();
        View page = form.getWindow().getDecorView();
        Member.shown(page, "填写退单");
        Member.shown(page, "退款金额：￥180.00");
        Member.shown(page, "曼牌 机油滤清器 W719/30\n￥45.00 × 4");
        Member.tap(form.findViewById(R.id.tv_returned_submit));
        assertTrue(Looping.idleUntil(() -> ShadowToast.showedToast("申请成功，请等待审核"), 10_000));
        assertTrue(form.isFinishing());
    }

    @Test
    public void returnWithNoGoodsChosenIsRefused() throws Exception {
        ShopCartsActivity cart = openReturnMode();
        Member.shown(cart.getWindow().getDecorView(), "曼牌 机油滤清器 W719/30");
        Member.tap(cart.findViewById(R.id.ll_buy_now));
        assertEquals("请选择退货商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }
}
