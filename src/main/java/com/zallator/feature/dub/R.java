package com.zallator.feature.dub;

public final class R {

    private R() {}

    public static final class string {
        public static int btn_go_back = 2131623967;
        public static int dub_add_all = 2131624023;
        public static int dub_again = 2131624024;
        public static int dub_all_added = 2131624025;
        public static int dub_assessing = 2131624027;
        public static int dub_btn_complete = 2131624028;
        public static int dub_btn_next = 2131624029;
        public static int dub_complete = 2131624030;
        public static int dub_dim_accuracy = 2131624031;
        public static int dub_dim_completeness = 2131624032;
        public static int dub_dim_fluency = 2131624033;
        public static int dub_dim_overall = 2131624034;
        public static int dub_get_ready = 2131624035;
        public static int dub_go_login = 2131624036;
        public static int dub_grade_evaluating = 2131624037;
        public static int dub_grade_excellent = 2131624038;
        public static int dub_grade_good_job = 2131624039;
        public static int dub_grade_great_job = 2131624040;
        public static int dub_grade_keep_practicing = 2131624041;
        public static int dub_grade_praise = 2131624042;
        public static int dub_home_pull_to_refresh = 2131624043;
        public static int dub_key_phrases = 2131624044;
        public static int dub_level = 2131624045;
        public static int dub_loading_failed = 2131624046;
        public static int dub_login_required_subtitle = 2131624047;
        public static int dub_login_required_title = 2131624048;
        public static int dub_material_words = 2131624049;
        public static int dub_needs_improvement = 2131624050;
        public static int dub_next_btn = 2131624051;
        public static int dub_now = 2131624052;
        public static int dub_phrase_progress = 2131624053;
        public static int dub_play_recording = 2131625152;
        public static int dub_preview_phrases = 2131624054;
        public static int dub_previous = 2131624055;
        public static int dub_pronunciation_feedback = 2131624056;
        public static int dub_recommend_title = 2131624057;
        public static int dub_recording = 2131624058;
        public static int dub_rerecord = 2131624059;
        public static int dub_retry = 2131624060;
        public static int dub_score = 2131624061;
        public static int dub_tab_title = 2131624062;
        public static int dub_tap_to_record = 2131624063;
        public static int lesson_play_audio = 2131624168;
        public static int my_works_dub_again = 2131624275;
        public static int my_works_empty = 2131624276;
        public static int my_works_score = 2131624277;
        public static int my_works_title = 2131624278;
        public static int mydub_work_hint = 2131624279;
        public static int video_generating = 2131624433;

        private string() {}
    }
}
