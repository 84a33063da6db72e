package com.qualeza.latte.ec;

/**
 * Holds only int constants grouped by resource kind in nested classes, and nothing here reads or
 * changes them. Every field is static final and set to a literal, so Java treats each one as a
 * compile-time constant. Other classes that use one get the number copied into their own compiled
 * code. Changing a value here therefore only takes effect in callers after they are recompiled.
 */
public final class R2 {

	/**
	 * Values in this group run without gaps from 2655 to 2923 and follow the alphabetical order of
	 * the names. Inserting a name in the middle would shift every number after it. Any compiled
	 * code that still holds an old number would then point at the wrong entry.
	 */
	public static final class drawable {
		/**
		 * This is the lowest number in the group. Each later name is one higher, so the group has
		 * 2923 - 2655 + 1 = 269 entries.
		 */
		public static final int a_shape_bg = 2655;
		public static final int abc_ab_bottom_solid_dark_holo = 2656;
		public static final int abc_ab_bottom_solid_light_holo = 2657;
		public static final int abc_ab_bottom_transparent_dark_holo = 2658;
		public static final int abc_ab_bottom_transparent_light_holo = 2659;
		public static final int abc_ab_share_pack_holo_dark = 2660;
		public static final int abc_ab_share_pack_holo_light = 2661;
		public static final int abc_ab_share_pack_mtrl_alpha = 2662;
		public static final int abc_ab_solid_dark_holo = 2663;
		public static final int abc_ab_solid_light_holo = 2664;
		public static final int abc_ab_stacked_solid_dark_holo = 2665;
		public static final int abc_ab_stacked_solid_light_holo = 2666;
		public static final int abc_ab_stacked_transparent_dark_holo = 2667;
		public static final int abc_ab_stacked_transparent_light_holo = 2668;
		public static final int abc_ab_transparent_dark_holo = 2669;
		public static final int abc_ab_transparent_light_holo = 2670;
		public static final int abc_action_bar_item_background_material = 2671;
		public static final int abc_btn_borderless_material = 2672;
		public static final int abc_btn_check_material = 2673;
		public static final int abc_btn_check_material_anim = 2674;
		/**
		 * The numeric suffixes here and in the lines below are part of the names as they stand.
		 * They are not offsets, and they do not affect the assigned value.
		 */
		public static final int abc_btn_check_to_on_mtrl_000 = 2675;
		public static final int abc_btn_check_to_on_mtrl_015 = 2676;
		public static final int abc_btn_colored_material = 2677;
		public static final int abc_btn_default_mtrl_shape = 2678;
		public static final int abc_btn_radio_material = 2679;
		public static final int abc_btn_radio_material_anim = 2680;
		public static final int abc_btn_radio_to_on_mtrl_000 = 2681;
		public static final int abc_btn_radio_to_on_mtrl_015 = 2682;
		public static final int abc_btn_rating_star_off_mtrl_alpha = 2683;
		public static final int abc_btn_rating_star_on_mtrl_alpha = 2684;
		public static final int abc_btn_switch_to_on_mtrl_00001 = 2685;
		public static final int abc_btn_switch_to_on_mtrl_00012 = 2686;
		public static final int abc_cab_background_bottom_holo_dark = 2687;
		public static final int abc_cab_background_bottom_holo_light = 2688;
		public static final int abc_cab_background_internal_bg = 2689;
		public static final int abc_cab_background_top_holo_dark = 2690;
		public static final int abc_cab_background_top_holo_light = 2691;
		public static final int abc_cab_background_top_material = 2692;
		public static final int abc_cab_background_top_mtrl_alpha = 2693;
		public static final int abc_control_background_material = 2694;
		public static final int abc_dialog_material_background = 2695;
		public static final int abc_dialog_material_background_dark = 2696;
		public static final int abc_dialog_material_background_light = 2697;
		public static final int abc_edit_text_material = 2698;
		public static final int abc_ic_ab_back_holo_dark = 2699;
		public static final int abc_ic_ab_back_holo_light = 2700;
		public static final int abc_ic_ab_back_material = 2701;
		public static final int abc_ic_ab_back_mtrl_am_alpha = 2702;
		public static final int abc_ic_arrow_drop_right_black_24dp = 2703;
		public static final int abc_ic_cab_done_holo_dark = 2704;
		public static final int abc_ic_cab_done_holo_light = 2705;
		public static final int abc_ic_clear = 2706;
		public static final int abc_ic_clear_disabled = 2707;
		public static final int abc_ic_clear_holo_light = 2708;
		public static final int abc_ic_clear_material = 2709;
		public static final int abc_ic_clear_mtrl_alpha = 2710;
		public static final int abc_ic_clear_normal = 2711;
		public static final int abc_ic_clear_search_api_disabled_holo_light = 2712;
		public static final int abc_ic_clear_search_api_holo_light = 2713;
		public static final int abc_ic_commit_search_api_holo_dark = 2714;
		public static final int abc_ic_commit_search_api_holo_light = 2715;
		public static final int abc_ic_commit_search_api_mtrl_alpha = 2716;
		public static final int abc_ic_go = 2717;
		public static final int abc_ic_go_search_api_holo_light = 2718;
		public static final int abc_ic_go_search_api_material = 2719;
		public static final int abc_ic_go_search_api_mtrl_alpha = 2720;
		public static final int abc_ic_menu_copy_mtrl_am_alpha = 2721;
		public static final int abc_ic_menu_cut_mtrl_alpha = 2722;
		public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2723;
		public static final int abc_ic_menu_moreoverflow_normal_holo_dark = 2724;
		public static final int abc_ic_menu_moreoverflow_normal_holo_light = 2725;
		public static final int abc_ic_menu_overflow_material = 2726;
		public static final int abc_ic_menu_paste_mtrl_am_alpha = 2727;
		public static final int abc_ic_menu_selectall_mtrl_alpha = 2728;
		public static final int abc_ic_menu_share_holo_dark = 2729;
		public static final int abc_ic_menu_share_holo_light = 2730;
		public static final int abc_ic_menu_share_mtrl_alpha = 2731;
		public static final int abc_ic_search = 2732;
		public static final int abc_ic_search_api_holo_light = 2733;
		public static final int abc_ic_search_api_material = 2734;
		public static final int abc_ic_search_api_mtrl_alpha = 2735;
		public static final int abc_ic_star_black_16dp = 2736;
		public static final int abc_ic_star_black_36dp = 2737;
		public static final int abc_ic_star_black_48dp = 2738;
		public static final int abc_ic_star_half_black_16dp = 2739;
		public static final int abc_ic_star_half_black_36dp = 2740;
		public static final int abc_ic_star_half_black_48dp = 2741;
		public static final int abc_ic_voice_search = 2742;
		public static final int abc_ic_voice_search_api_holo_light = 2743;
		public static final int abc_ic_voice_search_api_material = 2744;
		public static final int abc_ic_voice_search_api_mtrl_alpha = 2745;
		public static final int abc_item_background_holo_dark = 2746;
		public static final int abc_item_background_holo_light = 2747;
		public static final int abc_list_divider_holo_dark = 2748;
		public static final int abc_list_divider_holo_light = 2749;
		public static final int abc_list_divider_material = 2750;
		public static final int abc_list_divider_mtrl_alpha = 2751;
		public static final int abc_list_focused_holo = 2752;
		public static final int abc_list_longpressed_holo = 2753;
		public static final int abc_list_pressed_holo_dark = 2754;
		public static final int abc_list_pressed_holo_light = 2755;
		public static final int abc_list_selector_background_transition_holo_dark = 2756;
		public static final int abc_list_selector_background_transition_holo_light = 2757;
		public static final int abc_list_selector_disabled_holo_dark = 2758;
		public static final int abc_list_selector_disabled_holo_light = 2759;
		public static final int abc_list_selector_holo_dark = 2760;
		public static final int abc_list_selector_holo_light = 2761;
		public static final int abc_menu_dropdown_panel_holo_dark = 2762;
		public static final int abc_menu_dropdown_panel_holo_light = 2763;
		public static final int abc_menu_hardkey_panel_holo_dark = 2764;
		public static final int abc_menu_hardkey_panel_holo_light = 2765;
		public static final int abc_menu_hardkey_panel_mtrl_mult = 2766;
		public static final int abc_popup_background_mtrl_mult = 2767;
		public static final int abc_ratingbar_full_material = 2768;
		public static final int abc_ratingbar_indicator_material = 2769;
		public static final int abc_ratingbar_material = 2770;
		public static final int abc_ratingbar_small_material = 2771;
		public static final int abc_scrubber_control_off_mtrl_alpha = 2772;
		public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2773;
		public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2774;
		public static final int abc_scrubber_primary_mtrl_alpha = 2775;
		public static final int abc_scrubber_track_mtrl_alpha = 2776;
		public static final int abc_search_dropdown_dark = 2777;
		public static final int abc_search_dropdown_light = 2778;
		public static final int abc_seekbar_thumb_material = 2779;
		public static final int abc_seekbar_tick_mark_material = 2780;
		public static final int abc_seekbar_track_material = 2781;
		public static final int abc_spinner_ab_default_holo_dark = 2782;
		public static final int abc_spinner_ab_default_holo_light = 2783;
		public static final int abc_spinner_ab_disabled_holo_dark = 2784;
		public static final int abc_spinner_ab_disabled_holo_light = 2785;
		public static final int abc_spinner_ab_focused_holo_dark = 2786;
		public static final int abc_spinner_ab_focused_holo_light = 2787;
		public static final int abc_spinner_ab_holo_dark = 2788;
		public static final int abc_spinner_ab_holo_light = 2789;
		public static final int abc_spinner_ab_pressed_holo_dark = 2790;
		public static final int abc_spinner_ab_pressed_holo_light = 2791;
		public static final int abc_spinner_mtrl_am_alpha = 2792;
		public static final int abc_spinner_textfield_background_material = 2793;
		public static final int abc_star_black_48dp = 2794;
		public static final int abc_star_half_black_48dp = 2795;
		public static final int abc_switch_thumb_material = 2796;
		public static final int abc_switch_track_mtrl_alpha = 2797;
		public static final int abc_tab_indicator_ab_holo = 2798;
		public static final int abc_tab_indicator_material = 2799;
		public static final int abc_tab_indicator_mtrl_alpha = 2800;
		public static final int abc_tab_selected_focused_holo = 2801;
		public static final int abc_tab_selected_holo = 2802;
		public static final int abc_tab_selected_pressed_holo = 2803;
		public static final int abc_tab_unselected_pressed_holo = 2804;
		public static final int abc_text_cursor_material = 2805;
		public static final int abc_text_select_handle_left_mtrl = 2806;
		public static final int abc_text_select_handle_left_mtrl_dark = 2807;
		public static final int abc_text_select_handle_left_mtrl_light = 2808;
		public static final int abc_text_select_handle_middle_mtrl = 2809;
		public static final int abc_text_select_handle_middle_mtrl_dark = 2810;
		public static final int abc_text_select_handle_middle_mtrl_light = 2811;
		public static final int abc_text_select_handle_right_mtrl = 2812;
		public static final int abc_text_select_handle_right_mtrl_dark = 2813;
		public static final int abc_text_select_handle_right_mtrl_light = 2814;
		public static final int abc_textfield_activated_mtrl_alpha = 2815;
		public static final int abc_textfield_default_mtrl_alpha = 2816;
		public static final int abc_textfield_search_activated_mtrl_alpha = 2817;
		public static final int abc_textfield_search_default_holo_dark = 2818;
		public static final int abc_textfield_search_default_holo_light = 2819;
		public static final int abc_textfield_search_default_mtrl_alpha = 2820;
		public static final int abc_textfield_search_material = 2821;
		public static final int abc_textfield_search_right_default_holo_dark = 2822;
		public static final int abc_textfield_search_right_default_holo_light = 2823;
		public static final int abc_textfield_search_right_selected_holo_dark = 2824;
		public static final int abc_textfield_search_right_selected_holo_light = 2825;
		public static final int abc_textfield_search_selected_holo_dark = 2826;
		public static final int abc_textfield_search_selected_holo_light = 2827;
		public static final int abc_textfield_searchview_holo_dark = 2828;
		public static final int abc_textfield_searchview_holo_light = 2829;
		public static final int abc_textfield_searchview_right_holo_dark = 2830;
		public static final int abc_textfield_searchview_right_holo_light = 2831;
		public static final int abc_vector_test = 2832;
		public static final int anim_good_detail_btn_bg = 2833;
		public static final int avd_hide_password = 2834;
		public static final int avd_show_password = 2835;
		public static final int bg_ac_p_code_bg = 2836;
		public static final int bg_adapter_pt_add = 2837;
		public static final int bg_auto_play_money = 2838;
		/**
		 * The letters and digits at the end of these names are part of the identifier only. No
		 * code in this file reads or derives anything from them.
		 */
		public static final int bg_ec_1_raduis_00a0e9 = 2839;
		public static final int bg_ec_1_raduis_3a9bf5 = 2840;
		public static final int bg_ec_1_raduis_ff7800 = 2841;
		public static final int bg_ec_4_raduis_e5e5e5 = 2842;
		public static final int bg_ec_ffd7d4_ovil = 2843;
		public static final int bg_good_bg_text = 2844;
		public static final int bg_goods_share = 2845;
		public static final int bg_gradient_recall_pop = 2846;
		public static final int bg_gray_dot_23 = 2847;
		public static final int bg_gray_dot_39 = 2848;
		public static final int bg_hex_time_tip = 2849;
		public static final int bg_hy_time_log = 2850;
		public static final int bg_item_p_code_number = 2851;
		public static final int bg_item_pop_ac_share_price = 2852;
		public static final int bg_level_gold = 2853;
		public static final int bg_level_gold_icon = 2854;
		public static final int bg_level_platinum = 2855;
		public static final int bg_level_platinum_icon = 2856;
		public static final int bg_level_silver = 2857;
		public static final int bg_level_silver_icon = 2858;
		public static final int bg_level_star = 2859;
		public static final int bg_level_star_icon = 2860;
		public static final int bg_menu_hex_service = 2861;
		public static final int bg_menu_hex_un_service = 2862;
		public static final int bg_mine_coupon_e5e5e5 = 2863;
		public static final int bg_order_share_card_img = 2864;
		public static final int bg_order_share_img = 2865;
		public static final int bg_ovil_ec_ffedda = 2866;
		public static final int bg_ovil_gray_line = 2867;
		public static final int bg_ovil_line = 2868;
		public static final int bg_pay_success_bottom = 2869;
		public static final int bg_pop_rank_tag = 2870;
		public static final int bg_pt_add_header = 2871;
		public static final int bg_raduis_11_ec_fffbec = 2872;
		public static final int bg_raduis_14_ec_990 = 2873;
		public static final int bg_raduis_15_ec_cc0000 = 2874;
		public static final int bg_raduis_15_ec_ffffff = 2875;
		public static final int bg_raduis_16_ec_ffece2 = 2876;
		public static final int bg_raduis_22_ec_f7f7f7 = 2877;
		public static final int bg_raduis_22_pt = 2878;
		public static final int bg_raduis_2_ec_ff7b81 = 2879;
		public static final int bg_raduis_2_fff3f7 = 2880;
		public static final int bg_raduis_2_ffffff = 2881;
		public static final int bg_raduis_4_ec_1677ff = 2882;
		public static final int bg_raduis_4_ec_fb0d5e_stroke_1 = 2883;
		public static final int bg_raduis_4_ec_fb0d5e_stroke_1_l = 2884;
		public static final int bg_raduis_4_ec_fb0d5e_stroke_1_no_r = 2885;
		public static final int bg_raduis_4_ec_fb0d5e_stroke_1_r = 2886;
		public static final int bg_raduis_4_ec_fffff_stroke_1_l = 2887;
		public static final int bg_raduis_4_ec_ffffff_stroke_1_no_r = 2888;
		public static final int bg_raduis_4_ec_ffffff_stroke_1_r = 2889;
		public static final int bg_raduis_7_hex_30 = 2890;
		public static final int bg_raduis_ec_000000_ovil = 2891;
		public static final int bg_raduis_ec_000000_ovil_1 = 2892;
		public static final int bg_raduis_ec_00a0e9_21 = 2893;
		public static final int bg_raduis_ec_fc7a0d_21 = 2894;
		public static final int bg_recall_left_progress = 2895;
		public static final int bg_recall_line_progress = 2896;
		public static final int bg_recall_progress = 2897;
		public static final int bg_recall_raduis_50 = 2898;
		public static final int bg_recall_raduis_8_ec_fff9f0 = 2899;
		public static final int bg_recall_right_progress = 2900;
		public static final int bg_receipt_graident_log = 2901;
		public static final int bg_receipt_gs_canves = 2902;
		public static final int bg_receipt_tag = 2903;
		public static final int bg_shop_brid = 2904;
		public static final int bg_sort_top_graident = 2905;
		public static final int bg_swtich_button = 2906;
		public static final int bg_tag_stroke_3 = 2907;
		public static final int bg_tag_stroke_3_bg = 2908;
		public static final int bg_time_white = 2909;
		public static final int bg_zm_log = 2910;
		public static final int big_down = 2911;
		public static final int black_background = 2912;
		public static final int border_circle_timer = 2913;
		public static final int btn_border = 2914;
		public static final int btn_border_nativephoto = 2915;
		public static final int btn_border_takephoto = 2916;
		public static final int btn_check_off_selected = 2917;
		public static final int btn_check_on_selected = 2918;
		public static final int btn_checkbox_checked_mtrl = 2919;
		public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2920;
		public static final int btn_checkbox_unchecked_mtrl = 2921;
		public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2922;
		/**
		 * This is the last entry of the group and the highest drawable number in this file. Adding
		 * a name that sorts after it would take 2924. That value must not collide with any number
		 * used by another group.
		 */
		public static final int btn_radio_off_mtrl = 2923;
	}

