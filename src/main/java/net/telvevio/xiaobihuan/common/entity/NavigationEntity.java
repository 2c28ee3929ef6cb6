/*
 * Four separate lists of the same NaviEntity type, one per section. A list that is never filled
 * stays null, not empty, so check it before iterating.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 导航页数据: 大类、热门类目、热门车型和热卖品牌 */
public class NavigationEntity {
    private List<NaviEntity> big_class;
    private List<NaviEntity> hot_class;
    private List<NaviEntity> hot_carmode;
    private List<NaviEntity> hot_band;

    public List<NaviEntity> getBig_class() { return big_class; }
    public List<NaviEntity> getHot_class() { return hot_class; }
    public List<NaviEntity> getHot_carmode() { return hot_carmode; }
    public List<NaviEntity> getHot_band() { return hot_band; }
}
