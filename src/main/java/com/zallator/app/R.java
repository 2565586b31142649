package com.zallator.app;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int ic_launcher_background = 0x7f05000b;

        public static int launch_background = 0x7f05000c;

        public static int launch_subtitle_color = 0x7f05000d;

        public static int launch_title_color = 0x7f05000e;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_launcher_foreground = 0x7f07005a;

        public static int ic_me_contact = 0x7f07005b;

        public static int ic_me_level = 0x7f07005c;

        public static int ic_me_rateus = 0x7f07005d;

        public static int ic_me_share = 0x7f07005e;

        public static int ic_my_dubs = 0x7f07005f;

        public static int ic_nav_back_black = 0x7f070060;

        public static int ic_nav_back_white = 0x7f070061;

        public static int ic_play = 0x7f070062;

        public static int ic_record = 0x7f070063;

        public static int ic_recording = 0x7f070064;

        public static int ic_refresh = 0x7f070065;

        public static int ic_rerecord = 0x7f070066;

        public static int ic_sound = 0x7f070067;

        public static int ic_splash_bg = 0x7f070068;

        public static int ic_splash_logo = 0x7f070069;

        public static int ic_tab_dub_default = 0x7f07006a;

        public static int ic_tab_dub_selected = 0x7f07006b;

        public static int ic_tab_flashcard_default = 0x7f07006c;

        public static int ic_tab_flashcard_selected = 0x7f07006d;

        public static int ic_tab_learn_default = 0x7f07006e;

        public static int ic_tab_learn_selected = 0x7f07006f;

        public static int ic_tab_me_default = 0x7f070070;

        public static int ic_tab_me_selected = 0x7f070071;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 0x7f0c0000;

        public static int ic_launcher_round = 0x7f0c0001;
    }

    public static final class string {
        private string() {
        }

        public static int about_cannot_send_mail = 0x7f0e0000;

        public static int account_avatar_upload_failed = 0x7f0e0001;

        public static int account_camera_denied_msg = 0x7f0e0002;

        public static int account_camera_denied_title = 0x7f0e0003;

        public static int account_camera_unavailable = 0x7f0e0004;

        public static int account_choose_from_album = 0x7f0e0005;

        public static int account_confirm_delete = 0x7f0e0006;

        public static int account_confirm_logout = 0x7f0e0007;

        public static int account_confirm_logout_msg = 0x7f0e0008;

        public static int account_confirm_logout_title = 0x7f0e0009;

        public static int account_delete_account = 0x7f0e000a;

        public static int account_delete_failed = 0x7f0e000b;

        public static int account_delete_msg = 0x7f0e000c;

        public static int account_go_to_settings = 0x7f0e000d;

        public static int account_logout = 0x7f0e000e;

        public static int account_logout_failed = 0x7f0e000f;

        public static int account_nickname = 0x7f0e0010;

        public static int account_take_photo = 0x7f0e0011;

        public static int account_title = 0x7f0e0012;

        public static int app_name = 0x7f0e0018;

        public static int btn_cancel = 0x7f0e0019;

        public static int btn_check = 0x7f0e001a;

        public static int btn_clear = 0x7f0e001b;

        public static int btn_confirm = 0x7f0e001c;

        public static int btn_done = 0x7f0e001e;

        public static int btn_go_back = 0x7f0e001f;

        public static int btn_next = 0x7f0e0022;

        public static int btn_retry = 0x7f0e0026;

        public static int btn_save = 0x7f0e0027;

        public static int btn_submit = 0x7f0e0028;

        public static int empty_no_data = 0x7f0e0080;

        public static int error_code_expired = 0x7f0e0082;

        public static int error_common = 0x7f0e0083;

        public static int error_network = 0x7f0e0084;

        public static int error_network_retry = 0x7f0e0085;

        public static int error_not_logged_in = 0x7f0e0086;

        public static int error_request_failed = 0x7f0e0087;

        public static int error_send_frequent = 0x7f0e0088;

        public static int error_send_limit = 0x7f0e0089;

        public static int fc_operation_failed = 0x7f0e00c2;

        public static int go_to_learn = 0x7f0e00c8;

        public static int lang_chinese = 0x7f0e00cf;

        public static int lang_english = 0x7f0e00d0;

        public static int level_format = 0x7f0e00f6;

        public static int level_select_title = 0x7f0e00f7;

        public static int login_agree_and = 0x7f0e00f8;

        public static int login_code_sent = 0x7f0e00f9;

        public static int login_dev_code = 0x7f0e00fa;

        public static int login_didnt_receive = 0x7f0e00fb;

        public static int login_enter_code = 0x7f0e00fc;

        public static int login_enter_phone = 0x7f0e00fd;

        public static int login_get_started = 0x7f0e00fe;

        public static int login_phone_number = 0x7f0e00ff;

        public static int login_privacy_policy = 0x7f0e0100;

        public static int login_read_and_agree = 0x7f0e0101;

        public static int login_resend_in = 0x7f0e0102;

        public static int login_sign_in = 0x7f0e0103;

        public static int login_tap_to_resend = 0x7f0e0104;

        public static int login_user_agreement = 0x7f0e0105;

        public static int me_about = 0x7f0e013f;

        public static int me_contact_us = 0x7f0e0140;

        public static int me_dubs_completed = 0x7f0e0141;

        public static int me_flashcards_count = 0x7f0e0142;

        public static int me_highest_score = 0x7f0e0143;

        public static int me_joined_days = 0x7f0e0144;

        public static int me_learning_level = 0x7f0e0145;

        public static int me_level_assessment = 0x7f0e0146;

        public static int me_level_assessment_done = 0x7f0e0147;

        public static int me_level_current = 0x7f0e0148;

        public static int me_level_progress = 0x7f0e0149;

        public static int me_level_result = 0x7f0e014a;

        public static int me_level_value_unknown = 0x7f0e014b;

        public static int me_logged_out_subtitle = 0x7f0e014c;

        public static int me_logged_out_title = 0x7f0e014d;

        public static int me_my_works = 0x7f0e014e;

        public static int me_privacy_policy = 0x7f0e014f;

        public static int me_sign_in_up = 0x7f0e0150;

        public static int me_user_agreement = 0x7f0e0151;

        public static int me_version = 0x7f0e0152;

        public static int nav_dub = 0x7f0e0158;

        public static int nav_learn = 0x7f0e0159;

        public static int nav_me = 0x7f0e015a;

        public static int nav_practice = 0x7f0e015b;

        public static int nav_settings = 0x7f0e015c;

        public static int nickname_empty = 0x7f0e015e;

        public static int nickname_length_hint = 0x7f0e0400;

        public static int nickname_placeholder = 0x7f0e015f;

        public static int nickname_save_failed = 0x7f0e0160;

        public static int nickname_title = 0x7f0e0161;

        public static int setting_env_custom_address = 0x7f0e01b2;

        public static int setting_env_debug_message = 0x7f0e01b3;

        public static int setting_env_debug_title = 0x7f0e01b4;

        public static int setting_env_local = 0x7f0e01b5;

        public static int setting_env_production = 0x7f0e01b6;

        public static int setting_env_sheet_title = 0x7f0e01b7;

        public static int setting_item_api_environment = 0x7f0e01b8;

        public static int setting_language = 0x7f0e01b9;

        public static int setting_section_developer = 0x7f0e01ba;

        public static int setting_section_general = 0x7f0e01bb;

        public static int splash_slogan = 0x7f0e01c9;

        public static int vc_title_open_source = 0x7f0e01f0;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_WordBridge = 0x7f0f0039;

        public static int Theme_WordBridge_Starting = 0x7f0f003a;
    }

    public static final class xml {
        private xml() {
        }

        public static int file_paths = 0x7f110000;
    }
}
