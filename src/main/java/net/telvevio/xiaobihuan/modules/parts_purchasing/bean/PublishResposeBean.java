/*
 * Models the publish reply: a code, a message and an IMEnquiryBean as result, all readable but not
 * settable.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

/** 发布询价 (newenquiry/publish); result 为发出的询价单 */
public class PublishResposeBean {
    private int code;
    private String message;
    private IMEnquiryBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public IMEnquiryBean getResult() { return result; }
}
