/*
 * Carries one vehicle's model details from a VIN lookup as strings, read only through getters.
 * VinRecordBean nests it in each search record and CarTypeBean nests it in each lookup result. It
 * is Serializable, so it can go into an Intent or Bundle. No serialVersionUID is declared, so the
 * version is computed from the class shape, and adding or renaming fields makes older serialized
 * copies unreadable.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.bean;

import java.io.Serializable;

/** 车型信息 (VIN 查询结果) */
public class CarInfoBean implements Serializable {
    private String tid;
    private String modepath;
    /**
     * c_oem_brand and c_timer_model_name are the two fields VinSearchRecordAdapter joins into its
     * car line.
     */
    private String c_oem_brand;
    private String c_oem_abbrebiation;
    private String c_series;
    private String c_model_name;
    private String c_model_year;
    private String c_timer_model_name;
    private String c_timer_type_name;
    private String c_capacity_in_litre_L;
    private String c_car_body;
    private String c_engine_model;
    private String c_fuel_type;
    private String c_drive_form;
    private String c_transmission_type;
    private String c_MSRP_newest;
    private String c_variant_sop;
    private String c_platform;
    private String t_car_year;
    /**
     * Every field is a String, including year, capacity and price, so any arithmetic needs parsing
     * first.
     */
    private String t_transmission;

    public String getTid() { return tid; }
    public String getModepath() { return modepath; }
    public String getC_oem_brand() { return c_oem_brand; }
    public String getC_oem_abbrebiation() { return c_oem_abbrebiation; }
    public String getC_series() { return c_series; }
    public String getC_model_name() { return c_model_name; }
    public String getC_model_year() { return c_model_year; }
    public String getC_timer_model_name() { return c_timer_model_name; }
    public String getC_timer_type_name() { return c_timer_type_name; }
    public String getC_capacity_in_litre_L() { return c_capacity_in_litre_L; }
    public String getC_car_body() { return c_car_body; }
    public String getC_engine_model() { return c_engine_model; }
    public String getC_fuel_type() { return c_fuel_type; }
    public String getC_drive_form() { return c_drive_form; }
    public String getC_transmission_type() { return c_transmission_type; }
    public String getC_MSRP_newest() { return c_MSRP_newest; }
    public String getC_variant_sop() { return c_variant_sop; }
    public String getC_platform() { return c_platform; }
    public String getT_car_year() { return t_car_year; }
    public String getT_transmission() { return t_transmission; }
}
