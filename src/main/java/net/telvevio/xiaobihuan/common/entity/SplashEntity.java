/*
 * Wraps a list of start entries, each holding one picture string; the list is null until filled.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 启动页广告 (application/startlist 的 result) */
public class SplashEntity {
    private List<StartListBean> start_list;

    public List<StartListBean> getStart_list() { return start_list; }

    public static class StartListBean {
        private String pic;

        public String getPic() { return pic; }
    }
}
