package net.telvevio.xiaobihuan.common.entity;

/** 一条 VIN 查询记录 */
public class VinHistoryEntity {
    private String id;
    private String vin;
    private String model_name;
    private String level_id;

    public String getId() { return id; }
    public String getVin() { return vin; }
    public String getModel_name() { return model_name; }
    public String getLevel_id() { return level_id; }
}
