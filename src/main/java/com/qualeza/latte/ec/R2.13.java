package com.qualeza.latte.ec;

/**
 * Holds int identifiers for colour and dimension resources, grouped by resource type in nested
 * classes. Every field is a static final int with a literal initializer. That makes each one a
 * compile-time constant, so it can appear in annotation values and in switch case labels, where a
 * plain static int cannot. The compiler also inlines these values into every class that reads
 * them. Changing a number here therefore has no effect on callers until they are recompiled too.
 */
public final class R2 {
  /**
   * Colour identifiers. Their values run consecutively from 1707 to 1944 with no gaps or repeats,
   * so no two colour names share an id within this class. A new entry must not reuse a number
   * already taken here, or two names would resolve to the same resource.
   */
  public static final class color {
    /**
     * Each name is the resource name as it stands, and the constant is only its id, not a colour
     * value. Suffixes that look like hex codes are part of the name and carry no meaning for the
     * int.
     */
    public static final int abc_background_cache_hint_selector_material_dark=1707;

    public static final int abc_background_cache_hint_selector_material_light=1708;

    public static final int abc_btn_colored_borderless_text_material=1709;

    public static final int abc_btn_colored_text_material=1710;

    public static final int abc_color_highlight_material=1711;

    public static final int abc_decor_view_status_guard=1712;

    public static final int abc_decor_view_status_guard_light=1713;

    public static final int abc_hint_foreground_material_dark=1714;

    public static final int abc_hint_foreground_material_light=1715;

    public static final int abc_input_method_navigation_guard=1716;

    public static final int abc_primary_text_disable_only_material_dark=1717;

    public static final int abc_primary_text_disable_only_material_light=1718;

    public static final int abc_primary_text_material_dark=1719;

    public static final int abc_primary_text_material_light=1720;

    public static final int abc_search_url_text=1721;

    public static final int abc_search_url_text_holo=1722;

    public static final int abc_search_url_text_normal=1723;

    public static final int abc_search_url_text_pressed=1724;

    public static final int abc_search_url_text_selected=1725;

    public static final int abc_secondary_text_material_dark=1726;

    public static final int abc_secondary_text_material_light=1727;

    public static final int abc_tint_btn_checkable=1728;

    public static final int abc_tint_default=1729;

    public static final int abc_tint_edittext=1730;

    public static final int abc_tint_seek_thumb=1731;

    public static final int abc_tint_spinner=1732;

    public static final int abc_tint_switch_thumb=1733;

    public static final int abc_tint_switch_track=1734;

    public static final int accent_material_dark=1735;

    public static final int accent_material_light=1736;

    public static final int address_color_main=1737;

    public static final int androidx_core_ripple_material_light=1738;

    public static final int androidx_core_secondary_text_default_material_light=1739;

    /**
     * Ids are handed out in name order rather than by module or feature. Adding or renaming an
     * entry can shift every id after it, which is one more reason callers must be rebuilt together
     * with this class.
     */
    public static final int app_main=1740;

    public static final int app_main_year=1741;

    public static final int background_floating_material_dark=1742;

    public static final int background_floating_material_light=1743;

    public static final int background_material_dark=1744;

    public static final int background_material_light=1745;

    public static final int bottom_container_bg=1746;

    public static final int bright_foreground_disabled_material_dark=1747;

    public static final int bright_foreground_disabled_material_light=1748;

    public static final int bright_foreground_inverse_material_dark=1749;

    public static final int bright_foreground_inverse_material_light=1750;

    public static final int bright_foreground_material_dark=1751;

    public static final int bright_foreground_material_light=1752;

    public static final int button_material_dark=1753;

    public static final int button_material_light=1754;

    public static final int cardview_dark_background=1755;

    public static final int cardview_light_background=1756;

    public static final int cardview_shadow_end_color=1757;

    public static final int cardview_shadow_start_color=1758;

    public static final int checkbox_themeable_attribute_color=1759;

    public static final int color_free_free_title_selector=1760;

    public static final int color_profit_type=1761;

    public static final int comm_bg=1762;

