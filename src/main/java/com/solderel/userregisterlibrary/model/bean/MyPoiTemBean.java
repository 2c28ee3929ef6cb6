/*
 * Read-only place from a map search. It holds title, address name, province, city, area, a url and
 * a flag for whether it is the current address, all with getters and no setters.
 */
package com.solderel.userregisterlibrary.model.bean;

/**
 * 地图搜索到的一个地点
 */
public class MyPoiTemBean {
    private String title;
    private String adressName;
    private String province;
    private String city;
    private String area;
    private String url;
    private boolean currentAdress;

    public String getTitle() {
        return title;
    }

    public String getAdressName() {
        return adressName;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCurrentAdress() {
        return currentAdress;
    }
}
