/*
 * Maps the category tree reply, whose result holds the top-level nodes. Each ClasstreeItem keeps
 * its children in childList, which has the same type, so the tree can be walked recursively to any
 * depth. Only the node class is Serializable, and only its selected flag can change.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.io.Serializable;
import java.util.List;

/** 易损件分类树 (goodsclass/usergoodsclasstree) */
public class ClassfiyBean2 {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<ClasstreeItem> classtree;

        public List<ClasstreeItem> getClasstree() { return classtree; }
    }

    public static class ClasstreeItem implements Serializable {
        private String id;
        private String name;
        private String pic_id;
        private String level;
        private List<ClasstreeItem> childList;
        /**
         * Each node has its own flag; setting it on a parent does not touch its childList.
         */
        private boolean selected;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getPic_id() { return pic_id; }
        public String getLevel() { return level; }
        public List<ClasstreeItem> getChildList() { return childList; }
        public boolean getSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
    }
}
