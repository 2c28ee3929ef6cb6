package com.minovel.interfaces;

/**
 * VIN 识别结果回调
 */
public interface RecognizeListener {
    /**
     * 识别成功，vin 为识别出的 VIN 码
     */
    void onSuccess(String vin);

    /**
     * 识别失败，msg 为失败原因
     */
    void onFail(String msg);
}
