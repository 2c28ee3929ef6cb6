/*
 * Serializable holder for one ifinvoice string flag, which is "1" until it is set.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

import java.io.Serializable;

public class EnquiryBean implements Serializable {
    String ifinvoice = "1";

    public String getIfinvoice() {
        return ifinvoice;
    }

    public void setIfinvoice(String ifinvoice) {
        this.ifinvoice = ifinvoice;
    }
}
