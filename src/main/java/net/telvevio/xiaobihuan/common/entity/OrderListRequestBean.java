/*
 * Carries the code, message, count and total amount at the top level beside the order list, rather
 * than inside a nested result object. The count and the amount are strings.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 采购对账的订单列表应答 */
public class OrderListRequestBean {
    private int code;
    private String message;
    private String cnt;
    private String order_sum_amount;
    private List<OrdersEntity> result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getCnt() { return cnt; }
    public String getOrder_sum_amount() { return order_sum_amount; }
    public List<OrdersEntity> getResult() { return result; }
}
