package com.qualeza.latte.ec;

// Holds the nested resource-id groups for drawables and dimensions.
public final class R2 {
    /**
     * The drawable ids run from 4169 to 4186 with no gaps. That gives one distinct number to each
     * of the 18 names, so no two drawables share an id.
     */
    public static final class drawable {
        /**
         * Each id here is a primitive static final int, so the Java compiler copies the number
         * into every class that reads it. Changing a value here has no effect on already-compiled
         * callers until they are rebuilt too.
         */
        public static final int whome_remind_hot = 4169;
        public static final int whome_shape_comment_sku_bg = 4170;

        public static final int whome_task_top_gradient = 4171;
        public static final int whome_tip_scroll = 4172;
        /**
         * The name is kept exactly as it is spelled. Code refers to the field by this identifier,
         * so renaming it would break every reference.
         */
        public static final int wwhome_raduis_17_ec_25b766 = 4173;

        public static final int year_corner_8_ffffff = 4174;
        public static final int year_cornner_16_t_l_r_ffffff = 4175;
        public static final int year_drawable_top_bg_left_right = 4176;
        public static final int year_ec_f8e4c2_5_raduis = 4177;
        public static final int year_icon_home_bg_2 = 4178;
        public static final int year_raduis_10_stoke_e2e2e2 = 4179;
        public static final int year_shape_ffffff_10 = 4180;
        public static final int year_shape_ffffff_20 = 4181;
        public static final int year_shape_home_bg_2_repeat = 4182;
        public static final int year_shape_sign_item_bg_signed = 4183;
        public static final int year_shape_sign_item_bg_unsign = 4184;
        public static final int year_shape_sign_prize_title_bg = 4185;
        public static final int year_sign_home_pop_center_bg = 4186;
    }

    /**
     * The dimen ids cover 2142 to 2251 without gaps, then continue from 2252 to 2492. Every id in
     * this class is distinct and one higher than its neighbour in numeric order, even where the
     * declaration order differs.
     */
    public static final class dimen {
        /**
         * These two fields come first in the listing, but their values 2250 and 2251 sit between
         * db_goods_wh (2249) and design_appbar_elevation (2252). Only the number matters for
         * lookup, so the order of declaration can change freely. The values themselves must not
         * overlap another field.
         */
        public static final int def_height = 2250;
        public static final int default_dimension = 2251;

        /**
         * From here the ids go up by one per declaration. For example, 2142 to 2249 gives 108
         * names in a row before the jump at db_goods_wh.
         */
        public static final int abc_action_bar_content_inset_material = 2142;

        public static final int abc_action_bar_content_inset_with_nav = 2143;
        public static final int abc_action_bar_default_height = 2144;
        public static final int abc_action_bar_default_height_material = 2145;
        public static final int abc_action_bar_default_padding_end_material = 2146;
        public static final int abc_action_bar_default_padding_material = 2147;
        public static final int abc_action_bar_default_padding_start_material = 2148;
        public static final int abc_action_bar_elevation_material = 2149;
        public static final int abc_action_bar_icon_vertical_padding = 2150;
        public static final int abc_action_bar_icon_vertical_padding_material = 2151;
        public static final int abc_action_bar_overflow_padding_end_material = 2152;
        public static final int abc_action_bar_overflow_padding_start_material = 2153;
        public static final int abc_action_bar_progress_bar_size = 2154;
        public static final int abc_action_bar_stacked_max_height = 2155;
        public static final int abc_action_bar_stacked_tab_max_width = 2156;
        public static final int abc_action_bar_subtitle_bottom_margin = 2157;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2158;
        public static final int abc_action_bar_subtitle_text_size = 2159;
        public static final int abc_action_bar_subtitle_top_margin = 2160;
        public static final int abc_action_bar_subtitle_top_margin_material = 2161;
        public static final int abc_action_bar_title_text_size = 2162;
        public static final int abc_action_button_min_height_material = 2163;
        public static final int abc_action_button_min_width = 2164;
        public static final int abc_action_button_min_width_material = 2165;
        public static final int abc_action_button_min_width_overflow_material = 2166;
        public static final int abc_alert_dialog_button_bar_height = 2167;

