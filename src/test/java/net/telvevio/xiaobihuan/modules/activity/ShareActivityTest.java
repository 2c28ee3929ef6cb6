/*
 * Each test starts on ShareActivity, opened from the mine tab. pick opens the share-board dialog
 * and clicks one entry by its position. Entry 0 is checked as a WeChat share, once with the WeChat
 * package installed and once without, and entry 4 as copying the link.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static net.telvevio.xiaobihuan.Screens.next;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Share the app from the "me" tab, to a platform of the share board or as a copied link. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /**
     * The share screen built in setUp, built again for each test.
     */
    private ShareActivity share;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        PageActivity page = Member.openMainScreen();
        Member.tap(page.findViewById(R.id.rb_page_mine));
        Member.tap(page.getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.rl_share));
        share = Robolectric.buildActivity(ShareActivity.class, next(ShareActivity.class)).setup().get();
    }

    /** Opens the share board and picks its entry. */
    private void pick(int entry) {
        Member.tap(share.findViewById(R.id.btn_share));
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks the board's list item at that position, as a tap on it would.
        shadowOf(board).clickOnItem(entry);
    }

    @Test
    public void sharesTheShopSiteToWeChat() throws Exception {
        assertEquals("http://m.parts-shop.example/", ((TextView) share.findViewById(R.id.tv_share_url)).getText().toString());
        // The QR code view must show a BitmapDrawable that holds a bitmap.
        assertNotNull(((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_share_qrcode)).getDrawable()).getBitmap());
        // Installing a package named com.tencent.mm in the shadow package manager makes WeChat
        // appear installed to the share code.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(share.getPackageManager()).installPackage(wechat);
        pick(0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The share goes out as a started activity intent aimed at the WeChat package, with the
        // url at the end of its text.
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://m.parts-shop.example/"));
    }

    @Test
    public void withoutWeChatTheShareFails() throws Exception {
        // This test installs no WeChat package, so entry 0 ends in the failure toast.
        pick(0);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copiesTheLink() throws Exception {
        pick(4);
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the copied clip is the same url the screen shows.
        assertEquals("http://m.parts-shop.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
