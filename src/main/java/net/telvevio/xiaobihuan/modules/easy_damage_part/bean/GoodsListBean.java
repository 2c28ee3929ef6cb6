/*
 * Splits a goods result into two sections, stock_2 with a count and a list of EasyDamagePartBean
 * and stock_3 with a count and a list of ReplaceGoodInformBean.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

public class GoodsListBean {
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

    public static class Stock2Bean {

        /**
         * The count is a String, so numeric use needs parsing, and nothing here ties it to the
         * list size.
         */
        private String cnt;
        private List<EasyDamagePartBean> list;

        public String getCnt() {
            return cnt;
        }

        public void setCnt(String cnt) {
            this.cnt = cnt;
        }

        public List<EasyDamagePartBean> getList() {
            return list;
        }

        public void setList(List<EasyDamagePartBean> list) {
            this.list = list;
        }

    }

    /**
     * Same shape as Stock2Bean but a separate type with a different element type, so the two
     * sections cannot be swapped.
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
