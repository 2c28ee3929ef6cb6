/*
 * Sends every public load overload into one display method, which builds a single Glide request.
 * The model may be a URL string or a resource id. Two flags choose between a circular crop, a
 * center crop, or leaving the scaling to the ImageView. The nested transformation draws the circle
 * version. The class keeps no state, and each call starts a fresh request bound to the given
 * Context.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * @类:ImageLoaderUtil
 * @描述: Glide 图片加载; load 为居中裁剪, loadNormal 按 ImageView 的 scaleType 显示.
 * 地址为空或加载失败时显示传入的占位图 (没有则清空), 列表复用时不会留下旧图
 */
public class ImageLoaderUtil {

    public static void load(Context context, ImageView imageView, String url, int placeholder) {
        display(context, url, imageView, placeholder, true, false);
    }

    public static void load(Context context, ImageView imageView, String url) {
        display(context, url, imageView, 0, true, false);
    }

    public static void load(Context context, String url, ImageView imageView) {
        display(context, url, imageView, 0, true, false);
    }

    /**
     * isCircle true takes the circle branch in display, which wins over the center crop that the
     * crop flag would otherwise add.
     */
    public static void load(Context context, boolean isCircle, String url, ImageView imageView) {
        display(context, url, imageView, 0, true, isCircle);
    }

    /** 本地资源图 */
    public static void load(Context context, Integer resId, ImageView imageView) {
        // Both resource overloads box the id into an Integer model, so Glide loads a resource
        // rather than a URL; a null Integer here acts as a missing model.
        display(context, resId, imageView, 0, true, false);
    }

    public static void load(Context context, ImageView imageView, int resId) {
        display(context, resId, imageView, 0, true, false);
    }

    /** 圆形头像, 失败时显示 errorRes */
    public static void loadCircle(Context context, ImageView imageView, String url, int errorRes) {
        display(context, url, imageView, errorRes, true, true);
    }

    public static void loadNormal(Context context, ImageView imageView, String url) {
        display(context, url, imageView, 0, false, false);
    }

    private static void display(Context context, Object model, ImageView imageView, int placeholder,
                                boolean crop, boolean circle) {
        // A null Context or ImageView turns the call into a silent no-op.
        if (context == null || imageView == null) return;
        // An empty string is turned into null, so it takes Glide's missing-model path instead of
        // being requested as an address.
        if ("".equals(model)) model = null;
        // ALL keeps both the downloaded source and the transformed result on disk, so the circle
        // and cropped versions of one URL are cached separately.
        DrawableRequestBuilder<Object> request = Glide.with(context).load(model)
                .diskCacheStrategy(DiskCacheStrategy.ALL).crossFade();
        // Zero means no drawable, and then neither a placeholder nor an error image is set;
        // otherwise the same drawable covers both loading and failure.
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder);
        if (circle) {
            request = request.bitmapTransform(new CircleTransform(context));
        } else if (crop) {
            request = request.centerCrop();
        }
        request.into(imageView);
    }

    /** 居中裁成圆形 */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The square side is the shorter edge, and outWidth and outHeight are not used, so the
            // output size follows the source. For example, a 400x300 source gives size 300,
            // cropped from x=50, y=0, and a circle of radius 150 at (150,150).
            int size = Math.min(source.getWidth(), source.getHeight());
            // Reuses a bitmap of the right size from Glide's pool when one is available, and
            // otherwise allocates a new one.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLAMP only matters outside the square, and the circle lies fully inside it.
            paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in the cache key of transformed results; it is constant because
            // the transform has no settings that change its output.
            return "ImageLoaderUtil.CircleTransform";
        }
    }
}
