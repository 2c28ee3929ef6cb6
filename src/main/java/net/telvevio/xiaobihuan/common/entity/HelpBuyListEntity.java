/*
 * A purchase request made of an id, goods text, extension1 and a car info string, plus a list of
 * picture paths.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 帮我买 (求购) 单 */
public class HelpBuyListEntity {
    private String id;
    private String goods_content;
    private String extension1;
    /**
     * car_class_info is kept as one string, so any structure inside it must be parsed by whoever
     * reads it.
     */
    private String car_class_info;
    private List<HelpBuyPicsList> pics_list;

    public String getId() { return id; }
    public String getGoods_content() { return goods_content; }
    public String getExtension1() { return extension1; }
    public String getCar_class_info() { return car_class_info; }
    public List<HelpBuyPicsList> getPics_list() { return pics_list; }

    public static class HelpBuyPicsList {
        private String apic_path;

        public String getApic_path() { return apic_path; }
    }
}
