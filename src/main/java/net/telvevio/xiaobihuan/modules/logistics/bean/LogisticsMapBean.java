/*
 * Models a logistics map reply: a code and a result holding one map URL string; message has no
 * getter.
 */
package net.telvevio.xiaobihuan.modules.logistics.bean;

/** 物流地图 (logistics/logisticsmap) */
public class LogisticsMapBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String map_url;

        public String getMap_url() { return map_url; }
    }
}
