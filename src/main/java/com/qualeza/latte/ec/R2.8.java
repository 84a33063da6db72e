package com.qualeza.latte.ec;

/**
 * Every field here is a static final int with a constant initializer, so the compiler copies the
 * value into each class that reads it. Changing a value has no effect on those classes until they
 * are recompiled too.
 */
public final class R2 {

    /**
     * The values run consecutively from 0x2bf2 to 0x2c6b with no gaps, one per field, in the order
     * the names are listed.
     */
    public static final class layout {

        /**
         * The value sequence does not follow the numeric suffix in the name. There is no field
         * with suffix _2 here, yet _1 is 0x2bf2 and _3 is 0x2bf3, so neighbouring values say
         * nothing about naming.
         */
        public static final int rp_main_goods_style_subject_1 = 0x2bf2;
        public static final int rp_main_goods_style_subject_3 = 0x2bf3;
        public static final int rp_main_goods_style_subject_4 = 0x2bf4;
        public static final int rp_main_img_style_1 = 0x2bf5;
        public static final int rp_main_img_style_2 = 0x2bf6;
        public static final int rp_main_img_style_3 = 0x2bf7;
        public static final int rp_main_img_style_list = 0x2bf8;
        public static final int rp_main_mf_style_1 = 0x2bf9;
        public static final int rp_main_mf_style_2 = 0x2bfa;
        public static final int rp_main_mf_style_3 = 0x2bfb;
        public static final int rp_main_mf_style_4 = 0x2bfc;
        public static final int rp_main_mf_style_5 = 0x2bfd;
        public static final int rp_main_mf_style_6 = 0x2bfe;
        public static final int rp_main_mf_style_7 = 0x2bff;
        public static final int rp_main_notice_style = 0x2c00;
        public static final int rp_main_nv_style_item = 0x2c01;
        public static final int rp_main_nv_style_list = 0x2c02;
        public static final int rp_main_space_style = 0x2c03;
        public static final int rp_main_special_magic_5_layout = 0x2c04;
        public static final int rp_main_special_magic_layout = 0x2c05;
        public static final int rp_main_special_style = 0x2c06;
        public static final int rp_main_special_subject_layout_1 = 0x2c07;
        public static final int rp_main_special_subject_layout_2 = 0x2c08;
        public static final int rp_main_time_item_style = 0x2c09;
        public static final int rp_main_time_style = 0x2c0a;
        public static final int rp_main_title_style = 0x2c0b;
        /**
         * Names such as this one, and task_rward_pop and user_pop_bugget_layout below, are spelled
         * as they are on purpose. Code that refers to a field must use exactly this spelling, or
         * compilation fails.
         */
        public static final int rp_search_result_good_nomarl = 0x2c0c;
        public static final int rp_sign_bind_phone_wx = 0x2c0d;
        public static final int rp_sign_other_login = 0x2c0e;
        /**
         * From here on the names are listed in plain ASCII order, and each value is one more than
         * the previous one.
         */
        public static final int scene_cloud_layout = 0x2c0f;
        public static final int select_dialog_item_material = 0x2c10;
        public static final int select_dialog_multichoice_material = 0x2c11;
        public static final int select_dialog_singlechoice_material = 0x2c12;
        public static final int sh_default_progress_layout = 0x2c13;
        public static final int sh_default_progress_layout_2 = 0x2c14;
        public static final int sh_item_photoview = 0x2c15;
        public static final int sh_item_photoview_2 = 0x2c16;
        public static final int sh_layout_preview = 0x2c17;
        public static final int sh_layout_preview_2 = 0x2c18;
        public static final int sh_layout_preview_goods = 0x2c19;
        public static final int share_goods_comment_bag = 0x2c1a;
        public static final int share_pop_dot_layout = 0x2c1b;
        public static final int share_pop_line_layout = 0x2c1c;
        public static final int share_shopping_bag = 0x2c1d;
        public static final int sign_address_new_v = 0x2c1e;
        public static final int sign_empty_address = 0x2c1f;
        public static final int skeleton_index_guess_love = 0x2c20;
        public static final int skeleton_index_limit_time_vertical_item_new = 0x2c21;
        public static final int skeleton_mine_collect = 0x2c22;
        public static final int skeleton_order_list_item = 0x2c23;
        public static final int sku_layout_1 = 0x2c24;
        public static final int sort_item_hot_layout = 0x2c25;
        public static final int sort_item_style_1_layout = 0x2c26;
        public static final int sort_item_style_2_layout = 0x2c27;
        public static final int sort_pop_rank_layout = 0x2c28;
        public static final int srl_classics_footer = 0x2c29;
        public static final int srl_classics_header = 0x2c2a;
        public static final int ssr_classic_header_footer = 0x2c2b;
        public static final int ssr_classic_header_footer_horizontal = 0x2c2c;
        public static final int stub_shop_cart_no_item = 0x2c2d;
        public static final int super_viewpager_layout = 0x2c2e;
        public static final int support_simple_spinner_dropdown_item = 0x2c2f;
        public static final int task_choose_address_pop = 0x2c30;
        public static final int task_item_normal = 0x2c31;
        public static final int task_item_top = 0x2c32;
        public static final int task_rward_pop = 0x2c33;
        /**
         * The test_ entries are ordinary constants like the rest. Nothing in this class treats
         * them differently.
         */
        public static final int test_action_chip = 0x2c34;
        public static final int test_chip_zero_corner_radius = 0x2c35;
        public static final int test_design_checkbox = 0x2c36;
        public static final int test_design_radiobutton = 0x2c37;
        public static final int test_reflow_chipgroup = 0x2c38;
        public static final int test_toolbar = 0x2c39;
        public static final int test_toolbar_custom_background = 0x2c3a;
        public static final int test_toolbar_elevation = 0x2c3b;
        public static final int test_toolbar_surface = 0x2c3c;
        public static final int text_view_with_line_height_from_appearance = 0x2c3d;
        public static final int text_view_with_line_height_from_layout = 0x2c3e;
        public static final int text_view_with_line_height_from_style = 0x2c3f;
        public static final int text_view_with_theme_line_height = 0x2c40;
        public static final int text_view_without_line_height = 0x2c41;
        public static final int tip_dialog_layout = 0x2c42;
        public static final int tip_double_dialog_layout = 0x2c43;
        public static final int tip_double_sure_dialog_layout = 0x2c44;
        public static final int ucrop_activity_photobox = 0x2c45;
        public static final int ucrop_aspect_ratio = 0x2c46;
        public static final int ucrop_controls = 0x2c47;
        public static final int ucrop_layout_rotate_wheel = 0x2c48;
        public static final int ucrop_layout_scale_wheel = 0x2c49;
        public static final int ucrop_picture_activity_multi_cutting = 0x2c4a;
        public static final int ucrop_picture_gf_adapter_edit_list = 0x2c4b;
        public static final int ucrop_view = 0x2c4c;
        /**
         * Each nested class is its own namespace. The same name could appear in layout, integer
         * and id without clashing, because callers always qualify it with the nested class name.
         */
        public static final int ui_item_type_choose = 0x2c4d;
        public static final int ui_layout_searchview = 0x2c4e;
        public static final int user_pop_bugget_layout = 0x2c4f;
        public static final int user_pop_bugget_layout_other = 0x2c50;
        public static final int video_brightness = 0x2c51;
        public static final int video_item_good = 0x2c52;
        public static final int video_layout_ad = 0x2c53;
        public static final int video_layout_cover = 0x2c54;
        public static final int video_layout_custom = 0x2c55;
        public static final int video_layout_normal = 0x2c56;
        public static final int video_layout_sample_ad = 0x2c57;
        public static final int video_layout_standard = 0x2c58;
        public static final int video_live_layout_standard = 0x2c59;
        public static final int video_pop_good = 0x2c5a;
        public static final int video_progress_dialog = 0x2c5b;
        public static final int video_share_pop = 0x2c5c;
        public static final int video_volume_dialog = 0x2c5d;
        public static final int view_special_config = 0x2c5e;
        public static final int view_special_style_1 = 0x2c5f;
        public static final int view_special_style_2_1 = 0x2c60;
        public static final int view_special_style_2_2 = 0x2c61;
        public static final int view_special_style_3_1 = 0x2c62;
        public static final int view_special_style_3_2 = 0x2c63;
        public static final int view_special_style_3_3 = 0x2c64;
        public static final int whome_dynamic_action_layout = 0x2c65;
        public static final int whome_empty_list = 0x2c66;
        public static final int whome_notice_layout = 0x2c67;
        public static final int ww_common_tip_layout = 0x2c68;
        public static final int ww_coupon_layout = 0x2c69;
        public static final int ww_old_friend_layout = 0x2c6a;
        /**
         * This is the last layout value, 0x2c6b. It is 122 entries after 0x2bf2, since 0x2c6b -
         * 0x2bf2 = 0x79 = 121 steps.
         */
        public static final int ww_sign_in_layout = 0x2c6b;
    }


