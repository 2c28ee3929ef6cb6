/*
 * Returns every platform the user may enter. Each entry bundles its own access token, expiry and
 * user details with the platform's id, name, logo and mapi_url, so one login yields a separate set
 * of credentials per platform.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;
import java.util.List;

/** 登录结果 (login/login 的 result): 用户可进入的平台列表 */
public class Login2Bean implements Serializable {
    private List<PlatformListBean> platform_list;

    public List<PlatformListBean> getPlatform_list() { return platform_list; }

    /**
     * All three levels implement Serializable, so the whole tree can be serialized. A
     * non-serializable field added at any level would make that fail.
     */
    public static class PlatformListBean implements Serializable {
        private String access_token;
        /**
         * expires_in is a string, so any expiry check has to parse it first.
         */
        private String expires_in;
        private String user_name;
        private String usertruename;
        private String member_title;
        private String staff_mobile;
        private PlatformInfoBean platform_info;

        public String getAccess_token() { return access_token; }
        public String getExpires_in() { return expires_in; }
        public String getUser_name() { return user_name; }
        public String getUsertruename() { return usertruename; }
        public String getMember_title() { return member_title; }
        public String getStaff_mobile() { return staff_mobile; }
        public PlatformInfoBean getPlatform_info() { return platform_info; }

        public static class PlatformInfoBean implements Serializable {
            private String platform_id;
            private String platform_name;
            private String logo;
            private String mapi_url;

            public String getPlatform_id() { return platform_id; }
            public String getPlatform_name() { return platform_name; }
            public String getLogo() { return logo; }
            public String getMapi_url() { return mapi_url; }
        }
    }
}
