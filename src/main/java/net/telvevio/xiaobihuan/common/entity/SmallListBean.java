/*
 * A category name with an int count. Only count has a setter, and it reads 0 when unset.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 求购单中的一个配件分类及数量 */
public class SmallListBean {
    private String gc_name;
    private int count;

    public String getGc_name() { return gc_name; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
}
