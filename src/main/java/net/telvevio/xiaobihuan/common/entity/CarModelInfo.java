/*
 * Carries the chosen vehicle and the shop/chat context of an enquiry as plain strings. Every field
 * has a getter and a setter, so the object can be filled step by step. Being Serializable, it can
 * go through Java serialization as a whole.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;

/** 询价所选车型: 品牌、车系、车型路径、VIN、tid 以及发起询价的店铺/聊天对象 */
public class CarModelInfo implements Serializable {
    private String brandName;
    private String seriesName;
    private String modelPath;
    private String vin;
    private String tid;
    private String plate;
    private String brand_id;
    private String model_name;
    private String to_im;
    private String store_id;
    private String store_name;

    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
    public String getSeriesName() { return seriesName; }
    public void setSeriesName(String seriesName) { this.seriesName = seriesName; }
    public String getModelPath() { return modelPath; }
    public void setModelPath(String modelPath) { this.modelPath = modelPath; }
    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public String getTid() { return tid; }
    public void setTid(String tid) { this.tid = tid; }
    public String getPlate() { return plate; }
    public void setPlate(String plate) { this.plate = plate; }
    public String getBrand_id() { return brand_id; }
    public void setBrand_id(String brand_id) { this.brand_id = brand_id; }
    public String getModel_name() { return model_name; }
    public void setModel_name(String model_name) { this.model_name = model_name; }
    public String getTo_im() { return to_im; }
    public void setTo_im(String to_im) { this.to_im = to_im; }
    public String getStore_id() { return store_id; }
    public void setStore_id(String store_id) { this.store_id = store_id; }
    public String getStore_name() { return store_name; }
    public void setStore_name(String store_name) { this.store_name = store_name; }

    /**
     * Leaves every field null until its setter runs.
     */
    public CarModelInfo() {
    }

    /**
     * Sets only the five vehicle fields. plate, brand_id, model_name, to_im, store_id and
     * store_name stay null until their setters are called.
     */
    public CarModelInfo(String brandName, String seriesName, String modelPath, String vin, String tid) {
        this.brandName = brandName;
        this.seriesName = seriesName;
        this.modelPath = modelPath;
        this.vin = vin;
        this.tid = tid;
    }
}