    /**
     * The values here run consecutively from 0x25e1 to 0x25fe, which is 30 entries. They do not
     * overlap the layout or id ranges in this file.
     */
    public static final class integer {

        public static final int abc_config_activityDefaultDur = 0x25e1;
        public static final int abc_config_activityShortDur = 0x25e2;
        public static final int abc_max_action_buttons = 0x25e3;
        public static final int animation_default_duration = 0x25e4;
        public static final int app_bar_elevation_anim_duration = 0x25e5;
        public static final int bottom_sheet_slide_duration = 0x25e6;
        public static final int cancel_button_image_alpha = 0x25e7;
        public static final int config_tooltipAnimTime = 0x25e8;
        public static final int design_snackbar_text_max_lines = 0x25e9;
        public static final int design_tab_indicator_anim_duration_ms = 0x25ea;
        /**
         * The ec_pwd_least_number and ec_pwd_most_number fields are adjacent values, 0x25eb and
         * 0x25ec. Their order is alphabetical, which says nothing about which limit is smaller.
         */
        public static final int ec_pwd_least_number = 0x25eb;
        public static final int ec_pwd_most_number = 0x25ec;
        public static final int exo_media_button_opacity_percentage_disabled = 0x25ed;
        public static final int exo_media_button_opacity_percentage_enabled = 0x25ee;
        public static final int hide_password_duration = 0x25ef;
        public static final int mtrl_badge_max_character_count = 0x25f0;
        public static final int mtrl_btn_anim_delay_ms = 0x25f1;
        public static final int mtrl_btn_anim_duration_ms = 0x25f2;
        public static final int mtrl_calendar_header_orientation = 0x25f3;
        public static final int mtrl_calendar_selection_text_lines = 0x25f4;
        public static final int mtrl_calendar_year_selector_span = 0x25f5;
        public static final int mtrl_card_anim_delay_ms = 0x25f6;
        public static final int mtrl_card_anim_duration_ms = 0x25f7;
        public static final int mtrl_chip_anim_duration = 0x25f8;
        public static final int mtrl_tab_indicator_anim_duration_ms = 0x25f9;
        public static final int show_password_duration = 0x25fa;
        public static final int status_bar_notification_info_maxnum = 0x25fb;
        public static final int ucrop_progress_loading_anim_time = 0x25fc;
        public static final int viewfinder_border_length = 0x25fd;
        public static final int viewfinder_border_width = 0x25fe;
    }