    public static final int comm_black=1763;

    public static final int comm_line=1764;

    public static final int comm_price=1765;

    public static final int comm_text_gray=1766;

    public static final int comm_text_gray_dark=1767;

    public static final int comm_text_gray_light=1768;

    public static final int comm_transparent=1769;

    public static final int comm_white=1770;

    public static final int comm_yellow=1771;

    public static final int dark_transparent=1772;

    public static final int design_bottom_navigation_shadow_color=1773;

    public static final int design_box_stroke_color=1774;

    public static final int design_dark_default_color_background=1775;

    public static final int design_dark_default_color_error=1776;

    public static final int design_dark_default_color_on_background=1777;

    public static final int design_dark_default_color_on_error=1778;

    public static final int design_dark_default_color_on_primary=1779;

    public static final int design_dark_default_color_on_secondary=1780;

    public static final int design_dark_default_color_on_surface=1781;

    public static final int design_dark_default_color_primary=1782;

    public static final int design_dark_default_color_primary_dark=1783;

    public static final int design_dark_default_color_primary_variant=1784;

    public static final int design_dark_default_color_secondary=1785;

    public static final int design_dark_default_color_secondary_variant=1786;

    public static final int design_dark_default_color_surface=1787;

    public static final int design_default_color_background=1788;

    public static final int design_default_color_error=1789;

    public static final int design_default_color_on_background=1790;

    public static final int design_default_color_on_error=1791;

    public static final int design_default_color_on_primary=1792;

    public static final int design_default_color_on_secondary=1793;

    public static final int design_default_color_on_surface=1794;

    public static final int design_default_color_primary=1795;

    public static final int design_default_color_primary_dark=1796;

    public static final int design_default_color_primary_variant=1797;

    public static final int design_default_color_secondary=1798;

    public static final int design_default_color_secondary_variant=1799;

    public static final int design_default_color_surface=1800;

    public static final int design_error=1801;

    public static final int design_fab_shadow_end_color=1802;

    public static final int design_fab_shadow_mid_color=1803;

    public static final int design_fab_shadow_start_color=1804;

    public static final int design_fab_stroke_end_inner_color=1805;

    public static final int design_fab_stroke_end_outer_color=1806;

    public static final int design_fab_stroke_top_inner_color=1807;

    public static final int design_fab_stroke_top_outer_color=1808;

    public static final int design_icon_tint=1809;

    public static final int design_snackbar_background_color=1810;

    public static final int design_tint_password_toggle=1811;

    public static final int dim_foreground_disabled_material_dark=1812;

    public static final int dim_foreground_disabled_material_light=1813;

    public static final int dim_foreground_material_dark=1814;

    public static final int dim_foreground_material_light=1815;

    public static final int discovert_recommend_top_text_color=1816;

    /**
     * Entries with the ec prefix share the same numbering sequence as the library-style names
     * around them. Nothing in this class separates them into their own range.
     */
    public static final int ec_activity_bg_color=1817;

    public static final int ec_add_cart_282828=1818;

    public static final int ec_bg_D61808=1819;

    public static final int ec_bg_DDD=1820;

    public static final int ec_bg_f7f7f7=1821;

    public static final int ec_bg_index_tag=1822;

    public static final int ec_color_00a0e9=1823;

    public static final int ec_color_00a438=1824;

    public static final int ec_color_0fa9fd=1825;

    public static final int ec_color_1890ff=1826;

    public static final int ec_color_1aff6c6c=1827;

    public static final int ec_color_25b766=1828;

    public static final int ec_color_35c5a0=1829;

    public static final int ec_color_3a9bf5=1830;

    public static final int ec_color_5DC853=1831;

    public static final int ec_color_979797=1832;

    public static final int ec_color_9a9da2=1833;

    public static final int ec_color_bg_a3a3a3=1834;

    public static final int ec_color_bg_e5e5e5=1835;

    public static final int ec_color_bg_f5f5f5=1836;

    public static final int ec_color_c18000=1837;

    public static final int ec_color_d6d6d6=1838;

    public static final int ec_color_e2e2e2=1839;

