/*
 * Sub-assembly picture response: code and message around a result holding a list of entries with a
 * number, a path and a sub-assembly value each. Only the inner ListBean is Serializable, not the
 * response or the result, so single entries can be passed on their own.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

import java.io.Serializable;
import java.util.List;

/** 分总成图片列表 */
public class EpcPictureBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        /**
         * Unlike the outer classes, this one has setters for every field, so entries can be built
         * or changed in app code as well as read from a response.
         */
        public static class ListBean implements Serializable {
            private String pic_num;
            private String pic_path;
            private String timer_sub_assembly;

            public String getPic_num() { return pic_num; }
            public void setPic_num(String pic_num) { this.pic_num = pic_num; }
            public String getPic_path() { return pic_path; }
            public void setPic_path(String pic_path) { this.pic_path = pic_path; }
            public String getTimer_sub_assembly() { return timer_sub_assembly; }
            public void setTimer_sub_assembly(String timer_sub_assembly) { this.timer_sub_assembly = timer_sub_assembly; }
        }
    }
}
