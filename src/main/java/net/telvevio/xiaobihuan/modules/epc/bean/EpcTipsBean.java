/*
 * Catalogue-tree response: code, message, and a result that is a list of ResultBean entries rather
 * than a single object.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

import java.util.List;

/** 产品目录树 (udata/productcatalogtree) */
public class EpcTipsBean {
    private int code;
    private String message;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
    }
}
