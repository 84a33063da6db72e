package mall.weizhegou.shop;

/**
 * Compile-time int constants for resource identifiers, grouped by resource type in nested classes.
 * Because they are static final primitives, javac inlines their values into every class that reads
 * them, so changing a value here only takes effect where the reading class is recompiled too.
 */
public final class R2 {

    /**
     * Animation resource ids. Values run 1 to 102 in alphabetical order of name with no gaps;
     * adding or renaming an entry in the middle shifts every later value, so any class that
     * inlined the old number will point at a different animation.
     */
    public static final class anim {
        public final static int abc_fade_in = 1;
        public final static int abc_fade_out = 2;
        public final static int abc_grow_fade_in_from_bottom = 3;
        public final static int abc_popup_enter = 4;
        public final static int abc_popup_exit = 5;
        public final static int abc_shrink_fade_out_from_bottom = 6;
        public final static int abc_slide_in_bottom = 7;
        public final static int abc_slide_in_top = 8;
        public final static int abc_slide_out_bottom = 9;
        public final static int abc_slide_out_top = 10;
        public final static int abc_tooltip_enter = 11;
        public final static int abc_tooltip_exit = 12;
        public final static int anim_bottom_in = 13;
        public final static int anim_bottom_out = 14;
        public final static int anim_left_in = 15;
        public final static int anim_left_out = 16;
        public final static int anim_none = 17;
        public final static int anim_right_in = 18;
        public final static int anim_right_out = 19;
        public final static int anim_top_in = 20;
        public final static int anim_top_out = 21;
        public final static int bottom_dialog_enter = 22;
        public final static int bottom_dialog_exit = 23;
        public final static int btn_checkbox_to_checked_box_inner_merged_animation = 24;
        public final static int btn_checkbox_to_checked_box_outer_merged_animation = 25;
        public final static int btn_checkbox_to_checked_icon_null_animation = 26;
        public final static int btn_checkbox_to_unchecked_box_inner_merged_animation = 27;
        public final static int btn_checkbox_to_unchecked_check_path_merged_animation = 28;
        public final static int btn_checkbox_to_unchecked_icon_null_animation = 29;
        public final static int btn_radio_to_off_mtrl_dot_group_animation = 30;
        public final static int btn_radio_to_off_mtrl_ring_outer_animation = 31;
        public final static int btn_radio_to_off_mtrl_ring_outer_path_animation = 32;
        public final static int btn_radio_to_on_mtrl_dot_group_animation = 33;
        public final static int btn_radio_to_on_mtrl_ring_outer_animation = 34;
        public final static int btn_radio_to_on_mtrl_ring_outer_path_animation = 35;
        public final static int coupon_scale_1 = 36;
        public final static int coupon_scale_1_bg = 37;
        public final static int coupon_scale_2024 = 38;
        public final static int design_bottom_sheet_slide_in = 39;
        public final static int design_bottom_sheet_slide_out = 40;
        public final static int design_snackbar_in = 41;
        public final static int design_snackbar_out = 42;
        public final static int fade_in = 43;
        public final static int fade_in_150 = 44;
        public final static int fade_out = 45;
        public final static int fade_out_150 = 46;
        public final static int fragment_fast_out_extra_slow_in = 47;
        public final static int h_fragment_enter = 48;
        public final static int h_fragment_exit = 49;
        public final static int h_fragment_pop_enter = 50;
        public final static int h_fragment_pop_exit = 51;
        public final static int mtrl_bottom_sheet_slide_in = 52;
        public final static int mtrl_bottom_sheet_slide_out = 53;
        public final static int mtrl_card_lowers_interpolator = 54;
        public final static int no_anim = 55;
        public final static int picker_anim_in = 56;
        public final static int picker_anim_up = 57;
        public final static int picker_fade_in = 58;
        public final static int picker_fade_out = 59;
        public final static int picker_hide2bottom = 60;
        public final static int picker_show2bottom = 61;
        public final static int picker_top_in = 62;
        public final static int picker_top_out = 63;
        public final static int pickerview_dialog_scale_in = 64;
        public final static int pickerview_dialog_scale_out = 65;
        public final static int pickerview_slide_in_bottom = 66;
        public final static int pickerview_slide_out_bottom = 67;
        public final static int picture_anim_a3 = 68;
        public final static int picture_anim_a5 = 69;
        public final static int picture_anim_album_dismiss = 70;
        public final static int picture_anim_album_show = 71;
        public final static int picture_anim_anticipate_interpolator = 72;
        public final static int picture_anim_down_out = 73;
        public final static int picture_anim_fade_in = 74;
        public final static int picture_anim_fade_out = 75;
        public final static int picture_anim_modal_in = 76;
        public final static int picture_anim_modal_out = 77;
        public final static int picture_anim_overshoot_interpolator = 78;
        public final static int picture_anim_up_in = 79;
        public final static int pop_exit_no_anim = 80;
        public final static int push_bottom_in = 81;
        public final static int push_bottom_out = 82;
        public final static int rotation = 83;
        public final static int scale_down = 84;
        public final static int scale_in_big = 85;
        public final static int scale_out_small = 86;
        public final static int scale_up = 87;
        public final static int slide_in_from_bottom = 88;
        public final static int slide_in_from_left = 89;
        public final static int slide_in_from_right = 90;
        public final static int slide_out_left = 91;
        public final static int slide_out_right = 92;
        public final static int slide_out_to_bottom = 93;
        public final static int ucrop_close = 94;
        public final static int ucrop_loader_circle_path = 95;
        public final static int ucrop_loader_circle_scale = 96;
        public final static int v_fragment_enter = 97;
        public final static int v_fragment_exit = 98;
        public final static int v_fragment_pop_enter = 99;
        public final static int v_fragment_pop_exit = 100;
        public final static int year_rotate_w = 101;
        public final static int year_scale_handle = 102;
    }

    /**
     * Array resource ids continue the same numbering after the last animation id, 102, so each id
     * here is distinct from every anim id.
     */
    public static final class array {
        /**
         * Follows year_scale_handle at 102; the next free number after this is 104.
         */
        public final static int exo_controls_playback_speeds = 103;
    }

    /**
     * Attribute ids. The shown values start at 1538, far above the array id 103, so the range
     * between them is left for other ids in the same sequence; reusing a number from that range
     * here could make two names share one id.
     */
    public static final class attr {
        /**
         * 1538 through 1543 are consecutive and sorted by name; windowNoTitle to zoomEnabled
         * covers six values, 1543 - 1538 + 1 = 6.
         */
        public final static int windowNoTitle = 1538;
        public final static int windowSplitActionBar = 1539;
        public final static int yearSelectedStyle = 1540;
        public final static int yearStyle = 1541;
        public final static int yearTodayStyle = 1542;
        public final static int zoomEnabled = 1543;
    }
}
