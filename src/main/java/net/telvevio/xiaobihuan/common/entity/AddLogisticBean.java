/*
 * Keeps only the reply code; as an int it reads 0 when unset.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 提交退货物流信息的应答 (refund/addlogistic, refund/uploadlogistics) */
public class AddLogisticBean {
    private int code;

    public int getCode() { return code; }
}
