/*
 * Models one chat message as a list of bodies plus an ext block. ext splits into track, which
 * carries enquiry, order and parts data, and userinfo, which carries user profile fields. No field
 * anywhere has a setter, so values come only from whatever fills the fields, and anything not
 * supplied stays null.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 聊天历史记录中一条消息的内容: 消息体和扩展字段 */
public class EMMessageReplacerBean {
    private List<BodiesBean> bodies;
    /**
     * ext is a single object, not a list, and may be null when the message has no extension.
     */
    private ExtBean ext;

    public List<BodiesBean> getBodies() { return bodies; }
    public ExtBean getExt() { return ext; }

    /**
     * One message body. type is a plain string, so matching on it is a string comparison, and
     * nothing here enforces which of the other fields are filled for a given type.
     */
    public static class BodiesBean {
        private String type;
        private String msg;
        private String filename;
        private String secret;
        private String url;
        /**
         * file_length and length are strings, not numbers, so they must be parsed before any
         * arithmetic.
         */
        private String file_length;
        private String length;

        public String getType() { return type; }
        public String getMsg() { return msg; }
        public String getFilename() { return filename; }
        public String getSecret() { return secret; }
        public String getUrl() { return url; }
        public String getLength() { return length; }
        public String getFile_length() { return file_length; }
    }

    public static class ExtBean {
        private TrackBean track;
        private UserinfoBean userinfo;

        public TrackBean getTrack() { return track; }
        public UserinfoBean getUserinfo() { return userinfo; }

        /**
         * A single flat bean for every kind of track: enquiry fields, order numbers, and a card
         * title, description and image all sit side by side. messageType is a plain string, and no
         * field here is tied to a particular value of it.
         */
        public static class TrackBean {
            private String messageType;
            private String id;
            private String title;
            private String remark;
            private String description;
            private String imgUrl;
            private String enquiry_sn;
            private String brand_id;
            private String brand_name;
            private String vin_code;
            private String license_plate;
            private String model_info;
            private String tid;
            private String orderSn;
            private String bindOrderSn;
            /**
             * A list reference that is null when no parts were supplied, so check it before
             * iterating.
             */
            private List<PartBean> autoparts;

            public String getMessageType() { return messageType; }
            public String getId() { return id; }
            public String getTitle() { return title; }
            public String getRemark() { return remark; }
            public String getDescription() { return description; }
            public String getImgUrl() { return imgUrl; }
            public String getEnquiry_sn() { return enquiry_sn; }
            public String getBrand_id() { return brand_id; }
            public String getBrand_name() { return brand_name; }
            public String getVin_code() { return vin_code; }
            public String getLicense_plate() { return license_plate; }
            public String getModel_info() { return model_info; }
            public String getTid() { return tid; }
            public String getOrderSn() { return orderSn; }
            public String getBindOrderSn() { return bindOrderSn; }
            public List<PartBean> getAutoparts() { return autoparts; }

            /**
             * One part line. Every value, prices and quantity included, is a string, so totalling
             * foursprice times num means parsing both first.
             */
            public static class PartBean {
                private String part_id;
                private String part_name;
                private String part_num;
                private String part_order;
                private String part_img;
                private String parts_imagepath;
                private String parts_original;
                private String pic_sequence;
                private String standard_name;
                private String foursprice;
                private String num;
                private String unit;
                private String remark;

                public String getPart_id() { return part_id; }
                public String getPart_name() { return part_name; }
                public String getPart_num() { return part_num; }
                public String getPart_order() { return part_order; }
                public String getPart_img() { return part_img; }
                public String getParts_imagepath() { return parts_imagepath; }
                public String getParts_original() { return parts_original; }
                public String getPic_sequence() { return pic_sequence; }
                public String getStandard_name() { return standard_name; }
                public String getFoursprice() { return foursprice; }
                public String getNum() { return num; }
                public String getUnit() { return unit; }
                public String getRemark() { return remark; }
            }
        }

        /**
         * Profile fields for the user attached to the message, all strings with no setters.
         */
        public static class UserinfoBean {
            private String nickname;
            private String avatar;
            private String truename;
            private String address;
            private String mobile;

            public String getNickname() { return nickname; }
            public String getAvatar() { return avatar; }
            public String getTruename() { return truename; }
            public String getAddress() { return address; }
            public String getMobile() { return mobile; }
        }
    }
}
