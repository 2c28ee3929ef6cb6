package net.telvevio.xiaobihuan.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * @类:AddBitmapUtil
 * @描述: 图片拼接
 */
public class AddBitmapUtil {

    /** first 在上, second 在下, 宽取两者较大值, 空白处为白色; 任一为 null 时返回另一张 */
    public static Bitmap verticalAddBitmap(Bitmap first, Bitmap second) {
        if (first == null) return second;
        if (second == null) return first;
        int width = Math.max(first.getWidth(), second.getWidth());
        Bitmap result = Bitmap.createBitmap(width, first.getHeight() + second.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return result;
    }
}
