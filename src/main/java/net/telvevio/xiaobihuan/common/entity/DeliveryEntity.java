/*
 * Groups three nested records under one object so they can be read and replaced together; it holds
 * references only and copies nothing.
 */
package net.telvevio.xiaobihuan.common.entity;

public class DeliveryEntity {


    /**
     * Any of the three may be null if never set.
     */
    private ServiceEntity service;
    private LimitUpEntity limitUp;
    private CirigeridaEntity cirigerida;

    public ServiceEntity getService() {
        return service;
    }

    public void setService(ServiceEntity service) {
        this.service = service;
    }

    public LimitUpEntity getLimitUp() {
        return limitUp;
    }

    public void setLimitUp(LimitUpEntity limitUp) {
        this.limitUp = limitUp;
    }

    public CirigeridaEntity getCirigerida() {
        return cirigerida;
    }

    public void setCirigerida(CirigeridaEntity cirigerida) {
        this.cirigerida = cirigerida;
    }
}
