/*
 * A category keeps its subcategories in child, and each CarTypes has a name and a pname.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;
import java.util.List;

/** 配件分类: 一级分类及其子分类 */
public class CarPartEntity implements Serializable {
    private List<CarTypes> child;

    public List<CarTypes> getChild() { return child; }

    /**
     * This is a non-static inner class, so each instance holds a reference to its CarPartEntity.
     * Creating one needs an outer instance, and serializing one writes that enclosing object too.
     */
    public class CarTypes implements Serializable {
        private String name;
        private String pname;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPname() { return pname; }
        public void setPname(String pname) { this.pname = pname; }
    }
}
