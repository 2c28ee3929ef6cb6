/*
 * One result of a VIN model lookup: the car_info details plus one String per equipment item, each
 * field named in Chinese after that item. CarTypeByVinBean returns a list of these. Nothing in the
 * class sets values, and each field is read only through its matching getter.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.bean;

/** VIN 查得的车型及其配置 */
public class CarTypeBean {
    /**
     * Stays null if the response carried no car_info.
     */
    private CarInfoBean car_info;
    /**
     * Field names are non-ASCII Java identifiers, which the language allows. Renaming a field also
     * means renaming its getter, so callers must change with it.
     */
    private String GPS导航系统;
    private String TIMER变速箱形式;
    private String 中控彩屏;
    private String 倒车视频影像;
    private String 全景天窗;
    private String 前主座椅电动调节;
    private String 前后座椅加热;
    private String 前后驻车雷达;
    private String 变速器;
    private String 后视镜电动折叠;
    private String 后视镜电动调节;
    private String 多功能方向盘;
    private String 大灯清洗装置;
    private String 定速巡航;
    private String 手动自动空调;
    private String 无钥匙启动;
    private String 氙气大灯;
    private String 燃油形式;
    private String 电动天窗;
    private String 真皮座椅;
    private String 自动头灯;
    private String 车身形式;
    private String 驱动形式;
    private String 高低配版型;

    public CarInfoBean getCar_info() { return car_info; }
    public String getGPS导航系统() { return GPS导航系统; }
    public String getTIMER变速箱形式() { return TIMER变速箱形式; }
    public String get中控彩屏() { return 中控彩屏; }
    public String get倒车视频影像() { return 倒车视频影像; }
    public String get全景天窗() { return 全景天窗; }
    public String get前主座椅电动调节() { return 前主座椅电动调节; }
    public String get前后座椅加热() { return 前后座椅加热; }
    public String get前后驻车雷达() { return 前后驻车雷达; }
    public String get变速器() { return 变速器; }
    public String get后视镜电动折叠() { return 后视镜电动折叠; }
    public String get后视镜电动调节() { return 后视镜电动调节; }
    public String get多功能方向盘() { return 多功能方向盘; }
    public String get大灯清洗装置() { return 大灯清洗装置; }
    public String get定速巡航() { return 定速巡航; }
    public String get手动自动空调() { return 手动自动空调; }
    public String get无钥匙启动() { return 无钥匙启动; }
    public String get氙气大灯() { return 氙气大灯; }
    public String get燃油形式() { return 燃油形式; }
    public String get电动天窗() { return 电动天窗; }
    public String get真皮座椅() { return 真皮座椅; }
    public String get自动头灯() { return 自动头灯; }
    public String get车身形式() { return 车身形式; }
    public String get驱动形式() { return 驱动形式; }
    public String get高低配版型() { return 高低配版型; }
}
