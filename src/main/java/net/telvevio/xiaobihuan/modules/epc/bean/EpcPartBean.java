/*
 * Holds one part record as String fields plus an int counter, exposed through getters and setters
 * that store values unchanged. It implements Serializable without declaring a serialVersionUID, so
 * the default identifier follows the class shape. EpcSubPartBean's one-argument constructor reads
 * gp_id, timer_name, price_4s, kps_code and pic_path from an instance of this class. Those getters
 * therefore feed that conversion.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

import java.io.Serializable;

public class EpcPartBean implements Serializable {

    private String id;
    private String epc_no;
    /**
     * Becomes part_id when an EpcSubPartBean is built from this bean.
     */
    private String gp_id;
    /**
     * Becomes parts_original in the EpcSubPartBean conversion.
     */
    private String kps_code;
    private String kps_name;
    private String tid;
    /**
     * Kept as text. The int part_number below is a separate value and is neither derived from this
     * one nor kept in step with it.
     */
    private String per_use_num;
    private String pic_name;
    private String pic_num;
    private String pic_path;
    /**
     * The EpcSubPartBean conversion constructor does not read this field, so a converted bean has
     * a null pic_sequence even when this one is set.
     */
    private String pic_sequence;
    private String remark_brief;
    private String remark_detail;
    private String timer_id;
    /**
     * Becomes part_name when an EpcSubPartBean is built from this bean.
     */
    private String timer_name;
    private String timer_assembly;
    private String timer_assembly_id;
    private String timer_sub_assembly;
    private String timer_sub_assembly_id;
    /**
     * The price is held as a String, so it is never parsed or rounded here. EpcSubPartBean copies
     * it unchanged into foursprice.
     */
    private String price_4s;
    /**
     * The EpcSubPartBean conversion constructor does not copy this field, so the converted bean's
     * standard_name stays null.
     */
    private String standard_name;
    /**
     * Only a getter is declared, so this class's setters cannot change it. It stays null unless
     * the field is written some other way.
     */
    private String enable;
    /**
     * Defaults to 0 instead of null, so getPart_number returns 0 for a bean whose counter was
     * never set.
     */
    private int part_number=0;

    /**
     * Returns the field as stored. Since the class has no setter for it, a bean filled only
     * through setters returns null here.
     */
    public String getEnable() {
        return enable;
    }

    public String getStandard_name() {
        return standard_name;
    }

    public void setStandard_name(String standard_name) {
        this.standard_name = standard_name;
    }

    /**
     * Primitive int, so unlike the other getters this one never returns null.
     */
    public int getPart_number() {
        return part_number;
    }

    public void setPart_number(int part_number) {
        this.part_number = part_number;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEpc_no() {
        return epc_no;
    }

    public void setEpc_no(String epc_no) {
        this.epc_no = epc_no;
    }

    public String getGp_id() {
        return gp_id;
    }

    public void setGp_id(String gp_id) {
        this.gp_id = gp_id;
    }

    public String getKps_code() {
        return kps_code;
    }

    public void setKps_code(String kps_code) {
        this.kps_code = kps_code;
    }

    public String getKps_name() {
        return kps_name;
    }

    public void setKps_name(String kps_name) {
        this.kps_name = kps_name;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getPer_use_num() {
        return per_use_num;
    }

    public void setPer_use_num(String per_use_num) {
        this.per_use_num = per_use_num;
    }

    public String getPic_name() {
        return pic_name;
    }

    public void setPic_name(String pic_name) {
        this.pic_name = pic_name;
    }

    public String getPic_num() {
        return pic_num;
    }

    public void setPic_num(String pic_num) {
        this.pic_num = pic_num;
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

    public String getRemark_brief() {
        return remark_brief;
    }

    public void setRemark_brief(String remark_brief) {
        this.remark_brief = remark_brief;
    }

    public String getRemark_detail() {
        return remark_detail;
    }

    public void setRemark_detail(String remark_detail) {
        this.remark_detail = remark_detail;
    }

    public String getTimer_id() {
        return timer_id;
    }

    public void setTimer_id(String timer_id) {
        this.timer_id = timer_id;
    }

    public String getTimer_name() {
        return timer_name;
    }

    public void setTimer_name(String timer_name) {
        this.timer_name = timer_name;
    }

    public String getTimer_assembly() {
        return timer_assembly;
    }

    public void setTimer_assembly(String timer_assembly) {
        this.timer_assembly = timer_assembly;
    }

    public String getTimer_assembly_id() {
        return timer_assembly_id;
    }

    public void setTimer_assembly_id(String timer_assembly_id) {
        this.timer_assembly_id = timer_assembly_id;
    }

    public String getTimer_sub_assembly() {
        return timer_sub_assembly;
    }

    public void setTimer_sub_assembly(String timer_sub_assembly) {
        this.timer_sub_assembly = timer_sub_assembly;
    }

    public String getTimer_sub_assembly_id() {
        return timer_sub_assembly_id;
    }

    public void setTimer_sub_assembly_id(String timer_sub_assembly_id) {
        this.timer_sub_assembly_id = timer_sub_assembly_id;
    }

    public String getPrice_4s() {
        return price_4s;
    }

    public void setPrice_4s(String price_4s) {
        this.price_4s = price_4s;
    }

    @Override
    public String toString() {
        // Prints the fields from id through price_4s in declaration order. standard_name, enable
        // and part_number are not part of the output.
        return "EpcPartBean{" +
                "id='" + id + '\'' +
                ", epc_no='" + epc_no + '\'' +
                ", gp_id='" + gp_id + '\'' +
                ", kps_code='" + kps_code + '\'' +
                ", kps_name='" + kps_name + '\'' +
                ", tid='" + tid + '\'' +
                ", per_use_num='" + per_use_num + '\'' +
                ", pic_name='" + pic_name + '\'' +
                ", pic_num='" + pic_num + '\'' +
                ", pic_path='" + pic_path + '\'' +
                ", pic_sequence='" + pic_sequence + '\'' +
                ", remark_brief='" + remark_brief + '\'' +
                ", remark_detail='" + remark_detail + '\'' +
                ", timer_id='" + timer_id + '\'' +
                ", timer_name='" + timer_name + '\'' +
                ", timer_assembly='" + timer_assembly + '\'' +
                ", timer_assembly_id='" + timer_assembly_id + '\'' +
                ", timer_sub_assembly='" + timer_sub_assembly + '\'' +
                ", timer_sub_assembly_id='" + timer_sub_assembly_id + '\'' +
                ", price_4s='" + price_4s + '\'' +
                '}';
    }
}
