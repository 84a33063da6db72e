/*
 * Declares 49 view ids as static final int constants inside the nested id class, a form that
 * annotation values can take. Each name gets the next number from 1 to 49 in the order listed,
 * which is alphabetical, so no two share a value.
 */
package mall.weizhegou.coummunity;

/**
 * ButterKnife's R2 for this package: the ids the annotations of its screens name, as compile-time
 * constants (the generated _ViewBinding classes look the views up through R).
 */
public final class R2 {
    /**
     * Only view ids are declared here; a new binding target in this package needs its constant
     * added to this class with a value not already used.
     */
    public static final class id {
        public static final int community_detail_webview = 1;
        public static final int community_gd_title = 2;
        public static final int detail_gd_name = 3;
        public static final int detail_gd_rm_clbg = 4;
        public static final int detail_gd_rm_go_top = 5;
        public static final int detail_gd_rm_like_icon = 6;
        public static final int detail_gd_rm_like_number = 7;
        public static final int detail_gd_rm_list = 8;
        public static final int detail_gd_rm_title = 9;
        public static final int detail_gd_rm_watch_icon = 10;
        public static final int detail_gd_rm_watch_number = 11;
        public static final int detail_gd_theme = 12;
        public static final int detail_gd_time = 13;
        public static final int detail_gd_title = 14;
        public static final int detail_gd_title_share = 15;
        public static final int detail_layout_toolbar = 16;
        public static final int detail_layout_toolbar_back = 17;
        public static final int detail_scrollview = 18;
        public static final int detail_webview_layout = 19;
        public static final int et_search_view = 20;
        public static final int fragment_cm_cl = 21;
        public static final int fragment_cm_mo = 22;
        public static final int fragment_cm_tl_text = 23;
        public static final int fragment_cm_tools = 24;
        public static final int fragment_magic = 25;
        public static final int iconArrow = 26;
        public static final int iconBack = 27;
        public static final int iconDelete = 28;
        public static final int iconLike = 29;
        public static final int iconShare = 30;
        public static final int ivGood = 31;
        public static final int layoutGuess = 32;
        public static final int layoutHistory = 33;
        public static final int layoutHotList = 34;
        public static final int layoutToolbar = 35;
        public static final int recyclerView = 36;
        public static final int search_history_lly = 37;
        public static final int swipeRefreshLayout = 38;
        public static final int tvCancel = 39;
        public static final int tvGoodNumber = 40;
        public static final int tvInfo = 41;
        public static final int tvInfoTitle = 42;
        public static final int tvLikeNumber = 43;
        public static final int tvShadowClose = 44;
        public static final int tvShadowOpen = 45;
        public static final int tvShareNumber = 46;
        public static final int tvShowInfoMore = 47;
        public static final int tvVideoNumber = 48;
        /**
         * The highest value, 49, equals the count of ids, since numbering starts at 1 with no
         * gaps.
         */
        public static final int videoPlayer = 49;
    }
}
