/*
 * Plain holder for two strings, a pay choice URL and a host name, each read and written through
 * its own getter and setter with no checks.
 */
package net.telvevio.xiaobihuan.modules.pay.bean;

public class AppPayBean {

    /**
     * 支付选择
     */
    private String payWayUrl;


    /**
     * host
     */
    private String hostName;

    public String getPayWayUrl() {
        return payWayUrl;
    }

    public void setPayWayUrl(String payWayUrl) {
        this.payWayUrl = payWayUrl;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
}
