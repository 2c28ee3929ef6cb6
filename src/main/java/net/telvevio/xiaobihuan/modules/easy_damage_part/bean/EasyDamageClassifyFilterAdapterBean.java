/*
 * Holds one classification choice for a filter list, with an image URL, a name, a code and a
 * selected flag that changes only through setSelected.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class EasyDamageClassifyFilterAdapterBean {
    private String imageUrl;
    private String classifyName;
    private String classifyCode;

    /**
     * Primitive, so a new bean reads as unselected until setSelected(true) is called.
     */
    private boolean selected;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getClassifyCode() {
        return classifyCode;
    }

    public void setClassifyCode(String classifyCode) {
        this.classifyCode = classifyCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }
}
