/*
 * Car model data: tid, model picture path, brand, brand abbreviation, model year, series and model
 * name. It is Serializable, so a whole car can be passed between screens.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

import java.io.Serializable;

/** 车型信息 (tid, 车模图, 品牌, 年款, 车系) */
public class InfoCarBean implements Serializable {
    private String tid;
    private String modepath;
    private String c_oem_brand;
    /**
     * This field, c_series and c_timer_model_name have getters only, so they cannot be changed
     * through this class after the object exists; the other four have setters.
     */
    private String c_oem_abbrebiation;
    private String c_model_year;
    private String c_series;
    private String c_timer_model_name;

    public String getTid() { return tid; }
    public void setTid(String tid) { this.tid = tid; }
    public String getModepath() { return modepath; }
    public void setModepath(String modepath) { this.modepath = modepath; }
    public String getC_oem_brand() { return c_oem_brand; }
    public void setC_oem_brand(String c_oem_brand) { this.c_oem_brand = c_oem_brand; }
    public String getC_oem_abbrebiation() { return c_oem_abbrebiation; }
    public String getC_model_year() { return c_model_year; }
    public void setC_model_year(String c_model_year) { this.c_model_year = c_model_year; }
    public String getC_series() { return c_series; }
    public String getC_timer_model_name() { return c_timer_model_name; }
}
