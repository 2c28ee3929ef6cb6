package net.telvevio.xiaobihuan.modules.returngoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.activity.FiltrateActivity;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.ReturnShopConfirmActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubs.server.StubServer;

/** From "me", the return screen lists the member's orders, puts a finished order's goods in the
 * return cart or returns the whole order; its second tab lists the member's return orders; both follow the period filter. */
@RunWith(RobolectricTestRunner.class)
public class ApplyReturnGoodsActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    /** Logs in, taps "me" and its returns entry, and opens the return screen. */
    static ActivityController<ApplyReturnGoodsActivity> open() throws InterruptedException {
        return open("13800138000");
    }

    static ActivityController<ApplyReturnGoodsActivity> open(String phone) throws InterruptedException {
        PageActivity page = Member.openMainScreen(phone);
        Member.tap(page.findViewById(R.id.rb_page_mine));
        View me = page.getSupportFragmentManager().findFragmentByTag("mine").getView();
        Member.tap(me.findViewById(R.id.rl_my_returngoods));
        return Robolectric.buildActivity(ApplyReturnGoodsActivity.class, Member.next(page)).setup();
    }

    /** Scrolls the orders list (as a user swipes) until a row shows this text, and returns that row. */
    static View scrollTo(View listView, String text) throws InterruptedException {
        ListView list = ((PullToRefreshListView) listView).getRefreshableView();
        assertTrue(Looping.idleUntil(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 1, 10_000));
        for (int i = 0; i < list.getCount() && Member.find(list, text) == null; i++) {
            list.setSelection(i);
            Looping.idleMain();
        }
        return row(Member.shown(list, text));
    }

    /** The list row (of the orders list) holding this view. */
    static View row(View v) {
        while (!(v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void addsGoodsOfFinishedOrderToReturnCart() throws Exception {
        ApplyReturnGoodsActivity returns = open().get();
        View root = returns.getWindow().getDecorView();
        View order = scrollTo(returns.findViewById(R.id.lv_order_item), "2024030210010001");
        assertTrue(Member.find(order, "已完成") != null);
        Member.tap(Member.find(order, "加入退货车"));
        assertTrue(Looping.idleUntil(() -> ShadowToast.showedToast("已经添加到退货车"), 10_000));
        // the badge counts the cart's goods: the one already there and the one added
        assertTrue(Looping.idleUntil(() -> Member.find(root, "2") != null, 10_000));
    }

    @Test
    public void returnsTheSecondGoodsOfAnOrder() throws Exception {
        ApplyReturnGoodsActivity returns = open("13600136000").get();
        View order = scrollTo(returns.findViewById(R.id.lv_order_item), "2024050809150101");
        View goods = Member.shown(order, "法雷奥 无骨雨刮片 一对装");
        while (Member.find(goods, "加入退货车") == null) {
            goods = (View) goods.getParent();
        }
        // the goods' car and store code, from the order's line
        Member.shown(goods, "车型:大众 迈腾 2018款 1.8T");
        Member.shown(goods, "自编码:JL-YG0042");
        Member.tap(Member.find(goods, "加入退货车"));
        assertTrue(Looping.idleUntil(() -> ShadowToast.showedToast("已经添加到退货车"), 10_000));
    }

    @Test
    public void listsMyReturnOrders() throws Exception {
        ApplyReturnGoodsActivity returns = open().get();
        ((TabLayout) returns.findViewById(R.id.mainTl)).getTabAt(1).select();
        Looping.idleMain();
        View mine = returns.getSupportFragmentManager().getFragments().get(1).getView();
        // newest first: the one awaiting review, then the refunded one
        View first = row(Member.shown(mine, "退货单号：R2024040110000002"));
        assertTrue(Member.find(first, "待审核") != null);
        assertTrue(Member.find(first, "¥45.00") != null);
        assertTrue(Member.find(scrollTo(mine.findViewById(R.id.mainPullToRefreshListView), "退货单号：R2024031510000001"), "已退款") != null);
    }

    /** Picks this entry in the drop-down list the screen shows. */
    public static void pick(String text) throws InterruptedException {
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        View item = Member.shown(list, text);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        Member.tap(item);
    }

    /** From the orders tab, opens the return form of the finished order 2024030210010001. */
    private static ReturnShopConfirmActivity2 openWholeOrderReturn(ApplyReturnGoodsActivity returns) throws InterruptedException {
        View order = scrollTo(returns.findViewById(R.id.lv_order_item), "2024030210010001");
        Member.tap(Member.find(order, "申请退货"));
        return Robolectric.buildActivity(ReturnShopConfirmActivity2.class, Member.next(returns)).setup().get();
    }

    @Test
    public void returnsAWholeOrder() throws Exception {
        ActivityController<ApplyReturnGoodsActivity> returns = open();
        ReturnShopConfirmActivity2 form = openWholeOrderReturn(returns.get());
        View root = form.getWindow().getDecorView();
        Member.shown(root, "曼牌 机油滤清器 W719/30");
        // an exchange: the goods are picked up at the member's default address
        Member.tap(form.findViewById(R.id.tv_change));
        Member.shown(root, "王师傅  13800138000");
        Member.shown(root, "东直门外大街 18 号");
        Member.tap(form.findViewById(R.id.ll_state));
        pick("运输途中损坏");
        Member.tap(form.findViewById(R.id.submit));
        assertTrue(Looping.idleUntil(() -> ShadowToast.showedToast("申请成功，请等待审核"), 10_000));
        assertTrue(form.isFinishing());

        // the new return order heads my return orders, awaiting review
        ((TabLayout) returns.get().findViewById(R.id.mainTl)).getTabAt(1).select();
        returns.pause().resume();
        View mine = returns.get().getSupportFragmentManager().getFragments().get(1).getView();
        View made = todaysReturn(mine);
        assertTrue(Member.find(made, "待审核") != null);
        assertTrue(Member.find(made, "¥45.00") != null);
        Member.tap(made.findViewById(R.id.orderStateLl));
        ReturnGoodsDetialsActivity detail = Robolectric.buildActivity(ReturnGoodsDetialsActivity.class, Member.next(returns.get())).setup().get();
        Member.shown(detail.getWindow().getDecorView(), "换货");
        Member.shown(detail.getWindow().getDecorView(), "运输途中损坏");
    }

    @Test
    public void refundOnlyWithAnEditedPriceAddsUpAlike() throws Exception {
        ReturnShopConfirmActivity2 form = openWholeOrderReturn(open().get());
        Member.shown(form.getWindow().getDecorView(), "曼牌 机油滤清器 W719/30");
        Member.tap(form.findViewById(R.id.tv_return_mony));
        // the filters' refund is lowered from 45 to 40
        Member.tap(form.findViewById(R.id.goodsPrice));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup content = dialog.findViewById(R.id.custom);
        while (!(content.getChildAt(0) instanceof EditText)) {
            content = (ViewGroup) content.getChildAt(0);
        }
        ((EditText) content.getChildAt(0)).setText("40");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Looping.idleMain();
        assertEquals("40.00", ((TextView) form.findViewById(R.id.tatle_tv2)).getText().toString());
        assertEquals("¥40.00", ((TextView) form.findViewById(R.id.price_edit)).getText().toString());
    }

    @Test
    public void aQuantityChangedInItsDialogCountsInTheTotals() throws Exception {
        ReturnShopConfirmActivity2 form = openWholeOrderReturn(open().get());
        Member.shown(form.getWindow().getDecorView(), "曼牌 机油滤清器 W719/30");
        // refund only (the form's start), where the price may be edited too: 2 of the 4 filters ordered
        returnQuantity(form, "2");
        assertEquals("90.00", ((TextView) form.findViewById(R.id.tatle_tv2)).getText().toString());
        assertEquals("¥90.00", ((TextView) form.findViewById(R.id.price_edit)).getText().toString());
        // exchanged: 3 of them
        Member.tap(form.findViewById(R.id.tv_change));
        returnQuantity(form, "3");
        assertEquals("135.00", ((TextView) form.findViewById(R.id.tatle_tv2)).getText().toString());
        assertEquals("¥135.00", ((TextView) form.findViewById(R.id.price_edit)).getText().toString());
    }

    /** Taps the goods' quantity and confirms this one in the dialog that it opens. */
    private static void returnQuantity(ReturnShopConfirmActivity2 form, String quantity) throws InterruptedException {
        Member.tap(form.findViewById(R.id.ed_goods_number));
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_goods_number)).setText(quantity);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Looping.idleMain();
    }

    @Test
    public void returnWithNoGoodsChosenIsRefused() throws Exception {
        ReturnShopConfirmActivity2 form = openWholeOrderReturn(open().get());
        Member.shown(form.getWindow().getDecorView(), "曼牌 机油滤清器 W719/30");
        // every goods starts chosen: the store's box takes them all out
        Member.tap(form.findViewById(R.id.checkbox_title));
        Member.tap(form.findViewById(R.id.submit));
        assertTrue(ShadowToast.showedToast("请选择商品"));
        assertTrue(!form.isFinishing());
    }

    /** Chooses a period in the filter screen that the toolbar's filter opens, as a user does. */
    private static void filter(ApplyReturnGoodsActivity returns, int button) throws InterruptedException {
        shadowOf(returns).clickMenuItem(R.id.action_filter);
        ShadowActivity.IntentForResult started = shadowOf(returns).getNextStartedActivityForResult();
        FiltrateActivity periods = Robolectric.buildActivity(FiltrateActivity.class, started.intent).setup().get();
        Member.tap(periods.findViewById(button));
        assertTrue(periods.isFinishing());
        shadowOf(returns).receiveResult(started.intent, shadowOf(periods).getResultCode(), shadowOf(periods).getResultIntent());
        Looping.idleMain();
    }

    @Test
    public void listsFollowThePeriod() throws Exception {
        ApplyReturnGoodsActivity returns = open().get();
        View orders = returns.findViewById(R.id.lv_order_item);
        scrollTo(orders, "2024030210010001");
        // the first page, asked for at creation and again at resume, lists each order once
        ListView rows = ((PullToRefreshListView) orders).getRefreshableView();
        assertFalse(Looping.idleUntil(() -> rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() > 5, 2_000));
        // a year back from today holds none of the 2024 orders
        filter(returns, R.id.btn_year);
        assertTrue(Looping.idleUntil(() -> ShadowToast.showedToast("没查到数据哦，亲"), 10_000));
        assertTrue(Member.find(orders, "2024030210010001") == null);
        filter(returns, R.id.btn_all);
        scrollTo(orders, "2024030210010001");

        ((TabLayout) returns.findViewById(R.id.mainTl)).getTabAt(1).select();
        Looping.idleMain();
        View mine = returns.getSupportFragmentManager().getFragments().get(1).getView();
        Member.shown(mine, "退货单号：R2024040110000002");
        // a year back from today holds none of the 2024 returns
        filter(returns, R.id.btn_year);
        assertTrue(Looping.idleUntil(() -> Member.find(mine, "退货单号：R2024040110000002") == null, 10_000));
        filter(returns, R.id.btn_all);
        Member.shown(mine, "退货单号：R2024040110000002");
    }

    /** The row of my return orders made today (waits for it). */
    public static View todaysReturn(View mine) throws InterruptedException {
        String today = "退货单号：R" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
        assertTrue(Looping.idleUntil(() -> startingWith(mine, today) != null, 10_000));
        return row(startingWith(mine, today));
    }

    /** A shown text view under root whose text starts so. */
    private static View startingWith(View root, String start) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(start)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View f = startingWith(((ViewGroup) root).getChildAt(i), start);
            if (f != null) {
                return f;
            }
        }
        return null;
    }
}
