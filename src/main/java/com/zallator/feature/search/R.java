package com.zallator.feature.search;

/**
 * feature-search 模块的 string 资源 ID。
 */
public final class R {

    private R() {}

    public static final class string {
        public static int lesson_hsk_level = 2131624153;
        public static int search_add_flashcard = 2131624356;
        public static int search_added_flashcard = 2131624357;
        public static int search_back = 2131624358;
        public static int search_clear_all = 2131624359;
        public static int search_detail_audio = 2131624360;
        public static int search_error = 2131624361;
        public static int search_example_sentences = 2131624362;
        public static int search_hint = 2131624363;
        public static int search_no_result = 2131624364;
        public static int search_recent = 2131624365;
        public static int search_title = 2131624366;
        public static int search_try_another = 2131624367;
        public static int word_detail_load_failed = 2131624434;

        private string() {}
    }
}
