/*
 * Models the parts-by-name-or-OE reply: a code and a result whose list holds EpcPartBean entries
 * from the epc module; message has no getter.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

import java.util.List;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcPartBean;

/** 按名称或 OE 号查配件 (udata/partslistbynameoroe) */
public class PartsBean {
    private int code;
    private String message;
    private ResultBean result;


    public int getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<EpcPartBean> list;

        public List<EpcPartBean> getList() { return list; }
    }
}
