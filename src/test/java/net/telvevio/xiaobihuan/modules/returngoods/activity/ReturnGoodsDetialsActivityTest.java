/*
 * Tests the return-order detail screen against a stub server that is reset before each test. Each
 * test opens the return-order list with ApplyReturnGoodsActivityTest.open, switches to its second
 * tab, and taps a row's state area. The detail activity is then built from the intent that tap
 * started. From there the test either cancels the application through a confirmation dialog, or
 * fills in the carrier, the receiver, the tracking number and a gallery photo and submits.
 * Outcomes are checked by toasts, by whether the detail finishes, and by reopening the same order
 * to read what the server now returns.
 */
package net.telvevio.xiaobihuan.modules.returngoods.activity;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StubServer;

/** A return order's detail, opened from my return orders, shipping the goods back, and cancelling the application there. */
@RunWith(RobolectricTestRunner.class)
public class ReturnGoodsDetialsActivityTest {

    @Before
    public void setUp() throws Exception {
        // The reset makes each test start from the stub's own order states, such as "待审核" or
        // "待寄回", instead of states another test left after cancelling or shipping.
        StubServer.start().reset();
    }

    @Test
    public void showsDetailAndCancelsApplication() throws Exception {
        ActivityController<ApplyReturnGoodsActivity> returns = ApplyReturnGoodsActivityTest.open();
        ((TabLayout) returns.get().findViewById(R.id.mainTl)).getTabAt(1).select();
        // Tab index 1 is assumed to match fragment index 1 in the support fragment manager's list.
        // Idling the main looper first lets the tab switch run, so that fragment has a view before
        // getView is read.
        Looping.idleMain();
        View mine = returns.get().getSupportFragmentManager().getFragments().get(1).getView();
        // Member.shown finds the order-number text, and row climbs from it to the list row, so the
        // tap lands on that order's orderStateLl.
        View row = ApplyReturnGoodsActivityTest.row(Member.shown(mine, "退货单号：R2024040110000002"));
        Member.tap(row.findViewById(R.id.orderStateLl));

        // The detail is built from the intent the list actually started, so it reads the extras
        // the list really sends. setup() runs the activity through resume.
        ReturnGoodsDetialsActivity detail = Robolectric.buildActivity(ReturnGoodsDetialsActivity.class, Member.next(returns.get())).setup().get();
        View root = detail.getWindow().getDecorView();
        Member.shown(root, "待审核");
        Member.shown(root, "仅退款");
        Member.shown(root, "配件型号不符");
        Member.shown(root, "曼牌 机油滤清器 W719/30");

        // Cancelling takes two taps: the cancel view opens an AlertDialog, and only its positive
        // button leads to "取消成功". The wait of up to 10 000 ms covers the reply arriving
        // asynchronously.
        Member.tap(detail.findViewById(R.id.tv_cancel_order));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Looping.idleUntil(() -> ShadowToast.showedToast("取消成功"), 10_000));
        assertTrue(detail.isFinishing());

