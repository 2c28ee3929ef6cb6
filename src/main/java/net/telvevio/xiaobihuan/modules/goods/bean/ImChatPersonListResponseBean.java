/*
 * Holds a response made of an int code, a message string and a list of ResultBean entries, with a
 * getter and setter per field and no logic of its own. Each ResultBean carries one record's ids,
 * im_ fields, status fields and times, all as Strings except four fields typed Object. Nothing is
 * checked or converted on set, so every value reads back exactly as stored, and any unset field
 * reads as null, or 0 for the code.
 */
package net.telvevio.xiaobihuan.modules.goods.bean;

import java.util.List;

public class ImChatPersonListResponseBean {

    /**
     * The code is a primitive int, so a response that never sets it reads as 0, not null.
     */
    private int code;
    private String message;
    /**
     * The list is stored and returned as the same reference; it stays null until set, so callers
     * iterating it must check for null first.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested class, so entries can be created without an enclosing response instance.
     */
    public static class ResultBean {

        /**
         * id and the other identifier fields here, such as uqi_store_id, platform_id and brand_id,
         * are Strings, so numeric ids compare as text.
         */
        private String id;
        private String uqi_store_id;
        /**
         * The Object-typed fields accept any value, and callers must check its runtime type before
         * using it as a string, number or other type.
         */
        private Object uqi_store_avatar;
        private String im_uuid;
        private String im_username;
        private String im_password;
        private String im_nickname;
        private String im_avatar;//头像地址
        private Object im_duration;
        private Object im_notification_no_disturbing;
        private Object im_notification_display_style;
        /**
         * im_status, isdefault and isonline are plain Strings, not booleans or enums, so callers
         * compare their text; nothing here limits which values they may hold.
         */
        private String im_status;
        private String isdefault;
        private String platform_id;
        /**
         * ctime and mtime are kept as unparsed Strings, so any date parsing or ordering happens
         * outside this class.
         */
        private String ctime;
        private String mtime;
        private String isonline;
        private String brand_id;

        public String getIm_avatar() {
            return im_avatar;
        }

        public void setIm_avatar(String im_avatar) {
            this.im_avatar = im_avatar;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUqi_store_id() {
            return uqi_store_id;
        }

        public void setUqi_store_id(String uqi_store_id) {
            this.uqi_store_id = uqi_store_id;
        }

        public Object getUqi_store_avatar() {
            return uqi_store_avatar;
        }

        public void setUqi_store_avatar(Object uqi_store_avatar) {
            this.uqi_store_avatar = uqi_store_avatar;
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

        public Object getIm_duration() {
            return im_duration;
        }

        public void setIm_duration(Object im_duration) {
            this.im_duration = im_duration;
        }

        public Object getIm_notification_no_disturbing() {
            return im_notification_no_disturbing;
        }

        public void setIm_notification_no_disturbing(Object im_notification_no_disturbing) {
            this.im_notification_no_disturbing = im_notification_no_disturbing;
        }

        public Object getIm_notification_display_style() {
            return im_notification_display_style;
        }

        public void setIm_notification_display_style(Object im_notification_display_style) {
            this.im_notification_display_style = im_notification_display_style;
        }

        public String getIm_status() {
            return im_status;
        }

        public void setIm_status(String im_status) {
            this.im_status = im_status;
        }

        public String getIsdefault() {
            return isdefault;
        }

        public void setIsdefault(String isdefault) {
            this.isdefault = isdefault;
        }

        public String getPlatform_id() {
            return platform_id;
        }

        public void setPlatform_id(String platform_id) {
            this.platform_id = platform_id;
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

        public String getIsonline() {
            return isonline;
        }

        public void setIsonline(String isonline) {
            this.isonline = isonline;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }
    }
}
