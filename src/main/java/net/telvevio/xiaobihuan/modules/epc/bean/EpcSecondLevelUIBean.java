/*
 * One display cell with an image URL, a name and an enable flag, all strings with getters and
 * setters, so it can be filled by hand; enable is text, not a boolean.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

/** 分总成列表的一格 */
public class EpcSecondLevelUIBean {
    private String imageUrl;
    private String name;
    private String enable;

    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getEnable() { return enable; }
    public void setEnable(String enable) { this.enable = enable; }
}
