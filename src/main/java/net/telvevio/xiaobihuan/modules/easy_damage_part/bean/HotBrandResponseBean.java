/*
 * Maps the brand reply, whose result gives first_key as plain strings and band_list_by_initial as
 * a list of brand lists. It also gives band_list as a flat list of BandListBean. Nothing here ties
 * the outer grouped list's length to first_key.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

/** 易损件品牌 (brand/wearbrandlist) */
public class HotBrandResponseBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<String> first_key;
        private List<List<BandListByInitialBean>> band_list_by_initial;
        private List<BandListBean> band_list;

        public List<String> getFirst_key() { return first_key; }
        public List<List<BandListByInitialBean>> getBand_list_by_initial() { return band_list_by_initial; }
        public List<BandListBean> getBand_list() { return band_list; }
    }
}
