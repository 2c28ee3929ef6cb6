/*
 * Describes one part classification with a name, an int count, an int type code, an if_recommend
 * string and a check flag, where the constructor takes the first four and the flag is set on its
 * own.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class EasyDamagePartClassifyBean {
    /**
     * check is not a constructor argument, so every bean starts unchecked until setCheck(true).
     */
    private boolean check = false;//全部不选中
    private int type_code;
    private String Name;
    private int Number;
    /**
     * A String rather than a boolean; this class gives its text no meaning and only stores it.
     */
    private String if_recommend;

    public EasyDamagePartClassifyBean(String name, int number, int type_code, String if_recommend) {
        Name = name;
        Number = number;
        this.type_code = type_code;
        this.if_recommend = if_recommend;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getType_code() {
        return type_code;
    }

    public void setType_code(int type_code) {
        this.type_code = type_code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public String getIf_recommend() {
        return if_recommend;
    }

    public void setIf_recommend(String if_recommend) {
        this.if_recommend = if_recommend;
    }
}
