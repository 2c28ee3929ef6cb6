/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

public class EnquiryMerchantBean {
}
