/*
 * One picture path paired with the list of EpcPartBean entries shown on it, read through getters
 * only.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

import java.util.List;

/** 一张配件图及其配件 */
public class EpcPartListBean {
    private String pic_path;
    private List<EpcPartBean> list;

    public String getPic_path() { return pic_path; }
    public List<EpcPartBean> getList() { return list; }
}
