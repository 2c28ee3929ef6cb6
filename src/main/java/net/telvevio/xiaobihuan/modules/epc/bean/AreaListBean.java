/*
 * One province with its cities as children. The checked flags at both levels are strings, not
 * booleans. expand and groupNumber are extra fields with setters for local state.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

import java.util.List;

/** 询价地区 (省), children 为市 */
public class AreaListBean {
    private String area_name;
    private String checked;
    private List<ChildrenBean> children;
    private boolean expand;
    private int groupNumber;

    /**
     * The stored value is a primitive int, so the boxed Integer returned here is never null, and
     * it is 0 until set.
     */
    public Integer getGroupNumber() { return groupNumber; }
    /**
     * Parsed at once: "3" stores 3, while null or non-numeric text such as "a" throws
     * NumberFormatException and leaves the old value.
     */
    public void setGroupNumber(String groupNumber) { this.groupNumber = Integer.parseInt(groupNumber); }

    public String getArea_name() { return area_name; }
    public String getChecked() { return checked; }
    public void setChecked(String checked) { this.checked = checked; }
    public List<ChildrenBean> getChildren() { return children; }
    public boolean isExpand() { return expand; }
    public void setExpand(boolean expand) { this.expand = expand; }

    public static class ChildrenBean {
        private String area_id;
        private String area_name;
        private String checked;

        public String getArea_id() { return area_id; }
        public String getArea_name() { return area_name; }
        public String getChecked() { return checked; }
        public void setChecked(String checked) { this.checked = checked; }
    }
}
