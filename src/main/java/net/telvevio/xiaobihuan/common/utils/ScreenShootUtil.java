/*
 * Draws every child of a ScrollView, including the parts scrolled out of view, onto one bitmap,
 * and optionally writes it as a JPEG file.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ScrollView;

import java.io.FileOutputStream;

/**
 * @类:ScreenShootUtil
 * @描述: 长截图
 */
public class ScreenShootUtil {

    /** 截取 ScrollView 的全部内容 (含未显示部分), 并以 JPEG 存到 path; 保存失败仍返回图片 */
    public static Bitmap getScrollViewBitmap(ScrollView scrollView, String path) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        // The height is the sum of the child heights. Math.max keeps both sides at least 1, so a
        // view that has not been laid out yet does not make createBitmap fail on a zero size.
        // RGB_565 has no alpha, hence the white fill below.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            View child = scrollView.getChildAt(i);
            canvas.save();
            // Shifts the canvas to the child's own position, then restores it so the offsets do
            // not pile up across children.
            canvas.translate(child.getLeft(), child.getTop());
            child.draw(canvas);
            canvas.restore();
        }
        if (path != null) {
            try (FileOutputStream out = new FileOutputStream(path)) {
                // Quality is 90; try-with-resources closes the stream even when compress throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
