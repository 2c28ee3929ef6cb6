/*
 * Splits a goods result into stock_2 and stock_3 sections like GoodsListBean, except that stock_2
 * groups its parts as classnameBean entries, each a class name with its own list of
 * EasyDamagePartBean, while stock_3 keeps a count and a flat list of ReplaceGoodInformBean.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

public class GoodsListBean2 {
    private Stock2Bean stock_2;
    private Stock3Bean stock_3;

    public Stock2Bean getStock_2() {
        return stock_2;
    }

    public void setStock_2(Stock2Bean stock_2) {
        this.stock_2 = stock_2;
    }

    public Stock3Bean getStock_3() {
        return stock_3;
    }

    public void setStock_3(Stock3Bean stock_3) {
        this.stock_3 = stock_3;
    }

    /**
     * A nested type distinct from GoodsListBean.Stock2Bean; the two cannot be assigned to each
     * other even where field names match.
     */
    public static class Stock2Bean {

        private String cnt;
        private List<classnameBean> list;

        public List<classnameBean> getList() {
            return list;
        }

        public void setList(List<classnameBean> list) {
            this.list = list;
        }

        public String getCnt() {
            return cnt;
        }

        public void setCnt(String cnt) {
            this.cnt = cnt;
        }

        public static class classnameBean {
            private String classname;
            /**
             * Public as well as reachable through getGoodslist and setGoodslist, so code can read
             * or replace it without the accessors.
             */
            public List<EasyDamagePartBean> goodslist;

            public String getClassname() {
                return classname;
            }

            public void setClassname(String classname) {
                this.classname = classname;
            }

            public List<EasyDamagePartBean> getGoodslist() {
                return goodslist;
            }

            public void setGoodslist(List<EasyDamagePartBean> goodslist) {
                this.goodslist = goodslist;
            }

        }
    }

    /**
     * Same fields as GoodsListBean.Stock3Bean, yet a different class, so instances of one are not
     * accepted where the other is expected.
     */
    public static class Stock3Bean {

        private String cnt;
        private List<ReplaceGoodInformBean> list;

        public String getCnt() {
            return cnt;
        }

        public void setCnt(String cnt) {
            this.cnt = cnt;
        }

        public List<ReplaceGoodInformBean> getList() {
            return list;
        }

        public void setList(List<ReplaceGoodInformBean> list) {
            this.list = list;
        }

    }
}
