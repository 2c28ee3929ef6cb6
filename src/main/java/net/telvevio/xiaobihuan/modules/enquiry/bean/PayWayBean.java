/*
 * One payment method: its code, its display name and a list of image strings, which have no
 * setters, plus checked, a local selection flag that starts false and changes only through
 * setChecked.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import java.util.List;

/** 支付方式 */
public class PayWayBean {
    private String payment_code;
    private String payment_name;
    private List<String> payment_image;
    private boolean checked;

    public String getPayment_code() { return payment_code; }
    public String getPayment_name() { return payment_name; }
    public List<String> getPayment_image() { return payment_image; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
