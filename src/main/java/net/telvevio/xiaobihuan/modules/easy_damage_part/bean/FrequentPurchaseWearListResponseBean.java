/*
 * Maps the reply as an int code, a message and a result wrapping a list of EasyDamagePartBean.
 * This is the same row type that RecommendWearGoodsListResponseBean carries.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

/** 常购易损件 (goods/frequent_purchase_weargoodslist) */
public class FrequentPurchaseWearListResponseBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<EasyDamagePartBean> list;

        public List<EasyDamagePartBean> getList() { return list; }
    }
}