        /**
         * Because these fields are compile-time constants, they can be used as switch case labels
         * and annotation arguments.
         */
        public static final int abc_alert_dialog_button_dimen = 2168;

        public static final int abc_button_inset_horizontal_material = 2169;

        public static final int abc_button_inset_vertical_material = 2170;

        public static final int abc_button_padding_horizontal_material = 2171;

        public static final int abc_button_padding_vertical_material = 2172;

        public static final int abc_cascading_menus_min_smallest_width = 2173;

        public static final int abc_config_prefDialogWidth = 2174;
        public static final int abc_control_corner_material = 2175;

        public static final int abc_control_inset_material = 2176;

        public static final int abc_control_padding_material = 2177;

        public static final int abc_dialog_corner_radius_material = 2178;

        public static final int abc_dialog_fixed_height_major = 2179;

        public static final int abc_dialog_fixed_height_minor = 2180;

        public static final int abc_dialog_fixed_width_major = 2181;

        public static final int abc_dialog_fixed_width_minor = 2182;

        public static final int abc_dialog_list_padding_bottom_no_buttons = 2183;

        public static final int abc_dialog_list_padding_top_no_title = 2184;

        public static final int abc_dialog_list_padding_vertical_material = 2185;

        public static final int abc_dialog_min_width_major = 2186;

        public static final int abc_dialog_min_width_minor = 2187;

        public static final int abc_dialog_padding_material = 2188;

        public static final int abc_dialog_padding_top_material = 2189;

        public static final int abc_dialog_title_divider_material = 2190;

        public static final int abc_disabled_alpha_material_dark = 2191;
        public static final int abc_disabled_alpha_material_light = 2192;
        public static final int abc_dropdownitem_icon_width = 2193;
        public static final int abc_dropdownitem_text_padding_left = 2194;
        public static final int abc_dropdownitem_text_padding_right = 2195;
        public static final int abc_edit_text_inset_bottom_material = 2196;
        public static final int abc_edit_text_inset_horizontal_material = 2197;
        public static final int abc_edit_text_inset_top_material = 2198;
        public static final int abc_floating_window_z = 2199;
        public static final int abc_list_item_height_large_material = 2200;
        public static final int abc_list_item_height_material = 2201;
        public static final int abc_list_item_height_small_material = 2202;
        public static final int abc_list_item_padding_horizontal_material = 2203;

        public static final int abc_panel_menu_list_width = 2204;

        public static final int abc_progress_bar_height_material = 2205;

        public static final int abc_search_view_preferred_height = 2206;

        public static final int abc_search_view_preferred_width = 2207;

        public static final int abc_search_view_text_min_width = 2208;
        public static final int abc_seekbar_track_background_height_material = 2209;
        public static final int abc_seekbar_track_progress_height_material = 2210;
        public static final int abc_select_dialog_padding_start_material = 2211;
        public static final int abc_star_big = 2212;
        public static final int abc_star_medium = 2213;
        public static final int abc_star_small = 2214;
        public static final int abc_switch_padding = 2215;
        public static final int abc_text_size_body_1_material = 2216;
        public static final int abc_text_size_body_2_material = 2217;
        public static final int abc_text_size_button_material = 2218;
        public static final int abc_text_size_caption_material = 2219;
        public static final int abc_text_size_display_1_material = 2220;
        public static final int abc_text_size_display_2_material = 2221;
        public static final int abc_text_size_display_3_material = 2222;
        public static final int abc_text_size_display_4_material = 2223;
        public static final int abc_text_size_headline_material = 2224;
        public static final int abc_text_size_large_material = 2225;
        public static final int abc_text_size_medium_material = 2226;
        public static final int abc_text_size_menu_header_material = 2227;
        public static final int abc_text_size_menu_material = 2228;
        public static final int abc_text_size_small_material = 2229;
        public static final int abc_text_size_subhead_material = 2230;
        public static final int abc_text_size_subtitle_material_toolbar = 2231;
        public static final int abc_text_size_title_material = 2232;
        public static final int abc_text_size_title_material_toolbar = 2233;
        public static final int action_bar_size = 2234;

