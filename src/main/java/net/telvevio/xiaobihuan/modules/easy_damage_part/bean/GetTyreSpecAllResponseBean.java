/*
 * Maps the tyre spec reply, where code and message are Strings and data.result holds the top-level
 * specs. Each TyreSpecBean nests its own tyreSpecListChild list of the same type. The specs
 * therefore form a tree of any depth, which is walked by recursing into the children.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

/** 轮胎规格 (getTyreSpecAll.do) */
public class GetTyreSpecAllResponseBean {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<TyreSpecBean> result;

        public List<TyreSpecBean> getResult() { return result; }

        public static class TyreSpecBean {
            private String id;
            private String name;
            private List<TyreSpecBean> tyreSpecListChild;

            public String getId() { return id; }
            public String getName() { return name; }
            public List<TyreSpecBean> getTyreSpecListChild() { return tyreSpecListChild; }
        }
    }
}
