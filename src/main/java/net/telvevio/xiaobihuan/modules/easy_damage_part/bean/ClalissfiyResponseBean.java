/*
 * Maps the category reply as an int code, a message and a result wrapping the category list.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

/** 易损件分类 (goodsclass/wearlist) */
public class ClalissfiyResponseBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    /**
     * Mirrors the reply's result object; its list stays null unless the reply fills it.
     */
    public static class ResultBean {
        private List<ClassfiyBean> list;

        public List<ClassfiyBean> getList() { return list; }
    }
}
