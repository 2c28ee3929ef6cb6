/*
 * Holds one customer-service contact record as strings: identity, chat-account settings, role
 * flags and store details. Every field except service_brand_list has a getter and setter pair that
 * simply stores or returns the value. No conversion or checking happens here.
 */
package net.telvevio.xiaobihuan.common.entity;

public class CustomerServiceEntity {

    /**
     * id : 客服id
     * uqi_member_id : uqi会员id
     * uqi_member_avatar : 微信头像
     * im_uuid : 环信uuid
     * im_username : 环信用户名
     * im_password : 环信密码
     * im_nickname : 环信昵称
     * im_duration : 语音时长
     * im_notification_no_disturbing : 消息通知免打扰 1是 0否
     * im_notification_display_style : 环信显示接收到消息通知
     * im_status : 1:enable,2:disable
     * type : 0:购买者，1:供货商
     * isdefault : 默认客服 1:是 0：否
     * ctime : 创建时间
     * mtime : 修改时间
     */

    private String id;
    private String uqi_member_id;
    private String uqi_member_avatar;
    private String im_uuid;
    private String im_username;
    private String im_password;
    private String im_nickname;
    private String im_duration;
    /**
     * This flag, im_status and isdefault hold digit codes as text, so compare them with equals
     * against strings such as "1", not with == or as numbers.
     */
    private String im_notification_no_disturbing;
    private String im_notification_display_style;
    /**
     * Here the codes are 1 and 2, unlike the 1/0 flags around it, so a value of "0" matches
     * neither documented state.
     */
    private String im_status;
    private String type;
    private String isdefault;
    private String ctime;
    private String mtime;
    /**
     * Stored and returned unchanged; no allowed values are enforced.
     */
    private String platform;
    /**
     * Three fields declared on one line, none of them in the notes above. isonline is text like
     * the other flags, so this class does not fix which values it may hold.
     */
    private String uqi_store_id,uqi_store_avatar,isonline;
    /**
     * No setter is declared for this field, so none of the methods here ever assign it, and it
     * starts as null.
     */
    private String service_brand_list;
    /**
     * A single brand id held apart from the brand list above; this class does not keep the two in
     * step.
     */
    private String brand_id;

    /**
     * Returns the field as stored, which is null unless something outside these methods has
     * assigned it.
     */
    public String getService_brand_list(){
        return service_brand_list;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getIsonline() {
        return isonline;
    }

    public void setIsonline(String isonline) {
        this.isonline = isonline;
    }

    public String getUqi_store_id() {
        return uqi_store_id;
    }

    public void setUqi_store_id(String uqi_store_id) {
        this.uqi_store_id = uqi_store_id;
    }

    public String getUqi_store_avatar() {
        return uqi_store_avatar;
    }

    public void setUqi_store_avatar(String uqi_store_avatar) {
        this.uqi_store_avatar = uqi_store_avatar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUqi_member_id() {
        return uqi_member_id;
    }

    public void setUqi_member_id(String uqi_member_id) {
        this.uqi_member_id = uqi_member_id;
    }

    public String getUqi_member_avatar() {
        return uqi_member_avatar;
    }

    public void setUqi_member_avatar(String uqi_member_avatar) {
        this.uqi_member_avatar = uqi_member_avatar;
    }

    public String getIm_uuid() {
        return im_uuid;
    }

    public void setIm_uuid(String im_uuid) {
        this.im_uuid = im_uuid;
    }

    public String getIm_username() {
        return im_username;
    }

    public void setIm_username(String im_username) {
        this.im_username = im_username;
    }

    public String getIm_password() {
        return im_password;
    }

    public void setIm_password(String im_password) {
        this.im_password = im_password;
    }

    public String getIm_nickname() {
        return im_nickname;
    }

    public void setIm_nickname(String im_nickname) {
        this.im_nickname = im_nickname;
    }

    public String getIm_duration() {
        return im_duration;
    }

    public void setIm_duration(String im_duration) {
        this.im_duration = im_duration;
    }

    public String getIm_notification_no_disturbing() {
        return im_notification_no_disturbing;
    }

    public void setIm_notification_no_disturbing(String im_notification_no_disturbing) {
        this.im_notification_no_disturbing = im_notification_no_disturbing;
    }

    public String getIm_notification_display_style() {
        return im_notification_display_style;
    }

    public void setIm_notification_display_style(String im_notification_display_style) {
        this.im_notification_display_style = im_notification_display_style;
    }

    public String getIm_status() {
        return im_status;
    }

    public void setIm_status(String im_status) {
        this.im_status = im_status;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getType() {
        return type;
    }

    /**
     * Compared as text; the documented codes are "0" and "1", and any other string passes through.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }
}
