/*
 * Enquiry list response: code and message around a result holding the entries as EnquiryMiniBean
 * objects.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import java.util.List;
import net.telvevio.xiaobihuan.common.entity.EnquiryMiniBean;

/** 询价单列表 (newenquiry/list) */
public class NewEnquiryListRequestBean {
    private int code;
    private String message;
    private ResultBean result;


    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        /**
         * The count comes as a string and is held apart from the list, so it must be parsed before
         * any arithmetic and is not derived from list.size().
         */
        private String list_cnt;
        private List<EnquiryMiniBean> list;

        public String getList_cnt() { return list_cnt; }
        public List<EnquiryMiniBean> getList() { return list; }
    }
}
