/*
 * Holds one sub-part row, built in one of four ways: the no-argument constructor, a two-field
 * constructor for part_num and quality_source, a fifteen-argument constructor that sets every
 * field except focuse, or a conversion from EpcPartBean. The conversion copies five fields across
 * and fills quality_source and part_num with fixed values. serialVersionUID is fixed at 111, so
 * serialized instances stay readable across edits that keep the fields compatible.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

import java.io.Serializable;

public class EpcSubPartBean implements Serializable {
    /**
     * Fixed so that recompiling after compatible edits does not change the stream identifier.
     * Change it when the serialized form changes incompatibly.
     */
    private static final long serialVersionUID = 111L;
    private Long id;
    private String part_id;//零件id
    private String part_name;//零件名称
    private String part_order;//零件订货号
    private String quality_source;//零件质量来源
    private String part_num;
    private String parts_imagepath;//零件图片路径
    private String foursprice;//4S厂价格
    private String standard_name;
    private String parts_original;//零件原车件
    private String remark;
    private String part_img;//标准图片地址
    private String part_img_url;//标准图片地址url
    private String pic_sequence;
    private String pic_path;
    /**
     * Primitive boolean, so it starts false. No constructor sets it; only setFocuse does.
     */
    private boolean focuse;

    /**
     * The parameter order does not follow the field order: standard_name and pic_path come last,
     * after pic_sequence. Every parameter except id is a String, so swapped arguments still
     * compile. focuse is left false.
     */
    public EpcSubPartBean(Long id, String part_id, String part_name, String part_order, String quality_source, String part_num, String parts_imagepath, String foursprice, String parts_original, String remark, String part_img, String part_img_url, String pic_sequence,String standard_name,String pic_path) {
        this.id = id;
        this.part_id = part_id;
        this.part_name = part_name;
        this.part_order = part_order;
        this.quality_source = quality_source;
        this.part_num = part_num;
        this.parts_imagepath = parts_imagepath;
        this.foursprice = foursprice;
        this.parts_original = parts_original;
        this.remark = remark;
        this.part_img = part_img;
        this.part_img_url = part_img_url;
        this.pic_sequence = pic_sequence;
        this.standard_name=standard_name;
        this.pic_path =pic_path;
    }

    public EpcSubPartBean() {
    }

    /**
     * Takes part_num first, then quality_source, and sets only those two. Every other field stays
     * null and focuse stays false.
     */
    public EpcSubPartBean(String part_num, String quality_source) {
        this.part_num = part_num;
        this.quality_source = quality_source;
    }

    /**
     * Maps gp_id to part_id, timer_name to part_name, price_4s to foursprice, kps_code to
     * parts_original and pic_path to pic_path. id, part_order, standard_name, pic_sequence, remark
     * and the image fields stay null. A null argument throws NullPointerException at the first
     * getter call.
     */
    public EpcSubPartBean(EpcPartBean epcPartBean) {
        this.setPart_id(epcPartBean.getGp_id());
        this.setPart_name(epcPartBean.getTimer_name());

        // Every converted bean gets this same fixed quality label and a part_num of "1", whatever
        // the source bean holds in per_use_num or part_number.
        this.setQuality_source("原厂件");
        this.setPart_num("1");
        this.setFoursprice(epcPartBean.getPrice_4s());
        this.setParts_original(epcPartBean.getKps_code());
        this.setPic_path(epcPartBean.getPic_path());

    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getPic_sequence() {
        return pic_sequence;
    }

    public void setPic_sequence(String pic_sequence) {
        this.pic_sequence = pic_sequence;
    }

    public boolean isFocuse() {
        return focuse;
    }

    public void setFocuse(boolean focuse) {
        this.focuse = focuse;
    }

    public String getPart_img_url() {
        return part_img_url;
    }

    public void setPart_img_url(String part_img_url) {
        this.part_img_url = part_img_url;
    }

    /**
     * A boxed Long, so it is null for beans made by the no-argument, two-argument or EpcPartBean
     * constructors.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPart_id() {
        return part_id;
    }

    public void setPart_id(String part_id) {
        this.part_id = part_id;
    }

    public String getPart_name() {
        return part_name;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

    public String getPart_order() {
        return part_order;
    }

    public void setPart_order(String part_order) {
        this.part_order = part_order;
    }

    public String getQuality_source() {
        return quality_source;
    }

    public void setQuality_source(String quality_source) {
        this.quality_source = quality_source;
    }

    public String getPart_num() {
        return part_num;
    }

    public void setPart_num(String part_num) {
        this.part_num = part_num;
    }

    public String getParts_imagepath() {
        return parts_imagepath;
    }

    public void setParts_imagepath(String parts_imagepath) {
        this.parts_imagepath = parts_imagepath;
    }

    public String getFoursprice() {
        return foursprice;
    }

    public void setFoursprice(String foursprice) {
        this.foursprice = foursprice;
    }

    public String getStandard_name() {
        return standard_name;
    }

    public void setStandard_name(String standard_name) {
        this.standard_name = standard_name;
    }

    public String getParts_original() {
        return parts_original;
    }

    public void setParts_original(String parts_original) {
        this.parts_original = parts_original;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPart_img() {
        return part_img;
    }

    public void setPart_img(String part_img) {
        this.part_img = part_img;
    }

    @Override
    public String toString() {
        // Prints id unquoted and the other String fields quoted. pic_sequence, pic_path and focuse
        // are not included.
        return "EpcSubPartBean{" +
                "id=" + id +
                ", part_id='" + part_id + '\'' +
                ", part_name='" + part_name + '\'' +
                ", part_order='" + part_order + '\'' +
                ", quality_source='" + quality_source + '\'' +
                ", part_num='" + part_num + '\'' +
                ", parts_imagepath='" + parts_imagepath + '\'' +
                ", foursprice='" + foursprice + '\'' +
                ", standard_name='" + standard_name + '\'' +
                ", parts_original='" + parts_original + '\'' +
                ", remark='" + remark + '\'' +
                ", part_img='" + part_img + '\'' +
                ", part_img_url='" + part_img_url + '\'' +
                '}';
    }
}
