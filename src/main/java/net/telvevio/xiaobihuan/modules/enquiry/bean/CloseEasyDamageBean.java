/*
 * Carries four string values (id, source_key, store_id, enquiry_sn) through plain getters and
 * setters that do no checking, and each value stays null until its setter runs.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and copies serialized before the change then fail to
 * read back.
 */
public class CloseEasyDamageBean implements Serializable {

    private String id;
    private String source_key;
    private String store_id;
    private String enquiry_sn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSource_key() {
        return source_key;
    }

    public void setSource_key(String source_key) {
        this.source_key = source_key;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getEnquiry_sn() {
        return enquiry_sn;
    }

    public void setEnquiry_sn(String enquiry_sn) {
        this.enquiry_sn = enquiry_sn;
    }
}
