package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import net.telvevio.xiaobihuan.common.utils.NoFastClickUtils;
import net.telvevio.xiaobihuan.common.utils.TimeUtil;
import net.telvevio.xiaobihuan.common.utils.Utils;
import net.telvevio.xiaobihuan.modules.activity.LoginActivity2;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.SelectServiceActivity;

import org.robolectric.Robolectric;

/** The stand-in's full member (member_level "2") as a user drives the app: logged in from the login screen. */
public final class Member {
    private Member() {
    }

    /** Logs in on the login screen, enters the only platform and opens the main screen. */
    public static PageActivity openMainScreen() throws InterruptedException {
        return openMainScreen("13800138000");
    }

    /** As openMainScreen(), for another of the stand-in's users (password 123456). */
    public static PageActivity openMainScreen(String phone) throws InterruptedException {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        ((EditText) login.findViewById(R.id.de_login_name)).setText(phone);
        ((EditText) login.findViewById(R.id.de_login_password)).setText("123456");
        tap(login.findViewById(R.id.de_login_sign));
        Activity service = Robolectric.buildActivity(SelectServiceActivity.class, next(login)).setup().get();
        return Robolectric.buildActivity(PageActivity.class, next(service)).setup().get();
    }

    /**
     * Forgets the last click of the app's double-click guards (statics that outlive a test): a test taps faster than
     * a user, so a tap on a guarded button within a second of the last one, in this test or the one before, would be
     * taken for a second tap.
     */
    private static void freshClicks() {
        try {
            for (Class<?> guard : new Class<?>[] {Utils.class, TimeUtil.class, NoFastClickUtils.class}) {
                for (java.lang.reflect.Field f : guard.getDeclaredFields()) {
                    if (f.getName().endsWith("ClickTime")) {
                        f.setAccessible(true);
                        f.setLong(null, 0);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view and lets the main looper run (ButterKnife's clicks stay disabled until it has). */
    public static void tap(View v) {
        freshClicks();
        v.performClick();
        Looping.idleMain();
    }

    /** Waits for the next screen the activity starts. */
    public static Intent next(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        assertTrue("no screen started from " + from.getClass().getSimpleName(),
                Looping.idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 10_000));
        return next[0];
    }

    /** Waits until a shown view under root has this text, and returns it. */
    public static View shown(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        assertTrue("\"" + text + "\" not shown", Looping.idleUntil(() -> (found[0] = find(root, text)) != null, 10_000));
        return found[0];
    }

    public static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }
}