    public static final int ec_color_e6f7ff=1840;

    public static final int ec_color_e9eaec=1841;

    public static final int ec_color_ea1721=1842;

    public static final int ec_color_ea1721_66=1843;

    public static final int ec_color_ededed=1844;

    public static final int ec_color_edt_hint_b8babf=1845;

    public static final int ec_color_f5f5f5=1846;

    public static final int ec_color_f6f6f6=1847;

    public static final int ec_color_f71810=1848;

    public static final int ec_color_f7f7f7=1849;

    public static final int ec_color_fa541c=1850;

    public static final int ec_color_fa8c16=1851;

    public static final int ec_color_fb6a2b=1852;

    public static final int ec_color_fb6f32=1853;

    public static final int ec_color_fc0d5e=1854;

    public static final int ec_color_fd6d6a6=1855;

    public static final int ec_color_ff476b=1856;

    public static final int ec_color_ff5290=1857;

    public static final int ec_color_ff7800=1858;

    public static final int ec_color_ff7c00=1859;

    public static final int ec_color_fff7e6=1860;

    public static final int ec_color_hex_0D_fb0d5e=1861;

    public static final int ec_color_hex_3a9bf5=1862;

    public static final int ec_color_price_ff5000=1863;

    public static final int ec_color_profite_time=1864;

    public static final int ec_color_shop_user_time_type=1865;

    public static final int ec_color_skeleton=1866;

    public static final int ec_color_text_1677ff=1867;

    public static final int ec_color_text_202124=1868;

    public static final int ec_color_text_26292c=1869;

    public static final int ec_color_text_60646b=1870;

    public static final int ec_color_text_919499=1871;

    public static final int ec_color_text_a5a5a5=1872;

    public static final int ec_color_text_b58b4=1873;

    public static final int ec_color_text_b8babf=1874;

    public static final int ec_color_text_dea444=1875;

    public static final int ec_color_text_f23831=1876;

    public static final int ec_color_text_f8160d=1877;

    public static final int ec_color_text_ff7800=1878;

    public static final int ec_color_white_70=1879;

    public static final int ec_good_detail_limit_time_bg=1880;

    public static final int ec_gray_aaaaaa=1881;

    public static final int ec_gray_c2c2c2=1882;

    public static final int ec_gray_cacaca=1883;

    public static final int ec_gray_cccccc=1884;

    public static final int ec_gray_cdcdcd=1885;

    public static final int ec_gray_d5d5d5=1886;

    public static final int ec_mark_black_bg=1887;

    public static final int ec_note_bg_fff6df=1888;

    public static final int ec_note_ccb67a=1889;

    public static final int ec_red_cc525e=1890;

    public static final int ec_red_f1d7d1=1891;

    public static final int ec_red_fce3e6=1892;

    public static final int ec_selector_color_coupon_create_single=1893;

    public static final int ec_shadow_color=1894;

    public static final int ec_shopping_cart_back_282828=1895;

    public static final int ec_split_e9e9e9=1896;

    public static final int ec_split_f0f0f0=1897;

    public static final int ec_text_000000=1898;

    public static final int ec_text_050505=1899;

    public static final int ec_text_323232=1900;

    public static final int ec_text_333333=1901;

    public static final int ec_text_444444=1902;

    public static final int ec_text_666666=1903;

    public static final int ec_text_888888=1904;

    public static final int ec_text_999999=1905;

    public static final int ec_text_E2B761=1906;

    public static final int ec_text_FAC770=1907;

    public static final int ec_text_back_050505=1908;

    public static final int ec_text_ccb67a=1909;

    public static final int ec_text_cd=1910;

    public static final int ec_text_color_01a1ea=1911;

    public static final int ec_text_d2525d=1912;

    public static final int ec_text_d9d9d9=1913;

    public static final int ec_text_e0272c=1914;

    public static final int ec_text_e4ba79=1915;

    public static final int ec_text_f2f22=1916;

    public static final int ec_text_f92924=1917;

    public static final int ec_text_f94a46=1918;

    public static final int ec_text_ff2882c7=1919;

