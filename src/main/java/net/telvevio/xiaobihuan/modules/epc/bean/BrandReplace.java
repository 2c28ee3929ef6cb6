/*
 * Carries one brand-replacement record as mutable String fields with plain getters and setters.
 * Its toString prints every field in declaration order. Unlike several sibling beans, it does not
 * implement Serializable.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

public class BrandReplace {
    private String epc_no;

    private String bp_id;

    private String logo_path;

    private String part_brand;

    private String kps_code;

    /**
     * The field name is upper case. The setter's parameter m_REMARK differs only in case, so its
     * bare assignment targets this field.
     */
    private String M_REMARK;

    public String getEpc_no() {
        return epc_no;
    }

    public void setEpc_no(String epc_no) {
        this.epc_no = epc_no;
    }

    public String getBp_id() {
        return bp_id;
    }

    public void setBp_id(String bp_id) {
        this.bp_id = bp_id;
    }

    public String getLogo_path() {
        return logo_path;
    }

    public void setLogo_path(String logo_path) {
        this.logo_path = logo_path;
    }

    public String getPart_brand() {
        return part_brand;
    }

    public void setPart_brand(String part_brand) {
        this.part_brand = part_brand;
    }

    public String getKps_code() {
        return kps_code;
    }

    public void setKps_code(String kps_code) {
        this.kps_code = kps_code;
    }

    public String getM_REMARK() {
        return M_REMARK;
    }

    public void setM_REMARK(String m_REMARK) {
        M_REMARK = m_REMARK;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' in quotes and
        // looks the same as the text null.
        return "BrandReplace{" +
                "epc_no='" + epc_no + '\'' +
                ", bp_id='" + bp_id + '\'' +
                ", logo_path='" + logo_path + '\'' +
                ", part_brand='" + part_brand + '\'' +
                ", kps_code='" + kps_code + '\'' +
                ", M_REMARK='" + M_REMARK + '\'' +
                '}';
    }
}
