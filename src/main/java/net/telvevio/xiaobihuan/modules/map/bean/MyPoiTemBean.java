/*
 * Mutable holder for one picked map address: province, city, area, a name, title and url, plus the
 * currentAdress flag.
 */
package net.telvevio.xiaobihuan.modules.map.bean;

/** 地图选点的一个地址 */
public class MyPoiTemBean {
    private String province;
    private String city;
    private String area;
    private String adressName;
    private String title;
    private String url;
    /**
     * Defaults to false. Nothing in this class keeps the flag to one entry per list, so callers
     * that mark one entry must clear the others themselves.
     */
    private boolean currentAdress;

    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getAdressName() { return adressName; }
    public void setAdressName(String adressName) { this.adressName = adressName; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public boolean isCurrentAdress() { return currentAdress; }
    public void setCurrentAdress(boolean currentAdress) { this.currentAdress = currentAdress; }
}
