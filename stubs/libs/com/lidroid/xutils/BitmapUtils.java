// Stand-in for xUtils 2 (com.lidroid.xutils): fetches an image URL on a background thread and shows it in
// the view (an ImageView's image, else its background); the config's load-failed drawable on failure.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public void display(View view, String uri) {
        display(view, uri, new BitmapDisplayConfig());
    }

    /**
     * Unlike xUtils, this stub keeps no memory or disk cache, so each call downloads the image
     * again, and it reads only the load-failed drawable from the config.
     */
    public void display(final View view, final String uri, final BitmapDisplayConfig config) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeStream(new URL(uri).openStream());
                } catch (Exception ignored) {
                    // shown as a failed load below
                }
                final Drawable drawable = bitmap != null
                        ? new BitmapDrawable(context.getResources(), bitmap) : config.getLoadFailedDrawable();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (drawable == null) {
                            return;
                        }
                        if (view instanceof ImageView) {
                            ((ImageView) view).setImageDrawable(drawable);
                        } else {
                            view.setBackground(drawable);
                        }
                    }
                });
            }
        });
    }
}
