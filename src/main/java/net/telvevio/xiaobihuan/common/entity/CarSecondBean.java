/*
 * A series as an id/name pair. The two-argument constructor fills both fields, and the empty one
 * leaves them null for the setters.
 */
package net.telvevio.xiaobihuan.common.entity;

/**
 * 车系 (uqiautocar/seriesinfobybrandid), 缓存在 greenDAO 表 CAR_SECOND_BEAN
 */
public class CarSecondBean {

    /**
     * The id is kept as a String rather than a number, so comparisons and sorting on it are
     * textual.
     */
    private String id;
    private String name;

    public CarSecondBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public CarSecondBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
