/*
 * Wraps Glide image requests and a small pipeline for decoding, rotating and recompressing picked
 * photos. Every Glide overload returns without loading when its target view is null, and the
 * string-path ones also return when the path is empty. Most overloads then apply centre crop, a
 * placeholder, a cross-fade and full disk caching. For compression, CompressOptions.uri is set
 * first; compressFromUri then resolves it through getFilePath and decodes a downsampled bitmap
 * sized by getResizedDimension and findBestSampleSize. rotatePhoto and compressFile work on that
 * decoded bitmap.
 */
package valvaria.library.selectcarstyle2.ui.select_car_style.util;

import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import valvaria.library.selectcarstyle2.R;

public class ImageLoaderUtil {
    /**
     * The two uri schemes getFilePath resolves, compared ignoring case.
     */
    public static final String FILE = "file";
    public static final String CONTENT = "content";

    //设置常规图片
    public static void load(Context context, String path, ImageView imageView) {
        if (TextUtils.isEmpty(path) || imageView == null) {
            return;
        }
        // DiskCacheStrategy.ALL caches both the source data and the transformed result, so repeat
        // loads of the same path skip the network and the crop.
        Glide.with(context)
                .load(path)
                .centerCrop()
                .placeholder(R.drawable.ease_default_image)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    //设置常规图片
    public static void load(Fragment fragment, String path, ImageView imageView) {
        if (TextUtils.isEmpty(path) || imageView == null) {
            return;
        }
        // Passing the fragment ties the request to the fragment's lifecycle, so Glide pauses or
        // clears it along with the fragment.
        Glide.with(fragment)
                .load(path)
                .centerCrop()
                .placeholder(R.drawable.ease_default_image)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    //设置常规图片
    public static void load(Fragment fragment, ImageView imageView, String path, int defaultUserIcon) {
        if (TextUtils.isEmpty(path) || imageView == null) {
            return;
        }
        // The fixed default image shows while loading, and defaultUserIcon replaces it only when
        // the load fails.
        Glide.with(fragment)
                .load(path)
                .centerCrop()
                .placeholder(R.drawable.ease_default_image)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(defaultUserIcon)
                .into(imageView);
    }

    //设置常规图片
    public static void load(Context context, ImageView imageView, String path) {
        if (TextUtils.isEmpty(path) || imageView == null) {
            return;
        }
        Glide.with(context)
                .load(path)
                .centerCrop()
                .placeholder(R.drawable.ease_default_image)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    //设置常规图片(无圆角)
    public static void loadNormal(Context context, ImageView imageView, String path) {
        if (TextUtils.isEmpty(path) || imageView == null) {
            return;
        }
        // Without centerCrop the image is fitted by the view's own scaleType instead of being
        // cropped to fill it.
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.ease_default_image)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void loadNormal(Context mContext, ImageView imageView, int id) {
        // Only the view is checked, because an int resource id cannot be empty.
        if (imageView == null) {
            return;
        }
        Glide.with(mContext)
                .load(id)
                .placeholder(R.drawable.ease_default_image)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    //全角大图加载(无圆角)
    public static void load(Context context, boolean escapeCompss, String path, ImageView imageView) {
        if (TextUtils.isEmpty(path) || imageView == null) {
            return;
        }
        // Same request as loadNormal, with no crop applied.
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.ease_default_image)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    //设置带占位的图片
    public static void load(Context context, ImageView imageView, String path, int pichid) {
        if (TextUtils.isEmpty(path) || imageView == null) {
            return;
        }
        // The caller's drawable replaces the default placeholder; no error drawable is set.
        Glide.with(context)
                .load(path)
                .centerCrop()
                .placeholder(pichid)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    //设置带占位和错误提示的圆形图片
    public static void loadCircle(Context context, ImageView imageView, String path, int pichid) {
        if (TextUtils.isEmpty(path) || imageView == null) {
            return;
        }
        // The default image shows while loading and pichid shows on failure. A new
        // GlideCircleTransform, built from the context's bitmap pool, is applied after the centre
        // crop.
        Glide.with(context)
                .load(path)
                .centerCrop()
                .placeholder(R.drawable.ease_default_image)
                .error(pichid)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new GlideCircleTransform(context))
                .into(imageView);
    }

    //本地资源
    public static void load(Context context, Integer integer, ImageView imageView) {
        // The Integer itself is not checked, only the view.
        if (imageView == null) {
            return;
        }
        Glide.with(context)
                .load(integer)
                .centerCrop()
                .placeholder(R.drawable.ease_default_image)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }


    //本地资源
    public static void load(Context context, ImageView imageView, Integer integer) {
        if (imageView == null) {
            return;
        }
        // Same as the overload above, with the view and the resource swapped in the argument
        // order.
        Glide.with(context)
                .load(integer)
                .centerCrop()
                .placeholder(R.drawable.ease_default_image)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void displayImage_default_picasso(String imgUrl, ImageView img, int defaultImage) {
        if (TextUtils.isEmpty(imgUrl) || img == null)
            return;

    }

    /**
     * 从uri对应的文件解码出按最大宽高采样后的bitmap
     *
     * @param context
     * @param options
     * @return
     */
    public static Bitmap compressFromUri(Context context, CompressOptions options) {
        Bitmap bmpObj = null;

        // getFilePath reads options.uri.getScheme(), so uri must be set before this call. Schemes
        // other than file or content resolve to null and end the call here.
        String thePath = getFilePath(context, options.uri);

        if (thePath == null)
            return null;

        // Stores the resolved source file on the options, so later steps such as rotatePhoto can
        // reach its path.
        options.destFile = new File(thePath);
        BitmapFactory.Options bfo = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no pixels.
        bfo.inJustDecodeBounds = true;
        // 只读取原图尺寸
        BitmapFactory.decodeFile(thePath, bfo);
        int outWidth = bfo.outWidth;
        int outHeight = bfo.outHeight;
        // The target box is fitted to the source's aspect ratio. For example, a 4000x3000 source
        // with the 1080x760 defaults gives width 1013 (760 / 0.75); the swapped call gives height
        // 760.
        int width = getResizedDimension(options.maxWidth, options.maxHeight, outWidth, outHeight);
        int height = getResizedDimension(options.maxHeight, options.maxWidth, outHeight, outWidth);
        bfo.inJustDecodeBounds = false;
        // Continuing that example, findBestSampleSize(4000, 3000, 1013, 760) returns 2, so the
        // pixel decode below yields 2000x1500.
        bfo.inSampleSize = findBestSampleSize(outWidth, outHeight, width, height);
        bmpObj = BitmapFactory.decodeFile(thePath, bfo);

        return bmpObj;
    }

    /**
     * 压缩bitmap并保存到options.compressedFile指定的文件
     *
     * @param options
     * @param bmpObj
     */
    public static void compressFile(CompressOptions options, Bitmap bmpObj) {
        // try-with-resources closes the stream even when compress throws. A null compressedFile
        // makes the stream constructor throw NullPointerException, which lands in the same catch,
        // hence the null check there.
        try (FileOutputStream fos = new FileOutputStream(options.compressedFile)) {
            // For JPEG the quality value (65 by default) trades size for fidelity; PNG ignores it.
            bmpObj.compress(options.imgFormat, options.quality, fos);
        } catch (Exception e) {
            Log.e("ImageCompress", "compressFile failed", e);
            if (options.compressedFile != null) {
                // Removes a partly written or empty output file so no truncated image is left
                // behind.
                options.compressedFile.delete();
            }
        }
    }

    /**
     * 计算缩略图
     *
     * @param actualWidth
     * @param actualHeight
     * @param desiredWidth
     * @param desiredHeight
     * @return
     */
    private static int findBestSampleSize(int actualWidth, int actualHeight, int desiredWidth,
                                          int desiredHeight) {
        // Uses the smaller of the two ratios, so the decoded image stays at least the desired size
        // on both axes. For example, 4000/1013 is about 3.949 and 3000/760 is about 3.947, giving
        // a ratio of 3.947.
        double wr = (double) actualWidth / desiredWidth;
        double hr = (double) actualHeight / desiredHeight;
        double ratio = Math.min(wr, hr);
        float n = 1.0f;
        // Doubles n while it stays within the ratio, producing the largest power of two not above
        // it. A ratio of 3.947 gives 2, and any ratio below 2 gives 1, meaning no downsampling.
        while ((n * 2) <= ratio) {
            n *= 2;
        }
        return (int) n;
    }

    /**
     * 给定 uri 获得 对应文件路径(uri 可以为 file 或 content )
     *
     * @param context
     * @param uri
     * @return
     */
    public static String getFilePath(Context context, Uri uri) {

        String filePath = null;

        // A uri with a null scheme fails both this test and the file test below, so the method
        // returns null.
        if (CONTENT.equalsIgnoreCase(uri.getScheme())) {
            // Asks the content provider for the DATA column, which holds the file system path of
            // the media item.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{
                    MediaStore.Images.ImageColumns.DATA
            }, null, null, null);
            if (null == cursor) {
                return null;
            }

            try {
                // Only the first row is read; an empty cursor leaves filePath null. The finally
                // block closes the cursor on both paths.
                if (cursor.moveToNext()) {
                    filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }

        // For file uris the path component already is the file path.
        if (FILE.equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }

        return filePath;
    }

    /**
     * 旋转图片
     */
    public static Bitmap rotatePhoto(String path, Bitmap bitmap) {
        int temp = 0;
        Bitmap btp = bitmap;
        try {
            // A missing orientation tag reads as ORIENTATION_NORMAL, so the bitmap is returned
            // unchanged.
            ExifInterface exif = new ExifInterface(path);
            temp = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are handled. Mirrored, transposed or undefined
            // orientations fall through and the input bitmap is returned as is.
            switch (temp) {
                case ExifInterface.ORIENTATION_NORMAL:// 0《《《
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:// 180被旋转  <<<
                    btp = rotateImage(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:                     //人 左倾
                    btp = rotateImage(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    btp = rotateImage(bitmap, 270);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return btp;
    }

    /**
     * 顺时针旋转bitmap
     */
    public static Bitmap rotateImage(Bitmap bm, int leng) {
        Matrix matrix = new Matrix();
        // Positive degrees rotate clockwise in Android's y-down coordinates.
        matrix.postRotate(leng); /*旋转leng度*/
        int width = bm.getWidth();
        int height = bm.getHeight();
        // Creates a new bitmap with filtering enabled. A 90 or 270 degree turn swaps the
        // dimensions, so a 4000x3000 input comes back as 3000x4000.
        Bitmap btp = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return btp;
    }

    public static void displayImage_default_picasso(File imgFile, ImageView img, int defaultImage) {
        if (imgFile == null || img == null)
            return;
    }

    public static void displayImage_picasso(Uri uri, ImageView img) {
        if (uri == null || img == null)
            return;
    }


    /**
     * 计算压后目标高度或者宽度
     *
     * @param width
     * @param height
     * @param originWidth
     * @param originHeight
     * @return
     */
    public static int getResizedDimension(int width, int height, int originWidth, int originHeight) {
        // Both bounds zero means no limit, so the original size along this axis is kept.
        if (width == 0 && height == 0) {
            return originWidth;
        }

        // Only the other bound is set, so this side follows the aspect ratio. For example, height
        // 760 on a 4000x3000 source gives 4000 * 760 / 3000 = 1013.
        if (width == 0) {
            double rt = (double) height / originHeight;
            return (int) ((originWidth) * rt);
        }

        // Only this bound is set, so it is used directly.
        if (height == 0) {
            return width;
        }

        // When the requested width at the source's aspect ratio would overflow the height bound,
        // the width is shrunk to fit. For example, 1080 * 0.75 = 810 exceeds 760, so 760 / 0.75 =
        // 1013 is returned.
        double ratio = (double) originHeight / originWidth;

        if (width * ratio > height) {
            return (int) (height / ratio);
        }

        return width;
    }

    /**
     * 压缩选项类
     */
    public static class CompressOptions {
        /**
         * Defaults for the maximum decode box used by compressFromUri.
         */
        public static final int DEFAULT_WIDTH = 1080;
        public static final int DEFAULT_HEIGHT = 760;

        /**
         * Source image uri; it has to be set before compressFromUri, since getFilePath
         * dereferences it.
         */
        public Uri uri;
        /**
         * Filled by compressFromUri with the resolved source file; compressFile writes elsewhere,
         * to compressedFile.
         */
        public File destFile;
        //输出压缩文件的路径


        public File compressedFile = new File(Environment.getExternalStorageDirectory(), "compressedImg.jpg");
        //输出压缩文件的格式
        public Bitmap.CompressFormat imgFormat = Bitmap.CompressFormat.JPEG;
        //压缩质量
        public int quality = 65;

        //压后图像的最大宽高
        public int maxWidth = DEFAULT_WIDTH;
        /**
         * A zero in one bound lets that side be derived from the aspect ratio; with both zero,
         * compressFromUri decodes at full size.
         */
        public int maxHeight = DEFAULT_HEIGHT;
    }
}
