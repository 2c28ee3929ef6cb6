/*
 * Opens the VIN lookup from the "me" tab and checks the browser screen's title and loaded URL. It
 * then fetches that URL directly to check the page content, because a Robolectric WebView records
 * the URL but renders nothing.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import net.telvevio.xiaobihuan.Checkout;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The "me" tab's VIN lookup opens its web page in the app's browser, under the title the caller gives. */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void vinLookupOpensItsWebPage() throws Exception {
        PageActivity page = Member.openMainScreen();
        Member.tap(page.findViewById(R.id.rb_page_mine));
        Member.tap(page.getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.rel_vin));

        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, Screens.next(WebviewActivity.class)).setup().get();
        assertEquals("查询", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());
        WebView view = web.findViewById(R.id.wv_webview);
        assertEquals("http://www-root.autoparts.example/site/mvin", shadowOf(view).getLastLoadedUrl());
        // the page: a VIN form that lists the VIN's cars
        assertTrue(Checkout.fetch(shadowOf(view).getLastLoadedUrl()).contains("<title>车架号查询</title>"));
        // Adding a vin parameter asks the page for that VIN's cars, which must include one known
        // model.
        String cars = Checkout.fetch(shadowOf(view).getLastLoadedUrl() + "?vin=LBVFR7906HSK12345");
        assertTrue(cars, cars.contains("宝马 5系 2018款 530Li 尊享型"));
    }
}
