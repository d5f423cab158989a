package com.dorrotro.lib.pay;

public final class R {
    private R() {
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int activity_horizontal_margin = 0x7f070052;
        public static final int activity_vertical_margin = 0x7f070054;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int pingpp_back = 0x7f080a8f;
        public static final int tips_bg = 0x7f080c2a;
    }

    public static final class id {
        private id() {
        }

        public static final int pingpp_back = 0x7f09073d;
        public static final int pingpp_progressbar = 0x7f09073e;
        public static final int pingpp_title = 0x7f09073f;
        public static final int pingpp_webView = 0x7f090740;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_pingpp_payment = 0x7f0c0080;
    }

    public static final class string {
        private string() {
        }

        public static final int pay_wx_error = 0x7f110711;
    }

    public static final class style {
        private style() {
        }

        public static final int AppBaseTheme = 0x7f12000f;
        public static final int AppTheme = 0x7f120015;
        public static final int PayTheme = 0x7f120172;
        public static final int Theme = 0x7f120234;
    }
}
