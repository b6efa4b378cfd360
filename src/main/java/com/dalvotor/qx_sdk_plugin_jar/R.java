package com.dalvotor.qx_sdk_plugin_jar;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorAccent = 2130968614;
        public static final int colorPrimaryDark = 2130968616;

        private color() {
        }
    }

    public static final class drawable {
        public static final int dalvotor_alipay = 2131099734;
        public static final int dalvotor_back_black = 2131099735;
        public static final int dalvotor_pay_stroke = 2131099738;
        public static final int dalvotor_wxpay = 2131099742;

        private drawable() {
        }
    }

    public static final class id {
        public static final int content = 2131165232;
        public static final int dalvotor_btn_cancel = 2131165259;
        public static final int dalvotor_btn_confirm = 2131165260;
        public static final int dalvotor_editview_input_channelId = 2131165261;
        public static final int dalvotor_editview_input_gameId = 2131165262;
        public static final int dalvotor_loading_img = 2131165263;
        public static final int dalvotor_loading_message = 2131165264;
        public static final int dalvotor_rb_environment_official = 2131165265;
        public static final int dalvotor_rb_environment_test = 2131165266;
        public static final int module_ll1 = 2131165288;
        public static final int module_ll3 = 2131165289;
        public static final int module_rg = 2131165290;
        public static final int textView = 2131165350;
        public static final int textView2 = 2131165351;
        public static final int textView4 = 2131165352;
        public static final int title = 2131165355;

        private id() {
        }
    }

    public static final class layout {
        public static final int dalvotor_dialog_switch_environment = 2131296287;
        public static final int dalvotor_pay_native = 2131296288;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131427368;

        private string() {
        }
    }
}
