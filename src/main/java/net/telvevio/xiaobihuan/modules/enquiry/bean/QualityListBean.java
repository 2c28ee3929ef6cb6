/*
 * Declares an empty public type holding no fields and defining no methods.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

public class QualityListBean {

}
