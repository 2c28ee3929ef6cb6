/*
 * Glide transformation that crops the centred square of a bitmap and paints it as an anti-aliased
 * circle. transform takes the shorter side as the square size. It reuses a same-sized ARGB_8888
 * bitmap from Glide's pool when one is free, and fills a circle through a clamped shader over the
 * source. ImageLoaderUtil.loadCircle applies it.
 */
package valvaria.library.selectcarstyle2.ui.select_car_style.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class GlideCircleTransform implements Transformation<Bitmap> {

    private BitmapPool mBitmapPool;

    public GlideCircleTransform(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public GlideCircleTransform(BitmapPool pool) {
        this.mBitmapPool = pool;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int size = Math.min(source.getWidth(), source.getHeight());
        // Offsets of the centred square. For example, a 200x100 source gives size 100 with offsets
        // 50 and 0, so the shader is shifted left by 50 before drawing.
        int width = (source.getWidth() - size) / 2;
        int height = (source.getHeight() - size) / 2;
        // The pool may return null when no matching bitmap is free, hence the fresh allocation
        // below.
        Bitmap bitmap = mBitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader =
                new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (width != 0 || height != 0) {
            // source isn't square, move viewport to center
            Matrix matrix = new Matrix();
            matrix.setTranslate(-width, -height);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        // Wrapping the result with the pool lets Glide return the bitmap to the pool once it is
        // released.
        return BitmapResource.obtain(bitmap, mBitmapPool);
    }

    @Override
    public String getId() {
        // Glide 3 uses this id in its cache key, so it has to stay distinct from the ids of other
        // transformations.
        return "CropCircleTransformation()";
    }
}
