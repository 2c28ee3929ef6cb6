package net.telvevio.xiaobihuan;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** What a user sees of a screen: its visible texts, and a PNG of it under target/screenshots. */
public final class Screens {
    private Screens() {
    }

    /** Waits for the next screen of this class to be started (starts of other screens are passed over). */
    public static Intent next(Class<?> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        if (!Looping.idleUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName()) && (next[0] = i) != null;
        }, 10_000)) {
            throw new AssertionError(screen.getSimpleName() + " was not started");
        }
        return next[0];
    }

    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View v, List<String> into) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            into.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** Prints the screen (activity and visible texts) and saves its PNG; returns the PNG file. */
    public static File show(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("app.screenshotDir", "target/screenshots"));
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + "  " + visibleTexts(activity) + "  -> " + png);
        return png;
    }

    /** The title shown on this bar reads: it is drawn in another colour than the bar's. */
    public static void assertTitleReads(View bar, String title) throws InterruptedException {
        TextView shown = (TextView) Member.shown(bar, title);
        assertNotEquals("title \"" + title + "\" has its bar's colour",
                ((ColorDrawable) bar.getBackground()).getColor(), shown.getCurrentTextColor());
    }
}
