/*
 * A read-only per-store credit entry: store id and name, the total limit and the available limit,
 * plus the wmsCompanyId and wmsCustomerId values. Both limits are strings and need parsing before
 * comparison.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 白条额度列表的一项 (member/memberblanknotelist) */
public class BlanknoteMiniBean {
    private String store_id;
    private String wmsCompanyId;
    private String wmsCustomerId;
    private String store_name;
    private String limit;
    private String availableLimit;

    public String getStore_id() { return store_id; }
    public String getStore_name() { return store_name; }
    public String getLimit() { return limit; }
    public String getAvailableLimit() { return availableLimit; }
    public String getWmsCompanyId() { return wmsCompanyId; }
    public String getWmsCustomerId() { return wmsCustomerId; }
}
