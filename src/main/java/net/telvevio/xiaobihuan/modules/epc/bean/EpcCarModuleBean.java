/*
 * One response type with two shapes: a top-level access_token, or car data under result.info as an
 * InfoCarBean, each read through its own getter.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

/** 车型信息 (udata/getcarmodelinfobytid); oauth/token 也用它取 access_token */
public class EpcCarModuleBean {
    private int code;
    private String message;
    private String access_token;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getAccess_token() { return access_token; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private InfoCarBean info;

        public InfoCarBean getInfo() { return info; }
    }
}
