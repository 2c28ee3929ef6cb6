/*
 * Response envelope whose result is a list of CustomerServiceEntity, read through getters only;
 * code stays 0 and message or list stay null when those keys are absent.
 */
package net.telvevio.xiaobihuan.modules.goods.bean;

import java.util.List;
import net.telvevio.xiaobihuan.common.entity.CustomerServiceEntity;

/** 店铺客服列表 (easemob/getimservicelist) */
public class ImServiceResponseBean {
    private int code;
    private String message;
    private List<CustomerServiceEntity> result;


    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<CustomerServiceEntity> getResult() { return result; }
}
