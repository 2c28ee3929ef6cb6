/*
 * Models a part-name search reply: a code and a result holding a list of PartNameBean entries;
 * message has no getter.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

import java.util.List;

/** 配件名称搜索 */
public class PartsNameBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<PartNameBean> list;

        public List<PartNameBean> getList() { return list; }
    }
}
