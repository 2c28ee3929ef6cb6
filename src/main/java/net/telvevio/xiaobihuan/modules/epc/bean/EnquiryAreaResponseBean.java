/*
 * Area-list response: result.areaList holds AreaListBean provinces, each with its cities as
 * children.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

import java.util.List;

/** 询价地区列表 (newenquiry/enquiryarea) */
public class EnquiryAreaResponseBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<AreaListBean> areaList;

        public List<AreaListBean> getAreaList() { return areaList; }
    }
}
