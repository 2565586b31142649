package com.zallator.feature.learn;

public final class R {
    private R() {
    }

    public static final class string {
        public static int btn_cancel = 2131623961;
        public static int btn_confirm = 2131623964;
        public static int btn_done = 2131623966;
        public static int btn_later = 2131623969;
        public static int btn_retry = 2131623974;
        public static int btn_take_quiz = 2131623977;
        public static int catalog_continue_learning = 2131623988;
        public static int catalog_continue_subtitle = 2131623989;
        public static int catalog_load_failed = 2131623990;
        public static int catalog_progress_summary = 2131623991;
        public static int catalog_start_learning = 2131623992;
        public static int catalog_start_subtitle = 2131623993;
        public static int catalog_unit_title = 2131623994;
        public static int hsk_courses_title = 2131624138;
        public static int knowledge_grammar_label = 2131624141;
        public static int knowledge_vocabulary_label = 2131624142;
        public static int learn_error_common = 2131624145;
        public static int lesson_card_title = 2131624146;
        public static int lesson_completed_badge = 2131624147;
        public static int lesson_continue = 2131624148;
        public static int lesson_exit_message = 2131624149;
        public static int lesson_exit_title = 2131624150;
        public static int lesson_grammar_item = 2131624151;
        public static int lesson_grammar_section = 2131624152;
        public static int lesson_hsk_level = 2131624153;
        public static int lesson_knowledge_view = 2131624154;
        public static int lesson_lesson_no = 2131624155;
        public static int lesson_locked = 2131624156;
        public static int lesson_locked_hint_level_test = 2131624157;
        public static int lesson_locked_hint_previous = 2131624158;
        public static int lesson_locked_hint_unit_quiz = 2131624159;
        public static int lesson_mastered_grammar = 2131624160;
        public static int lesson_mastered_words = 2131624161;
        public static int lesson_mode_audio_meaning = 2131624162;
        public static int lesson_mode_audio_text = 2131624163;
        public static int lesson_mode_word = 2131624164;
        public static int lesson_need_review = 2131624165;
        public static int lesson_no_need_review = 2131624166;
        public static int lesson_overall_progress = 2131624167;
        public static int lesson_play_audio = 2131624168;
        public static int lesson_preview_empty = 2131624169;
        public static int lesson_preview_start = 2131624170;
        public static int lesson_question_counter = 2131624171;
        public static int lesson_result_add_flashcard = 2131624172;
        public static int lesson_result_added = 2131624173;
        public static int lesson_result_back_course = 2131624174;
        public static int lesson_result_title = 2131624175;
        public static int lesson_review_badge = 2131624176;
        public static int lesson_status_completed = 2131624177;
        public static int lesson_status_in_progress = 2131624178;
        public static int lesson_status_not_started = 2131624179;
        public static int lesson_vocab_item = 2131624180;
        public static int lesson_vocabulary_section = 2131624181;
        public static int quiz_attempts = 2131624296;
        public static int quiz_badge_available = 2131624297;
        public static int quiz_badge_locked = 2131624298;
        public static int quiz_badge_passed = 2131624299;
        public static int quiz_best_score = 2131624300;
        public static int quiz_exit_message = 2131624301;
        public static int quiz_exit_title = 2131624302;
        public static int quiz_level_test_title = 2131624303;
        public static int quiz_meta_complete_lessons = 2131624304;
        public static int quiz_meta_pass_advance = 2131624305;
        public static int quiz_meta_pass_unit_quizzes = 2131624306;
        public static int quiz_meta_pass_unlock_level_test = 2131624307;
        public static int quiz_meta_pass_unlock_unit = 2131624308;
        public static int quiz_meta_score_date = 2131624309;
        public static int quiz_name_level = 2131624310;
        public static int quiz_name_unit = 2131624311;
        public static int quiz_name_unit_generic = 2131624312;
        public static int quiz_pass_threshold = 2131624313;
        public static int quiz_question_count = 2131624314;
        public static int quiz_question_listening = 2131624315;
        public static int quiz_ready_title = 2131624316;
        public static int quiz_result_all_correct = 2131624317;
        public static int quiz_result_back_course = 2131624318;
        public static int quiz_result_correct = 2131624319;
        public static int quiz_result_miss_title = 2131624320;
        public static int quiz_result_next_level = 2131624321;
        public static int quiz_result_next_unit = 2131624322;
        public static int quiz_result_not_passed = 2131624323;
        public static int quiz_result_passed = 2131624324;
        public static int quiz_result_retake = 2131624325;
        public static int quiz_result_score = 2131624326;
        public static int quiz_rule_listening = 2131624327;
        public static int quiz_rule_no_timer = 2131624328;
        public static int quiz_rule_pass_line = 2131624329;
        public static int quiz_rule_questions = 2131624330;
        public static int quiz_start_quiz = 2131624331;
        public static int quiz_start_title = 2131624332;
        public static int quiz_unit_quiz_title_name = 2131624333;
        public static int search_words_placeholder = 2131624368;
        public static int tts_fallback_playing = 2131624431;

        private string() {
        }
    }
}
