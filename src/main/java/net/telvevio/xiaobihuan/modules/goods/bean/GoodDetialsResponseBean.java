/*
 * Response envelope with an int code, a message and one SalesEntity as result, which stays null
 * when the response carries none.
 */
package net.telvevio.xiaobihuan.modules.goods.bean;

/** 商品详情 (goods/goodsinfo) */
public class GoodDetialsResponseBean {
    private int code;
    private String message;
    private SalesEntity result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public SalesEntity getResult() { return result; }
}
