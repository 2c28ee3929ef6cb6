/*
 * One agent's IM username and nickname, an online flag and a brand list, all as strings.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 店铺的一位在线客服 (easemob/getimservicelist) */
public class IMServiceBean {
    private String im_username;
    private String im_nickname;
    /**
     * isonline is a string, not a boolean, so checks on it compare text.
     */
    private String isonline;
    private String service_brand_list;

    public String getIm_username() { return im_username; }
    public String getIm_nickname() { return im_nickname; }
    public String getIsonline() { return isonline; }
    public String getService_brand_list() { return service_brand_list; }
}
