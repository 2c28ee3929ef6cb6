/*
 * Holds a category's id, name and gc fields. name, gcId and gcPic have both a getter and a setter,
 * while id, gcSort and commondGc have only setters.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 商品分类 */
public class CategoryEntity {
    /**
     * A primitive int that defaults to 0, unlike the String ids beside it.
     */
    private int id;
    private String name;
    private String gcId;
    private String gcPic;
    private String gcSort;
    private String commondGc;

    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getGcId() { return gcId; }
    public void setGcId(String gcId) { this.gcId = gcId; }
    public String getGcPic() { return gcPic; }
    public void setGcPic(String gcPic) { this.gcPic = gcPic; }
    public void setGcSort(String gcSort) { this.gcSort = gcSort; }
    public void setCommondGc(String commondGc) { this.commondGc = commondGc; }
}
