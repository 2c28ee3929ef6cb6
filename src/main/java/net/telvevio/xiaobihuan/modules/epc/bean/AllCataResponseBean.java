/*
 * Catalogue response whose code is a String, not an int as in most other responses here. Its data
 * holds two lists of the same AssemblyAndTimerBean type: timer_list and assembly_list.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

import java.util.List;

/** EPC结构目录 (getAllCatalogue.do) */
public class AllCataResponseBean {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<AssemblyAndTimerBean> timer_list;
        private List<AssemblyAndTimerBean> assembly_list;

        public List<AssemblyAndTimerBean> getTimer_list() { return timer_list; }
        public List<AssemblyAndTimerBean> getAssembly_list() { return assembly_list; }
    }
}
