/*
 * Covers the goods detail screen reached from the home page. setUp resets StubServer, taps the
 * first guess-you-like goods and builds GoodsDetialsActivity from the intent that tap started, so
 * every test begins on the same goods. Tests check the labels and tab scrolling, adding to the
 * cart, the stock limit, buy-now, the share board and the chat with the store. Results are read
 * through Robolectric shadows: toasts, clipboard, installed packages, permissions, popups and the
 * chat client's stored conversation. pick taps an entry of whichever AlertDialog list is showing.
 */
package net.telvevio.xiaobihuan.modules.goods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.modules.activity.ConfirmOrderActivity;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.ShopCartsActivity;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** A goods detail opened from the home page, added to the cart, bought at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class GoodsDetialsActivityTest {
    /**
     * The detail screen built in setUp and shared by every test of the class.
     */
    private GoodsDetialsActivity detail;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        // the user taps the first goods of the home page's guess-you-like list
        PageActivity page = Member.openMainScreen();
        RecyclerView guess = page.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.guessGoodsListRv);
        Member.shown(guess, "曼牌 机油滤清器 W719/30");
        // The row's rootLayout is tapped, not its cart icon, so the goods opens instead of being
        // added.
        Member.tap(guess.getChildAt(0).findViewById(R.id.rootLayout));
        detail = Robolectric.buildActivity(GoodsDetialsActivity.class, Member.next(page)).setup().get();
        // Waiting for the goods name means the detail has loaded before any test reads labels.
        Member.shown(detail.getWindow().getDecorView(), "曼牌 机油滤清器 W719/30");
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheGoods() throws Exception {
        assertEquals("高效过滤 原厂品质", text(R.id.tv_title_child_horizontal));
        assertEquals("￥45.00", text(R.id.common_tv_left));
        assertEquals("58.00", text(R.id.common_tv_child));
        assertEquals("有货", text(R.id.tv_store_state));
        assertEquals("可开发票", text(R.id.start));
        assertEquals("正品保障 假一赔十", text(R.id.tv_service));
        assertEquals("次日达", text(R.id.common_tv_sends_type));
        assertEquals("立即购买", text(R.id.buy));
        // a tab jumps to its section: 参数 lies below 详情
        View tab = Member.shown(detail.findViewById(R.id.tablayout), "参数");
        // The matched text is a label inside the tab; the first clickable ancestor is the tab view
        // that takes the tap.
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        Member.tap(tab);
        // A scrollY above 0 shows the tab moved the scroll view down to its section; the value
        // goes into the failure message.
        int top = detail.findViewById(R.id.scrollView).getScrollY();
        assertTrue("scrolled to " + top, top > 0);
    }

    @Test
    public void addsTheChosenQuantityToTheCart() throws Exception {
        Member.tap(detail.findViewById(R.id.ll_addtion));
        // Two taps on the plus control raise the quantity from 1 to 3.
        Member.tap(detail.findViewById(R.id.ll_addtion));
        assertEquals("3", text(R.id.ed_goods_number));
        Member.tap(detail.findViewById(R.id.ll_add_shop_carts));
        assertTrue(Looping.idleUntil(() -> "添加到购物车成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The badge reads 1 after a quantity of 3 was added, so it counts cart entries, not
        // pieces.
        assertEquals("1", text(R.id.unReadCountTv));

        // the cart icon opens the cart, which holds the goods three times
        Member.tap(detail.findViewById(R.id.messageFl));
        Intent open = Member.next(detail);
        ShopCartsActivity cart = Robolectric.buildActivity(ShopCartsActivity.class, open).setup().get();
        View name = Member.shown(cart.getWindow().getDecorView(), "曼牌 机油滤清器 W719/30");
        // Climbs from the name to the ancestor that holds the quantity field, which is the goods
        // row.
        View row = (View) name.getParent();
        while (row.findViewById(R.id.ed_goods_number) == null) {
            row = (View) row.getParent();
        }
        assertEquals("3", ((TextView) row.findViewById(R.id.ed_goods_number)).getText().toString());
    }

    @Test
    public void refusesMoreThanTheStock() throws Exception {
        // 200 are in stock: 201 typed in are refused with the stand-in's word
        ((TextView) detail.findViewById(R.id.ed_goods_number)).setText("201");
        // The add request carries the typed 201, and the refusal toast is polled.
        Member.tap(detail.findViewById(R.id.ll_add_shop_carts));
        assertTrue(Looping.idleUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()), 10_000));
    }

    @Test
    public void buyNowConfirmsAnOrderOfThatGoods() throws Exception {
        Member.tap(detail.findViewById(R.id.ll_buy_now));
        Intent confirm = Member.next(detail);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // Buy-now sends type "3", where the cart checkout sends "1", and goods_info joins goods id
        // and quantity with a bar, here 1002|1.
        assertEquals("3", confirm.getStringExtra("type"));
        assertEquals("1002|1", confirm.getStringExtra("goods_info"));

        // The confirm screen is built from the buy-now intent to check the delivery, store,
        // quantity and price it shows.
        ConfirmOrderActivity order = Robolectric.buildActivity(ConfirmOrderActivity.class, confirm).setup().get();
        View screen = order.getWindow().getDecorView();
        Member.shown(screen, "收货人:王师傅");
        Member.shown(screen, "京联汽配城旗舰店");
        Member.shown(screen, "x1");
        Member.shown(screen, "￥45.00");
    }

    /** The share board's copy link, a share to WeChat (missing, then installed) and the long screenshot saved with its QR code. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharesTheLinkAndALongScreenshotWithItsQrCode() throws Exception {
        String link = "http://m.parts-shop.example/goods/detail?goods_id=1002";
        Member.tap(detail.findViewById(R.id.share_img));
        pick("复制链接");
        // The toast is read at once, without idling, so copying has finished within the pick.
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clip.getPrimaryClip().getItemAt(0).getText().toString());

        Member.tap(detail.findViewById(R.id.share_img));
        pick("WEIXIN");
        // With the target app's package absent the share is refused. Installing a PackageInfo with
        // that name through the package manager shadow makes the same pick succeed.
        assertEquals(" 没有安装应用", ShadowToast.getTextOfLatestToast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(detail.getPackageManager()).installPackage(wechat);
        Member.tap(detail.findViewById(R.id.share_img));
        pick("WEIXIN");
        assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());
        // The share intent is addressed to that package, and its text ends with the goods link.
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));

        // the long screenshot needs the storage permission, then is saved with the goods link's QR code below it
        Member.tap(detail.findViewById(R.id.share_img));
        pick("长图分享");
        // The storage permission is not yet granted, so the first long-screenshot attempt is
        // refused.
        assertEquals("被拒绝", ShadowToast.getTextOfLatestToast());
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Member.tap(detail.findViewById(R.id.share_img));
        pick("长图分享");
        // The long-screenshot entry brings up a second board, from which the save entry is picked.
        pick("保存到相册");
        assertEquals("商品截图已保存到相册", ShadowToast.getTextOfLatestToast());
        // The image lands in the YQL folder of external storage, and exactly one file there means
        // nothing else was written.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "YQL").listFiles();
        assertEquals(1, saved.length);
        BufferedImage image = ImageIO.read(saved[0]);
        // Pixels are read as packed ARGB ints with a row stride equal to the width. ZXing decodes
        // them with TRY_HARDER, and native graphics mode gives the saved image real drawn pixels.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
        assertEquals(link, new QRCodeReader().decode(bits, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText());
    }

    /** Taps an entry of the share board that shows. */
    private static void pick(String label) {
        ListView board = null;
        // getShownDialogs lists every dialog shown so far, so isShowing filters out closed boards
        // and the last showing one wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                board = ((AlertDialog) d).getListView();
            }
        }
        for (int i = 0; i < board.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(board.getAdapter().getItem(i)))) {
                // performItemClick needs the item's view, which getView builds fresh without a
                // convert view; the position is also passed as the id.
                board.performItemClick(board.getAdapter().getView(i, null, board), i, i);
                Looping.idleMain();
                return;
            }
        }
        // Reached when no entry's string form equals the label.
        throw new AssertionError(label + " not on the share board");
    }

    /** 联系商家 → one of the store's staff → the chat with the goods on top, sent as a card. */
    @Test
    public void asksTheStoreAboutTheGoodsInChat() throws Exception {
        Member.tap(detail.findViewById(R.id.ll_contactshop));
        // A one-element array lets the lambda keep the popup it finds, since a lambda can only
        // capture effectively final locals.
        PopupWindow[] popup = new PopupWindow[1];
        assertTrue(Looping.idleUntil(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing(), 10_000));
        ListView staff = popup[0].getContentView().findViewById(R.id.Kufu_listview);
        // The popup lists the store's two staff members, and the first one is picked.
        assertEquals(2, staff.getAdapter().getCount());
        staff.performItemClick(staff.getAdapter().getView(0, null, staff), 0, 0);
        Intent open = Screens.next(ChatActivity.class);
        assertEquals("store11_kf01", open.getStringExtra("userId"));
        // The chat opens for the first staff entry's user id, and the detail screen finishes as it
        // starts.
        assertTrue(detail.isFinishing());

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        View screen = chat.getWindow().getDecorView();
        Member.shown(screen, "¥45.00");
        Member.tap(Member.find(screen, "发送详情"));
        // The card is read back as the last message of that conversation in the chat client. Its
        // text body is fixed, while the track and userinfo attributes carry the goods type, the
        // goods name and the member's mobile.
        EMMessage card = EMClient.getInstance().chatManager().getConversation("store11_kf01").getLastMessage();
        assertEquals("商品", ((EMTextMessageBody) card.getBody()).getMessage());
        assertEquals("goods", card.getJSONObjectAttribute("track").getString("messageType"));
        assertEquals("曼牌 机油滤清器 W719/30", card.getJSONObjectAttribute("track").getString("goodsName"));
        assertEquals("13800138000", card.getJSONObjectAttribute("userinfo").getString("mobile"));
        // After sending, the price appears again with the full-width currency sign, unlike the
        // sign in the header checked before.
        Member.shown(screen, "￥45.00");
    }
}