    /**
     * The values here run from 0x105b up to 0x1183 without gaps. In ASCII order, uppercase names
     * sort before lowercase ones, which is why BOTTOM_END comes first.
     */
    public static final class id {

        /**
         * Names in capitals, such as BOTTOM_END, TOP_START and SHOW_ALL, are still plain int
         * constants. They are not enum members, so comparing them uses ==, and nothing limits a
         * variable to this set.
         */
        public static final int BOTTOM_END = 0x105b;
        public static final int BOTTOM_START = 0x105c;
        public static final int Backward = 0x105d;
        /**
         * The dotted-looking prefix is part of a single identifier. The underscores are ordinary
         * characters, not a nested path.
         */
        public static final int BaseQuickAdapter_databinding_support = 0x105e;
        public static final int BaseQuickAdapter_dragging_support = 0x105f;
        public static final int BaseQuickAdapter_swiping_support = 0x1060;
        public static final int BaseQuickAdapter_viewholder_support = 0x1061;
        public static final int Clear = 0x1062;
        public static final int FixedBehind = 0x1063;
        public static final int FixedFront = 0x1064;
        public static final int Forward = 0x1065;
        public static final int ImageButton = 0x1066;
        public static final int MatchLayout = 0x1067;
        public static final int NO_DEBUG = 0x1068;
        public static final int RecyclerView = 0x1069;
        public static final int SHOW_ALL = 0x106a;
        public static final int SHOW_PATH = 0x106b;
        public static final int SHOW_PROGRESS = 0x106c;
        public static final int Scale = 0x106d;
        public static final int TOP_END = 0x106e;
        public static final int TOP_START = 0x106f;
        public static final int TextView = 0x1070;
        public static final int Translate = 0x1071;
        public static final int ac_dou_bg_img = 0x1072;
        public static final int ac_dou_dh_list = 0x1073;
        public static final int ac_dou_list = 0x1074;
        public static final int ac_dou_list_expand_1 = 0x1075;
        public static final int ac_dou_list_img = 0x1076;
        public static final int ac_dou_list_lly_1 = 0x1077;
        public static final int ac_dou_list_title = 0x1078;
        public static final int ac_dou_lly = 0x1079;
        public static final int ac_dou_scroll = 0x107a;
        public static final int ac_dou_sp_scl = 0x107b;
        public static final int ac_dou_sp_title = 0x107c;
        public static final int ac_dou_title = 0x107d;
        public static final int ac_dou_title_jf = 0x107e;
        public static final int ac_mine_coupon_create = 0x107f;
        public static final int ac_mine_coupon_header_boos = 0x1080;
        public static final int ac_mine_coupon_header_cl = 0x1081;
        public static final int ac_mine_coupon_header_hs = 0x1082;
        public static final int ac_mine_coupon_header_hs_desc = 0x1083;
        public static final int ac_mine_coupon_header_lq = 0x1084;
        public static final int ac_mine_coupon_header_lq_desc = 0x1085;
        public static final int ac_mine_coupon_header_lq_line = 0x1086;
        public static final int ac_mine_coupon_header_root = 0x1087;
        public static final int ac_mine_coupon_header_sl = 0x1088;
        public static final int ac_mine_coupon_header_sl_desc = 0x1089;
        public static final int ac_mine_coupon_header_sl_line = 0x108a;
        public static final int ac_mine_coupon_header_sy = 0x108b;
        public static final int ac_mine_coupon_header_sy_desc = 0x108c;
        public static final int ac_mine_coupon_header_sy_line = 0x108d;
        public static final int ac_mine_coupon_header_tips = 0x108e;
        public static final int ac_mine_coupon_header_title = 0x108f;
        public static final int ac_mine_coupon_header_total = 0x1090;
        public static final int ac_mine_coupon_header_total_desc = 0x1091;
        public static final int ac_mine_coupon_header_total_line = 0x1092;
        public static final int ac_mine_coupon_img = 0x1093;
        public static final int ac_mine_coupon_list = 0x1094;
        public static final int ac_mine_coupon_list_line = 0x1095;
        public static final int ac_mine_coupon_list_title = 0x1096;
        public static final int ac_mine_coupon_pay_desc = 0x1097;
        public static final int ac_mine_coupon_pay_ok = 0x1098;
        public static final int ac_mine_coupon_pay_time = 0x1099;
        public static final int ac_mine_coupon_pay_title = 0x109a;
        public static final int ac_mine_coupon_zs_list = 0x109b;
        public static final int ac_mine_coupon_zs_title = 0x109c;
        public static final int ac_play_help_cly = 0x109d;
        public static final int ac_play_help_desc = 0x109e;
        public static final int ac_play_help_fq_cly = 0x109f;
        public static final int ac_play_help_fq_desc = 0x10a0;
        public static final int ac_play_help_fq_text = 0x10a1;
        public static final int ac_play_help_header = 0x10a2;
        public static final int ac_play_help_img_fq = 0x10a3;
        public static final int ac_play_help_img_qd = 0x10a4;
        public static final int ac_play_help_img_sc = 0x10a5;
        public static final int ac_play_help_jf = 0x10a6;
        public static final int ac_play_help_login_arrow = 0x10a7;
        public static final int ac_play_help_login_cly = 0x10a8;
        public static final int ac_play_help_login_error = 0x10a9;
        public static final int ac_play_help_login_guide = 0x10aa;
        public static final int ac_play_help_login_header = 0x10ab;
        public static final int ac_play_help_login_phone_cly = 0x10ac;
        public static final int ac_play_help_login_phone_desc = 0x10ad;
        public static final int ac_play_help_login_phone_title = 0x10ae;
        public static final int ac_play_help_login_qr = 0x10af;
        public static final int ac_play_help_login_qr_header = 0x10b0;
        public static final int ac_play_help_login_refresh = 0x10b1;
        public static final int ac_play_help_login_save = 0x10b2;
        public static final int ac_play_help_login_save_cly = 0x10b3;
        public static final int ac_play_help_login_scan_cly = 0x10b4;
        public static final int ac_play_help_login_text = 0x10b5;
        public static final int ac_play_help_login_tips = 0x10b6;
        public static final int ac_play_help_login_type_cly = 0x10b7;
        public static final int ac_play_help_name = 0x10b8;
        public static final int ac_play_help_out = 0x10b9;
        public static final int ac_play_help_qd_cly = 0x10ba;
        public static final int ac_play_help_qd_desc = 0x10bb;
        public static final int ac_play_help_qd_text = 0x10bc;
        public static final int ac_play_help_right = 0x10bd;
        public static final int ac_play_help_sc_cly = 0x10be;
        public static final int ac_play_help_sc_desc = 0x10bf;
        public static final int ac_play_help_sc_text = 0x10c0;
        public static final int ac_user_lotttie = 0x10c1;
        public static final int ac_user_search_list = 0x10c2;
        public static final int ac_user_search_ptr = 0x10c3;
        public static final int accelerate = 0x10c4;
        public static final int accessibility_action_clickable_span = 0x10c5;
        /**
         * The numeric suffixes are sorted as text, not as numbers. So
         * accessibility_custom_action_10 through _19 come right after _1, and _2 only follows
         * them. The values track that text order, so _2 is 0x10d2, not 0x10c8.
         */
        public static final int accessibility_custom_action_0 = 0x10c6;
        public static final int accessibility_custom_action_1 = 0x10c7;
        public static final int accessibility_custom_action_10 = 0x10c8;
        public static final int accessibility_custom_action_11 = 0x10c9;
        public static final int accessibility_custom_action_12 = 0x10ca;
        public static final int accessibility_custom_action_13 = 0x10cb;
        public static final int accessibility_custom_action_14 = 0x10cc;
        public static final int accessibility_custom_action_15 = 0x10cd;
        public static final int accessibility_custom_action_16 = 0x10ce;
        public static final int accessibility_custom_action_17 = 0x10cf;
        public static final int accessibility_custom_action_18 = 0x10d0;
        public static final int accessibility_custom_action_19 = 0x10d1;
        public static final int accessibility_custom_action_2 = 0x10d2;
        public static final int accessibility_custom_action_20 = 0x10d3;
        public static final int accessibility_custom_action_21 = 0x10d4;
        public static final int accessibility_custom_action_22 = 0x10d5;
        public static final int accessibility_custom_action_23 = 0x10d6;
        public static final int accessibility_custom_action_24 = 0x10d7;
        public static final int accessibility_custom_action_25 = 0x10d8;
        public static final int accessibility_custom_action_26 = 0x10d9;
        public static final int accessibility_custom_action_27 = 0x10da;
        public static final int accessibility_custom_action_28 = 0x10db;
        public static final int accessibility_custom_action_29 = 0x10dc;
        public static final int accessibility_custom_action_3 = 0x10dd;
        public static final int accessibility_custom_action_30 = 0x10de;
        public static final int accessibility_custom_action_31 = 0x10df;
        public static final int accessibility_custom_action_4 = 0x10e0;
        public static final int accessibility_custom_action_5 = 0x10e1;
        public static final int accessibility_custom_action_6 = 0x10e2;
        public static final int accessibility_custom_action_7 = 0x10e3;
        public static final int accessibility_custom_action_8 = 0x10e4;
        public static final int accessibility_custom_action_9 = 0x10e5;
        /**
         * Names that differ only by a trailing digit or word, such as action0 and actions, are
         * separate constants with unrelated meanings as far as this class shows.
         */
        public static final int action0 = 0x10e6;
        public static final int action_bar = 0x10e7;
        public static final int action_bar_activity_content = 0x10e8;
        public static final int action_bar_container = 0x10e9;
        public static final int action_bar_overlay_layout = 0x10ea;
        public static final int action_bar_root = 0x10eb;
        public static final int action_bar_spinner = 0x10ec;
        public static final int action_bar_subtitle = 0x10ed;
        public static final int action_bar_title = 0x10ee;
        public static final int action_container = 0x10ef;
        public static final int action_context_bar = 0x10f0;
        public static final int action_divider = 0x10f1;
        public static final int action_image = 0x10f2;
        public static final int action_menu_divider = 0x10f3;
        public static final int action_menu_presenter = 0x10f4;
        public static final int action_mode_bar = 0x10f5;
        public static final int action_mode_bar_stub = 0x10f6;
        public static final int action_mode_close_button = 0x10f7;
        public static final int action_text = 0x10f8;
        public static final int actionbarLayoutId = 0x10f9;
        public static final int actions = 0x10fa;
        public static final int activity_chooser_view_content = 0x10fb;
        public static final int ad_full_id = 0x10fc;
        public static final int ad_small_id = 0x10fd;
        public static final int ad_time = 0x10fe;
        public static final int ad_user_search_buy = 0x10ff;
        public static final int ad_user_search_id = 0x1100;
        public static final int ad_user_search_img = 0x1101;
        public static final int ad_user_search_name = 0x1102;
        public static final int ad_user_search_root = 0x1103;
        public static final int ad_user_search_tag = 0x1104;
        public static final int ad_user_search_time = 0x1105;
        public static final int adapter_item_gt_desc = 0x1106;
        public static final int adapter_item_gt_img = 0x1107;
        public static final int adapter_item_gt_number = 0x1108;
        public static final int adapter_item_gt_price = 0x1109;
        public static final int adapter_item_gt_space = 0x110a;
        public static final int adapter_item_gt_tag = 0x110b;
        public static final int adapter_item_gt_time = 0x110c;
        public static final int adapter_item_gt_title = 0x110d;
        public static final int adapter_item_gt_title_time = 0x110e;
        public static final int adapter_qd_jt = 0x110f;
        public static final int adapter_qd_motto_cly = 0x1110;
        public static final int adapter_qd_motto_root = 0x1111;
        public static final int adapter_qd_name = 0x1112;
        public static final int adapter_qd_qr = 0x1113;
        public static final int adapter_qd_qr_header = 0x1114;
        public static final int adapter_qd_qr_text = 0x1115;
        public static final int adapter_qd_root = 0x1116;
        public static final int adapter_qd_root_author = 0x1117;
        public static final int adapter_qd_root_bg = 0x1118;
        public static final int adapter_qd_root_cly = 0x1119;
        public static final int adapter_qd_root_img = 0x111a;
        public static final int adapter_qd_root_motto = 0x111b;
        public static final int adapter_qd_root_title = 0x111c;
        public static final int adapter_qd_text = 0x111d;
        public static final int adapter_qr_meet = 0x111e;
        public static final int adapter_qr_text = 0x111f;
        public static final int adapter_sg_dash = 0x1120;
        public static final int adapter_sg_day = 0x1121;
        public static final int adapter_sg_root = 0x1122;
        public static final int adapter_sg_sign = 0x1123;
        public static final int adapter_sg_text = 0x1124;
        public static final int add = 0x1125;
        public static final int addCardIcon = 0x1126;
        public static final int addLayout = 0x1127;
        public static final int address_like_cly = 0x1128;
        public static final int address_like_title = 0x1129;
        public static final int address_list = 0x112a;
        public static final int afk_cancel = 0x112b;
        public static final int afk_detail_sure = 0x112c;
        public static final int afk_phone_sure = 0x112d;
        public static final int afk_sure = 0x112e;
        public static final int alertTitle = 0x112f;
        public static final int align = 0x1130;
        public static final int aligned = 0x1131;
        public static final int all = 0x1132;
        public static final int alphabet = 0x1133;
        public static final int always = 0x1134;
        public static final int anim_view = 0x1135;
        public static final int animateToEnd = 0x1136;
        public static final int animateToStart = 0x1137;
        public static final int any = 0x1138;
        /**
         * The fields appBar, appbar and appbarLayout differ only in case or suffix. Java names are
         * case-sensitive, so each is a distinct constant, and mixing them up silently reads the
         * wrong value rather than failing.
         */
        public static final int appBar = 0x1139;
        public static final int app_video_brightness = 0x113a;
        public static final int app_video_brightness_box = 0x113b;
        public static final int app_video_brightness_icon = 0x113c;
        public static final int app_zz_camer = 0x113d;
        public static final int app_zz_camer_title = 0x113e;
        public static final int app_zz_img = 0x113f;
        public static final int app_zz_img_mix = 0x1140;
        public static final int app_zz_title = 0x1141;
        /**
         * Similar names here map to different values: appBar is 0x1139 and appbar is 0x1142. The
         * code never checks that a caller picked the intended one.
         */
        public static final int appbar = 0x1142;
        public static final int appbarLayout = 0x1143;
        public static final int aq_doctor = 0x1144;
        public static final int aq_list = 0x1145;
        public static final int arrow_bg = 0x1146;
        public static final int article_desc_small = 0x1147;
        public static final int article_img_small = 0x1148;
        public static final int article_like = 0x1149;
        public static final int article_list = 0x114a;
        public static final int article_price_small = 0x114b;
        public static final int article_title_small = 0x114c;
        public static final int article_watch = 0x114d;
        public static final int asConfigured = 0x114e;
        public static final int as_click_f = 0x114f;
        public static final int as_click_f_s1 = 0x1150;
        public static final int as_click_f_st1 = 0x1151;
        public static final int as_click_f_t1 = 0x1152;
        public static final int as_click_f_t2 = 0x1153;
        public static final int as_click_s = 0x1154;
        public static final int as_click_st = 0x1155;
        public static final int as_click_st_desc = 0x1156;
        public static final int as_click_z = 0x1157;
        public static final int as_disable_cl = 0x1158;
        public static final int as_disable_ctl = 0x1159;
        public static final int as_disable_f_st1 = 0x115a;
        public static final int as_disable_st = 0x115b;
        public static final int as_disable_st_desc = 0x115c;
        public static final int as_next_click = 0x115d;
        public static final int as_question_disable = 0x115e;
        public static final int as_question_shoper = 0x115f;
        public static final int as_question_student = 0x1160;
        public static final int as_shoper_ctl = 0x1161;
        public static final int as_student_cl = 0x1162;
        public static final int as_student_ctl = 0x1163;
        public static final int as_submit_click = 0x1164;
        public static final int as_title_one = 0x1165;
        public static final int as_title_three = 0x1166;
        public static final int as_title_two = 0x1167;
        public static final int as_top = 0x1168;
        public static final int as_wx_ctl = 0x1169;
        public static final int as_wx_one = 0x116a;
        public static final int as_wx_shoper = 0x116b;
        public static final int asterisk = 0x116c;
        public static final int async = 0x116d;
        public static final int attribute_name_tv = 0x116e;
        public static final int auditView = 0x116f;
        public static final int author_lly_s = 0x1170;
        public static final int author_store_avator = 0x1171;
        public static final int author_store_title = 0x1172;
        public static final int author_title_ll = 0x1173;
        public static final int auto = 0x1174;
        public static final int autoComplete = 0x1175;
        public static final int autoCompleteToEnd = 0x1176;
        public static final int autoCompleteToStart = 0x1177;
        public static final int auto_list = 0x1178;
        public static final int auto_share = 0x1179;
        public static final int auto_water = 0x117a;
        public static final int auto_water_map = 0x117b;
        public static final int automatic = 0x117c;
        public static final int avatarList = 0x117d;
        /**
         * The avatarList names mix camelCase with a _special suffix. The ASCII order puts
         * avatarListCl (0x117e) before avatarListCl_special (0x117f), and both before
         * avatarList_special (0x1180), because 'C' sorts before '_'.
         */
        public static final int avatarListCl = 0x117e;
        public static final int avatarListCl_special = 0x117f;
        public static final int avatarList_special = 0x1180;
        public static final int avatarTv = 0x1181;
        public static final int avatarTv_special = 0x1182;
        /**
         * This is the last id value, 0x1183. A new field placed after it in sort order would take
         * 0x1184 to keep the run contiguous. Values in other nested classes do not have to move.
         */
        public static final int avatar_pop_img = 0x1183;

    }
}
