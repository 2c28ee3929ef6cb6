/*
 * A read-only trio of name, picture and url strings, exposed through getters with no setters.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 应用入口 (名称、图标、链接) */
public class APPsEntity {
    private String name;
    private String pic;
    private String url;

    public String getName() { return name; }
    public String getPic() { return pic; }
    public String getUrl() { return url; }
}