    public static final int ec_text_ffefgf=1920;

    public static final int ec_text_red_64c20114=1921;

    public static final int ec_text_red_D52536=1922;

    public static final int ec_text_red_c20114=1923;

    public static final int ec_text_red_fff90e07=1924;

    public static final int ec_view_727171=1925;

    public static final int ec_view_efefefef=1926;

    public static final int error_color_material_dark=1927;

    public static final int error_color_material_light=1928;

    public static final int exo_black_opacity_60=1929;

    public static final int exo_black_opacity_70=1930;

    public static final int exo_bottom_bar_background=1931;

    public static final int exo_edit_mode_background_color=1932;

    public static final int exo_error_message_background_color=1933;

    public static final int exo_styled_error_message_background=1934;

    public static final int exo_white=1935;

    public static final int exo_white_opacity_70=1936;

    public static final int foreground_material_dark=1937;

    public static final int foreground_material_light=1938;

    public static final int good_detail_prasize_tag_text_color=1939;

    public static final int good_detail_prasize_text_color=1940;

    public static final int highlighted_text_material_dark=1941;

    public static final int highlighted_text_material_light=1942;

    public static final int hint_foreground_material_dark=1943;

    /**
     * Last colour id, 1944. The dimen ids below start at 2493, so the two types do not overlap
     * here. The numbers between the two ranges are not assigned anywhere in this class.
     */
    public static final int hint_foreground_material_light=1944;
  }

  /**
   * Dimension identifiers. Their values run consecutively from 2493 to 2654 with no gaps or
   * repeats. As with colours, each field is an id that names the resource, not a size in pixels or
   * scaled units.
   */
  public static final class dimen {
    /**
     * First dimen id, 2493. Keep new numbers unique across both nested classes, since every id is
     * a plain int and a caller cannot tell a colour id from a dimen id by its type.
     */
    public static final int mtrl_extended_fab_start_padding=2493;

    public static final int mtrl_extended_fab_start_padding_icon=2494;

    public static final int mtrl_extended_fab_top_padding=2495;

    public static final int mtrl_extended_fab_translation_z_base=2496;

    public static final int mtrl_extended_fab_translation_z_hovered_focused=2497;

    public static final int mtrl_extended_fab_translation_z_pressed=2498;

    public static final int mtrl_fab_elevation=2499;

    public static final int mtrl_fab_min_touch_target=2500;

    public static final int mtrl_fab_translation_z_hovered_focused=2501;

    public static final int mtrl_fab_translation_z_pressed=2502;

    public static final int mtrl_high_ripple_default_alpha=2503;

    public static final int mtrl_high_ripple_focused_alpha=2504;

    public static final int mtrl_high_ripple_hovered_alpha=2505;

    public static final int mtrl_high_ripple_pressed_alpha=2506;

    public static final int mtrl_large_touch_target=2507;

    public static final int mtrl_low_ripple_default_alpha=2508;

    public static final int mtrl_low_ripple_focused_alpha=2509;

    public static final int mtrl_low_ripple_hovered_alpha=2510;

    public static final int mtrl_low_ripple_pressed_alpha=2511;

    public static final int mtrl_min_touch_target_size=2512;

    public static final int mtrl_navigation_elevation=2513;

    public static final int mtrl_navigation_item_horizontal_padding=2514;

    public static final int mtrl_navigation_item_icon_padding=2515;

    public static final int mtrl_navigation_item_icon_size=2516;

    public static final int mtrl_navigation_item_shape_horizontal_margin=2517;

    public static final int mtrl_navigation_item_shape_vertical_margin=2518;

    public static final int mtrl_progress_circular_inset=2519;

    public static final int mtrl_progress_circular_inset_extra_small=2520;

    public static final int mtrl_progress_circular_inset_medium=2521;

    public static final int mtrl_progress_circular_inset_small=2522;

    public static final int mtrl_progress_circular_radius=2523;

    public static final int mtrl_progress_circular_size=2524;

    public static final int mtrl_progress_circular_size_extra_small=2525;

