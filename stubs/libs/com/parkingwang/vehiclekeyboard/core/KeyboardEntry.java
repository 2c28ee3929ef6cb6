// Stand-in for vehicle keyboard (com.parkingwang.vehiclekeyboard): the state a keyboard is shown for.
package com.parkingwang.vehiclekeyboard.core;

public class KeyboardEntry {
    public final int selectIndex;
    public final String presetNumber;
    public final KeyboardType keyboardType;
    /** 当前显示的按键 */
    public final String[] keys;

    public KeyboardEntry(int selectIndex, String presetNumber, KeyboardType keyboardType, String[] keys) {
        this.selectIndex = selectIndex;
        this.presetNumber = presetNumber;
        this.keyboardType = keyboardType;
        this.keys = keys;
    }
}
