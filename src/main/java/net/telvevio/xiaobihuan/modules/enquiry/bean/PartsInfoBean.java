/*
 * Carries a part's source choice plus its serial, number and remark as five independent String
 * fields, each null until its setter runs. The accessors only read or write fields.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

public class PartsInfoBean {
    /**
     * 配件来源
     */
    private String quality_source;
    private String part_sn;
    private String part_num;
    private String remark;
    /**
     * Shares its name with source_id in SourcePriceBean, but nothing in this class ties the two
     * together.
     */
    private String source_id;

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getQuality_source() {
        return quality_source;
    }

    public void setQuality_source(String quality_source) {
        this.quality_source = quality_source;
    }

    public String getPart_sn() {
        return part_sn;
    }

    public void setPart_sn(String part_sn) {
        this.part_sn = part_sn;
    }

    public String getPart_num() {
        return part_num;
    }

    public void setPart_num(String part_num) {
        this.part_num = part_num;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