        public static final int appcompat_dialog_background_inset = 2235;

        public static final int brightness_icon = 2236;

        public static final int cardview_compat_inset_shadow = 2237;

        public static final int cardview_default_elevation = 2238;

        public static final int cardview_default_radius = 2239;
        public static final int clock_face_margin_start = 2240;
        public static final int compat_button_inset_horizontal_material = 2241;
        public static final int compat_button_inset_vertical_material = 2242;
        public static final int compat_button_padding_horizontal_material = 2243;
        public static final int compat_button_padding_vertical_material = 2244;
        public static final int compat_control_corner_material = 2245;
        public static final int compat_notification_large_icon_max_height = 2246;
        public static final int compat_notification_large_icon_max_width = 2247;
        public static final int convenientbanner_margin = 2248;
        /**
         * The next declaration jumps from 2249 to 2252 because 2250 and 2251 are already taken by
         * def_height and default_dimension above.
         */
        public static final int db_goods_wh = 2249;
        /**
         * Numbering continues at 2252, right after the two ids declared at the top of this class.
         */
        public static final int design_appbar_elevation = 2252;
        public static final int design_bottom_navigation_active_item_max_width = 2253;
        public static final int design_bottom_navigation_active_item_min_width = 2254;
        public static final int design_bottom_navigation_active_text_size = 2255;
        public static final int design_bottom_navigation_elevation = 2256;
        public static final int design_bottom_navigation_height = 2257;
        public static final int design_bottom_navigation_icon_size = 2258;
        public static final int design_bottom_navigation_item_max_width = 2259;
        public static final int design_bottom_navigation_item_min_width = 2260;
        public static final int design_bottom_navigation_label_padding = 2261;

        public static final int design_bottom_navigation_margin = 2262;

        public static final int design_bottom_navigation_shadow_height = 2263;

        public static final int design_bottom_navigation_text_size = 2264;
        public static final int design_bottom_sheet_elevation = 2265;
        public static final int design_bottom_sheet_modal_elevation = 2266;
        public static final int design_bottom_sheet_peek_height_min = 2267;
        public static final int design_fab_border_width = 2268;
        public static final int design_fab_elevation = 2269;
        public static final int design_fab_image_size = 2270;

        public static final int design_fab_size_mini = 2271;

        public static final int design_fab_size_normal = 2272;

        public static final int design_fab_translation_z_hovered_focused = 2273;

        public static final int design_fab_translation_z_pressed = 2274;

        public static final int design_navigation_elevation = 2275;

        public static final int design_navigation_icon_padding = 2276;

        public static final int design_navigation_icon_size = 2277;

        public static final int design_navigation_item_horizontal_padding = 2278;

        public static final int design_navigation_item_icon_padding = 2279;

        public static final int design_navigation_max_width = 2280;

        public static final int design_navigation_padding_bottom = 2281;

        public static final int design_navigation_separator_vertical_padding = 2282;
        public static final int design_snackbar_action_inline_max_width = 2283;
        public static final int design_snackbar_action_text_color_alpha = 2284;

        public static final int design_snackbar_background_corner_radius = 2285;

        public static final int design_snackbar_elevation = 2286;

        public static final int design_snackbar_extra_spacing_horizontal = 2287;

        public static final int design_snackbar_max_width = 2288;

        public static final int design_snackbar_min_width = 2289;

        public static final int design_snackbar_padding_horizontal = 2290;

        public static final int design_snackbar_padding_vertical = 2291;

        public static final int design_snackbar_padding_vertical_2lines = 2292;
        public static final int design_snackbar_text_size = 2293;
        public static final int design_tab_max_width = 2294;

