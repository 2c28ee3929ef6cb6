/*
 * Groups brand filter data into four lists: lists of BandListByInitialBean, a list of string keys,
 * a list of BrandFittlerBean and a list of Boolean flags.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

public class FilterBrandListBean {

    private List<List<BandListByInitialBean>> initial_list;
    private List<String> first_key;
    private List<BrandFittlerBean> noinitial_list;
    /**
     * Each setter stores the given list reference and each getter returns that same list, so edits
     * made through a returned list show up in this bean; nothing here links one list to another.
     */
    private List<Boolean> noinitialSelecteds;

    public List<List<BandListByInitialBean>> getInitial_list() {
        return initial_list;
    }

    public void setInitial_list(List<List<BandListByInitialBean>> initial_list) {
        this.initial_list = initial_list;
    }

    public List<Boolean> getNoinitialSelecteds() {
        return noinitialSelecteds;
    }

    public void setNoinitialSelecteds(List<Boolean> noinitialSelecteds) {
        this.noinitialSelecteds = noinitialSelecteds;
    }

    public List<String> getFirst_key() {
        return first_key;
    }

    public void setFirst_key(List<String> first_key) {
        this.first_key = first_key;
    }

    public List<BrandFittlerBean> getNoinitial_list() {
        return noinitial_list;
    }

    public void setNoinitial_list(List<BrandFittlerBean> noinitial_list) {
        this.noinitial_list = noinitial_list;
    }
}
