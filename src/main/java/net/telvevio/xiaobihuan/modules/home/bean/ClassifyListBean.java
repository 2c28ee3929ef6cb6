/*
 * Maps the response into three levels: result holds a list of GoodsTimeClassBean, each with an id,
 * a name and a list of ChildBean carrying gc_id and timer_name. Only code and result are exposed
 * at the top level.
 */
package net.telvevio.xiaobihuan.modules.home.bean;

import java.util.List;

/** 店铺商品分类 (goodsclass/usergoodsclasslist) */
public class ClassifyListBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<GoodsTimeClassBean> goods_time_class;

        public List<GoodsTimeClassBean> getGoods_time_class() { return goods_time_class; }

        public static class GoodsTimeClassBean {
            private String timer_assembly_id;
            private String timer_assembly;
            /**
             * Null when a group carries no child key, so iterate only after a null check.
             */
            private List<ChildBean> child;

            public String getTimer_assembly_id() { return timer_assembly_id; }
            public String getTimer_assembly() { return timer_assembly; }
            public List<ChildBean> getChild() { return child; }

            public static class ChildBean {
                private String gc_id;
                private String timer_name;

                public String getGc_id() { return gc_id; }
                public String getTimer_name() { return timer_name; }
            }
        }
    }
}
