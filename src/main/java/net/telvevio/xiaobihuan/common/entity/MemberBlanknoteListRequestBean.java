/*
 * The reply nests as code, then result, then blanknote, then blanknote_list of BlanknoteMiniBean.
 * Any level can be null, so check each one on the way down.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 白条额度列表应答 (member/memberblanknotelist) */
public class MemberBlanknoteListRequestBean {
    private int code;
    private ResultBean result;

    public int getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private Blanknote blanknote;

        public Blanknote getBlanknote() { return blanknote; }
    }

    public static class Blanknote {
        private List<BlanknoteMiniBean> blanknote_list;

        public List<BlanknoteMiniBean> getBlanknote_list() { return blanknote_list; }
    }
}
