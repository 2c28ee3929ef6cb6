/*
 * Response to a frame-number model lookup: an int code, a message and a list of CarTypeBean
 * results.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.bean;

import java.util.List;

/** 车架号查车型 (udata/getcarmodeldetail) */
public class CarTypeByVinBean {
    private int code;
    private String message;
    private List<CarTypeBean> result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<CarTypeBean> getResult() { return result; }
}
