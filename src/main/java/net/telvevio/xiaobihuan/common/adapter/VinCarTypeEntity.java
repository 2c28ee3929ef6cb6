/*
 * Holds one vehicle's id and display name; both are read-only from outside, since the class has
 * only getters.
 */
package net.telvevio.xiaobihuan.common.adapter;

import java.io.Serializable;

/** VIN 查得的车型 (vehicleList 的一项) */
public class VinCarTypeEntity implements Serializable {
    private String vehicleId;
    private String vehicleName;

    public String getVehicleId() { return vehicleId; }
    public String getVehicleName() { return vehicleName; }
}
