/*
 * Static helpers for images. The load, loadNormal and loadCircle overloads start Glide requests
 * into an ImageView with a placeholder, a cross-fade and full disk caching, and they differ in
 * crop, circle transform and error drawable. Each returns early on a null view and, in the url
 * forms, on an empty url. compressFromUri resolves the Uri to a path with getFilePath, reads the
 * image size, fits it into maxWidth by maxHeight with getResizedDimension, and decodes with a
 * power-of-two sample size from findBestSampleSize. Its bitmap can then go through rotatePhoto and
 * be written by compressFile using the same CompressOptions.
 */
package valvaria.library.selectcarstyle1.ui.select_car_style.util;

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

import valvaria.library.selectcarstyle1.R;

public class ImageLoaderUtil {

    /**
     * getFilePath compares against these scheme names without regard to case.
     */
    public static final String FILE = "file";
    public static final String CONTENT = "content";

    public static void load(Context context, String url, ImageView imageView) {
        // An empty url or a null view returns without starting a request, so no placeholder is set
        // either.
        if (TextUtils.isEmpty(url) || imageView == null)
            return;
        // DiskCacheStrategy.ALL caches both the source data and the transformed result.
        Glide.with(context).load(url).centerCrop()
                .placeholder(R.drawable.ease_default_image)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Glide.with(fragment) ties the request to that fragment's lifecycle.
     */
    public static void load(Fragment fragment, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url) || imageView == null)
            return;
        Glide.with(fragment).load(url).centerCrop()
                .placeholder(R.drawable.ease_default_image)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void load(Fragment fragment, ImageView imageView, String url, int errId) {
        if (TextUtils.isEmpty(url) || imageView == null)
            return;
        // errId is shown if the load fails, while the placeholder shows as the load runs.
        Glide.with(fragment).load(url).centerCrop()
                .placeholder(R.drawable.ease_default_image)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(errId)
                .into(imageView);
    }

    public static void load(Context context, ImageView imageView, String url) {
        if (TextUtils.isEmpty(url) || imageView == null)
            return;
        Glide.with(context).load(url).centerCrop()
                .placeholder(R.drawable.ease_default_image)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void loadNormal(Context context, ImageView imageView, String url) {
        if (TextUtils.isEmpty(url) || imageView == null)
            return;
        // There is no centerCrop call here, unlike in load.
        Glide.with(context).load(url)
                .placeholder(R.drawable.ease_default_image)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * There is no url check here; only a null view stops the request.
     */
    public static void loadNormal(Context context, ImageView imageView, int resourceId) {
        if (imageView == null)
            return;
        Glide.with(context).load(resourceId)
                .placeholder(R.drawable.ease_default_image)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void load(Context context, boolean isCircle, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url) || imageView == null)
            return;

        // The circle path uses GlideCircleTransform instead of centerCrop.
        if (isCircle) {
            Glide.with(context).load(url).placeholder(R.drawable.ease_default_image).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new GlideCircleTransform(context)).into(imageView);
            return;
        }
        Glide.with(context).load(url).placeholder(R.drawable.ease_default_image).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void load(Context context, ImageView imageView, String url, int failRes) {
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }

        // failRes serves as the placeholder, not as an error drawable.
        Glide.with(context).load(url).centerCrop().placeholder(failRes).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void loadCircle(Context context, ImageView imageView, String url, int failRes) {
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        Glide.with(context).load(url).centerCrop()
                .placeholder(R.drawable.ease_default_image)
                .error(failRes)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new GlideCircleTransform(context)).into(imageView);
    }