        public static final int design_tab_scrollable_min_width = 2295;
        public static final int design_tab_text_size = 2296;
        public static final int design_tab_text_size_2line = 2297;
        public static final int design_textinput_caption_translate_y = 2298;
        public static final int dialog_fixed_height_major = 2299;
        public static final int dialog_fixed_height_minor = 2300;
        public static final int dialog_fixed_width_major = 2301;
        public static final int dialog_fixed_width_minor = 2302;
        public static final int disabled_alpha_material_dark = 2303;
        public static final int disabled_alpha_material_light = 2304;
        public static final int dp_10 = 2305;

        public static final int dp_4 = 2306;

        public static final int dp_40 = 2307;

        public static final int dp_72 = 2308;

        public static final int exo_error_message_height = 2309;

        public static final int exo_error_message_margin_bottom = 2310;

        public static final int exo_error_message_text_padding_horizontal = 2311;

        public static final int exo_error_message_text_padding_vertical = 2312;

        public static final int exo_error_message_text_size = 2313;
        public static final int exo_icon_horizontal_margin = 2314;
        public static final int exo_icon_padding = 2315;
        public static final int exo_icon_padding_bottom = 2316;
        public static final int exo_icon_size = 2317;
        public static final int exo_icon_text_size = 2318;
        public static final int exo_media_button_height = 2319;
        public static final int exo_media_button_width = 2320;
        public static final int exo_setting_width = 2321;
        public static final int exo_settings_height = 2322;
        public static final int exo_settings_icon_size = 2323;
        public static final int exo_settings_main_text_size = 2324;
        public static final int exo_settings_offset = 2325;
        public static final int exo_settings_sub_text_size = 2326;
        public static final int exo_settings_text_height = 2327;
        public static final int exo_small_icon_height = 2328;
        public static final int exo_small_icon_horizontal_margin = 2329;
        public static final int exo_small_icon_padding_horizontal = 2330;
        public static final int exo_small_icon_padding_vertical = 2331;
        public static final int exo_small_icon_width = 2332;
        public static final int exo_styled_bottom_bar_height = 2333;
        public static final int exo_styled_bottom_bar_margin_top = 2334;
        public static final int exo_styled_bottom_bar_time_padding = 2335;
        public static final int exo_styled_controls_padding = 2336;
        public static final int exo_styled_minimal_controls_margin_bottom = 2337;
        public static final int exo_styled_progress_bar_height = 2338;
        public static final int exo_styled_progress_dragged_thumb_size = 2339;
        public static final int exo_styled_progress_enabled_thumb_size = 2340;
        public static final int exo_styled_progress_layout_height = 2341;
        public static final int exo_styled_progress_margin_bottom = 2342;
        public static final int exo_styled_progress_touch_target_height = 2343;
        public static final int fastscroll_default_thickness = 2344;
        public static final int fastscroll_margin = 2345;
        public static final int fastscroll_minimum_range = 2346;
        public static final int highlight_alpha_material_colored = 2347;
        public static final int highlight_alpha_material_dark = 2348;
        public static final int highlight_alpha_material_light = 2349;
        public static final int hint_alpha_material_dark = 2350;
        public static final int hint_alpha_material_light = 2351;
        public static final int hint_pressed_alpha_material_dark = 2352;
        public static final int hint_pressed_alpha_material_light = 2353;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2354;

        public static final int item_touch_helper_swipe_escape_max_velocity = 2355;
        public static final int item_touch_helper_swipe_escape_velocity = 2356;
        public static final int material_clock_display_padding = 2357;
        public static final int material_clock_face_margin_top = 2358;
        public static final int material_clock_hand_center_dot_radius = 2359;
        public static final int material_clock_hand_padding = 2360;
        public static final int material_clock_hand_stroke_width = 2361;
        public static final int material_clock_number_text_size = 2362;
        public static final int material_clock_period_toggle_height = 2363;
        public static final int material_clock_period_toggle_margin_left = 2364;
        public static final int material_clock_period_toggle_width = 2365;
        public static final int material_clock_size = 2366;
        public static final int material_cursor_inset_bottom = 2367;

