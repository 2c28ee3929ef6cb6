/*
 * Holds a name, type, picture and title for one special. The class has setters only, so the four
 * values can be written but not read back through it.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 热门专题 */
public class SpecialHotsEntity {
    private String specialName;
    private String specialType;
    private String specialPic;
    private String specialTitle;

    public void setSpecialName(String specialName) { this.specialName = specialName; }
    public void setSpecialType(String specialType) { this.specialType = specialType; }
    public void setSpecialPic(String specialPic) { this.specialPic = specialPic; }
    public void setSpecialTitle(String specialTitle) { this.specialTitle = specialTitle; }
}
