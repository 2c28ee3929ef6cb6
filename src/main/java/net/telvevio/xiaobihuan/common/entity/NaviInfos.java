/*
 * Groups NaviEntity items under a type code and a heading. Unlike NaviEntity, every field has a
 * setter, so groups can be built in code.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 导航页的一个分组: 类型 (0 大类, 1 热门类目, 2 车型/品牌)、标题和其中的分类 */
public class NaviInfos {
    /**
     * An int, so an unset type reads as 0, which is the same code the big-class group uses.
     */
    private int type;
    private String name;
    private List<NaviEntity> lstEntity;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<NaviEntity> getLstEntity() { return lstEntity; }
    public void setLstEntity(List<NaviEntity> lstEntity) { this.lstEntity = lstEntity; }
}
