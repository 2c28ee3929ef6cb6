package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.server.StubServer;

/** The splash fades in, shows the stand-in's guide pages, and a tap on the last one opens login. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    /** Plays the splash until the guide pages from the stand-in are in the pager. */
    public static SplashActivity playSplash() throws InterruptedException {
        return showGuide(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Lets the 500 ms fade end and waits for the guide pages from the stand-in. */
    public static SplashActivity showGuide(SplashActivity splash) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ViewPager pager = splash.findViewById(R.id.banner_viewPager);
        assertTrue("guide pages", Looping.idleUntil(() -> pager.getChildCount() > 0, 10_000));
        return splash;
    }

    /** Shows the last guide page and taps it, as a user does. */
    public static void tapLastPage(SplashActivity splash) {
        ViewPager pager = splash.findViewById(R.id.banner_viewPager);
        pager.setCurrentItem(pager.getCurrentItem() + 2); // three guide pages
        shadowOf(Looper.getMainLooper()).idle();
        ImageView last = null;
        for (int i = 0; last == null && i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                last = (ImageView) pager.getChildAt(i);
            }
        }
        assertNotNull("last guide page", last);
        last.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void guidePagesComeFromTheStandInAndTheLastOpensLogin() throws Exception {
        SplashActivity splash = playSplash();
        ViewPager pager = splash.findViewById(R.id.banner_viewPager);
        assertTrue(Looping.idleUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (((ImageView) pager.getChildAt(i)).getDrawable() == null) {
                    return false;
                }
            }
            return pager.getChildCount() > 0;
        }, 10_000));

        tapLastPage(splash);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