    /**
     * res itself is not checked for null.
     */
    public static void load(Context context, Integer res, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Glide.with(context).load(res).centerCrop().placeholder(R.drawable.ease_default_image).crossFade().
                diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void load(Context context, ImageView imageView, Integer resId) {
        if (imageView == null) {
            return;
        }
        Glide.with(context).load(resId).centerCrop().placeholder(R.drawable.ease_default_image).crossFade().
                diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }


    public static void displayImage_default_picasso(String imgPath, ImageView view, int defaultId) {
        if (TextUtils.isEmpty(imgPath) || view == null) {
            return;
        }
    }

    public static Bitmap compressFromUri(final Context context, final CompressOptions options) {
        // Returns null when the Uri yields no path, as getFilePath describes.
        final String filePath = getFilePath(context, options.uri);

        if (filePath == null) {
            return null;
        }

        // destFile records the original image, not the output.
        options.destFile = new File(filePath);

        final BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;
        // Reads only the image size into outWidth / outHeight
        BitmapFactory.decodeFile(filePath, bmpFactoryOptions);

        final int actualWidth = bmpFactoryOptions.outWidth;
        final int actualHeight = bmpFactoryOptions.outHeight;

        // For example, a 4000x3000 image with the default 1080x760 limits gives desiredWidth 1013
        // and desiredHeight 760, which keeps the 4:3 ratio within both limits.
        final int desiredWidth = getResizedDimension(options.maxWidth, options.maxHeight,
                actualWidth, actualHeight);
        final int desiredHeight = getResizedDimension(options.maxHeight, options.maxWidth,
                actualHeight, actualWidth);

        // The second decode must read the pixels, so the bounds-only flag is turned off.
        bmpFactoryOptions.inJustDecodeBounds = false;

        // For the 4000x3000 example this is 2, so the returned bitmap is 2000x1500. The image is
        // only subsampled and is never scaled to exactly the desired size.
        bmpFactoryOptions.inSampleSize = findBestSampleSize(actualWidth, actualHeight,
                desiredWidth, desiredHeight);

        // BitmapFactory returns null if the file can't be decoded.
        final Bitmap tempBmp = BitmapFactory.decodeFile(filePath, bmpFactoryOptions);
        return tempBmp;
    }

    /**
     * Writes the bitmap to compressedFile in imgFormat at quality. A failure is logged and the
     * half-written file deleted.
     */
    public static void compressFile(CompressOptions options, Bitmap resultBmp) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(options.compressedFile);
            resultBmp.compress(options.imgFormat, options.quality, outputStream);
            outputStream.flush();
        } catch (Exception e) {
            Log.e("ImageCompress", "compressFile failed", e);
            if (options.compressedFile != null) {
                options.compressedFile.delete();
            }
        } finally {
            // This runs on both success and failure, so the stream is closed either way.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Log.e("ImageCompress", "compressFile close failed", e);
                }
            }
        }
    }

    /**
     * Returns the largest power of two not above the smaller of the two size ratios, and at least
     * 1. For 4000x3000 over 1013x760 the smaller ratio is about 3.95, which gives 2; any ratio
     * below 2 gives 1.
     */
    private static int findBestSampleSize(
            int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        double wr = (double) actualWidth / desiredWidth;
        double hr = (double) actualHeight / desiredHeight;
        double ratio = Math.min(wr, hr);
        float n = 1.0f;
        while ((n * 2) <= ratio) {
            n *= 2;
        }

        return (int) n;
    }

    /**
     * A content Uri is read from the DATA column of its first row, and a file Uri gives its path.
     * Any other scheme gives null, as does a content query that returns no cursor or no rows.
     */
    public static String getFilePath(Context context, Uri uri) {
        String path = null;
        if (CONTENT.equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor == null) {
                return null;
            }
            try {
                if (cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    path = cursor.getString(columnIndex);
                }
            } finally {
                // Closing in finally releases the cursor even if reading the column throws.
                cursor.close();
            }
        }
        // For a content Uri this test fails, so the path read from the cursor is kept.
        if (FILE.equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }

    /**
     * Only EXIF 90, 180 and 270 cause a rotation. Any other orientation value, or an IOException
     * while reading EXIF, returns the input bitmap.
     */
    public static Bitmap rotatePhoto(String imagePath, Bitmap bitmap) {
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    return bitmap;
            }
            return rotateImage(bitmap, degree);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Returns a new bitmap and leaves the input unchanged. For 90 or 270 degrees the sides swap,
     * so 400x300 becomes 300x400; the final createBitmap argument true filters while rotating.
     */
    public static Bitmap rotateImage(Bitmap bitmap, int degree) {
        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);

        // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void displayImage_default_picasso(File imgPath, ImageView view, int defaultId) {
        if (imgPath == null || view == null) {
            return;
        }
    }

    public static void displayImage_picasso(Uri uri, ImageView view) {
        if (uri == null || view == null) {
            return;
        }
    }

    /**
     * Settings shared by compressFromUri and compressFile. maxWidth and maxHeight feed
     * getResizedDimension, where 0 means no limit on that side.
     */
    public static class CompressOptions {
        public static final int DEFAULT_WIDTH = 1080;  //默认最大宽度
        public static final int DEFAULT_HEIGHT = 760;  //  默认最大高度

        public Uri uri;  //  压缩图片的Uri
        public File destFile;  //  原图路径
        public File compressedFile;  //  压缩图保存的路径

        public int maxWidth = DEFAULT_WIDTH;  //  压缩图的最大宽度
        public int maxHeight = DEFAULT_HEIGHT;  //  压缩图的最大高度
        public Bitmap.CompressFormat imgFormat = Bitmap.CompressFormat.JPEG;  //  压缩图的格式
        /**
         * This value is passed to Bitmap.compress, which ignores quality for PNG.
         */
        public int quality = 65;  //  压缩质量(1-100),默认65

        /**
         * Every new instance points at the same file name, so a later compression overwrites the
         * earlier one.
         */
        public CompressOptions() {
            //  压缩图保存的路径，默认保存在sd卡根目录下
            compressedFile = new File(Environment.getExternalStorageDirectory(), "compressedImg.jpg");
        }
    }

    /**
     * Fits the actual size into the max box while keeping the aspect ratio, and returns the
     * primary side; callers swap the arguments to get the other side. It can enlarge: 500x400 in
     * 1080x760 gives 950 wide, and findBestSampleSize then returns 1.
     */
    public static int getResizedDimension(int maxPrimary, int maxSecondary, int actualPrimary,
                                          int actualSecondary) {
        // If no dominant value at all, just return the actual.
        if (maxPrimary == 0 && maxSecondary == 0) {
            return actualPrimary;
        }

        // If primary is unspecified, scale primary to match secondary's scaling ratio.
        if (maxPrimary == 0) {
            // For example, maxSecondary 760 with an actual size of 4000x3000 gives 4000 * 760 /
            // 3000 = 1013.
            double ratio = (double) maxSecondary / (double) actualSecondary;
            return (int) (actualPrimary * ratio);
        }

        if (maxSecondary == 0) {
            // When only the secondary side is unlimited, the primary side is simply the limit,
            // whatever the aspect ratio.
            return maxPrimary;
        }

        double ratio = (double) actualSecondary / (double) actualPrimary;
        int resized = maxPrimary;
        // If the primary limit would push the other side past its own limit, the secondary limit
        // decides instead. For 4000x3000 in 1080x760, 1080 * 0.75 = 810 exceeds 760, so the result
        // is 760 / 0.75 = 1013.
        if (resized * ratio > maxSecondary) {
            resized = (int) (maxSecondary / ratio);
        }
        return resized;
    }
}
