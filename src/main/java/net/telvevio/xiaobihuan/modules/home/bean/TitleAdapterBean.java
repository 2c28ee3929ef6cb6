/*
 * Each constructor sets one image source and leaves the other at its default, icon 0 or imageUrl
 * null, which is how a reader can tell which applies.
 */
package net.telvevio.xiaobihuan.modules.home.bean;

/** 首页/易损件入口的一格: 标题加本地图标或网络图片 */
public class TitleAdapterBean {
    private String title;
    private int icon;
    private String imageUrl;

    public TitleAdapterBean(String title, int icon) { this.title = title; this.icon = icon; }
    public TitleAdapterBean(String title, String imageUrl) { this.title = title; this.imageUrl = imageUrl; }

    public String getTitle() { return title; }
    public int getIcon() { return icon; }
    public String getImageUrl() { return imageUrl; }
}
