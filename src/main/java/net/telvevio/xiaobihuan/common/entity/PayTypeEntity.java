/*
 * One payment option: a code, a display name and a list of image strings, so a single option can
 * carry several images.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 一种支付方式 */
public class PayTypeEntity {
    private String payment_code;
    private String payment_name;
    private List<String> payment_image;

    public String getPayment_code() { return payment_code; }
    public String getPayment_name() { return payment_name; }
    public List<String> getPayment_image() { return payment_image; }
}
