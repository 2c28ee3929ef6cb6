/*
 * Holds one assembly entry and its list of sub-entries as plain mutable state, with a getter and
 * setter per field and no logic between them. Both the outer class and the nested SubListBean
 * implement Serializable, so an instance can go through Java serialization together with its
 * sub_list. Neither class declares a serialVersionUID, so the default one is computed from the
 * class shape and changes whenever fields change.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

import java.io.Serializable;
import java.util.List;

public class AssemblyAndTimerBean implements Serializable {
    /**
     * Starts as "0" rather than null, so a new instance reports "0" until setAssemblyORTimer is
     * called. The nested class keeps its own separate copy with the same default.
     */
    private String AssemblyORTimer = "0";

    private String assembly;
    private String timer_assembly_id;
    private String assembly_enable;
    private String type;
    /**
     * Null until set. The setter stores the list reference and the getter returns it, so changes
     * made through the returned list show in this bean.
     */
    private List<SubListBean> sub_list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAssemblyORTimer() {
        return AssemblyORTimer;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so a bare
     * assignment reaches the field. If the parameter were renamed to match the field, this
     * assignment would need this.
     */
    public void setAssemblyORTimer(String assemblyORTimer) {
        AssemblyORTimer = assemblyORTimer;
    }

    public String getAssembly() {
        return assembly;
    }

    public void setAssembly(String assembly) {
        this.assembly = assembly;
    }

    public String getTimer_assembly_id() {
        return timer_assembly_id;
    }

    public void setTimer_assembly_id(String timer_assembly_id) {
        this.timer_assembly_id = timer_assembly_id;
    }

    public String getAssembly_enable() {
        return assembly_enable;
    }

    public void setAssembly_enable(String assembly_enable) {
        this.assembly_enable = assembly_enable;
    }

    public List<SubListBean> getSub_list() {
        return sub_list;
    }

    public void setSub_list(List<SubListBean> sub_list) {
        this.sub_list = sub_list;
    }

    /**
     * Static nested, so it can be built without an outer instance. It must stay Serializable
     * because sub_list elements are written along with the outer bean.
     */
    public static class SubListBean implements Serializable{

        private String tid;
        private String assembly;
        private String assembly_enable;
        private String sub_assembly;
        private String sub_assembly_enable;
        private String timer_assembly_id;
        private String timer_sub_assembly_id;


        private String AssemblyORTimer = "0";
        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getAssemblyORTimer() {
            return AssemblyORTimer;
        }

        public void setAssemblyORTimer(String assemblyORTimer) {
            AssemblyORTimer = assemblyORTimer;
        }
        public String getAssembly() {
            return assembly;
        }

        public void setAssembly(String assembly) {
            this.assembly = assembly;
        }

        public String getAssembly_enable() {
            return assembly_enable;
        }

        public void setAssembly_enable(String assembly_enable) {
            this.assembly_enable = assembly_enable;
        }

        public String getSub_assembly() {
            return sub_assembly;
        }

        public void setSub_assembly(String sub_assembly) {
            this.sub_assembly = sub_assembly;
        }

        public String getSub_assembly_enable() {
            return sub_assembly_enable;
        }

        public void setSub_assembly_enable(String sub_assembly_enable) {
            this.sub_assembly_enable = sub_assembly_enable;
        }

        public String getTimer_assembly_id() {
            return timer_assembly_id;
        }

        public void setTimer_assembly_id(String timer_assembly_id) {
            this.timer_assembly_id = timer_assembly_id;
        }

        public String getTimer_sub_assembly_id() {
            return timer_sub_assembly_id;
        }

        public void setTimer_sub_assembly_id(String timer_sub_assembly_id) {
            this.timer_sub_assembly_id = timer_sub_assembly_id;
        }
    }
}
