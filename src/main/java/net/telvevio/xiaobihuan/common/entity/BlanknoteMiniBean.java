package net.telvevio.xiaobihuan.common.entity;

/** 白条额度列表的一项 (member/memberblanknotelist) */
public class BlanknoteMiniBean {
    private String store_id;
    private String wmsCompanyId;
    private String wmsCustomerId;

    public String getStore_id() { return store_id; }
    public String getWmsCompanyId() { return wmsCompanyId; }
    public String getWmsCustomerId() { return wmsCustomerId; }
}
