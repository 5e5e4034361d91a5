package com.anjlab.beanstory.support;

public final class R {
    public static final class drawable {
        public static final int donate_btn_normal=0x7f020001;
        public static final int donate_btn_pressed=0x7f020002;
        public static final int donate_btn_selector=0x7f020003;
        public static final int donaten_btn_normal=0x7f020005;
        public static final int donaten_btn_pressed=0x7f020006;
        public static final int donaten_btn_selector=0x7f020007;
        public static final int dlg_icon=0x7f020000;
    }
    public static final class id {
        public static final int cancelButton=0x7f050005;
        public static final int donate1Button=0x7f050001;
        public static final int donate2Button=0x7f050002;
        public static final int donate3Button=0x7f050003;
        public static final int donate9Button=0x7f050004;
        public static final int messageTextView=0x7f050000;
    }
    public static final class layout {
        public static final int donate_dialog=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int app_name_short=0x7f040002;
        public static final int application_error=0x7f040004;
        public static final int buy_button=0x7f040009;
        public static final int cancel_button=0x7f04000b;
        public static final int donation_error=0x7f040010;
        public static final int donation_message=0x7f040011;
        public static final int donation_thanks=0x7f04000f;
        public static final int donation_value_099=0x7f040012;
        public static final int donation_value_199=0x7f040013;
        public static final int donation_value_299=0x7f040014;
        public static final int donation_value_999=0x7f040015;
        public static final int donation_value_none=0x7f040016;
        public static final int exit_dialog_body=0x7f040008;
        public static final int exit_dialog_title=0x7f040007;
        public static final int hello=0x7f040000;
        public static final int loading=0x7f040003;
        public static final int menu_donate=0x7f040017;
        public static final int quit_button=0x7f04000a;
        public static final int rate_btn_later=0x7f04000e;
        public static final int rate_btn_now=0x7f04000d;
        public static final int rate_message=0x7f04000c;
        public static final int unlicensed_dialog_body=0x7f040006;
        public static final int unlicensed_dialog_title=0x7f040005;
    }
}
