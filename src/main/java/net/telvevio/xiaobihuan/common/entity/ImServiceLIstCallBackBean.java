/*
 * A status code plus the list of IMServiceBean agents. result may be null, so check code before
 * reading it.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 客服列表应答 (easemob/getimservicelist) */
public class ImServiceLIstCallBackBean {
    private int code;
    private List<IMServiceBean> result;

    public int getCode() { return code; }
    public List<IMServiceBean> getResult() { return result; }
}
