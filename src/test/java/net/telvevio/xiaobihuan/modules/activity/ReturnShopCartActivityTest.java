/*
 * Reaches the return cart from the me tab's return-goods screen through its toolbar menu. The
 * first test raises a row's quantity, chooses all, and checks that the confirm intent carries the
 * chosen goods at that quantity. The second test sets a row's reason and submits from the confirm
 * screen with a goods state, a remark and a gallery photo. It then checks the new return order on
 * the return-goods screen's second tab, its detail, and a newly built cart that shows as empty.
 * The second test keeps the return-goods screen's controller, because it is paused and resumed
 * after submission to reload its list. The first helper finds dialog fields by type.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsLocalBean;
import net.telvevio.xiaobihuan.modules.returngoods.activity.ApplyReturnGoodsActivity;
import net.telvevio.xiaobihuan.modules.returngoods.activity.ApplyReturnGoodsActivityTest;
import net.telvevio.xiaobihuan.modules.returngoods.activity.ReturnGoodsDetialsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.StubServer;

/** The return cart, opened from the return screen's toolbar: change a quantity, choose all, go on to confirm the
 * return and submit it with a reason, a remark and a photo. */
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
        // the return list seen first: the return cart still shows the return cart's rows
        Member.tap(page.getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.rl_return_goodslist));
        // Built and set up only, then discarded; the second test skips this step.
        Robolectric.buildActivity(ReturnOrderActivity.class, Member.next(page)).setup();
        Member.tap(page.getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.rl_my_returngoods));
        ApplyReturnGoodsActivity returns = Robolectric.buildActivity(ApplyReturnGoodsActivity.class, Member.next(page)).setup().get();
        // The cart is opened through the toolbar menu item, and idling the main looper lets its
        // start run before Member.next reads the intent.
        shadowOf(returns).clickMenuItem(R.id.return_goods_cart);
        Looping.idleMain();
        ReturnShopCartActivity cart = Robolectric.buildActivity(ReturnShopCartActivity.class, Member.next(returns)).setup().get();
        View root = cart.getWindow().getDecorView();
        View goods = Member.shown(root, "曼牌 机油滤清器 W719/30");
        // Climbs from the goods name to the row that holds the plus control, so that the row's
        // other views are searched inside that one row.
        while (goods.findViewById(R.id.ll_addtion) == null) {
            goods = (View) goods.getParent();
        }
        // the row names the store's code and the car the goods were bought for
        Member.shown(goods, "编码:JL-LV0719");
        Member.shown(goods, "车型:大众 迈腾 2018款 1.8T");
        Member.tap(goods.findViewById(R.id.ll_addtion));
        // The quantity field reads 2 after one tap on the plus control.
        assertEquals("2", ((TextView) goods.findViewById(R.id.ed_goods_number)).getText().toString());

        Member.tap(cart.findViewById(R.id.ll_selected_all));
        // With quantity 2 the total is 90.00, against 45.00 in the next test at the row's original
        // quantity: 2 × 45.00 = 90.00.
        assertTrue(Looping.idleUntil(() -> ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString().equals("合计:￥90.00"), 10_000));
        Member.tap(cart.findViewById(R.id.ll_buy_now));
        // the confirm page opens with the chosen goods at the changed quantity
        Intent toConfirm = Member.next(cart);
        assertEquals(ReturnShopConfirmActivity.class.getName(), toConfirm.getComponent().getClassName());
        // The chosen goods arrive as a serialized list grouped by store; the cast is unchecked,
        // hence the suppression on the method.
        List<RetureGoodsLocalBean> chosen = (List<RetureGoodsLocalBean>) toConfirm.getSerializableExtra("list1");
        assertEquals("京联汽配城旗舰店", chosen.get(0).getStore_name());
        // The quantity travels as the string "2" in the first order of the first store.
        assertEquals("2", chosen.get(0).getOrders().get(0).getGoods_num());
    }

    @Test
    public void submitsTheReturnWithReasonAndPhoto() throws Exception {
        PageActivity page = Member.openMainScreen();
        Member.tap(page.findViewById(R.id.rb_page_mine));
        Member.tap(page.getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.rl_my_returngoods));
        // Kept as a controller so the same screen can be paused and resumed after the return is
        // submitted.
        ActivityController<ApplyReturnGoodsActivity> returns = Robolectric.buildActivity(ApplyReturnGoodsActivity.class, Member.next(page)).setup();
        shadowOf(returns.get()).clickMenuItem(R.id.return_goods_cart);
        Looping.idleMain();
        ReturnShopCartActivity cart = Robolectric.buildActivity(ReturnShopCartActivity.class, Member.next(returns.get())).setup().get();
        View goods = Member.shown(cart.getWindow().getDecorView(), "曼牌 机油滤清器 W719/30");
        // the goods' reason, from the store's list
        while (goods.findViewById(R.id.ll_state) == null) {
            goods = (View) goods.getParent();
        }
        Member.tap(goods.findViewById(R.id.ll_state));
        // The shared helper from ApplyReturnGoodsActivityTest chooses the reason from the list
        // that tapping the control shows.
        ApplyReturnGoodsActivityTest.pick("质量问题");
        assertEquals("质量问题", ((TextView) goods.findViewById(R.id.tv_state)).getText().toString());
        Member.tap(cart.findViewById(R.id.ll_selected_all));
        // One unit chosen gives 45.00, so the quantity was not changed in this test.
        assertTrue(Looping.idleUntil(() -> ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString().equals("合计:￥45.00"), 10_000));
        Member.tap(cart.findViewById(R.id.ll_buy_now));
        ReturnShopConfirmActivity confirm = Robolectric.buildActivity(ReturnShopConfirmActivity.class, Member.next(cart)).setup().get();
        View root = confirm.getWindow().getDecorView();
        Member.shown(root, "曼牌 机油滤清器 W719/30");
        // the goods' state, as the return's detail names it
        Member.shown(root, "货物状态");
        // The two radio buttons, despite their ids, carry the goods-state labels.
        assertEquals("未收到货", ((TextView) confirm.findViewById(R.id.radioButton_male)).getText().toString());
        assertEquals("已收到货", ((TextView) confirm.findViewById(R.id.radioButton_female)).getText().toString());
        // goods back for a refund, with a remark and a photo
        Member.tap(confirm.findViewById(R.id.tv_return_goods));
        Member.tap(confirm.findViewById(R.id.order_remark));
        // The remark is typed into the first EditText under the latest dialog, found by the first
        // helper, since no id is used.
        AlertDialog remark = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) first(remark.getWindow().getDecorView(), EditText.class)).setText("滤芯密封圈开裂");
        remark.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the positive button's handler write the remark back to the
        // confirm screen before it is read.
        Looping.idleMain();
        assertEquals("滤芯密封圈开裂", ((TextView) confirm.findViewById(R.id.order_remark)).getText().toString());

        // a photo from the gallery
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Member.tap(confirm.findViewById(R.id.image_iv1));
        // The photo source is chosen from the latest dialog's list; Member.shown returns the view
        // showing the gallery label, which may sit inside the row.
        ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
        View gallery = Member.shown(choices, "相册");
        // Climbs to the direct child of the list, the row view that performItemClick expects.
        while (gallery.getParent() != choices) {
            gallery = (View) gallery.getParent();
        }
        // The gallery is the second choice, so both its position and its id are 1.
        choices.performItemClick(gallery, 1, 1);
        ShadowActivity.IntentForResult picked = shadowOf(confirm).getNextStartedActivityForResult();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "filter.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery result returns the photo file's Uri as the data of its intent.
        shadowOf(confirm).receiveResult(picked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The delete control for the first image becomes visible once the photo has been added,
        // which can come after receiveResult returns.
        assertTrue(Looping.idleUntil(() -> confirm.findViewById(R.id.delete_tv1).getVisibility() == View.VISIBLE, 10_000));

        Member.tap(confirm.findViewById(R.id.submit));
        assertTrue(Looping.idleUntil(confirm::isFinishing, 10_000));
        // The confirm screen finishes with result code 1000 after a successful submission.
        assertEquals(1000, shadowOf(confirm).getResultCode());

        // the new return order heads my return orders, awaiting review, and the cart is empty
        ((TabLayout) returns.get().findViewById(R.id.mainTl)).getTabAt(1).select();
        returns.pause().resume();
        // The fragment at index 1 of the fragment manager is taken to be the one behind tab 1.
        View mine = returns.get().getSupportFragmentManager().getFragments().get(1).getView();
        // The shared helper ApplyReturnGoodsActivityTest.todaysReturn locates the new return
        // order's row in that list.
        View row = ApplyReturnGoodsActivityTest.todaysReturn(mine);
        assertEquals("待审核", ((TextView) row.findViewById(R.id.orderStateTv)).getText().toString());
        assertEquals("¥45.00", ((TextView) row.findViewById(R.id.total1)).getText().toString());
        // its detail gives the goods' reason as the return's, and the goods' state chosen
        Member.tap(row.findViewById(R.id.orderStateLl));
        ReturnGoodsDetialsActivity detail = Robolectric.buildActivity(ReturnGoodsDetialsActivity.class, Member.next(returns.get())).setup().get();
        Member.shown(detail.getWindow().getDecorView(), "未收到货");
        // The detail shows the reason chosen on the cart row in its remark title.
        assertEquals("质量问题", ((TextView) detail.findViewById(R.id.tv_remark_title_tv)).getText().toString());
        // A cart built from a plain intent with no extras must show the empty message now that its
        // goods have been submitted.
        ReturnShopCartActivity again = Robolectric.buildActivity(ReturnShopCartActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReturnShopCartActivity.class)).setup().get();
        Member.shown(again.getWindow().getDecorView(), "您的退货车暂无商品");
    }

    /** The first view of this type under root. */
    private static View first(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View f = first(((ViewGroup) root).getChildAt(i), type);
            if (f != null) {
                return f;
            }
        }
        return null;
    }
}
