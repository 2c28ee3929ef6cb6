/*
 * Represents one selected filter tag: its title, the SelectedTagType it belongs to, a group title
 * and several code fields such as type_code, stock_type, level_id and key_code. All fields are
 * plain stored values with getters and setters. Only compareTo reads them, using tagType, title
 * and key_code to decide whether two tags count as the same.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import android.support.annotation.NonNull;

import net.telvevio.xiaobihuan.modules.easy_damage_part.enums.SelectedTagType;

public class SelectedTagAdapterBean implements Comparable<SelectedTagAdapterBean> {
    private String title;
    //用于判断这个tag在哪个分类下
    private SelectedTagType tagType;
    //筛选项的分类标题
    private String groupName;
    /**
     * type_code
     */
    private String type_code;
    private String stock_type;
    //等级id
    private String level_id;
    /**
     * carid, typeId, type and typeCope are stored and returned unchanged; no method in this class
     * reads them.
     */
    private String carid;
    private String typeId;
    /**
     * Takes part in the sameness test in compareTo when the other tag is FILTRATE and has a key
     * code.
     */
    private String key_code;
    private String type;
    private String typeCope;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeCope() {
        return typeCope;
    }

    public void setTypeCope(String typeCope) {
        this.typeCope = typeCope;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getKey_code() {
        return key_code;
    }

    public void setKey_code(String key_code) {
        this.key_code = key_code;
    }

    public String getStock_type() {
        return stock_type;
    }

    public void setStock_type(String stock_type) {
        this.stock_type = stock_type;
    }


    public String getType_code() {
        return type_code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }


    public SelectedTagType getTagType() {
        return tagType;
    }

    public void setTagType(SelectedTagType tagType) {
        this.tagType = tagType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // 0 when tag type and title match (and key code too for filter tags), otherwise 1
    @Override
    public int compareTo(@NonNull SelectedTagAdapterBean another) {
        // The branch depends on the other tag: if it is FILTRATE with a non-null key code, key
        // codes must match as well. Example: two FILTRATE tags both titled "A" with key codes "k1"
        // and "k2" give 1, while two tags of another type both titled "A" give 0 whatever their
        // key codes.
        String anotherTitle = another.getTitle();
        SelectedTagType anotherGroupName = another.getTagType();
        String anotherKeyCode = another.getKey_code();

        boolean isEqualsGroupName;
        // Equal ordinals mean the same enum constant; both tagType values and this title must be
        // non-null, or a NullPointerException is thrown.
        isEqualsGroupName = tagType.ordinal() == anotherGroupName.ordinal();
        boolean isEqualsTitle = title.equals(anotherTitle);
        if (anotherKeyCode != null && anotherGroupName == SelectedTagType.FILTRATE) {
            // When this branch runs, this tag's key_code must be non-null.
            boolean isEqualsKeyCode = key_code.equals(anotherKeyCode);
            if (isEqualsGroupName && isEqualsKeyCode & isEqualsTitle) {
                return 0;
            }
        } else {
            if (isEqualsGroupName && isEqualsTitle) {
                return 0;
            }
        }
        return 1;
    }

}
