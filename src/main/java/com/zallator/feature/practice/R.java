package com.zallator.feature.practice;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        // practice screen
        public static int practice_dictation_desc = 2131624291;
        public static int practice_error_common = 2131624292;
        public static int practice_shadow_desc = 2131624293;
        public static int practice_specialized_title = 2131624294;
        public static int practice_stroke_desc = 2131624295;

        // dashboard
        public static int dashboard_all = 2131624002;
        public static int dashboard_empty_subtitle = 2131624003;
        public static int dashboard_empty_title = 2131624004;
        public static int dashboard_learning = 2131624005;

        // choose / wordlist
        public static int choose_empty_subtitle = 2131623995;
        public static int choose_empty_title = 2131623996;
        public static int choose_learning_words = 2131623997;
        public static int choose_selected = 2131623998;
        public static int choose_set_start = 2131623999;
        public static int wordlist_empty_subtitle = 2131624435;
        public static int wordlist_empty_title = 2131624436;
        public static int wordlist_remove_confirm = 2131624437;

        // today review
        public static int today_review_completed = 2131624426;
        public static int today_review_title = 2131624427;
        public static int today_words_waiting = 2131624428;

        // review
        public static int review_all_known = 2131624343;
        public static int review_complete_title = 2131624344;
        public static int review_i_know = 2131624345;
        public static int review_known_count = 2131624346;
        public static int review_need_more_practice = 2131624347;
        public static int review_need_review_title = 2131624348;
        public static int review_quit = 2131624349;
        public static int review_quit_message = 2131624350;
        public static int review_quit_title = 2131624351;
        public static int review_still_learning = 2131624352;
        public static int review_tap_to_reveal = 2131624353;
        public static int review_unknown_count = 2131624354;
        public static int review_words_reviewed = 2131624355;
        public static int group_x_of_y = 2131624137;

        // stroke
        public static int stroke_count_progress = 2131624398;
        public static int stroke_count_total = 2131624399;
        public static int stroke_dim_completeness = 2131624400;
        public static int stroke_dim_overall = 2131624401;
        public static int stroke_dim_position = 2131624402;
        public static int stroke_dim_structure = 2131624403;
        public static int stroke_free_writing_hint = 2131624408;
        public static int stroke_grade_excellent = 2131624409;
        public static int stroke_grade_good = 2131624410;
        public static int stroke_grade_needs_improvement = 2131624411;
        public static int stroke_grade_subtitle_excellent = 2131624412;
        public static int stroke_grade_subtitle_good = 2131624413;
        public static int stroke_grade_subtitle_needs_improvement = 2131624414;
        public static int stroke_hint_tap_write = 2131624415;
        public static int stroke_no_errors = 2131624416;
        public static int stroke_not_completed_submit = 2131624417;
        public static int stroke_order_label = 2131624418;
        public static int stroke_quit_confirm = 2131624419;
        public static int stroke_result_feedback = 2131624420;
        public static int stroke_tap_retry = 2131624421;
        public static int stroke_word_progress = 2131624422;

        // dictation
        public static int dictation_correct = 2131624008;
        public static int dictation_dim_completeness = 2131624009;
        public static int dictation_dim_correctness = 2131624010;
        public static int dictation_dim_order = 2131624011;
        public static int dictation_exit_message = 2131624012;
        public static int dictation_exit_title = 2131624013;
        public static int dictation_next_word = 2131624014;
        public static int dictation_no_stroke_data = 2131624015;
        public static int dictation_rewrite = 2131624016;
        public static int dictation_standard_writing = 2131624017;
        public static int dictation_title = 2131624018;
        public static int dictation_write_first = 2131624019;
        public static int dictation_wrong = 2131624020;
        public static int dictation_your_writing = 2131624021;

        // shadowing
        public static int shadow_accuracy = 2131624380;
        public static int shadow_assessing = 2131624381;
        public static int shadow_completeness = 2131624382;
        public static int shadow_fluency = 2131624383;
        public static int shadow_need_record_first = 2131624384;
        public static int shadow_overall = 2131624385;
        public static int shadow_play_standard = 2131624386;
        public static int shadow_re_record = 2131624387;
        public static int shadow_record_failed = 2131624388;
        public static int shadow_recording = 2131624389;
        public static int shadow_tap_to_record = 2131624390;
        public static int shadowing_title = 2131624391;

        // flashcards
        public static int fc_example_sentence = 2131624126;
        public static int fc_mark_mastered = 2131624127;
        public static int fc_mastered = 2131624128;
        public static int fc_no_review_cards = 2131624129;
        public static int fc_quick_review = 2131624131;
        public static int fc_review_nav_title = 2131624132;
        public static int fc_submit_failed = 2131624133;
        public static int fc_tab_mastered = 2131624134;
        public static int flashcards_title = 2131624135;

        // error
        public static int err_mic_permission_denied = 2131624065;

        // shared
        public static int btn_cancel = 2131623961;
        public static int btn_check = 2131623962;
        public static int btn_clear = 2131623963;
        public static int btn_confirm = 2131623964;
        public static int btn_continue = 2131623965;
        public static int btn_done = 2131623966;
        public static int btn_go_back = 2131623967;
        public static int btn_go_to_learn = 2131623968;
        public static int btn_next = 2131623970;
        public static int btn_next_group = 2131623971;
        public static int btn_play = 2131623972;
        public static int btn_remove = 2131623973;
        public static int btn_retry = 2131623974;
        public static int btn_submit = 2131623976;
        public static int btn_try_again = 2131623978;
        public static int btn_undo = 2131623979;
        public static int btn_write = 2131623980;
        public static int snackbar_removed_undo = 2131624392;

        // alerts
        public static int alert_message_score_affected = 2131623955;
        public static int alert_msg_continue_next = 2131623956;
        public static int alert_title_confirm_quit = 2131623957;
        public static int alert_title_not_all_strokes_completed = 2131623958;

        // dub
        public static int dub_assess_failed = 2131624026;
    }
}