	/**
	 * Values in this group run without gaps from 9565 to 9696. That range lies entirely above the
	 * drawable range, so no number is shared between the two groups here. Code that compares ids
	 * from different groups can rely on that only while the ranges stay apart.
	 */
	public static final class id {

		/**
		 * This is the lowest number in this group. Each later name is one higher, so the group has
		 * 9696 - 9565 + 1 = 132 entries.
		 */
		public static final int ucrop_photobox = 9565;
		public static final int unbind_list = 9566;
		public static final int unbind_phone_tv = 9567;
		public static final int unbind_sure_lly = 9568;
		public static final int unbind_sure_tv = 9569;
		public static final int unchecked = 9570;
		/**
		 * Several names in this group are short common words such as up, view, visible, wrap and
		 * zoom. Java allows a field with the same name in another nested class, and the group name
		 * keeps them apart. Each name must still appear only once within this group.
		 */
		public static final int uniform = 9571;
		public static final int unlabeled = 9572;
		public static final int up = 9573;
		public static final int useLogo = 9574;
		public static final int v_mask = 9575;
		public static final int v_masker = 9576;
		public static final int v_select = 9577;
		public static final int vertical = 9578;
		public static final int videoPlayer = 9579;
		public static final int video_decoder_gl_surface_view = 9580;
		public static final int video_thumb = 9581;
		public static final int video_view = 9582;
		public static final int videoplayer = 9583;
		public static final int view = 9584;
		/**
		 * Names differing only by a digit or underscore, such as view1 and view_1, are separate
		 * constants with separate numbers. Merging or renaming one would change which number
		 * callers receive.
		 */
		public static final int view1 = 9585;
		public static final int viewAddress = 9586;
		public static final int viewHistorySplit = 9587;
		public static final int viewPager = 9588;
		public static final int viewSelected = 9589;
		public static final int viewTopBg = 9590;
		public static final int view_1 = 9591;
		public static final int view_bg = 9592;
		public static final int view_bottom_content = 9593;
		public static final int view_content = 9594;
		public static final int view_left = 9595;
		public static final int view_line = 9596;
		public static final int view_more = 9597;
		public static final int view_offset_helper = 9598;
		public static final int view_overlay = 9599;
		public static final int view_page = 9600;
		public static final int view_page_root = 9601;
		public static final int view_recycer_dot = 9602;
		public static final int view_right = 9603;
		public static final int view_tree_lifecycle_owner = 9604;
		public static final int view_tree_saved_state_registry_owner = 9605;
		public static final int view_tree_view_model_store_owner = 9606;
		/**
		 * viewcontainer and viewpager differ from viewPager and other mixed-case names only by
		 * letter case. Java names are case-sensitive, so each one is a distinct field with its own
		 * value.
		 */
		public static final int viewcontainer = 9607;
		public static final int viewpager = 9608;
		public static final int viola_line = 9609;
		public static final int viola_question_content = 9610;
		public static final int viola_question_title = 9611;
		public static final int viola_reason_content = 9612;
		public static final int viola_reason_title = 9613;
		public static final int viola_title = 9614;
		public static final int violation_sure = 9615;
		public static final int visible = 9616;
		public static final int visible_removing_fragment_view_tag = 9617;
		public static final int volume = 9618;
		public static final int volume_progressbar = 9619;
		public static final int vpGet = 9620;
		public static final int waterId = 9621;
		public static final int we_time_ok = 9622;
		public static final int we_time_tip = 9623;
		public static final int webRule = 9624;
		public static final int webView = 9625;
		public static final int webViewAfterExplainDetail = 9626;
		public static final int webViewAltDetail = 9627;
		public static final int webViewBuyExplainDetail = 9628;
		public static final int webViewDetail = 9629;
		public static final int wei_time = 9630;
		public static final int wei_time_desc = 9631;
		public static final int when_playing = 9632;
		public static final int whome_c_list = 9633;
		public static final int whome_comment_cl = 9634;
		public static final int whome_comment_img = 9635;
		public static final int whome_dynamic_cl = 9636;
		public static final int whome_dynamic_iv = 9637;
		public static final int whome_dynamic_text = 9638;
		public static final int whome_notice_cl = 9639;
		public static final int whome_notice_iv = 9640;
		public static final int whome_notice_text = 9641;
		public static final int widget_container = 9642;
		public static final int withText = 9643;
		public static final int withinBounds = 9644;
		public static final int wrap = 9645;
		public static final int wrap_content = 9646;
		public static final int wrap_reverse = 9647;
		public static final int wrapper_controls = 9648;
		public static final int wrapper_reset_rotate = 9649;
		public static final int wrapper_rotate_by_angle = 9650;
		public static final int wrapper_states = 9651;
		public static final int wvPopwin = 9652;
		public static final int ww_coupon_img = 9653;
		public static final int ww_coupon_money = 9654;
		public static final int ww_coupon_money_desc = 9655;
		public static final int ww_coupon_more = 9656;
		public static final int ww_coupon_qlq = 9657;
		public static final int ww_coupon_type = 9658;
		public static final int ww_tip_content = 9659;
		public static final int ww_tip_continue = 9660;
		public static final int ww_tip_desc = 9661;
		public static final int ww_tip_hand = 9662;
		public static final int ww_tip_img = 9663;
		public static final int ww_tip_img_bg = 9664;
		public static final int ww_tip_number = 9665;
		public static final int ww_tip_qlq = 9666;
		public static final int ww_tip_root = 9667;
		public static final int ww_tip_subtitle = 9668;
		public static final int ww_tip_title = 9669;
		public static final int wxInfo1 = 9670;
		public static final int wxInfo2 = 9671;
		public static final int year = 9672;
		public static final int year_card_button = 9673;
		public static final int year_card_cl_img = 9674;
		public static final int year_card_cloud_left = 9675;
		public static final int year_card_cloud_right = 9676;
		public static final int year_card_header = 9677;
		public static final int year_card_img = 9678;
		public static final int year_card_img_text = 9679;
		public static final int year_card_list = 9680;
		public static final int year_card_over_logo = 9681;
		public static final int year_card_style = 9682;
		public static final int year_card_title = 9683;
		public static final int year_click = 9684;
		public static final int year_detail_list = 9685;
		public static final int year_h_flash = 9686;
		public static final int year_h_i = 9687;
		public static final int year_h_w = 9688;
		public static final int year_mix = 9689;
		public static final int year_svga = 9690;
		public static final int year_svga_commit = 9691;
		public static final int year_svga_show = 9692;
		public static final int year_svga_text_img = 9693;
		public static final int yuYueImageView = 9694;
		public static final int zero_corner_chip = 9695;
		/**
		 * This is the last entry of the group and the highest number in this file. A new name
		 * sorting after it would take 9697. Because the values are inlined into callers, every
		 * user must be rebuilt after any renumbering.
		 */
		public static final int zoom = 9696;

	}
}
