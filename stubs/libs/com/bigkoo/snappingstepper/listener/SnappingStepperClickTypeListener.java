// Stand-in for SnappingStepper (com.bigkoo.snappingstepper): button click callback, 1 for plus and -1 for minus.
package com.bigkoo.snappingstepper.listener;

public interface SnappingStepperClickTypeListener {
    void onClickType(int type);
}
