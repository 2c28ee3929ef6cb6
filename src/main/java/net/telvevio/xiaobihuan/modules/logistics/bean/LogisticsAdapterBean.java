/*
 * Holds the five display strings for one logistics row plus an order number. It is filled either
 * from fixed text chosen by a flag or from an ApplistBean item. LogisticsAdapter reads the five
 * display getters to fill its row views. The class is Serializable, and every field is a String.
 */
package net.telvevio.xiaobihuan.modules.logistics.bean;

import java.io.Serializable;

public class LogisticsAdapterBean implements Serializable {
    //零件信息
    private String partInfo;
    //配送状态
    private String distributionStatus;
    //承运商
    private String consignor;
    //派送时间
    private String deliveryTime;
    //物流单号
    private String logisticsNumber;

    /**
     * Set only by the ApplistBean constructor or by setOrderSn, so the flag constructor leaves it
     * null.
     */
    private String orderSn;

    @Override
    public String toString() {
        // Lists the five display fields only, and orderSn is not printed.
        return "LogisticsAdapterBean{" +
                "partInfo='" + partInfo + '\'' +
                ", distributionStatus='" + distributionStatus + '\'' +
                ", consignor='" + consignor + '\'' +
                ", deliveryTime='" + deliveryTime + '\'' +
                ", logisticsNumber='" + logisticsNumber + '\'' +
                '}';
    }
    public LogisticsAdapterBean(int flag) {
        partInfo = "左前叶子板4件商品";
        // Flag 0 selects the first status text, and any other value, such as 1 or -1, selects the
        // second.
        if (flag == 0) {
            distributionStatus = "配送中";
        } else {
            distributionStatus = "配送完成";
        }
        consignor = "示例商贸公司";
        deliveryTime = "9-20 12:54";
        logisticsNumber = "123123131231232";
    }
    /**
     * Copies each value as returned, nulls included, and applistBean itself must not be null.
     */
    public LogisticsAdapterBean(LogisticsBean.ResultBean.ApplistBean applistBean) {
        partInfo = applistBean.getOrder_goods_name();
        distributionStatus = applistBean.getSignStatusValue();
        consignor = applistBean.getConsignerName();
        deliveryTime = applistBean.getEntryTime();
        // Both logisticsNumber and orderSn take getOrderSn, so they start equal, but each can
        // later be changed on its own through its setter.
        logisticsNumber = applistBean.getOrderSn();
        orderSn = applistBean.getOrderSn();

    }
    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getPartInfo() {
        return partInfo;
    }

    public void setPartInfo(String partInfo) {
        this.partInfo = partInfo;
    }

    public String getDistributionStatus() {
        return distributionStatus;
    }

    public void setDistributionStatus(String distributionStatus) {
        this.distributionStatus = distributionStatus;
    }

    public String getConsignor() {
        return consignor;
    }

    public void setConsignor(String consignor) {
        this.consignor = consignor;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public void setLogisticsNumber(String logisticsNumber) {
        this.logisticsNumber = logisticsNumber;
    }


}
