package com.solderel.vin.utils;

/**
 * 图片缩放读取与保存: the same rules as the Eto VIN module's BitmapUtil, so that both modules name a saved
 * photo alike.
 */
public class BitmapUtil extends com.minovel.utils.BitmapUtil {
}
