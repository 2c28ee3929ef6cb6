package net.telvevio.xiaobihuan.common.entity;

/** 物流公司 */
public class wuliuBean {
    private String id;
    private String name;

    public String getId() { return id; }
    public String getName() { return name; }
}
