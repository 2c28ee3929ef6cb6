package com.bigkoo.snappingstepper;

public final class R {
    public static final class attr {
        public static final int max = 2130968915;
        public static final int min = 2130968923;
        public static final int mode = 2130968924;
        public static final int step = 2130969067;
        public static final int stepper_background = 2130969068;
        public static final int stepper_buttonBackground = 2130969069;
        public static final int stepper_contentBackground = 2130969070;
        public static final int stepper_contentTextColor = 2130969071;
        public static final int stepper_contentTextSize = 2130969072;
        public static final int stepper_leftButtonBackground = 2130969073;
        public static final int stepper_leftButtonResources = 2130969074;
        public static final int stepper_rightButtonBackground = 2130969075;
        public static final int stepper_rightButtonResources = 2130969076;
        public static final int text = 2130969110;
        public static final int value = 2130969166;
    }

    public static final class color {
        public static final int cl_snappingstepper_button_normal = 2131099742;
        public static final int cl_snappingstepper_button_press = 2131099743;
        public static final int cl_snappingstepper_text = 2131099744;
        public static final int cl_snappingstepper_text_bg = 2131099745;
    }

    public static final class dimen {
        public static final int snappingstepper_padding_button = 2131165373;
        public static final int snappingstepper_textSize = 2131165374;
        public static final int snappingstepper_width_button = 2131165375;
    }

    public static final class drawable {
        public static final int ic_snappingstepper_minus = 2131231250;
        public static final int ic_snappingstepper_plus = 2131231251;
        public static final int sl_snappingstepper_button = 2131231565;
    }

    public static final class id {
        public static final int auto = 2131296328;
        public static final int custom = 2131296547;
        public static final int ivStepperMinus = 2131296905;
        public static final int ivStepperPlus = 2131296906;
        public static final int tvStepperContent = 2131297877;
    }

    public static final class layout {
        public static final int view_snappingstepper = 2131428010;
    }

    public static final class string {
        public static final int app_name = 2131689624;
    }

    public static final class styleable {
        public static final int[] SnappingStepper = {2130968915, 2130968923, 2130968924, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969110, 2130969166};
        public static final int SnappingStepper_max = 0;
        public static final int SnappingStepper_min = 1;
        public static final int SnappingStepper_mode = 2;
        public static final int SnappingStepper_step = 3;
        public static final int SnappingStepper_stepper_background = 4;
        public static final int SnappingStepper_stepper_buttonBackground = 5;
        public static final int SnappingStepper_stepper_contentBackground = 6;
        public static final int SnappingStepper_stepper_contentTextColor = 7;
        public static final int SnappingStepper_stepper_contentTextSize = 8;
        public static final int SnappingStepper_stepper_leftButtonBackground = 9;
        public static final int SnappingStepper_stepper_leftButtonResources = 10;
        public static final int SnappingStepper_stepper_rightButtonBackground = 11;
        public static final int SnappingStepper_stepper_rightButtonResources = 12;
        public static final int SnappingStepper_text = 13;
        public static final int SnappingStepper_value = 14;
    }
}
