package net.telvevio.xiaobihuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import net.telvevio.xiaobihuan.modules.activity.SplashActivity;
import net.telvevio.xiaobihuan.modules.activity.SplashActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServer;

/**
 * The start command (README): launches the launcher activity under Robolectric with the manifest's
 * Application and the stand-in server running, plays the splash as a user sees it, and prints each screen
 * that shows, with a PNG of it under target/screenshots. Run it with
 * mvn -B -ntp test -Dtest=StartApp -DredirectTestOutput=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.show(splash, "1_splash");
        SplashActivityTest.showGuide(splash);
        Looping.idleUntil(() -> false, 1_000); // the guide images arrive
        Screens.show(splash, "2_splash_guide");

        SplashActivityTest.tapLastPage(splash);
        Intent next = shadowOf(splash).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(cls, next).setup().get();
        Looping.idleUntil(() -> false, 500);
        Screens.show(login, "3_" + cls.getSimpleName());
    }
}
