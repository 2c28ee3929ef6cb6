/*
 * Carries a car description, a VIN, picture strings and a list of GoodItemlEntity rows, and every
 * field has a setter.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;
import java.util.List;

/** 从聊天消息打开的报价: 车型、VIN、图片和配件行 */
public class ShowReportForMessageEntity implements Serializable {
    private String carInfo;
    private String vinCode;
    private List<String> pictures;
    /**
     * Because the class is marked Serializable, whether this field serializes with it depends on
     * GoodItemlEntity and on the list implementation.
     */
    private List<GoodItemlEntity> goodItemTempList;

    public String getCarInfo() { return carInfo; }
    public void setCarInfo(String carInfo) { this.carInfo = carInfo; }
    public String getVinCode() { return vinCode; }
    public void setVinCode(String vinCode) { this.vinCode = vinCode; }
    public List<String> getPictures() { return pictures; }
    public void setPictures(List<String> pictures) { this.pictures = pictures; }
    public List<GoodItemlEntity> getGoodItemTempList() { return goodItemTempList; }
    public void setGoodItemTempList(List<GoodItemlEntity> goodItemTempList) { this.goodItemTempList = goodItemTempList; }
}
