/*
 * Save response: besides the top-level code and message, result carries its own int status, and
 * the two are separate fields.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

/** 保存询价地区 (newenquiry/enquiryuserareasave) */
public class SaveAreaResponseBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private int status;

        public int getStatus() { return status; }
    }
}