        public static final int material_cursor_inset_top = 2368;

        public static final int material_cursor_width = 2369;
        public static final int material_emphasis_disabled = 2370;
        public static final int material_emphasis_high_type = 2371;
        public static final int material_emphasis_medium = 2372;
        public static final int material_filled_edittext_font_1_3_padding_bottom = 2373;
        public static final int material_filled_edittext_font_1_3_padding_top = 2374;
        public static final int material_filled_edittext_font_2_0_padding_bottom = 2375;

        public static final int material_filled_edittext_font_2_0_padding_top = 2376;

        public static final int material_font_1_3_box_collapsed_padding_top = 2377;

        public static final int material_font_2_0_box_collapsed_padding_top = 2378;

        public static final int material_helper_text_default_padding_top = 2379;

        public static final int material_helper_text_font_1_3_padding_horizontal = 2380;

        public static final int material_helper_text_font_1_3_padding_top = 2381;

        public static final int material_input_text_to_prefix_suffix_padding = 2382;
        public static final int material_text_view_test_line_height = 2383;
        public static final int material_text_view_test_line_height_override = 2384;
        public static final int material_timepicker_dialog_buttons_margin_top = 2385;

        public static final int mtrl_alert_dialog_background_inset_bottom = 2386;

        public static final int mtrl_alert_dialog_background_inset_end = 2387;
        public static final int mtrl_alert_dialog_background_inset_start = 2388;
        public static final int mtrl_alert_dialog_background_inset_top = 2389;
        public static final int mtrl_alert_dialog_picker_background_inset = 2390;
        public static final int mtrl_badge_horizontal_edge_offset = 2391;
        public static final int mtrl_badge_long_text_horizontal_padding = 2392;

        public static final int mtrl_badge_radius = 2393;

        public static final int mtrl_badge_text_horizontal_edge_offset = 2394;

        public static final int mtrl_badge_text_size = 2395;

        public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2396;

        public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2397;

        public static final int mtrl_badge_with_text_radius = 2398;

        public static final int mtrl_bottomappbar_fabOffsetEndMode = 2399;

        public static final int mtrl_bottomappbar_fab_bottom_margin = 2400;

        public static final int mtrl_bottomappbar_fab_cradle_margin = 2401;

        public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2402;

        public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2403;
        public static final int mtrl_bottomappbar_height = 2404;
        public static final int mtrl_btn_corner_radius = 2405;
        public static final int mtrl_btn_dialog_btn_min_width = 2406;
        public static final int mtrl_btn_disabled_elevation = 2407;
        public static final int mtrl_btn_disabled_z = 2408;

        public static final int mtrl_btn_elevation = 2409;

        public static final int mtrl_btn_focused_z = 2410;

        public static final int mtrl_btn_hovered_z = 2411;

        public static final int mtrl_btn_icon_btn_padding_left = 2412;

        public static final int mtrl_btn_icon_padding = 2413;

        public static final int mtrl_btn_inset = 2414;
        public static final int mtrl_btn_letter_spacing = 2415;
        public static final int mtrl_btn_padding_bottom = 2416;
        public static final int mtrl_btn_padding_left = 2417;
        public static final int mtrl_btn_padding_right = 2418;
        public static final int mtrl_btn_padding_top = 2419;
        public static final int mtrl_btn_pressed_z = 2420;
        public static final int mtrl_btn_snackbar_margin_horizontal = 2421;

        public static final int mtrl_btn_stroke_size = 2422;

        public static final int mtrl_btn_text_btn_icon_padding = 2423;

        public static final int mtrl_btn_text_btn_padding_left = 2424;

        public static final int mtrl_btn_text_btn_padding_right = 2425;

        public static final int mtrl_btn_text_size = 2426;

        public static final int mtrl_btn_z = 2427;

        public static final int mtrl_calendar_action_confirm_button_min_width = 2428;

        public static final int mtrl_calendar_action_height = 2429;

