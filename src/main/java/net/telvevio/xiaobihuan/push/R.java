package net.telvevio.xiaobihuan.push;

public final class R {

    public static final class layout {
        public static final int upush_notification = 2131427949;
    }

    public static final class id {
        public static final int notification_large_icon1 = 2131297278;
        public static final int notification_large_icon2 = 2131297279;
        public static final int notification_text = 2131297282;
        public static final int notification_title = 2131297283;
        public static final int upush_notification1 = 2131298309;
        public static final int upush_notification2 = 2131298310;
    }
}
