/*
 * Sub-assembly picture response in a second shape: code is a String, the payload sits under data
 * instead of result, and each entry adds pic_name and enable. Its ListBean has getters only and is
 * not Serializable, unlike EpcPictureBean's entries.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

import java.util.List;

/** 分总成图片 (getPicInfoByFactoryType.do, getPicInfoByAssemblyId.do) */
public class GetPicInfoByFactoryTypeResponseBean {
    /**
     * A String here; if code is compared against int codes elsewhere, it has to be parsed first.
     */
    private String code;
    private String message;
    private DataBean data;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String pic_num;
            private String pic_path;
            private String pic_name;
            private String timer_sub_assembly;
            private String enable;

            public String getPic_num() { return pic_num; }
            public String getPic_path() { return pic_path; }
            public String getPic_name() { return pic_name; }
            public String getTimer_sub_assembly() { return timer_sub_assembly; }
            public String getEnable() { return enable; }
        }
    }
}
