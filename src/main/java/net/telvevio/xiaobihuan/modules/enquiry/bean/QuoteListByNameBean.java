/*
 * Groups quoted rows under one part name. parts_name labels the group, parts_list holds the
 * PartsListBean rows, and the image fields carry the enquiry's pictures for that part. The counts
 * are ints set on their own and are never computed from the lists, so parts_cnt and
 * enquiry_parts_img_cnt can differ from the sizes of parts_list and enquiry_parts_img_list.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import java.util.List;

// 按配件分类的
public class QuoteListByNameBean {

    private String parts_name;
    /**
     * Defaults to 0 when never set, as do the other two int fields.
     */
    private int parts_number;
    private int enquiry_parts_img_cnt;
    private List<String> enquiry_parts_img_list;
    private int parts_cnt;
    private List<PartsListBean> parts_list;

    public int getParts_number() {
        return parts_number;
    }

    public void setParts_number(int parts_number) {
        this.parts_number = parts_number;
    }

    public String getParts_name() {
        return parts_name;
    }

    public void setParts_name(String parts_name) {
        this.parts_name = parts_name;
    }

    public int getEnquiry_parts_img_cnt() {
        return enquiry_parts_img_cnt;
    }

    public void setEnquiry_parts_img_cnt(int enquiry_parts_img_cnt) {
        this.enquiry_parts_img_cnt = enquiry_parts_img_cnt;
    }

    public int getParts_cnt() {
        return parts_cnt;
    }

    public void setParts_cnt(int parts_cnt) {
        this.parts_cnt = parts_cnt;
    }

    public List<PartsListBean> getParts_list() {
        return parts_list;
    }

    public void setParts_list(List<PartsListBean> parts_list) {
        this.parts_list = parts_list;
    }

    public List<String> getEnquiry_parts_img_list() {
        return enquiry_parts_img_list;
    }

    public void setEnquiry_parts_img_list(List<String> enquiry_parts_img_list) {
        this.enquiry_parts_img_list = enquiry_parts_img_list;
    }
}