    public static final int mtrl_progress_circular_size_medium=2526;

    public static final int mtrl_progress_circular_size_small=2527;

    public static final int mtrl_progress_circular_track_thickness_extra_small=2528;

    public static final int mtrl_progress_circular_track_thickness_medium=2529;

    public static final int mtrl_progress_circular_track_thickness_small=2530;

    public static final int mtrl_progress_indicator_full_rounded_corner_radius=2531;

    public static final int mtrl_progress_track_thickness=2532;

    public static final int mtrl_shape_corner_size_large_component=2533;

    public static final int mtrl_shape_corner_size_medium_component=2534;

    public static final int mtrl_shape_corner_size_small_component=2535;

    public static final int mtrl_slider_halo_radius=2536;

    public static final int mtrl_slider_label_padding=2537;

    public static final int mtrl_slider_label_radius=2538;

    public static final int mtrl_slider_label_square_side=2539;

    public static final int mtrl_slider_thumb_elevation=2540;

    public static final int mtrl_slider_thumb_radius=2541;

    public static final int mtrl_slider_track_height=2542;

    public static final int mtrl_slider_track_side_padding=2543;

    public static final int mtrl_slider_track_top=2544;

    public static final int mtrl_slider_widget_height=2545;

    public static final int mtrl_snackbar_action_text_color_alpha=2546;

    public static final int mtrl_snackbar_background_corner_radius=2547;

    public static final int mtrl_snackbar_background_overlay_color_alpha=2548;

    public static final int mtrl_snackbar_margin=2549;

    public static final int mtrl_snackbar_message_margin_horizontal=2550;

    public static final int mtrl_snackbar_padding_horizontal=2551;

    public static final int mtrl_switch_thumb_elevation=2552;

    public static final int mtrl_textinput_box_bottom_offset=2553;

    public static final int mtrl_textinput_box_corner_radius_medium=2554;

    public static final int mtrl_textinput_box_corner_radius_small=2555;

    public static final int mtrl_textinput_box_label_cutout_padding=2556;

    public static final int mtrl_textinput_box_padding_end=2557;

    public static final int mtrl_textinput_box_stroke_width_default=2558;

    public static final int mtrl_textinput_box_stroke_width_focused=2559;

    public static final int mtrl_textinput_counter_margin_start=2560;

    public static final int mtrl_textinput_end_icon_margin_start=2561;

    public static final int mtrl_textinput_outline_box_expanded_padding=2562;

    public static final int mtrl_textinput_start_icon_margin_end=2563;

    public static final int mtrl_toolbar_default_height=2564;

    public static final int mtrl_tooltip_arrowSize=2565;

    public static final int mtrl_tooltip_cornerSize=2566;

    public static final int mtrl_tooltip_minHeight=2567;

    public static final int mtrl_tooltip_minWidth=2568;

    public static final int mtrl_tooltip_padding=2569;

    public static final int mtrl_transition_shared_axis_slide_distance=2570;

    public static final int notification_action_icon_size=2571;

    public static final int notification_action_text_size=2572;

    public static final int notification_big_circle_margin=2573;

    public static final int notification_content_margin_start=2574;

    public static final int notification_large_icon_height=2575;

    public static final int notification_large_icon_width=2576;

    public static final int notification_main_column_padding_top=2577;

    public static final int notification_media_narrow_margin=2578;

    public static final int notification_right_icon_size=2579;

    public static final int notification_right_side_padding_top=2580;

    public static final int notification_small_icon_background_padding=2581;

    public static final int notification_small_icon_size_as_large=2582;

    public static final int notification_subtext_size=2583;

    public static final int notification_top_pad=2584;

    public static final int notification_top_pad_large_text=2585;

    public static final int pickerview_textsize=2586;

    public static final int pickerview_topbar_btn_textsize=2587;

    public static final int pickerview_topbar_height=2588;

    public static final int pickerview_topbar_padding=2589;

    public static final int pickerview_topbar_title_textsize=2590;

    public static final int seek_bar_image=2591;

