package net.telvevio.xiaobihuan.common.entity;

/** 优信贷授信信息 */
public class YXDInforEntity {
    private String credit;
    private String credit_balance;
    private String credit_freeze;
    private String due_amount;
    private String total_loan_amount;
    private String credit_time;
    private int is_freezing;

    public String getCredit() { return credit; }
    public String getCredit_balance() { return credit_balance; }
    public String getCredit_freeze() { return credit_freeze; }
    public String getDue_amount() { return due_amount; }
    public String getTotal_loan_amount() { return total_loan_amount; }
    public String getCredit_time() { return credit_time; }
    public int getIs_freezing() { return is_freezing; }
}
