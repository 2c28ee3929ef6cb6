/*
 * Holds one source's price offer for a part, with a checked flag for selection and every other
 * value as a String. The accessors only read or write fields, so nothing is parsed or validated
 * here.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

public class SourcePriceBean {

    /**
     * Starts false. Because its getter is isChecked, the JavaBeans property name is checked.
     */
    private boolean checked;
    private String source_id;
    private String source_key;
    private String source_name;
    private String source_brand_name;
    /**
     * Both prices are text, and compared as strings "100" comes before "20". Numeric work needs
     * parsing first, and nothing keeps the taxed and untaxed values consistent with each other.
     */
    private String source_price;
    private String source_notaxe_price;
    /**
     * Free text with no unit or range enforced, so callers must not assume a number.
     */
    private String source_warranty_period;
    private String source_remark;

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getSource_warranty_period() {
        return source_warranty_period;
    }

    public void setSource_warranty_period(String source_warranty_period) {
        this.source_warranty_period = source_warranty_period;
    }

    public String getSource_remark() {
        return source_remark;
    }

    public void setSource_remark(String source_remark) {
        this.source_remark = source_remark;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSource_key() {
        return source_key;
    }

    public void setSource_key(String source_key) {
        this.source_key = source_key;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public String getSource_brand_name() {
        return source_brand_name;
    }

    public void setSource_brand_name(String source_brand_name) {
        this.source_brand_name = source_brand_name;
    }

    public String getSource_price() {
        return source_price;
    }

    public void setSource_price(String source_price) {
        this.source_price = source_price;
    }

    public String getSource_notaxe_price() {
        return source_notaxe_price;
    }

    public void setSource_notaxe_price(String source_notaxe_price) {
        this.source_notaxe_price = source_notaxe_price;
    }
}
