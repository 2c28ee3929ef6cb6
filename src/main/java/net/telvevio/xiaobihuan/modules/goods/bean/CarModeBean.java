/*
 * Name and typeCode can only be set through the constructor; expand and the four indices have
 * setters, and each index keeps its initial value until its owner assigns one, so a node carries
 * only the indices it is given.
 */
package net.telvevio.xiaobihuan.modules.goods.bean;

/** 商品详情适用车型树的一行 (typeCode 1 品牌, 2 车系, 3 年款, 4 车型; 下标 -1 表示不在该层) */
public class CarModeBean {
    private int typeCode;
    private String name;
    /**
     * Changed only by the constructor argument and setExpand; nothing in this class toggles it.
     */
    private boolean expand;
    private int firstIndex = -1;
    private int secondIndex = -1;
    private int threeIndex = -1;
    private int fourIndex = -1;

    public CarModeBean(int typeCode, String name, boolean expand) { this.typeCode = typeCode; this.name = name; this.expand = expand; }

    public int getTypeCode() { return typeCode; }
    public String getName() { return name; }
    public boolean isExpand() { return expand; }
    public void setExpand(boolean expand) { this.expand = expand; }
    public int getFirstIndex() { return firstIndex; }
    public void setFirstIndex(int firstIndex) { this.firstIndex = firstIndex; }
    public int getSecondIndex() { return secondIndex; }
    public void setSecondIndex(int secondIndex) { this.secondIndex = secondIndex; }
    public int getThreeIndex() { return threeIndex; }
    public void setThreeIndex(int threeIndex) { this.threeIndex = threeIndex; }
    public int getFourIndex() { return fourIndex; }
    public void setFourIndex(int fourIndex) { this.fourIndex = fourIndex; }
}
