package com.zallator.core.ui;

public final class R {

    private R() {}

    public static final class drawable {
        public static int ic_play = 2131165282;
        public static int ic_record = 2131165283;
        public static int ic_recording = 2131165284;
        public static int ic_refresh = 2131165285;
        public static int ic_rerecord = 2131165286;
        public static int ic_sound = 2131165287;

        private drawable() {}
    }

    public static final class string {
        public static int btn_retry = 2131623974;
        public static int result_modal_completed = 2131624336;
        public static int result_modal_done = 2131624337;
        public static int result_modal_duration = 2131624338;
        public static int result_modal_improvement = 2131624339;
        public static int result_modal_learned = 2131624340;
        public static int result_modal_next_group = 2131624341;
        public static int result_modal_words = 2131624342;
        public static int stroke_error_extra = 2131624404;
        public static int stroke_error_missing = 2131624405;
        public static int stroke_error_order = 2131624406;
        public static int stroke_error_structure = 2131624407;

        private string() {}
    }
}
