/*
 * Declares a public class with no fields or methods, only the implicit default constructor.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

public class EPCAdressSelecteBean {
}
