/*
 * Stores a whole category list as a single JSON string row. Reading it back means parsing
 * infoJsonStr, and saving means turning the list into a string first.
 */
package net.telvevio.xiaobihuan.common.entity;

/**
 * 以 JSON 文本保存的配件分类列表 (List<CarPartEntity>), greenDAO 表 CAR_PART_INFO_LIST_JSON_STR
 */
public class CarPartInfoListJsonStr {

    /**
     * A boxed Long, so unlike a primitive it can be null.
     */
    private Long id;
    private String infoJsonStr;

    public CarPartInfoListJsonStr(Long id, String infoJsonStr) {
        this.id = id;
        this.infoJsonStr = infoJsonStr;
    }

    public CarPartInfoListJsonStr() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInfoJsonStr() {
        return infoJsonStr;
    }

    public void setInfoJsonStr(String infoJsonStr) {
        this.infoJsonStr = infoJsonStr;
    }
}
