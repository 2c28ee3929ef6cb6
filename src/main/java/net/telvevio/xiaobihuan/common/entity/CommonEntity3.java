/*
 * Holds one record of twenty string fields and passes it between Android components as a
 * Parcelable. An instance is either filled through its setters or rebuilt from a Parcel.
 * writeToParcel and the private Parcel constructor form a pair: the constructor reads the strings
 * back in exactly the sequence they were written, and CREATOR is how Android reaches that
 * constructor. No field is parsed or checked, so ids, times and flags stay as raw text.
 */
package net.telvevio.xiaobihuan.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonEntity3 implements Parcelable {

    /**
     * Every field is a String, times and ids included, so any number or date handling is left to
     * the code that reads them; fields never set stay null.
     */
    private String id;
    private String terminalId;
    private String position;
    private String orderid;
    private String cityId;
    private String templateId;
    private String title;
    private String linkUrl;
    private String picBanner;
    private String startTime;
    private String endTime;
    private String adminId;
    private String ctime;
    /**
     * Kept as one string even though the name is plural; nothing in this class splits it.
     */
    private String goodIds;
    private String linkUrlId;
    private String linkUrlType;
    private String state;
    private String utime;

    /**
     * These two are declared after the others but still travel in the parcel, written just before
     * endTime.
     */
    private String pic_detail, pic_background;

    public String getPic_background() {
        return pic_background;
    }

    public void setPic_background(String pic_background) {
        this.pic_background = pic_background;
    }

    public String getPic_detail() {
        return pic_detail;
    }

    public void setPic_detail(String pic_detail) {
        this.pic_detail = pic_detail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPicBanner() {
        return picBanner;
    }

    public void setPicBanner(String picBanner) {
        this.picBanner = picBanner;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getGoodIds() {
        return goodIds;
    }

    public void setGoodIds(String goodIds) {
        this.goodIds = goodIds;
    }

    public String getLinkUrlId() {
        return linkUrlId;
    }

    public void setLinkUrlId(String linkUrlId) {
        this.linkUrlId = linkUrlId;
    }

    public String getLinkUrlType() {
        return linkUrlType;
    }

    public void setLinkUrlType(String linkUrlType) {
        this.linkUrlType = linkUrlType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    /**
     * Returns the same static CREATOR instance, not a new one.
     */
    public static Parcelable.Creator<CommonEntity3> getCreator() {
        return CREATOR;
    }

    /**
     * Zero means the parcel holds no file descriptors, which fits since only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // Write order must match the read order in CommonEntity3(Parcel)
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is not the declaration order: startTime goes 13th, after goodIds, and
        // endTime goes 20th and last, after pic_background. Moving any write without the matching
        // read shifts every later value into the wrong field. writeString accepts null, so unset
        // fields come back as null.
        dest.writeString(this.id);
        dest.writeString(this.terminalId);
        dest.writeString(this.position);
        dest.writeString(this.orderid);
        dest.writeString(this.cityId);
        dest.writeString(this.templateId);
        dest.writeString(this.title);
        dest.writeString(this.linkUrl);
        dest.writeString(this.picBanner);
        dest.writeString(this.adminId);
        dest.writeString(this.ctime);
        dest.writeString(this.goodIds);
        dest.writeString(this.startTime);
        dest.writeString(this.linkUrlId);
        dest.writeString(this.linkUrlType);
        dest.writeString(this.state);
        dest.writeString(this.utime);
        dest.writeString(this.pic_detail);
        dest.writeString(this.pic_background);
        dest.writeString(this.endTime);
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to size arrays of them;
     * newArray returns an array of nulls for the caller to fill.
     */
    public static final Parcelable.Creator<CommonEntity3> CREATOR = new Parcelable.Creator<CommonEntity3>() {
        @Override
        public CommonEntity3 createFromParcel(Parcel source) {
            return new CommonEntity3(source);
        }

        @Override
        public CommonEntity3[] newArray(int size) {
            return new CommonEntity3[size];
        }
    };

    /**
     * Private, so the only path from a Parcel to an instance is CREATOR. Each readString call
     * consumes the next string, so this list must stay in step with writeToParcel: twenty reads
     * for twenty writes.
     */
    private CommonEntity3(Parcel in) {
        this.id = in.readString();
        this.terminalId = in.readString();
        this.position = in.readString();
        this.orderid = in.readString();
        this.cityId = in.readString();
        this.templateId = in.readString();
        this.title = in.readString();
        this.linkUrl = in.readString();
        this.picBanner = in.readString();
        this.adminId = in.readString();
        this.ctime = in.readString();
        this.goodIds = in.readString();
        this.startTime = in.readString();
        this.linkUrlId = in.readString();
        this.linkUrlType = in.readString();
        this.state = in.readString();
        this.utime = in.readString();
        this.pic_detail = in.readString();
        this.pic_background = in.readString();
        this.endTime = in.readString();
    }

    /**
     * Leaves every field null; callers fill them through the setters.
     */
    public CommonEntity3() {
    }
}
