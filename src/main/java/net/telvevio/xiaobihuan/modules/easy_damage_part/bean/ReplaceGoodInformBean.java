/*
 * Holds one replacement goods as a list of key/value pairs. ReplaceGoodAdapter hands that list to
 * SubReplaceGoodAdapter and substitutes an empty list when it is null.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.io.Serializable;
import java.util.List;

/** 替代商品 (stock_3.list 的一项) */
public class ReplaceGoodInformBean implements Serializable {
    private List<LevelListBean> level_list;

    public List<LevelListBean> getLevel_list() { return level_list; }

    public static class LevelListBean implements Serializable {
        private String key;
        private String value;

        public String getKey() { return key; }
        public String getValue() { return value; }
    }
}
