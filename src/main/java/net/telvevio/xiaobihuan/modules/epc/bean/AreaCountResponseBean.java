/*
 * Area-count response: the number of chosen areas sits in result.areaCount. It is a primitive int,
 * so a result without a count reads 0.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

/** 已选询价地区数 (newenquiry/enquiryuserareacount) */
public class AreaCountResponseBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private int areaCount;

        public int getAreaCount() { return areaCount; }
    }
}