        // back on the list, which reloads
        returns.pause().resume();
        // `mine` is the fragment view captured before the detail opened, so this wait checks that
        // the pause/resume reload rebuilt its rows with the cancelled state.
        assertTrue(Looping.idleUntil(() -> Member.find(mine, "已取消") != null, 10_000));
    }

    /** Opens from my return orders the detail of this return order. */
    private static ReturnGoodsDetialsActivity openDetail(String sn) throws InterruptedException {
        ActivityController<ApplyReturnGoodsActivity> returns = ApplyReturnGoodsActivityTest.open();
        ((TabLayout) returns.get().findViewById(R.id.mainTl)).getTabAt(1).select();
        Looping.idleMain();
        View mine = returns.get().getSupportFragmentManager().getFragments().get(1).getView();
        // Unlike the first test, this scrolls the pull-to-refresh list until a row with the full
        // "退货单号：" label is shown. That way an order below the visible rows can still be reached.
        View row = ApplyReturnGoodsActivityTest.scrollTo(mine.findViewById(R.id.mainPullToRefreshListView), "退货单号：" + sn);
        Member.tap(row.findViewById(R.id.orderStateLl));
        return Robolectric.buildActivity(ReturnGoodsDetialsActivity.class, Member.next(returns.get())).setup().get();
    }

    /** Picks this entry in the drop-down list the screen shows. */
    private static void pick(String text) throws InterruptedException {
        // The drop-down is a popup window rather than part of the activity's views, so it is taken
        // from the application shadow's latest popup. It is then measured (exactly 720 wide, at
        // most 1600 tall) and laid out by hand so its items have sizes before being searched.
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        View item = Member.shown(list, text);
        // The matched view is the entry's text. Climbing parents until one has a click listener
        // finds the view that reacts to the tap.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        Member.tap(item);
    }

    @Test
    public void shipsTheGoodsBack() throws Exception {
        // This order starts in the "待寄回" state in the stub data, which is the state in which the
        // shipping fields are offered.
        ReturnGoodsDetialsActivity detail = openDetail("R2024032010000003");
        View root = detail.getWindow().getDecorView();
        Member.shown(root, "待寄回");
        // The carrier type is picked before the carrier name. Once the name is picked,
        // wuliu_name_tv shows the chosen text, as the next assertion checks.
        Member.tap(detail.findViewById(R.id.wuliu_type_tv));
        pick("第三方物流");
        Member.tap(detail.findViewById(R.id.wuliu_name));
        pick("顺丰速运");
        assertEquals("顺丰速运", ((TextView) detail.findViewById(R.id.wuliu_name_tv)).getText().toString());
        ((EditText) detail.findViewById(R.id.saveNameTv)).setText("王师傅");
        ((EditText) detail.findViewById(R.id.savePhoneTv)).setText("13800138000");
        ((EditText) detail.findViewById(R.id.logisticsPhoneTv)).setText("SF7700112233");

        // a photo of the parcel from the gallery
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Camera and storage permissions are granted before the fourth image slot is tapped. The
        // tap opens a dialog whose list offers "相册".
        Member.tap(detail.findViewById(R.id.image_iv4));
        ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
        View gallery = Member.shown(choices, "相册");
        // performItemClick needs the ListView's direct child. The loop climbs from the found text
        // to the view whose parent is the list, which is then passed with position 1 and id 1.
        while (gallery.getParent() != choices) {
            gallery = (View) gallery.getParent();
        }
        choices.performItemClick(gallery, 1, 1);
        // The gallery choice starts an activity for a result. Its request intent is kept so the
        // reply can be delivered against it.
        ShadowActivity.IntentForResult picked = shadowOf(detail).getNextStartedActivityForResult();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "parcel.png");
        // A real 64×64 PNG is written to the cache directory, so the file Uri handed back points
        // at a decodable image.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(detail).receiveResult(picked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // delete_tv4 becoming visible is the sign that the picked photo has loaded into slot 4.
        assertTrue(Looping.idleUntil(() -> detail.findViewById(R.id.delete_tv4).getVisibility() == View.VISIBLE, 10_000));

        Member.tap(detail.findViewById(R.id.sendOrder));
        assertTrue(Looping.idleUntil(() -> ShadowToast.showedToast("提交成功"), 10_000));
        assertTrue(detail.isFinishing());

        // Reopening the same order goes through the list again. The checks below therefore read
        // the saved state: "待商家收货", the chosen carrier type and name, the tracking number, a
        // visible photo slot and no submit button.
        ReturnGoodsDetialsActivity again = openDetail("R2024032010000003");
        View shown = again.getWindow().getDecorView();
        Member.shown(shown, "待商家收货");
        Member.shown(shown, "第三方物流");
        Member.shown(shown, "顺丰速运");
        assertEquals("SF7700112233", ((TextView) again.findViewById(R.id.logisticsPhoneTv)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.image_iv4).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.sendOrder).getVisibility());
        // the values sit right of their labels once the arrows are hidden, the steps reached are lit, the rows name code and car
        for (int id : new int[]{R.id.wuliu_type_tv, R.id.wuliu_name_tv}) {
            // Each value's label is the first child of the value's parent. labelEnd > 0 rules out
            // an unlaid-out row, where every edge would be 0 and the comparison would pass
            // trivially.
            View value = again.findViewById(id);
            int labelEnd = ((ViewGroup) value.getParent()).getChildAt(0).getRight();
            assertTrue(labelEnd + " > " + value.getLeft(), labelEnd > 0 && value.getLeft() >= labelEnd);
        }
        View bar = again.findViewById(R.id.recycle_view);
        TextView step = (TextView) Member.shown(bar, "待审核");
        // The reached step "待审核" must be drawn in greenprogess. Colour ints are compared, so any
        // other tint fails.
        assertEquals(again.getResources().getColor(R.color.greenprogess), step.getCurrentTextColor());
        // every step shows across the bar
        for (String name : new String[]{"待寄回", "待商家收货", "已退款"}) {
            // Two getParent calls climb from a step's text to its row. Each row's right edge must
            // not pass the bar's width, so no step is cut off.
            View row = (View) Member.shown(bar, name).getParent().getParent();
            assertTrue(name + " ends at " + row.getRight(), row.getRight() <= bar.getWidth());
        }
        Member.shown(shown, "编码:JL-LV0719");
        Member.shown(shown, "车型:大众 迈腾 2018款 1.8T");
    }

    @Test
    public void shippingWithoutACarrierIsRefused() throws Exception {
        ReturnGoodsDetialsActivity detail = openDetail("R2024032010000003");
        Member.shown(detail.getWindow().getDecorView(), "待寄回");
        ((EditText) detail.findViewById(R.id.saveNameTv)).setText("王师傅");
        ((EditText) detail.findViewById(R.id.savePhoneTv)).setText("13800138000");
        // Only the receiver's name and phone are filled, with no carrier or tracking number.
        // Submitting shows "提交失败, 请重试..." and the detail must stay open.
        Member.tap(detail.findViewById(R.id.sendOrder));
        assertTrue(Looping.idleUntil(() -> ShadowToast.showedToast("提交失败, 请重试..."), 10_000));
        assertTrue(!detail.isFinishing());
    }
}
