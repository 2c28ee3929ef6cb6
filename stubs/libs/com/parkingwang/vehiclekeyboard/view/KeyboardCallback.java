// Stand-in for vehicle keyboard (com.parkingwang.vehiclekeyboard): key events of the keyboard view.
package com.parkingwang.vehiclekeyboard.view;

import com.parkingwang.vehiclekeyboard.core.KeyboardEntry;

public interface KeyboardCallback {
    void onTextKey(String text);

    void onDeleteKey();

    void onUpdateKeyboard(KeyboardEntry keyboard);

    void onConfirmKey();
}
