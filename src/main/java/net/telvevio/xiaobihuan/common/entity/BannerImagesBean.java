/*
 * A response with a code and a list of banners, each carrying an id, title, image and a link
 * target split into a type and an id.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 首页轮播图应答 (special/bannerlist) */
public class BannerImagesBean {
    private int code;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String id;
        private String title;
        private String pic_banner;
        /**
         * The link target is a numeric type plus a string id, and the two are read as a pair.
         */
        private int link_url_type;
        private String link_url_id;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getPic_banner() { return pic_banner; }
        public int getLink_url_type() { return link_url_type; }
        public String getLink_url_id() { return link_url_id; }
    }
}
