/*
 * Maps the reply as an int code, a message and a result wrapping a list of EasyDamagePartBean
 * goods rows. The list stays null unless the reply fills it.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

/** 推荐易损件 (goods/recommend_weargoodslist) */
public class RecommendWearGoodsListResponseBean {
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
