/*
 * Describes one topic or ad slot with strings for its target, image, link and time window. Fields
 * are filled one by one through setters, and the class offers no getters.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 专题/广告位 */
public class CommonEntity {
    private String id;
    private String terminalId;
    private String cityId;
    private String position;
    /**
     * orderid is a String, so sorting by it is textual: "10" sorts before "9".
     */
    private String orderid;
    private String templateId;
    private String title;
    private String picBanner;
    private String linkUrl;
    /**
     * startTime and endTime are raw strings. Comparing them as times needs parsing first, because
     * string order matches time order only for fixed-width formats.
     */
    private String startTime;
    private String endTime;
    private String linkUrlType;
    /**
     * goodIds is a single string rather than a list, so several ids would have to be split by the
     * reader.
     */
    private String goodIds;
    private String pic_detail;
    private String pic_background;
    private String state;
    private String adminId;
    private String linkUrlId;

    public void setId(String id) { this.id = id; }
    public void setTerminalId(String terminalId) { this.terminalId = terminalId; }
    public void setCityId(String cityId) { this.cityId = cityId; }
    public void setPosition(String position) { this.position = position; }
    public void setOrderid(String orderid) { this.orderid = orderid; }
    public void setTemplateId(String templateId) { this.templateId = templateId; }
    public void setTitle(String title) { this.title = title; }
    public void setPicBanner(String picBanner) { this.picBanner = picBanner; }
    public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public void setLinkUrlType(String linkUrlType) { this.linkUrlType = linkUrlType; }
    public void setGoodIds(String goodIds) { this.goodIds = goodIds; }
    public void setPic_detail(String pic_detail) { this.pic_detail = pic_detail; }
    public void setPic_background(String pic_background) { this.pic_background = pic_background; }
    public void setState(String state) { this.state = state; }
    public void setAdminId(String adminId) { this.adminId = adminId; }
    public void setLinkUrlId(String linkUrlId) { this.linkUrlId = linkUrlId; }
}
