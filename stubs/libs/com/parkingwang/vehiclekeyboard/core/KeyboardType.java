// Stand-in for vehicle keyboard (com.parkingwang.vehiclekeyboard): keyboard layouts.
package com.parkingwang.vehiclekeyboard.core;

public enum KeyboardType {
    /** 民用车牌 */
    CIVIL,
    /** 民用车牌加武警车牌 */
    CIVIL_WJ
}
