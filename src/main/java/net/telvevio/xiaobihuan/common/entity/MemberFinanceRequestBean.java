/*
 * Carries a code, a message and a finance summary that holds two amounts as strings plus a
 * blanknote value.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 金融服务概况应答 (member/memberfinance) */
public class MemberFinanceRequestBean {
    private int code;
    private String message;
    private MemberFinanceBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public MemberFinanceBean getResult() { return result; }

    public static class MemberFinanceBean {
        private String member_invoice_order_amount;
        private String member_order_month_amount;
        /**
         * blanknote is typed Object, so its runtime type depends on whatever filled it. Readers
         * must check it with instanceof before casting.
         */
        private Object blanknote;

        public String getMember_invoice_order_amount() { return member_invoice_order_amount; }
        public String getMember_order_month_amount() { return member_order_month_amount; }
        public Object getBlanknote() { return blanknote; }
    }
}
