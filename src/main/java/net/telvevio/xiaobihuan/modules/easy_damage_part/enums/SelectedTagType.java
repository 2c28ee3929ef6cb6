package net.telvevio.xiaobihuan.modules.easy_damage_part.enums;

/**
 * Filter kinds a selected tag can belong to; each constant's note gives its meaning.
 */
public enum SelectedTagType {
    CLASSIFY,//类目
    BRAND,//品牌
    MODEL,//车型
    FILTRATE,//快速筛选
    STOCK;//是否有货
}
