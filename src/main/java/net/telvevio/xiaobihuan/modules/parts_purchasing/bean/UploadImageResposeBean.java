/*
 * Wraps an upload reply: a code and an ImageResposeBean result; message has no getter.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

/** 图片上传 (image/upload) */
public class UploadImageResposeBean {
    private int code;
    private String message;
    private ImageResposeBean result;

    public int getCode() { return code; }
    public ImageResposeBean getResult() { return result; }
}
