/*
 * A response envelope of code, message and a result that wraps the list of platforms, each an id
 * paired with a display name. The nested classes are static, so each can be created without an
 * enclosing instance, and all their state is exposed through getters only.
 */
package net.telvevio.xiaobihuan.common.bean;

import java.util.List;

/** 可注册的平台列表应答 */
public class PlatformNameBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<PlatformListBean> platform_list;

        public List<PlatformListBean> getPlatform_list() { return platform_list; }

        public static class PlatformListBean {
            private String platform_id;
            private String platform_name;

            public String getPlatform_id() { return platform_id; }
            public String getPlatform_name() { return platform_name; }
        }
    }
}