        public static final int mtrl_calendar_action_padding = 2430;
        public static final int mtrl_calendar_bottom_padding = 2431;
        public static final int mtrl_calendar_content_padding = 2432;
        public static final int mtrl_calendar_day_corner = 2433;
        public static final int mtrl_calendar_day_height = 2434;
        public static final int mtrl_calendar_day_horizontal_padding = 2435;

        public static final int mtrl_calendar_day_today_stroke = 2436;

        public static final int mtrl_calendar_day_vertical_padding = 2437;

        public static final int mtrl_calendar_day_width = 2438;

        public static final int mtrl_calendar_days_of_week_height = 2439;

        public static final int mtrl_calendar_dialog_background_inset = 2440;

        public static final int mtrl_calendar_header_content_padding = 2441;

        public static final int mtrl_calendar_header_content_padding_fullscreen = 2442;

        public static final int mtrl_calendar_header_divider_thickness = 2443;

        public static final int mtrl_calendar_header_height = 2444;

        public static final int mtrl_calendar_header_height_fullscreen = 2445;

        public static final int mtrl_calendar_header_selection_line_height = 2446;
        public static final int mtrl_calendar_header_text_padding = 2447;
        public static final int mtrl_calendar_header_toggle_margin_bottom = 2448;
        public static final int mtrl_calendar_header_toggle_margin_top = 2449;
        public static final int mtrl_calendar_landscape_header_width = 2450;
        public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2451;
        public static final int mtrl_calendar_month_horizontal_padding = 2452;
        public static final int mtrl_calendar_month_vertical_padding = 2453;

        public static final int mtrl_calendar_navigation_bottom_padding = 2454;

        public static final int mtrl_calendar_navigation_height = 2455;

        public static final int mtrl_calendar_navigation_top_padding = 2456;

        public static final int mtrl_calendar_pre_l_text_clip_padding = 2457;

        public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2458;

        public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2459;

        public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2460;

        public static final int mtrl_calendar_selection_text_baseline_to_top = 2461;

        public static final int mtrl_calendar_text_input_padding_top = 2462;

        public static final int mtrl_calendar_title_baseline_to_top = 2463;

        public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2464;

        public static final int mtrl_calendar_year_corner = 2465;
        public static final int mtrl_calendar_year_height = 2466;
        public static final int mtrl_calendar_year_horizontal_padding = 2467;
        public static final int mtrl_calendar_year_vertical_padding = 2468;

        public static final int mtrl_calendar_year_width = 2469;

        public static final int mtrl_card_checked_icon_margin = 2470;

        public static final int mtrl_card_checked_icon_size = 2471;

        public static final int mtrl_card_corner_radius = 2472;

        public static final int mtrl_card_dragged_z = 2473;

        public static final int mtrl_card_elevation = 2474;
        public static final int mtrl_card_spacing = 2475;

        public static final int mtrl_chip_pressed_translation_z = 2476;

        public static final int mtrl_chip_text_size = 2477;

        public static final int mtrl_edittext_rectangle_top_offset = 2478;

        public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2479;

        public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2480;

        public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2481;
        public static final int mtrl_extended_fab_bottom_padding = 2482;
        public static final int mtrl_extended_fab_corner_radius = 2483;
        public static final int mtrl_extended_fab_disabled_elevation = 2484;
        public static final int mtrl_extended_fab_disabled_translation_z = 2485;
        public static final int mtrl_extended_fab_elevation = 2486;
        public static final int mtrl_extended_fab_end_padding = 2487;
        public static final int mtrl_extended_fab_end_padding_icon = 2488;
        public static final int mtrl_extended_fab_icon_size = 2489;
        public static final int mtrl_extended_fab_icon_text_spacing = 2490;

        public static final int mtrl_extended_fab_min_height = 2491;
        /**
         * This is the highest dimen id in the class, at 2492. If a new dimen is added after it
         * with the next number, the sequence stays free of duplicates.
         */
        public static final int mtrl_extended_fab_min_width = 2492;
    }
}
