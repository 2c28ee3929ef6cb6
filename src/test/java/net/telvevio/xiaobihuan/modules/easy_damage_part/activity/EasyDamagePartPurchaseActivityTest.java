package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static valvaria.library.selectcarstyle.SelectCayStyleActivityTest.choose;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import net.telvevio.xiaobihuan.Checkout;
import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.activity.ConfirmOrderActivity;
import net.telvevio.xiaobihuan.modules.pay.activity.PayWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;
import valvaria.library.selectcarstyle2.model.bean.EasyDamagePartCarBean;

/** Wear parts for a chosen car (nothing starts the screen: started with the car it reads), by category, into the in-screen cart and on to checkout and the order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EasyDamagePartPurchaseActivityTest {
    private EasyDamagePartPurchaseActivity buy;
    private View screen;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        Member.openMainScreen();
        EasyDamagePartCarBean car = new EasyDamagePartCarBean();
        car.setLevel_id("L10051");
        car.setFactory_name("一汽-大众");
        car.setBrandName("大众");
        car.setSeriesName("速腾");
        car.setYearStyle("2018");
        car.setSales_name("1.4T 舒适型");
        buy = Robolectric.buildActivity(EasyDamagePartPurchaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EasyDamagePartPurchaseActivity.class).putExtra("easyDamagePartCarBean", car)).setup().get();
        screen = buy.getWindow().getDecorView();
        Member.shown(screen, "2018款 1.4T 舒适型");
    }

    /** Taps the "+" of the goods row that shows this name. */
    private void addOne(String name) throws InterruptedException {
        View row = Member.shown(screen, name);
        while (row.findViewById(R.id.amountView) == null) {
            row = (View) row.getParent();
        }
        ViewGroup amount = row.findViewById(R.id.amountView);
        // on a 360dp phone the goods column leaves the "+" and the price their width
        View plus = amount.getChildAt(2);
        Rect seen = new Rect();
        assertTrue(name, plus.getGlobalVisibleRect(seen) && seen.width() == plus.getWidth() && plus.getWidth() > 0);
        TextView price = row.findViewById(R.id.tv_goods_price);
        assertTrue(name, price.getWidth() - price.getTotalPaddingLeft() - price.getTotalPaddingRight()
                >= price.getPaint().measureText(price.getText().toString()));
        // the rows are recycled, and AmountView takes a tap within 200 ms of its last as a double tap: wait as a user would
        Thread.sleep(250);
        Member.tap(plus);
    }

    @Test
    public void buysTheCarsWearPartsOfTwoCategories() throws Exception {
        // 刹车片 first: the 速腾's, not the 迈腾's or another brand's
        addOne("博世 前刹车片 陶瓷配方");
        // the category list scrolled down to 机油
        ((ListView) buy.findViewById(R.id.list_view)).setSelection(2);
        Looping.idleMain();
        choose(buy, "机油");
        addOne("嘉实多 极护全合成机油 5W-30 4L");
        assertEquals("￥626.0", ((TextView) buy.findViewById(R.id.tv_price)).getText().toString());

        Member.tap(buy.findViewById(R.id.tv_topay));
        Intent sent = Member.next(buy);
        assertEquals(ConfirmOrderActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals("4", sent.getStringExtra("type"));
        assertEquals("1001|1,1003|1", sent.getStringExtra("goods_info"));
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, sent).setup().get();
        Member.shown(confirm.getWindow().getDecorView(), "博世 前刹车片 陶瓷配方");
        Member.shown(confirm.getWindow().getDecorView(), "嘉实多 极护全合成机油 5W-30 4L");

        // a note to the store, under its last goods, goes with the order
        shownRemark(confirm.getWindow().getDecorView()).setText("工作日送到店里");
        Checkout.choosePay(confirm, "微信支付");
        Member.tap(confirm.findViewById(R.id.ll_buy_now));
        assertEquals(PayWebViewActivity.class.getName(), Member.next(confirm).getComponent().getClassName());
        JsonArray orders = StubServer.start().data("orders").getAsJsonArray();
        assertEquals("工作日送到店里", orders.get(orders.size() - 1).getAsJsonObject().get("order_message").getAsString());
    }

    /** The store's order remark field that is shown. */
    private static EditText shownRemark(View v) {
        if (v.getId() == R.id.et_order_remark && v.isShown()) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText f = shownRemark(((ViewGroup) v).getChildAt(i));
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void anEmptyCartIsNotCheckedOut() throws Exception {
        Member.shown(screen, "博世 前刹车片 陶瓷配方");
        Member.tap(buy.findViewById(R.id.tv_topay));
        Looping.idleMain();
        assertTrue(ShadowToast.showedToast("购物车为空！"));
    }
}
