/*
 * Response to a plate-number lookup: an int code plus a result whose vin is the frame number
 * found; message is stored but has no getter.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.bean;

/** 车牌查车架号 (udata/getcarmodeldetailsbycarno) */
public class CarFrameByPlateResponseBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String vin;

        public String getVin() { return vin; }
    }
}
