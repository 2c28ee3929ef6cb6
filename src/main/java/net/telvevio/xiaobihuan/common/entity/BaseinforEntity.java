/*
 * Wraps one nested object holding credit limit, total spending, frozen funds and available
 * balance. All four amounts are strings, so any arithmetic needs parsing first, and the nested
 * object is null until assigned.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 会员基本信息中的白条额度 (member/basic) */
public class BaseinforEntity {
    private BlanknoteInfoEntity blanknote_info;

    public BlanknoteInfoEntity getBlanknote_info() { return blanknote_info; }

    public static class BlanknoteInfoEntity {
        private String credit_lmt;
        private String total_spending;
        private String freeze_funds;
        private String available_bal;

        public String getCredit_lmt() { return credit_lmt; }
        public String getTotal_spending() { return total_spending; }
        public String getFreeze_funds() { return freeze_funds; }
        public String getAvailable_bal() { return available_bal; }
    }
}
