/*
 * Opens SettingActivity through the mine tab and follows two paths from it. The first clears the
 * cache and opens the password screen; the second opens the about screen and the web page it links
 * to. openSettings is the shared way in, and text reads the text a TextView shows, looked up by
 * id. Each screen after settings is built from the intent Screens.next returns for its class.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static net.telvevio.xiaobihuan.Screens.next;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Checkout;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The settings from the "me" tab (password, cache, version), and about us from there. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    private SettingActivity openSettings() throws Exception {
        PageActivity page = Member.openMainScreen();
        Member.tap(page.findViewById(R.id.rb_page_mine));
        // After its tab is tapped, the mine fragment is found by its tag, and its setting row
        // opens SettingActivity.
        Member.tap(page.getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.ll_my_setting));
        return Robolectric.buildActivity(SettingActivity.class, next(SettingActivity.class)).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsChangeThePasswordAndClearTheCache() throws Exception {
        SettingActivity setting = openSettings();
        // Writes a file of 1024*1024 bytes into the cache directory, then rebuilds the screen from
        // its own intent so the size is shown afresh; one MiB shows as a value starting with 1.0.
        File cached = new File(setting.getCacheDir(), "pictures.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024 * 1024]);
        }
        setting = Robolectric.buildActivity(SettingActivity.class, setting.getIntent()).setup().get();
        assertTrue(text(setting, R.id.tv_setting_cache_size), text(setting, R.id.tv_setting_cache_size).startsWith("1.0"));
        Member.tap(setting.findViewById(R.id.ll_setting_cache));
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        // After clearing, the size reads 0.00M and the file written above no longer exists.
        assertEquals("0.00M", text(setting, R.id.tv_setting_cache_size));
        assertTrue(!cached.exists());

        // the password is reset by an SMS code to the member's own mobile
        Member.tap(setting.findViewById(R.id.ll_setting_password));
        BackPwdActivity password = Robolectric.buildActivity(BackPwdActivity.class, next(BackPwdActivity.class)).setup().get();
        // The username field holds the logged-in member's mobile number.
        assertEquals("13800138000", text(password, R.id.username));
    }

    @Test
    public void aboutUsShowsThePlatformAndOpensItsSite() throws Exception {
        SettingActivity setting = openSettings();
        Member.tap(setting.findViewById(R.id.ll_setting_about));
        AboutOurActivity about = Robolectric.buildActivity(AboutOurActivity.class, next(AboutOurActivity.class)).setup().get();
        View root = about.getWindow().getDecorView();
        Member.shown(root, "面向汽修厂的汽车配件采购平台：查件、询价、比价、下单、配送一站完成");
        assertEquals("4000000000", text(about, R.id.tv_tel_num));
        assertEquals("版本号:2.3.0", text(about, R.id.tv_versionss));
        Member.tap(about.findViewById(R.id.tv_gv_url));
        Intent site = next(WebviewActivity.class);
        assertEquals("http://www-root.autoparts.example/site/about", site.getStringExtra("url"));
        assertEquals("官网", site.getStringExtra("titleName"));
        // Checkout.fetch loads the linked url, so the page body itself is checked and not only the
        // extras handed to WebviewActivity.
        String shown = Checkout.fetch(site.getStringExtra("url"));
        assertTrue(shown, shown.contains("<title>汽配商城网络科技有限公司</title>") && shown.contains("汽车配件、易损件、养护用品、全车件询价"));
    }
}
