/*
 * One filter option with id, name and checked flag; SubFilterDialogAdapter paints it orange when
 * checked.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.bean;

/** 筛选项 */
public class SubFilterDialogAdapterBean {
    private String id;
    private String name;
    private boolean checked;

    public SubFilterDialogAdapterBean() { }
    /**
     * Sets only name and checked; id stays null until setId is called.
     */
    public SubFilterDialogAdapterBean(String name, boolean checked) { this.name = name; this.checked = checked; }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
