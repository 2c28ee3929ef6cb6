// Stand-in for SnappingStepper (com.bigkoo.snappingstepper): value change callback.
package com.bigkoo.snappingstepper.listener;

import android.view.View;

public interface SnappingStepperValueChangeListener {
    void onValueChange(View view, int value);
}
