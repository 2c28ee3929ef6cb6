package net.telvevio.xiaobihuan.common.entity;

/** 关于我们 */
public class AboutUsEntity {
    private String function_int;
    private String business;
    private String domain;
    private String service;
    private String footer_copyright;
    private String footer_company;
    private String footer_version;
    private String image_url;

    public String getFunction_int() { return function_int; }
    public String getBusiness() { return business; }
    public String getDomain() { return domain; }
    public String getService() { return service; }
    public String getFooter_copyright() { return footer_copyright; }
    public String getFooter_company() { return footer_company; }
    public String getFooter_version() { return footer_version; }
    public String getImage_url() { return image_url; }
}
