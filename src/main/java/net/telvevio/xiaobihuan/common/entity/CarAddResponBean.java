/*
 * Pairs a status code and a message with a result object that holds the cart item count. result is
 * a reference and can be null.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 加入购物车应答 (cart/add): 成功时返回购物车商品数 */
public class CarAddResponBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private int goodscnt;

        public int getGoodscnt() { return goodscnt; }
    }
}