    /**
     * The number in names such as sp_12 is part of the name only. The constant is the id 2592, and
     * the actual size comes from the resource it refers to.
     */
    public static final int sp_12=2592;

    public static final int sp_14=2593;

    public static final int sp_16=2594;

    public static final int subtitle_corner_radius=2595;

    public static final int subtitle_outline_width=2596;

    public static final int subtitle_shadow_offset=2597;

    public static final int subtitle_shadow_radius=2598;

    public static final int test_mtrl_calendar_day_cornerSize=2599;

    public static final int toolbar_size=2600;

    public static final int tooltip_corner_radius=2601;

    public static final int tooltip_horizontal_padding=2602;

    public static final int tooltip_margin=2603;

    public static final int tooltip_precise_anchor_extra_offset=2604;

    public static final int tooltip_precise_anchor_threshold=2605;

    public static final int tooltip_vertical_padding=2606;

    public static final int tooltip_y_offset_non_touch=2607;

    public static final int tooltip_y_offset_touch=2608;

    public static final int ucrop_default_crop_frame_stoke_width=2609;

    public static final int ucrop_default_crop_grid_stoke_width=2610;

    public static final int ucrop_default_crop_rect_corner_touch_area_line_length=2611;

    public static final int ucrop_default_crop_rect_corner_touch_threshold=2612;

    public static final int ucrop_default_crop_rect_min_size=2613;

    public static final int ucrop_height_crop_aspect_ratio_text=2614;

    public static final int ucrop_height_divider_shadow=2615;

    public static final int ucrop_height_horizontal_wheel_progress_line=2616;

    public static final int ucrop_height_wrapper_controls=2617;

    public static final int ucrop_height_wrapper_states=2618;

    public static final int ucrop_margin_horizontal_wheel_progress_line=2619;

    public static final int ucrop_margit_top_widget_text=2620;

    public static final int ucrop_padding_crop_frame=2621;

    public static final int ucrop_progress_size=2622;

    public static final int ucrop_size_dot_scale_text_view=2623;

    public static final int ucrop_size_wrapper_rotate_button=2624;

    public static final int ucrop_text_size_widget_text=2625;

    public static final int ucrop_width_horizontal_wheel_progress_line=2626;

    public static final int umcsdk_btn_height=2627;

    public static final int umcsdk_capaids_margin=2628;

    /**
     * The number words in these names are kept exactly as written, including spellings that differ
     * from the usual ones. Code refers to the field by this exact name, so correcting a spelling
     * means renaming every use as well.
     */
    public static final int umcsdk_dimen_eight=2629;

    public static final int umcsdk_dimen_fifteen=2630;

    public static final int umcsdk_dimen_ten=2631;

    public static final int umcsdk_dimen_twenty=2632;

    public static final int umcsdk_font_eighteen=2633;

    public static final int umcsdk_font_eleven=2634;

    public static final int umcsdk_font_fourteen=2635;

    public static final int umcsdk_font_seventeen=2636;

    public static final int umcsdk_font_sixteen=2637;

    public static final int umcsdk_font_ten=2638;

    public static final int umcsdk_font_thirteen=2639;

    public static final int umcsdk_font_twenteen=2640;

    public static final int umcsdk_loginbtn_left=2641;

    public static final int umcsdk_loginbtn_margin=2642;

    public static final int umcsdk_min_width=2643;

    public static final int umcsdk_mobilelogo_margin=2644;

    public static final int umcsdk_padding_account=2645;

    public static final int umcsdk_padding_container=2646;

    public static final int umcsdk_server_checkbox_size=2647;

    public static final int umcsdk_server_clause_margin=2648;

    public static final int umcsdk_smscode_login_margin=2649;

    public static final int umcsdk_smscode_margin=2650;

    public static final int umcsdk_title_height=2651;

    public static final int umcsdk_version_margin=2652;

    public static final int video_progress_dialog_margin_top=2653;

    /**
     * Last dimen id, 2654. Appending a new dimension after this keeps the earlier ids where they
     * are. Inserting one by name order in the middle shifts every id that follows it.
     */
    public static final int video_volume_dialog_margin_left=2654;
  }
}
