package com.cyritec.mfbs.mms;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int a_come=0x7f040000;
        public static final int a_go=0x7f040001;
        public static final int button=0x7f040002;
        public static final int button2=0x7f040003;
        public static final int button_gone=0x7f040004;
        public static final int button_gone2=0x7f040005;
        public static final int go=0x7f040006;
        public static final int main=0x7f040007;
        public static final int payment_sdk_uucun_anim_rotate=0x7f040008;
        public static final int splash_animation=0x7f040009;
        public static final int text=0x7f04000a;
        public static final int text_gone=0x7f04000b;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int payment_uucun_dialog_border_color=0x7f060002;
        public static final int payment_uucun_ok_btn_color=0x7f060001;
        public static final int payment_uucun_transparent=0x7f060000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int background_1=0x7f020000;
        public static final int bg=0x7f020001;
        public static final int blue=0x7f020002;
        public static final int blue1=0x7f020003;
        public static final int blue2=0x7f020004;
        public static final int blue3=0x7f020005;
        public static final int blue4=0x7f020006;
        public static final int blue5=0x7f020007;
        public static final int blue6=0x7f020008;
        public static final int board_b=0x7f020009;
        public static final int bow=0x7f02000a;
        public static final int bow_lock=0x7f02000b;
        public static final int bow_teacher=0x7f02000c;
        public static final int button_cancel_b=0x7f02000d;
        public static final int button_cancel_b_lock=0x7f02000e;
        public static final int button_cancle=0x7f02000f;
        public static final int button_sure_b=0x7f020010;
        public static final int button_sure_b_lock=0x7f020011;
        public static final int button_surt=0x7f020012;
        public static final int conti=0x7f020013;
        public static final int conti_lock=0x7f020014;
        public static final int cool=0x7f020015;
        public static final int double_button=0x7f020016;
        public static final int double_lock=0x7f020017;
        public static final int double_teacher=0x7f020018;
        public static final int game_continue=0x7f020019;
        public static final int game_continue_lock=0x7f02001a;
        public static final int game_start=0x7f02001b;
        public static final int game_start_lock=0x7f02001c;
        public static final int girl_photo=0x7f02001d;
        public static final int girl_photo_lock=0x7f02001e;
        public static final int good1=0x7f02001f;
        public static final int good2=0x7f020020;
        public static final int good3=0x7f020021;
        public static final int good4=0x7f020022;
        public static final int great=0x7f020023;
        public static final int green=0x7f020024;
        public static final int green1=0x7f020025;
        public static final int green2=0x7f020026;
        public static final int green3=0x7f020027;
        public static final int green4=0x7f020028;
        public static final int green5=0x7f020029;
        public static final int green6=0x7f02002a;
        public static final int hole=0x7f02002b;
        public static final int ic_launcher=0x7f02002c;
        public static final int icon=0x7f02002d;
        public static final int icon_1=0x7f02002e;
        public static final int loading_0=0x7f02002f;
        public static final int loading_1=0x7f020030;
        public static final int loading_2=0x7f020031;
        public static final int loading_3=0x7f020032;
        public static final int more=0x7f020033;
        public static final int music_off=0x7f020034;
        public static final int music_off_2=0x7f020035;
        public static final int music_off_2_lock=0x7f020036;
        public static final int music_off_lock=0x7f020037;
        public static final int music_on=0x7f020038;
        public static final int music_on_2=0x7f020039;
        public static final int music_on_2_lock=0x7f02003a;
        public static final int music_on_lock=0x7f02003b;
        public static final int n0=0x7f02003c;
        public static final int n1=0x7f02003d;
        public static final int n2=0x7f02003e;
        public static final int n3=0x7f02003f;
        public static final int n4=0x7f020040;
        public static final int n5=0x7f020041;
        public static final int n6=0x7f020042;
        public static final int n7=0x7f020043;
        public static final int n8=0x7f020044;
        public static final int n9=0x7f020045;
        public static final int new_game=0x7f020046;
        public static final int new_lock=0x7f020047;
        public static final int nice=0x7f020048;
        public static final int nice_borad=0x7f020049;
        public static final int nice_data=0x7f02004a;
        public static final int nice_lock=0x7f02004b;
        public static final int num0=0x7f02004c;
        public static final int num1=0x7f02004d;
        public static final int num2=0x7f02004e;
        public static final int num3=0x7f02004f;
        public static final int num4=0x7f020050;
        public static final int num5=0x7f020051;
        public static final int num6=0x7f020052;
        public static final int num7=0x7f020053;
        public static final int num8=0x7f020054;
        public static final int num9=0x7f020055;
        public static final int payment_sdk_uucun_bg_failed_button=0x7f020056;
        public static final int payment_sdk_uucun_bg_ok_button=0x7f020057;
        public static final int payment_sdk_uucun_bg_progress=0x7f020058;
        public static final int payment_sdk_uucun_corner_bg=0x7f020059;
        public static final int payment_sdk_uucun_ic_launcher=0x7f02005a;
        public static final int payment_sdk_uucun_icon_progress=0x7f02005b;
        public static final int payment_sdk_uucun_img_progress=0x7f02005c;
        public static final int payment_sdk_uucun_install_bg=0x7f02005d;
        public static final int payment_sdk_uucun_install_failed_btn_bg=0x7f02005e;
        public static final int payment_sdk_uucun_install_failed_btn_bg_selected=0x7f02005f;
        public static final int payment_sdk_uucun_install_ok_btn_bg=0x7f020060;
        public static final int payment_sdk_uucun_install_ok_btn_bg_selected=0x7f020061;
        public static final int payment_sdk_uucun_loading=0x7f020062;
        public static final int payment_sdk_uucun_loading_0=0x7f020063;
        public static final int payment_sdk_uucun_loading_1=0x7f020064;
        public static final int payment_sdk_uucun_loading_2=0x7f020065;
        public static final int payment_sdk_uucun_loading_3=0x7f020066;
        public static final int payment_sdk_uucun_resource_progress_medium=0x7f020067;
        public static final int payment_uucun_ap_text_title_bg=0x7f020068;
        public static final int payment_uucun_background=0x7f020069;
        public static final int payment_uucun_bg_common_button=0x7f02006a;
        public static final int payment_uucun_bg_splash=0x7f02006b;
        public static final int payment_uucun_btn_back=0x7f02006c;
        public static final int payment_uucun_corner_bg=0x7f02006d;
        public static final int payment_uucun_darkgray=0x7f0200bb;
        public static final int payment_uucun_dialog_bottom_bg=0x7f02006e;
        public static final int payment_uucun_dialog_content_bg=0x7f02006f;
        public static final int payment_uucun_dialog_title_bg=0x7f020070;
        public static final int payment_uucun_failed=0x7f020071;
        public static final int payment_uucun_from_left_to_right=0x7f020072;
        public static final int payment_uucun_header=0x7f020073;
        public static final int payment_uucun_ic_launcher=0x7f020074;
        public static final int payment_uucun_install_bg=0x7f020075;
        public static final int payment_uucun_loading=0x7f020076;
        public static final int payment_uucun_resource_progress_medium=0x7f020077;
        public static final int payment_uucun_slider=0x7f020078;
        public static final int payment_uucun_sms_msg_bg=0x7f020079;
        public static final int payment_uucun_sms_pay_bg=0x7f02007a;
        public static final int payment_uucun_sms_pay_ok_btn=0x7f02007b;
        public static final int payment_uucun_sms_pay_ok_btn_pressed=0x7f02007c;
        public static final int payment_uucun_success=0x7f02007d;
        public static final int payment_uucun_tip_icon=0x7f02007e;
        public static final int payment_uucun_white=0x7f0200bc;
        public static final int perfect=0x7f02007f;
        public static final int photo_rect=0x7f020080;
        public static final int pink=0x7f020081;
        public static final int pink1=0x7f020082;
        public static final int pink2=0x7f020083;
        public static final int pink3=0x7f020084;
        public static final int pink4=0x7f020085;
        public static final int pink5=0x7f020086;
        public static final int pink6=0x7f020087;
        public static final int red=0x7f020088;
        public static final int red1=0x7f020089;
        public static final int red2=0x7f02008a;
        public static final int red3=0x7f02008b;
        public static final int red4=0x7f02008c;
        public static final int red5=0x7f02008d;
        public static final int red6=0x7f02008e;
        public static final int return_main=0x7f02008f;
        public static final int return_main_lock=0x7f020090;
        public static final int set=0x7f020091;
        public static final int set_lock=0x7f020092;
        public static final int shang=0x7f020093;
        public static final int shang_lock=0x7f020094;
        public static final int single=0x7f020095;
        public static final int single_lock=0x7f020096;
        public static final int single_teacher=0x7f020097;
        public static final int sorry=0x7f020098;
        public static final int sorry_board=0x7f020099;
        public static final int sort=0x7f02009a;
        public static final int sort_teacher=0x7f02009b;
        public static final int talk=0x7f02009c;
        public static final int teacher=0x7f02009d;
        public static final int title_delete=0x7f02009e;
        public static final int title_task_done=0x7f02009f;
        public static final int toast=0x7f0200a0;
        public static final int toast_bow=0x7f0200a1;
        public static final int toast_cancel=0x7f0200a2;
        public static final int toast_cancel_lock=0x7f0200a3;
        public static final int toast_double=0x7f0200a4;
        public static final int toast_regist=0x7f0200a5;
        public static final int toast_set=0x7f0200a6;
        public static final int toast_single=0x7f0200a7;
        public static final int toast_sort=0x7f0200a8;
        public static final int toast_sure=0x7f0200a9;
        public static final int toast_sure_lock=0x7f0200aa;
        public static final int tools=0x7f0200ab;
        public static final int tools_lock=0x7f0200ac;
        public static final int whata=0x7f0200ad;
        public static final int xia=0x7f0200ae;
        public static final int xia_lock=0x7f0200af;
        public static final int yellow=0x7f0200b0;
        public static final int yellow1=0x7f0200b1;
        public static final int yellow2=0x7f0200b2;
        public static final int yellow3=0x7f0200b3;
        public static final int yellow4=0x7f0200b4;
        public static final int yellow5=0x7f0200b5;
        public static final int yellow6=0x7f0200b6;
        public static final int yes_or_no_buy=0x7f0200b7;
        public static final int yes_or_no_first_buy=0x7f0200b8;
        public static final int yes_or_no_regist=0x7f0200b9;
        public static final int yes_or_no_use=0x7f0200ba;
    }
    public static final class id {
        public static final int action_settings=0x7f0b0003;
        public static final int button_cancel=0x7f0b0002;
        public static final int button_sure=0x7f0b0001;
        public static final int imageView1=0x7f0b0000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int m_pay_dialog=0x7f030001;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
    }
    public static final class raw {
        public static final int m8=0x7f050000;
    }
    public static final class string {
        public static final int action_settings=0x7f080001;
        public static final int app_name=0x7f080000;
        public static final int hello_world=0x7f080002;
        public static final int payment_uucun_app_name=0x7f080003;
        public static final int payment_uucun_cancel=0x7f080005;
        public static final int payment_uucun_network_tips=0x7f08000a;
        public static final int payment_uucun_network_tips_content=0x7f08000b;
        public static final int payment_uucun_ok=0x7f080004;
        public static final int payment_uucun_pay_tips=0x7f080009;
        public static final int payment_uucun_plugin_update=0x7f080007;
        public static final int payment_uucun_plugin_update_text=0x7f080008;
        public static final int payment_uucun_update=0x7f080006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int dialog=0x7f090009;
        public static final int payment_sdk_uucun_ResourcesLoadingProgress=0x7f090003;
        public static final int payment_sdk_uucun_theme_FullScreen_translucent=0x7f090002;
        public static final int payment_uucun_HeaderTextTitle=0x7f090005;
        public static final int payment_uucun_ResourcesLoadingProgress=0x7f090004;
        public static final int payment_uucun_theme_FullScreen=0x7f090007;
        public static final int payment_uucun_theme_FullScreen_translucent=0x7f090006;
        public static final int payment_uucun_NoTitleDialog=0x7f090008;
    }
}
