package com.qualeza.latte.ec;

/**
 * The final class has no members of its own. It only groups constants by resource kind, so code
 * refers to them as R2.styleable.X.
 *
 * Every field here is a static final int set to a literal, so each one is a compile-time constant.
 * Java copies such values into every class that reads them. If a value changes, every class that
 * uses it must be recompiled, or it keeps the old number.
 *
 * Every field here is a static final int set to a literal, so each is a compile-time constant.
 * That lets callers use them in annotation arguments and switch case labels, where a runtime
 * lookup would not compile. Java inlines such constants into every class that reads them, so a
 * changed value only reaches callers that are recompiled.
 *
 * Holds integer constants grouped by resource kind in nested classes. The outer class is final and
 * has no members of its own, so it is only a namespace for the nested groups.
 *
 * Every field here is a static final int set from a literal, so each one is a compile-time
 * constant. That is what lets these ids appear in annotation values and in switch case labels,
 * which a plain non-final field could not. It also means javac copies each value into every class
 * that reads it. If a number here changes, every class that uses it must be recompiled, or it
 * keeps the old value with no error.
 *
 * Holds only static constants and is never instantiated. Every field is a compile-time constant,
 * so each value is copied into the classes that use it; changing a value means recompiling those
 * classes.
 *
 * Every field here is a static final int with a constant initializer, so the compiler copies the
 * value into each class that reads it. Changing a value has no effect on those classes until they
 * are recompiled too.
 *
 * Holds fixed int ids, one per name, grouped in nested classes. Code elsewhere can use a name
 * without knowing its number.
 */
// Integer id constants for layouts and views, in the nested id class.
/**
 * Holds only int constants grouped by resource kind in nested classes, and nothing here reads or
 * changes them. Every field is static final and set to a literal, so Java treats each one as a
 * compile-time constant. Other classes that use one get the number copied into their own compiled
 * code. Changing a value here therefore only takes effect in callers after they are recompiled.
 */
// Holds the nested resource-id groups for drawables and dimensions.
/**
 * Holds int identifiers for colour and dimension resources, grouped by resource type in nested
 * classes. Every field is a static final int with a literal initializer. That makes each one a
 * compile-time constant, so it can appear in annotation values and in switch case labels, where a
 * plain static int cannot. The compiler also inlines these values into every class that reads
 * them. Changing a number here therefore has no effect on callers until they are recompiled too.
 *
 * Every field here is a static final int with a constant initializer, so the Java compiler copies
 * each value into any class that reads it instead of looking it up at run time. If a value
 * changes, every class that uses it must be recompiled, or it will keep the old number.
 *
 * Every field here is a static final int with a constant initializer, so javac inlines the value
 * into each class that reads it. Changing a value here has no effect on callers until they are
 * recompiled as well.
 */
public final class R2 {

    /**
     * Values in this group run from 1 to 150 in steps of one, in the same order as the field names
     * sorted alphabetically. Inserting a name in the middle would shift every later number, and
     * with it every class that has the old values compiled in.
     */
    public static final class anim {
        /**
         * The sequence starts at 1, not 0. That leaves 0 free of any meaning in this group, so a
         * zero int can only come from elsewhere.
         */
        public static final int abc_fade_in = 1;

        public static final int abc_fade_out = 2;

        public static final int abc_grow_fade_in_from_bottom = 3;

        public static final int abc_popup_enter = 4;

        public static final int abc_popup_exit = 5;

        public static final int abc_shrink_fade_out_from_bottom = 6;

        public static final int abc_slide_in_bottom = 7;

        public static final int abc_slide_in_top = 8;

        public static final int abc_slide_out_bottom = 9;

        public static final int abc_slide_out_top = 10;

        public static final int abc_tooltip_enter = 11;

        public static final int abc_tooltip_exit = 12;

        public static final int anim_bottom_in = 13;

        public static final int anim_bottom_out = 14;

        public static final int anim_index_radom_enter = 15;

        public static final int anim_index_radom_exit = 16;

        public static final int anim_left_in = 17;

        public static final int anim_left_out = 18;

        public static final int anim_none = 19;

        public static final int anim_right_in = 20;

        public static final int anim_right_out = 21;

        public static final int anim_top_in = 22;

        public static final int anim_top_out = 23;

        public static final int bottom_dialog_enter = 24;

        public static final int bottom_dialog_exit = 25;

        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 26;

        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 27;

        public static final int btn_checkbox_to_checked_icon_null_animation = 28;

        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 29;

        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 30;

        public static final int btn_checkbox_to_unchecked_icon_null_animation = 31;

        public static final int btn_radio_to_off_mtrl_dot_group_animation = 32;

        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 33;

        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 34;

        public static final int btn_radio_to_on_mtrl_dot_group_animation = 35;

        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 36;

        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 37;

        public static final int c_button_animation = 38;

        public static final int c_button_text_animation = 39;

        public static final int c_c_down_animation = 40;

        public static final int c_c_number_animation = 41;

        public static final int c_c_up_animation = 42;

        public static final int c_commit_button_animation = 43;

        public static final int c_flash_animation = 44;

        public static final int c_jum_text_animation = 45;

        public static final int c_layout3_in_animation = 46;

        public static final int c_layout3_in_end_animation = 47;

        public static final int c_start2_1animation = 48;

        public static final int c_start2_2animation = 49;

        public static final int c_start2_3animation = 50;

        public static final int c_start2_4animation = 51;

        public static final int c_start2_5animation = 52;

        public static final int c_start3_1_animation = 53;

        public static final int c_start3_2_animation = 54;

        public static final int c_start3_3_animation = 55;

        public static final int c_start3_4_animation = 56;

        public static final int c_text_animation = 57;

        public static final int c_use_animation = 58;

        public static final int cm_scroll_out = 59;

        public static final int coupon_anim_set_in = 60;

        public static final int coupon_anim_set_in_new = 61;

        public static final int coupon_anim_set_out = 62;

        public static final int coupon_anim_set_out_new = 63;

        public static final int coupon_scale_1 = 64;

        public static final int coupon_scale_1_bg = 65;

        public static final int coupon_scale_2024 = 66;

        public static final int design_bottom_sheet_slide_in = 67;

        public static final int design_bottom_sheet_slide_out = 68;

        public static final int design_snackbar_in = 69;

        public static final int design_snackbar_out = 70;

        public static final int enlarge_down = 71;

        public static final int enlarge_up = 72;

        public static final int fade_in = 73;

        public static final int fade_in_150 = 74;

        public static final int fade_out = 75;

        public static final int fade_out_150 = 76;

        public static final int fragment_fast_out_extra_slow_in = 77;

        public static final int gy_anim_loading = 78;

        public static final int h_fragment_enter = 79;

        public static final int h_fragment_exit = 80;

        public static final int h_fragment_pop_enter = 81;

        public static final int h_fragment_pop_exit = 82;

        public static final int in_animation = 83;

        public static final int inanimation_viewflipper = 84;

        public static final int mtrl_bottom_sheet_slide_in = 85;

        public static final int mtrl_bottom_sheet_slide_out = 86;

        public static final int mtrl_card_lowers_interpolator = 87;

        public static final int no_anim = 88;

        public static final int out_animation = 89;

        public static final int outanimation_viewflipper = 90;

        public static final int picker_anim_in = 91;

        public static final int picker_anim_up = 92;

        public static final int picker_fade_in = 93;

        public static final int picker_fade_out = 94;

        public static final int picker_hide2bottom = 95;

        public static final int picker_show2bottom = 96;

        public static final int picker_top_in = 97;

        public static final int picker_top_out = 98;

        public static final int pickerview_dialog_scale_in = 99;

        public static final int pickerview_dialog_scale_out = 100;

        public static final int pickerview_slide_in_bottom = 101;

        public static final int pickerview_slide_out_bottom = 102;

        public static final int picture_anim_a3 = 103;

        public static final int picture_anim_a5 = 104;

        public static final int picture_anim_album_dismiss = 105;

        public static final int picture_anim_album_show = 106;

        public static final int picture_anim_anticipate_interpolator = 107;

        public static final int picture_anim_down_out = 108;

        public static final int picture_anim_fade_in = 109;

        public static final int picture_anim_fade_out = 110;

        public static final int picture_anim_modal_in = 111;

        public static final int picture_anim_modal_out = 112;

        public static final int picture_anim_overshoot_interpolator = 113;

        public static final int picture_anim_up_in = 114;

        public static final int pop_exit_no_anim = 115;

        public static final int push_bottom_in = 116;

        public static final int push_bottom_out = 117;

        public static final int right_in_left_out = 118;

        public static final int right_in_left_out_with_alpha = 119;

        public static final int rotation = 120;

        public static final int scale_down = 121;

        public static final int scale_in_big = 122;

        public static final int scale_out_small = 123;

        public static final int scale_up = 124;

        public static final int shop_brid_anim_b = 125;

        public static final int shop_brid_anim_s = 126;

        public static final int slide_in_bottom = 127;

        public static final int slide_in_from_bottom = 128;

        public static final int slide_in_from_left = 129;

        public static final int slide_in_from_right = 130;

        public static final int slide_out_bottom = 131;

        public static final int slide_out_left = 132;

        public static final int slide_out_right = 133;

        public static final int slide_out_to_bottom = 134;

        public static final int text_left_to_right = 135;

        public static final int text_right_to_left = 136;

        public static final int top_magic_share_in = 137;

        public static final int top_magic_share_out = 138;

        public static final int ucrop_close = 139;

        public static final int ucrop_loader_circle_path = 140;

        public static final int ucrop_loader_circle_scale = 141;

        public static final int umcsdk_anim_loading = 142;

        public static final int update_app_window_in = 143;

        public static final int update_app_window_out = 144;

        public static final int v_fragment_enter = 145;

        public static final int v_fragment_exit = 146;

        public static final int v_fragment_pop_enter = 147;

        public static final int v_fragment_pop_exit = 148;

        public static final int year_rotate_w = 149;

        public static final int year_scale_handle = 150;
    }

    /**
     * Numbering here picks up at 151, right after the last value in anim, so the two groups stay
     * disjoint. A new anim entry that took 151 would collide with the first entry in this group.
     */
    public static final class array {
        /**
         * The six entries run from 151 to 156 in name order. The next free value after this group
         * is 157, but attr does not use it.
         */
        public static final int ec_array_address_tag_address = 151;

        public static final int ec_array_address_tag_relation = 152;

        public static final int ec_array_collect_title = 153;

        public static final int exo_controls_playback_speeds = 154;

        public static final int order_return_content = 155;

        public static final int person_service_name_array = 156;
    }

    /**
     * This group starts at 1378, not at 157. The values from 157 to 1377 appear nowhere in this
     * class. A new constant placed in that range would not clash with anything shown here.
     */
    public static final class attr {
        /**
         * From this entry to the end, values rise by exactly one per field, up to 1696 for
         * zoomEnabled. That gives 319 names for 319 consecutive numbers. The order follows the
         * field names, with some quirks: capitals sort before underscores and lowercase, as in the
         * suffix and tick runs.
         */
        public static final int srlFixedHeaderViewId = 1378;

        public static final int srlFloorDuration = 1379;

        public static final int srlFloorRage = 1380;

        public static final int srlFooterHeight = 1381;

        public static final int srlFooterInsetStart = 1382;

        public static final int srlFooterMaxDragRate = 1383;

        public static final int srlFooterTranslationViewId = 1384;

        public static final int srlFooterTriggerRate = 1385;

        public static final int srlHeaderHeight = 1386;

        public static final int srlHeaderInsetStart = 1387;

        public static final int srlHeaderMaxDragRate = 1388;

        public static final int srlHeaderTranslationViewId = 1389;

        public static final int srlHeaderTriggerRate = 1390;

        public static final int srlMaxRage = 1391;

        public static final int srlNormalColor = 1392;

        public static final int srlPrimaryColor = 1393;

        public static final int srlReboundDuration = 1394;

        public static final int srlRefreshRage = 1395;

        public static final int srlStyle = 1396;

        public static final int srlTextFailed = 1397;

        public static final int srlTextFinish = 1398;

        public static final int srlTextLoading = 1399;

        public static final int srlTextNothing = 1400;

        public static final int srlTextPulling = 1401;

        public static final int srlTextRefreshing = 1402;

        public static final int srlTextRelease = 1403;

        public static final int srlTextSecondary = 1404;

        public static final int srlTextSizeTime = 1405;

        public static final int srlTextSizeTitle = 1406;

        public static final int srlTextTimeMarginTop = 1407;

        public static final int srlTextUpdate = 1408;

        public static final int stackFromEnd = 1409;

        public static final int staggered = 1410;

        public static final int starDistance = 1411;

        public static final int starEmptyRes = 1412;

        public static final int starHalfRes = 1413;

        public static final int starHeight = 1414;

        public static final int starIsFull = 1415;

        public static final int starSelectedRes = 1416;

        public static final int starWidth = 1417;

        public static final int startIconCheckable = 1418;

        public static final int startIconContentDescription = 1419;

        public static final int startIconDrawable = 1420;

        public static final int startIconTint = 1421;

        public static final int startIconTintMode = 1422;

        public static final int startTotalNumber = 1423;

        public static final int state_above_anchor = 1424;

        public static final int state_collapsed = 1425;

        public static final int state_collapsible = 1426;

        public static final int state_dragged = 1427;

        public static final int state_liftable = 1428;

        public static final int state_lifted = 1429;

        public static final int statusBarBackground = 1430;

        public static final int statusBarForeground = 1431;

        public static final int statusBarScrim = 1432;

        public static final int strokeColor = 1433;

        public static final int strokeWidth = 1434;

        public static final int subMenuArrow = 1435;

        public static final int submitBackground = 1436;

        public static final int subtitle = 1437;

        public static final int subtitleTextAppearance = 1438;

        public static final int subtitleTextColor = 1439;

        public static final int subtitleTextStyle = 1440;

        public static final int suffix = 1441;

        public static final int suffixDay = 1442;

        public static final int suffixDayLeftMargin = 1443;

        public static final int suffixDayRightMargin = 1444;

        public static final int suffixGravity = 1445;

        public static final int suffixHour = 1446;

        public static final int suffixHourLeftMargin = 1447;

        public static final int suffixHourRightMargin = 1448;

        public static final int suffixLRMargin = 1449;

        public static final int suffixMillisecond = 1450;

        public static final int suffixMillisecondLeftMargin = 1451;

        public static final int suffixMinute = 1452;

        public static final int suffixMinuteLeftMargin = 1453;

        public static final int suffixMinuteRightMargin = 1454;

        public static final int suffixSecond = 1455;

        public static final int suffixSecondLeftMargin = 1456;

        public static final int suffixSecondRightMargin = 1457;

        public static final int suffixText = 1458;

        public static final int suffixTextAppearance = 1459;

        public static final int suffixTextColor = 1460;

        public static final int suffixTextSize = 1461;

        public static final int suggestionRowLayout = 1462;

        public static final int surface_type = 1463;

        public static final int swipe_gravity = 1464;

        public static final int switchMinWidth = 1465;

        public static final int switchPadding = 1466;

        public static final int switchStyle = 1467;

        public static final int switchTextAppearance = 1468;

        public static final int tabBackground = 1469;

        public static final int tabContentStart = 1470;

        public static final int tabGravity = 1471;

        public static final int tabIconTint = 1472;

        public static final int tabIconTintMode = 1473;

        public static final int tabIndicator = 1474;

        public static final int tabIndicatorAnimationDuration = 1475;

        public static final int tabIndicatorAnimationMode = 1476;

        public static final int tabIndicatorColor = 1477;

        public static final int tabIndicatorFullWidth = 1478;

        public static final int tabIndicatorGravity = 1479;

        public static final int tabIndicatorHeight = 1480;

        public static final int tabInlineLabel = 1481;

        public static final int tabMaxWidth = 1482;

        public static final int tabMinWidth = 1483;

        public static final int tabMode = 1484;

        public static final int tabPadding = 1485;

        public static final int tabPaddingBottom = 1486;

        public static final int tabPaddingEnd = 1487;

        public static final int tabPaddingStart = 1488;

        public static final int tabPaddingTop = 1489;

        public static final int tabRippleColor = 1490;

        public static final int tabSelectedTextColor = 1491;

        public static final int tabStyle = 1492;

        public static final int tabTextAppearance = 1493;

        public static final int tabTextColor = 1494;

        public static final int tabUnboundedRipple = 1495;

        public static final int tag_gravity = 1496;

        public static final int targetId = 1497;

        public static final int telltales_tailColor = 1498;

        public static final int telltales_tailScale = 1499;

        public static final int telltales_velocityMode = 1500;

        /**
         * The plain names text, title, theme, tint and values are separate constants from the
         * longer names that start with the same word. For example, text is 1501 and textAllCaps is
         * 1502, so a lookup by name must match the whole name.
         */
        public static final int text = 1501;

        public static final int textAllCaps = 1502;

        public static final int textAppearanceBody1 = 1503;

        public static final int textAppearanceBody2 = 1504;

        public static final int textAppearanceButton = 1505;

        public static final int textAppearanceCaption = 1506;

        public static final int textAppearanceHeadline1 = 1507;

        public static final int textAppearanceHeadline2 = 1508;

        public static final int textAppearanceHeadline3 = 1509;

        public static final int textAppearanceHeadline4 = 1510;

        public static final int textAppearanceHeadline5 = 1511;

        public static final int textAppearanceHeadline6 = 1512;

        public static final int textAppearanceLargePopupMenu = 1513;

        public static final int textAppearanceLineHeightEnabled = 1514;

        public static final int textAppearanceListItem = 1515;

        public static final int textAppearanceListItemSecondary = 1516;

        public static final int textAppearanceListItemSmall = 1517;

        public static final int textAppearanceOverline = 1518;

        public static final int textAppearancePopupMenuHeader = 1519;

        public static final int textAppearanceSearchResultSubtitle = 1520;

        public static final int textAppearanceSearchResultTitle = 1521;

        public static final int textAppearanceSmallPopupMenu = 1522;

        public static final int textAppearanceSubtitle1 = 1523;

        public static final int textAppearanceSubtitle2 = 1524;

        public static final int textColorAlertDialogListItem = 1525;

        public static final int textColorSearchUrl = 1526;

        public static final int textEndPadding = 1527;

        public static final int textInputLayoutFocusedRectEnabled = 1528;

        public static final int textInputStyle = 1529;

        public static final int textLocale = 1530;

        public static final int textMargin = 1531;

        public static final int textStartPadding = 1532;

        public static final int text_change_color = 1533;

        public static final int text_origin_color = 1534;

        public static final int text_size = 1535;

        public static final int theme = 1536;

        public static final int themeLineHeight = 1537;

        public static final int thickness = 1538;

        public static final int thumbColor = 1539;

        public static final int thumbElevation = 1540;

        public static final int thumbRadius = 1541;

        public static final int thumbStrokeColor = 1542;

        public static final int thumbStrokeWidth = 1543;

        public static final int thumbTextPadding = 1544;

        public static final int thumbTint = 1545;

        public static final int thumbTintMode = 1546;

        public static final int tickColor = 1547;

        public static final int tickColorActive = 1548;

        public static final int tickColorInactive = 1549;

        public static final int tickMark = 1550;

        public static final int tickMarkTint = 1551;

        public static final int tickMarkTintMode = 1552;

        public static final int tickVisible = 1553;

        public static final int tick_is_stroke = 1554;

        public static final int ticker_animateMeasurementChange = 1555;

        public static final int ticker_animationDuration = 1556;

        public static final int ticker_defaultCharacterList = 1557;

        public static final int ticker_defaultPreferredScrollingDirection = 1558;

        public static final int tileBackgroundColor = 1559;

        public static final int timeBgBorderColor = 1560;

        public static final int timeBgBorderRadius = 1561;

        public static final int timeBgBorderSize = 1562;

        public static final int timeBgColor = 1563;

        public static final int timeBgDivisionLineColor = 1564;

        public static final int timeBgDivisionLineSize = 1565;

        public static final int timeBgRadius = 1566;

        public static final int timeBgSize = 1567;

        public static final int timeInterval = 1568;

        public static final int timeTextColor = 1569;

        public static final int timeTextSize = 1570;

        public static final int time_bar_min_update_interval = 1571;

        public static final int tint = 1572;

        public static final int tintMode = 1573;

        public static final int tipbBackgroundImage = 1574;

        public static final int tipbCornerRadius = 1575;

        public static final int tipbMaxProgress = 1576;

        public static final int tipbProgress = 1577;

        public static final int tipbProgressImage = 1578;

        public static final int title = 1579;

        public static final int titleEnabled = 1580;

        public static final int titleMargin = 1581;

        public static final int titleMarginBottom = 1582;

        public static final int titleMarginEnd = 1583;

        public static final int titleMarginStart = 1584;

        public static final int titleMarginTop = 1585;

        public static final int titleMargins = 1586;

        public static final int titleTextAppearance = 1587;

        public static final int titleTextColor = 1588;

        public static final int titleTextStyle = 1589;

        public static final int title_background = 1590;

        public static final int title_height = 1591;

        public static final int title_textcolor = 1592;

        public static final int title_textsize = 1593;

        public static final int toolbarId = 1594;

        public static final int toolbarNavigationButtonStyle = 1595;

        public static final int toolbarStyle = 1596;

        public static final int tooltipForegroundColor = 1597;

        public static final int tooltipFrameBackground = 1598;

        public static final int tooltipStyle = 1599;

        public static final int tooltipText = 1600;

        public static final int topBottomBarArrowSize = 1601;

        public static final int topColor = 1602;

        public static final int touchAnchorId = 1603;

        public static final int touchAnchorSide = 1604;

        public static final int touchRegionId = 1605;

        public static final int touch_target_height = 1606;

        public static final int track = 1607;

        public static final int trackColor = 1608;

        public static final int trackColorActive = 1609;

        public static final int trackColorInactive = 1610;

        public static final int trackCornerRadius = 1611;

        public static final int trackHeight = 1612;

        public static final int trackThickness = 1613;

        public static final int trackTint = 1614;

        public static final int trackTintMode = 1615;

        public static final int transitionDisable = 1616;

        public static final int transitionEasing = 1617;

        public static final int transitionFlags = 1618;

        public static final int transitionPathRotate = 1619;

        public static final int transitionShapeAppearance = 1620;

        public static final int triggerId = 1621;

        public static final int triggerReceiver = 1622;

        public static final int triggerSlack = 1623;

        public static final int ttcIndex = 1624;

        public static final int ucrop_artv_ratio_title = 1625;

        public static final int ucrop_artv_ratio_x = 1626;

        public static final int ucrop_artv_ratio_y = 1627;

        public static final int ucrop_aspect_ratio_x = 1628;

        public static final int ucrop_aspect_ratio_y = 1629;

        public static final int ucrop_circle_dimmed_layer = 1630;

        public static final int ucrop_dimmed_color = 1631;

        public static final int ucrop_frame_color = 1632;

        public static final int ucrop_frame_stroke_size = 1633;

        public static final int ucrop_grid_color = 1634;

        public static final int ucrop_grid_column_count = 1635;

        public static final int ucrop_grid_row_count = 1636;

        public static final int ucrop_grid_stroke_size = 1637;

        public static final int ucrop_show_frame = 1638;

        public static final int ucrop_show_grid = 1639;

        public static final int ucrop_show_oval_crop_frame = 1640;

        public static final int unplayed_color = 1641;

        public static final int useCompatPadding = 1642;

        public static final int useMaterialThemeColors = 1643;

        public static final int use_artwork = 1644;

        public static final int use_controller = 1645;

        public static final int values = 1646;

        public static final int verticalOffset = 1647;

        public static final int viewInflaterClass = 1648;

        public static final int visibilityMode = 1649;

        public static final int voiceIcon = 1650;

        public static final int w_color = 1651;

        public static final int w_width = 1652;

        public static final int warmth = 1653;

        public static final int water_backColor = 1654;

        public static final int water_backWidth = 1655;

        public static final int water_progColor = 1656;

        public static final int water_progFirstColor = 1657;

        public static final int water_progStartColor = 1658;

        public static final int water_progWidth = 1659;

        public static final int water_progress = 1660;

        public static final int watermark = 1661;

        public static final int waveDecay = 1662;

        public static final int waveOffset = 1663;

        public static final int wavePeriod = 1664;

        public static final int waveShape = 1665;

        public static final int waveVariesBy = 1666;

        public static final int wheelview_dividerColor = 1667;

        public static final int wheelview_gravity = 1668;

        public static final int wheelview_lineSpacingMultiplier = 1669;

        public static final int wheelview_textColorCenter = 1670;

        public static final int wheelview_textColorOut = 1671;

        public static final int wheelview_textSize = 1672;

        public static final int windowActionBar = 1673;

        public static final int windowActionBarOverlay = 1674;

        public static final int windowActionModeOverlay = 1675;

        public static final int windowFixedHeightMajor = 1676;

        public static final int windowFixedHeightMinor = 1677;

        public static final int windowFixedWidthMajor = 1678;

        public static final int windowFixedWidthMinor = 1679;

        public static final int windowMinWidthMajor = 1680;

        public static final int windowMinWidthMinor = 1681;

        public static final int windowNoTitle = 1682;

        public static final int windowSplitActionBar = 1683;

        /**
         * The yc_ entries, 1684 to 1692, sit between windowSplitActionBar and yearSelectedStyle.
         * This is because an underscore sorts after the letter e in "ye" but before the a in
         * "year" is reached. Placing a renamed field by eye can break this ordering.
         */
        public static final int yc_bottomShow = 1684;

        public static final int yc_cornerRadius = 1685;

        public static final int yc_dx = 1686;

        public static final int yc_dy = 1687;

        public static final int yc_leftShow = 1688;

        public static final int yc_rightShow = 1689;

        public static final int yc_shadowColor = 1690;

        public static final int yc_shadowLimit = 1691;

        public static final int yc_topShow = 1692;

        public static final int yearSelectedStyle = 1693;

        public static final int yearStyle = 1694;

        public static final int yearTodayStyle = 1695;

        /**
         * 1696 is the highest value in the class. Nothing here reads past it, so a new entry
         * appended to attr would take 1697.
         */
        public static final int zoomEnabled = 1696;
    }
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
     *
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
    /**
     * The drawable ids run from 4169 to 4186 with no gaps. That gives one distinct number to each
     * of the 18 names, so no two drawables share an id.
	 *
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
     * Every field here is a static final int set from a literal, so each one is a compile-time
     * constant. Java copies such constants into the class files that use them. If a value here
     * changes, every class that reads it must be recompiled, or it keeps using the old number.
     * Being constants, they can also serve as switch case labels and annotation arguments, which
     * plain int fields cannot.
     *
     * Each constant is a compile-time constant, so Java copies its value into every class that
     * reads it. After changing a value here, recompile all users, or they keep the old number.
	 *
	 * Values in this group run without gaps from 9565 to 9696. That range lies entirely above the
	 * drawable range, so no number is shared between the two groups here. Code that compares ids
	 * from different groups can rely on that only while the ranges stay apart.
     *
     * The values here run from 0x105b up to 0x1183 without gaps. In ASCII order, uppercase names
     * sort before lowercase ones, which is why BOTTOM_END comes first.
     */
    public static final class id {
        // Ids the bean store's screens name in their annotations (their bindings look them up through R).
        public static final int ac_dou_img = 0xa001;
        public static final int scrollView = 0xa002;
        public static final int recycler_dou_orderlist = 0xa003;
        public static final int ptr_dou_orderlist = 0xa004;
        // Ids the share atlas screen names in its annotations (its binding looks them up through R).
        public static final int layout_empty = 0xa501;
        public static final int tv_text = 0xa502;
        public static final int rv_recycler = 0xa503;
        // Ids MyCouponSuccessDelegate names in its annotations (its binding looks up the ac_mine_coupon_pay ones through R).
        public static final int ac_desc_tv = 0xa005;
        public static final int ac_time_tv = 0xa006;
        public static final int btnOK = 0xa007;
        public static final int ll_create_coupon = 0xa008;
        // Ids the after-sales supplement screen names in its annotations (its binding looks them up through R).
        public static final int edt_user_name = 0xa1101;
        public static final int tv_last_number = 0xa1102;
        public static final int recycler_video = 0xa1103;
        public static final int recyclerview_good = 0xa1104;
        // Ids the order-count screens name in their annotations (their bindings look them up through R).
        public static final int iconMine = 0xa1201;
        public static final int tvMineWeal = 0xa1202;
        public static final int tvMineAct = 0xa1203;
        public static final int iconAttention = 0xa1204;
        public static final int tvAttentionWeal = 0xa1205;
        public static final int layoutAttentionWeal = 0xa1206;
        public static final int tvAttentionAct = 0xa1207;
        public static final int layoutAttentionAct = 0xa1208;
        public static final int layoutAttention = 0xa1209;
        public static final int iconSearch = 0xa120a;
        // Ids the older message centre screens name in their annotations (their bindings look them up through R).
        public static final int tvOrder = 0xa1301;
        public static final int tvService = 0xa1302;
        public static final int tvSystem = 0xa1303;
        public static final int layout_system = 0xa1304;
        public static final int msg_kefu_iv = 0xa1305;
        public static final int msg_kefu_time = 0xa1306;
        public static final int msg_kefu_title = 0xa1307;
        public static final int msg_kefu_content = 0xa1308;
        public static final int msg_kefu_count = 0xa1309;
        public static final int msg_kefu_cl = 0xa130a;
        public static final int msg_wuliu_iv = 0xa130b;
        public static final int msg_wuliu_time = 0xa130c;
        public static final int msg_wuliu_title = 0xa130d;
        public static final int msg_wuliu_content = 0xa130e;
        public static final int msg_wuliu_count = 0xa130f;
        public static final int msg_wuliu_cl = 0xa1310;
        public static final int msg_fuwu_iv = 0xa1311;
        public static final int msg_fuwu_time = 0xa1312;
        public static final int msg_fuwu_title = 0xa1313;
        public static final int msg_fuwu_content = 0xa1314;
        public static final int msg_fuwu_count = 0xa1315;
        public static final int msg_fuwu_cl = 0xa1316;
        public static final int msg_xitong_iv = 0xa1317;
        public static final int msg_xitong_time = 0xa1318;
        public static final int msg_xitong_title = 0xa1319;
        public static final int msg_xitong_content = 0xa131a;
        public static final int msg_xitong_count = 0xa131b;
        public static final int msg_xitong_cl = 0xa131c;
        public static final int msg_split = 0xa131d;
        // Ids the helper's daily-poster screen names in its annotations (its binding looks them up through R).
        public static final int auto_recycler_view = 0x7f0c0001;
        public static final int base_toolbar_back = 0x7f0c0002;
        public static final int base_toolbar_layout = 0x7f0c0003;
        public static final int base_toolbar_title = 0x7f0c0004;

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
        public static final int acUserSearchList = 0x00007100;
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
        /**
         * The values run without gaps from 4484 at the first name to 4993 at the last. That makes
         * 510 ids, and no two share a number. A lookup by value therefore finds exactly one name.
         * The names are in ascending order, so inserting a name in the middle shifts every later
         * value by one.
         */
        public final static int avatar_pop_root = 4484;
        public final static int avatar_pop_text = 4485;
        public final static int back = 4486;
        public final static int back_send_tips = 4487;
        public final static int back_tiny = 4488;
        public final static int balance_icon_toggle = 4489;
        public final static int balance_time_lly = 4490;
        public final static int balance_title = 4491;
        public final static int banner = 4492;
        public final static int bannerArcView = 4493;
        public final static int bannerContainer = 4494;
        public final static int bannerDefaultImage = 4495;
        public final static int bannerItem = 4496;
        public final static int bannerTitle = 4497;
        public final static int bannerViewPager = 4498;
        public final static int banner_content = 4499;
        public final static int banner_main_item = 4500;
        public final static int banner_recycler_item = 4501;
        public final static int banner_recycler_item_sku = 4502;
        public final static int barrier = 4503;
        public final static int base_popup_content_root = 4504;
        public final static int baseline = 4505;
        public final static int basic = 4506;
        public final static int beginning = 4507;
        public final static int bg_item_bg = 4508;
        public final static int bg_item_header = 4509;
        public final static int bg_item_name = 4510;
        public final static int bg_item_params = 4511;
        public final static int bg_view = 4512;
        public final static int bird_apply = 4513;
        public final static int bird_bottom = 4514;
        public final static int bird_kefu = 4515;
        public final static int bird_list = 4516;
        public final static int bird_tips = 4517;
        public final static int blocking = 4518;
        public final static int bottom = 4519;
        public final static int bottomBarContainer = 4520;
        public final static int bottomEndToTopStart = 4521;
        public final static int bottomLeftToTopRight = 4522;
        public final static int bottomRightToTopLeft = 4523;
        public final static int bottomStartToTopEnd = 4524;
        public final static int bottomToTop = 4525;
        public final static int bottom_bar = 4526;
        public final static int bottom_bar_delegate_container = 4527;
        public final static int bottom_center = 4528;
        public final static int bottom_progressbar = 4529;
        public final static int bottom_right = 4530;
        public final static int bottom_to_top = 4531;
        public final static int bounce = 4532;
        public final static int box = 4533;
        public final static int btnAdd = 4534;
        public final static int btnBlue = 4535;
        public final static int btnBuy = 4536;
        public final static int btnCancel = 4537;
        public final static int btnCheck = 4538;
        public final static int btnComment = 4539;
        public final static int btnCommit = 4540;
        public final static int btnCommitWx = 4541;
        public final static int btnCommit_1 = 4542;
        public final static int btnCommit_2 = 4543;
        public final static int btnComplete = 4544;
        public final static int btnExit = 4545;
        public final static int btnGift = 4546;
        public final static int btnGo = 4547;
        public final static int btnGray = 4548;
        public final static int btnKown = 4549;
        public final static int btnLogin = 4550;
        public final static int btnMemberLogin = 4551;
        public final static int btnPay = 4552;
        public final static int btnPower = 4553;
        public final static int btnPublish = 4554;
        public final static int btnRecharge = 4555;
        public final static int btnRegister = 4556;
        public final static int btnSave = 4557;
        public final static int btnSend = 4558;
        public final static int btnShare = 4559;
        public final static int btnSign = 4560;
        public final static int btnSubmit = 4561;
        public final static int btnSure = 4562;
        public final static int btnWatchMore = 4563;
        public final static int btn_bottom = 4564;
        public final static int btn_cancel = 4565;
        public final static int btn_comment = 4566;
        public final static int btn_commit = 4567;
        public final static int btn_copy = 4568;
        public final static int btn_countdown = 4569;
        public final static int btn_dialog_pay_alpay = 4570;
        public final static int btn_dialog_pay_cancel = 4571;
        public final static int btn_dialog_pay_wechat = 4572;
        public final static int btn_gen = 4573;
        public final static int btn_ok = 4574;
        public final static int btn_one = 4575;
        public final static int btn_parent_view = 4576;
        public final static int btn_share_reviews = 4577;
        public final static int btn_show_origin = 4578;
        public final static int btn_two = 4579;
        public final static int btn_view_reviews = 4580;
        public final static int budget_title = 4581;
        public final static int buttonPanel = 4582;
        public final static int buy_watch_goods_img = 4583;
        public final static int buy_watch_goods_text = 4584;
        public final static int buy_watch_scl = 4585;
        public final static int c_list = 4586;
        public final static int c_new = 4587;
        public final static int c_tools = 4588;
        public final static int c_zh = 4589;
        public final static int cancel_action = 4590;
        public final static int cancel_button = 4591;
        public final static int cardContent = 4592;
        public final static int cardView = 4593;
        public final static int cardView1 = 4594;
        public final static int cardView2 = 4595;
        public final static int cardView3 = 4596;
        public final static int card_avatar = 4597;
        public final static int card_root_lly = 4598;
        public final static int card_style_one = 4599;
        public final static int card_style_t_one = 4600;
        public final static int card_style_t_two = 4601;
        public final static int card_style_th_one = 4602;
        public final static int card_style_th_th = 4603;
        public final static int card_style_th_two = 4604;
        public final static int cardview = 4605;
        public final static int cbLoopViewPager = 4606;
        public final static int cb_item_tag = 4607;
        public final static int center = 4608;
        public final static int center_click_farme = 4609;
        public final static int center_click_home = 4610;
        public final static int center_click_pasture = 4611;
        public final static int center_guide_h_0_15 = 4612;
        public final static int center_guide_h_0_5 = 4613;
        public final static int center_guide_h_0_58 = 4614;
        public final static int center_guide_h_0_65 = 4615;
        public final static int center_guide_v_0_5 = 4616;
        public final static int chain = 4617;
        public final static int chains = 4618;
        public final static int check = 4619;
        public final static int checkbox = 4620;
        public final static int checked = 4621;
        public final static int chip = 4622;
        public final static int chip1 = 4623;
        public final static int chip2 = 4624;
        public final static int chip3 = 4625;
        public final static int chip_group = 4626;
        public final static int chronometer = 4627;
        public final static int circle = 4628;
        public final static int circleIndicator = 4629;
        public final static int circle_center = 4630;
        public final static int clBubble = 4631;
        public final static int clKettle = 4632;
        public final static int clKettle_map = 4633;
        public final static int clShare = 4634;
        public final static int clSpecial = 4635;
        public final static int clear_text = 4636;
        public final static int click_cancel = 4637;
        public final static int click_cancel_2 = 4638;
        public final static int click_dismiss_fly = 4639;
        public final static int click_gif_to_red = 4640;
        public final static int click_img = 4641;
        public final static int click_jika = 4642;
        public final static int click_kf_sus = 4643;
        public final static int click_link = 4644;
        public final static int click_material = 4645;
        public final static int click_photo = 4646;
        public final static int click_photo_share = 4647;
        public final static int click_ping = 4648;
        public final static int click_rank = 4649;
        public final static int click_sign = 4650;
        public final static int click_to_red = 4651;
        public final static int click_to_top = 4652;
        public final static int click_watch_info = 4653;
        public final static int click_wx = 4654;
        public final static int click_wx_f = 4655;
        public final static int clockwise = 4656;
        public final static int clyRootView = 4657;
        public final static int cly_timer_microbean = 4658;
        public final static int cly_top = 4659;
        public final static int cm_click_top = 4660;
        public final static int cm_m_cate_scroll = 4661;
        public final static int cm_m_count = 4662;
        public final static int cm_m_feed = 4663;
        public final static int cm_m_lb_img = 4664;
        public final static int cm_m_lb_text = 4665;
        public final static int cm_m_list = 4666;
        public final static int cm_m_magic = 4667;
        public final static int cm_m_mode_select = 4668;
        public final static int cm_m_mode_view = 4669;
        public final static int cm_m_pg_touch_cly = 4670;
        public final static int cm_m_pg_touch_mode_cly = 4671;
        public final static int cm_m_pg_widget = 4672;
        public final static int cm_m_s_tag_text = 4673;
        public final static int cm_m_select = 4674;
        public final static int cm_m_select_cly = 4675;
        public final static int cm_m_select_icon = 4676;
        public final static int cm_m_select_magic = 4677;
        public final static int cm_m_select_magic_line = 4678;
        public final static int cm_m_select_text = 4679;
        public final static int cm_m_set = 4680;
        public final static int cm_m_sg_tag_flow = 4681;
        public final static int cm_m_sg_tag_text = 4682;
        public final static int cm_m_tag_flow = 4683;
        public final static int cm_m_tag_flow_cly = 4684;
        public final static int cm_m_tj_img = 4685;
        public final static int cm_m_tj_text = 4686;
        public final static int cm_m_top_cly = 4687;
        public final static int cm_m_top_top_cly = 4688;
        public final static int cm_m_view = 4689;
        public final static int cm_m_view_cly = 4690;
        public final static int cm_m_view_text = 4691;
        public final static int cm_m_xq_img = 4692;
        public final static int cm_m_xq_text = 4693;
        public final static int code_text = 4694;
        public final static int code_time_end = 4695;
        public final static int code_view = 4696;
        public final static int collapseActionView = 4697;
        public final static int collapsingToolbar = 4698;
        public final static int collect_list = 4699;
        public final static int column = 4700;
        public final static int column_reverse = 4701;
        public final static int comment_list = 4702;
        public final static int common_top_title = 4703;
        public final static int config_1_1 = 4704;
        public final static int config_2_1 = 4705;
        public final static int config_banner_top_cly = 4706;
        public final static int config_click_list = 4707;
        public final static int config_click_lly = 4708;
        public final static int config_guide_banner = 4709;
        public final static int config_item_banner = 4710;
        public final static int config_item_card_banner = 4711;
        public final static int config_layout = 4712;
        public final static int config_layout_list = 4713;
        public final static int config_rank_cly = 4714;
        public final static int config_rank_log = 4715;
        public final static int config_rank_text = 4716;
        public final static int config_rank_text_suffix = 4717;
        public final static int confirm_button = 4718;
        public final static int constraintLayout = 4719;
        public final static int container = 4720;
        public final static int content = 4721;
        public final static int contentFrameLayout = 4722;
        public final static int contentPanel = 4723;
        public final static int content_container = 4724;
        public final static int content_view = 4725;
        public final static int contiguous = 4726;
        public final static int convenientBanner = 4727;
        public final static int coordinator = 4728;
        public final static int coordinatorLayout = 4729;
        public final static int cos = 4730;
        public final static int countdownView = 4731;
        public final static int countdownViewSuccess = 4732;
        public final static int countdownView_Desc = 4733;
        public final static int countdown_container = 4734;
        public final static int counterclockwise = 4735;
        public final static int coupon_avatar_list = 4736;
        public final static int coupon_bg_img = 4737;
        public final static int coupon_commit = 4738;
        public final static int coupon_empty_cly = 4739;
        public final static int coupon_goods_left_img = 4740;
        public final static int coupon_goods_list = 4741;
        public final static int coupon_goods_right_img = 4742;
        public final static int coupon_goods_title = 4743;
        public final static int coupon_hd_item_number = 4744;
        public final static int coupon_hd_item_title = 4745;
        public final static int coupon_list = 4746;
        public final static int coupon_rule = 4747;
        public final static int coupon_scroll = 4748;
        public final static int coupon_space = 4749;
        public final static int coupon_tips = 4750;
        public final static int coupon_title = 4751;
        public final static int coupon_top_scly = 4752;
        public final static int cover = 4753;
        public final static int cp_conver_cly = 4754;
        public final static int cp_conver_line = 4755;
        public final static int cp_conver_price = 4756;
        public final static int cp_conver_title = 4757;
        public final static int cplist = 4758;
        public final static int cropView = 4759;
        public final static int cross_info_id = 4760;
        public final static int cross_info_id_desc = 4761;
        public final static int cross_info_name = 4762;
        public final static int cross_info_name_desc = 4763;
        public final static int cross_info_title = 4764;
        public final static int current = 4765;
        public final static int custom = 4766;
        public final static int customPanel = 4767;
        public final static int custom_full_id = 4768;
        public final static int custom_small_id = 4769;
        public final static int cut = 4770;
        public final static int date_picker_actions = 4771;
        public final static int day = 4772;
        public final static int decelerate = 4773;
        public final static int decelerateAndComplete = 4774;
        public final static int decor_content_parent = 4775;
        public final static int default_activity_button = 4776;
        public final static int delegate_container = 4777;
        public final static int deltaRelative = 4778;
        public final static int design_bottom_sheet = 4779;
        public final static int design_menu_item_action_area = 4780;
        public final static int design_menu_item_action_area_stub = 4781;
        public final static int design_menu_item_text = 4782;
        public final static int design_navigation_view = 4783;
        public final static int detail_buy_watch_img = 4784;
        public final static int detail_list = 4785;
        public final static int dialog = 4786;
        public final static int dialog_apply_friend = 4787;
        public final static int dialog_button = 4788;
        public final static int dialog_buy_watch_close = 4789;
        public final static int dialog_buy_watch_e_scl = 4790;
        public final static int dialog_buy_watch_list = 4791;
        public final static int dialog_buy_watch_ok = 4792;
        public final static int dialog_buy_watch_right = 4793;
        public final static int dialog_buy_watch_scroll = 4794;
        public final static int dialog_buy_watch_sub = 4795;
        public final static int dialog_buy_watch_title = 4796;
        public final static int dialog_cancel = 4797;
        public final static int dialog_cart_address = 4798;
        public final static int dialog_cart_address_icon = 4799;
        public final static int dialog_cart_address_info = 4800;
        public final static int dialog_cart_address_right = 4801;
        public final static int dialog_cart_bottom_cly = 4802;
        public final static int dialog_cart_commit = 4803;
        public final static int dialog_cart_current = 4804;
        public final static int dialog_cart_edt_cly = 4805;
        public final static int dialog_cart_edt_right = 4806;
        public final static int dialog_cart_edt_text = 4807;
        public final static int dialog_cart_edt_title = 4808;
        public final static int dialog_cart_extend = 4809;
        public final static int dialog_cart_goods_cly = 4810;
        public final static int dialog_cart_goods_info = 4811;
        public final static int dialog_cart_goods_scl = 4812;
        public final static int dialog_cart_mx = 4813;
        public final static int dialog_cart_pay_list = 4814;
        public final static int dialog_cart_pay_scl = 4815;
        public final static int dialog_cart_person_info = 4816;
        public final static int dialog_cart_sky_lly = 4817;
        public final static int dialog_cart_sure = 4818;
        public final static int dialog_cart_tips = 4819;
        public final static int dialog_cart_total = 4820;
        public final static int dialog_cart_total_price = 4821;
        public final static int dialog_choose = 4822;
        public final static int dialog_close = 4823;
        public final static int dialog_code_desc = 4824;
        public final static int dialog_code_text = 4825;
        public final static int dialog_commit = 4826;
        public final static int dialog_content = 4827;
        public final static int dialog_countdown = 4828;
        public final static int dialog_diff_show = 4829;
        public final static int dialog_dynamic_list = 4830;
        public final static int dialog_dynamic_title = 4831;
        public final static int dialog_editext = 4832;
        public final static int dialog_exchange_coupon = 4833;
        public final static int dialog_exchange_coupon_select = 4834;
        public final static int dialog_exchange_coupon_use = 4835;
        public final static int dialog_exchange_money = 4836;
        public final static int dialog_exchange_money_select = 4837;
        public final static int dialog_exchange_title = 4838;
        public final static int dialog_exchange_use_select = 4839;
        public final static int dialog_fragment_guide_img = 4840;
        public final static int dialog_friend_ad = 4841;
        public final static int dialog_friend_cl = 4842;
        public final static int dialog_friend_list = 4843;
        public final static int dialog_friend_title = 4844;
        public final static int dialog_list = 4845;
        public final static int dialog_money_cly = 4846;
        public final static int dialog_no = 4847;
        public final static int dialog_ok = 4848;
        public final static int dialog_open_red_1 = 4849;
        public final static int dialog_open_red_2 = 4850;
        public final static int dialog_open_red_img = 4851;
        public final static int dialog_open_red_money = 4852;
        public final static int dialog_open_red_title = 4853;
        public final static int dialog_open_red_watch = 4854;
        public final static int dialog_open_root = 4855;
        public final static int dialog_play_close = 4856;
        public final static int dialog_play_dot = 4857;
        public final static int dialog_play_kf = 4858;
        public final static int dialog_play_root = 4859;
        public final static int dialog_play_step = 4860;
        public final static int dialog_play_view_pager = 4861;
        public final static int dialog_price = 4862;
        public final static int dialog_ptr = 4863;
        public final static int dialog_question_img = 4864;
        public final static int dialog_question_ok = 4865;
        public final static int dialog_question_subTitle = 4866;
        public final static int dialog_question_title = 4867;
        public final static int dialog_receipt_line = 4868;
        public final static int dialog_receipt_log = 4869;
        public final static int dialog_receipt_mid = 4870;
        public final static int dialog_receipt_order = 4871;
        public final static int dialog_receipt_order_bottom = 4872;
        public final static int dialog_receipt_order_info = 4873;
        public final static int dialog_receipt_root = 4874;
        public final static int dialog_receipt_top = 4875;
        public final static int dialog_return_assist_desc = 4876;
        public final static int dialog_return_assist_title = 4877;
        public final static int dialog_return_cancel = 4878;
        public final static int dialog_return_close = 4879;
        public final static int dialog_return_line = 4880;
        public final static int dialog_return_nested = 4881;
        public final static int dialog_return_sure = 4882;
        public final static int dialog_return_tip_bottom_cly = 4883;
        public final static int dialog_return_tip_detail = 4884;
        public final static int dialog_return_tip_img = 4885;
        public final static int dialog_return_tip_photo = 4886;
        public final static int dialog_return_v_line = 4887;
        public final static int dialog_root_cly = 4888;
        public final static int dialog_rule_close = 4889;
        public final static int dialog_service_content = 4890;
        public final static int dialog_service_continue = 4891;
        public final static int dialog_service_split = 4892;
        public final static int dialog_service_split_1 = 4893;
        public final static int dialog_service_stop = 4894;
        public final static int dialog_service_title = 4895;
        public final static int dialog_shoper_la = 4896;
        public final static int dialog_speed_close = 4897;
        public final static int dialog_speed_ph = 4898;
        public final static int dialog_speed_ph_cl = 4899;
        public final static int dialog_speed_ph_copy = 4900;
        public final static int dialog_speed_ph_desc = 4901;
        public final static int dialog_speed_root_cl = 4902;
        public final static int dialog_speed_tip_add = 4903;
        public final static int dialog_speed_tip_desc = 4904;
        public final static int dialog_speed_tip_dismiss = 4905;
        public final static int dialog_speed_tip_title = 4906;
        public final static int dialog_speed_wx = 4907;
        public final static int dialog_speed_wx_cl = 4908;
        public final static int dialog_speed_wx_copy = 4909;
        public final static int dialog_speed_wx_desc = 4910;
        public final static int dialog_speed_wx_line = 4911;
        public final static int dialog_task_list = 4912;
        public final static int dialog_task_tip = 4913;
        public final static int dialog_task_title = 4914;
        public final static int dialog_text = 4915;
        public final static int dialog_text_yf = 4916;
        public final static int dialog_time_item = 4917;
        public final static int dialog_time_list = 4918;
        public final static int dialog_time_one = 4919;
        public final static int dialog_time_root = 4920;
        public final static int dialog_time_sure = 4921;
        public final static int dialog_time_three = 4922;
        public final static int dialog_time_tips = 4923;
        public final static int dialog_time_two = 4924;
        public final static int dialog_tips = 4925;
        public final static int dialog_title = 4926;
        public final static int dialog_user_cly = 4927;
        public final static int diffSelect = 4928;
        public final static int diff_save_tip = 4929;
        public final static int disableHome = 4930;
        public final static int disjoint = 4931;
        public final static int dog_gif = 4932;
        public final static int dot = 4933;
        public final static int dou_desc = 4934;
        public final static int dou_icon_img = 4935;
        public final static int dou_list = 4936;
        public final static int dou_order_location_cly = 4937;
        public final static int dou_pop_actual_fee = 4938;
        public final static int dou_pop_actual_fee_text = 4939;
        public final static int dou_pop_close = 4940;
        public final static int dou_pop_jf = 4941;
        public final static int dou_pop_sub = 4942;
        public final static int dou_pop_sub_text = 4943;
        public final static int dou_pop_title = 4944;
        public final static int dou_pop_wd = 4945;
        public final static int dou_pop_yf = 4946;
        public final static int dou_pop_yf_text = 4947;
        public final static int dou_qd_button = 4948;
        public final static int dou_qd_cacly = 4949;
        public final static int dou_qd_list = 4950;
        public final static int dou_qd_time = 4951;
        public final static int dou_qd_title = 4952;
        public final static int dou_qd_tx = 4953;
        public final static int dou_success_img = 4954;
        public final static int dou_success_return = 4955;
        public final static int dou_success_tip = 4956;
        public final static int dou_success_title = 4957;
        public final static int dou_success_watch = 4958;
        public final static int dou_text = 4959;
        /**
         * Each id is its own number even when the names are close, as with dou_timer_icon here at
         * 4960 and dou_timer_img at 4961. So two views can never be confused by id, even when they
         * appear on the same screen.
         */
        public final static int dou_timer_icon = 4960;
        public final static int dou_timer_img = 4961;
        public final static int dou_timer_text = 4962;
        public final static int dou_top_root = 4963;
        public final static int dou_watch_lly = 4964;
        public final static int down = 4965;
        public final static int dragDown = 4966;
        public final static int dragEnd = 4967;
        public final static int dragLeft = 4968;
        public final static int dragRight = 4969;
        public final static int dragStart = 4970;
        public final static int dragUp = 4971;
        public final static int drawerLayout = 4972;
        public final static int dropdown = 4973;
        public final static int dropdown_menu = 4974;
        public final static int drug_arrow_right = 4975;
        public final static int drug_cl = 4976;
        public final static int drug_commit_icon = 4977;
        public final static int drug_commit_info = 4978;
        public final static int drug_commit_notice = 4979;
        public final static int drug_desc = 4980;
        public final static int drug_id_age = 4981;
        public final static int drug_id_age_lly = 4982;
        public final static int drug_id_card = 4983;
        public final static int drug_id_card_lly = 4984;
        public final static int drug_id_commit_cl = 4985;
        public final static int drug_id_info_lly = 4986;
        public final static int drug_id_name = 4987;
        public final static int drug_id_name_lly = 4988;
        public final static int drug_id_phone = 4989;
        public final static int drug_id_phone_lly = 4990;
        public final static int drug_id_reason = 4991;
        public final static int drug_id_reason_arrow = 4992;
        /**
         * The last value is 4993. A new entry appended after it would take the next number, 4994,
         * and leave every existing value unchanged.
         */
        public final static int drug_id_reason_lly = 4993;

        public static final int icon_delete = 0x9005;
        public static final int btn_commit_apply = 0x00007101;
        public static final int et_searchView = 0x00007102;
        public static final int et_tab_layout_list = 0x00007103;
        public static final int icon_bottom_amount = 0x00007107;
        public static final int icon_bottom_order_time = 0x00007108;
        public static final int icon_bottom_visit = 0x00007109;
        public static final int icon_top_amount = 0x0000710b;
        public static final int icon_top_order_time = 0x0000710c;
        public static final int icon_top_visit = 0x0000710d;
        public static final int iconfont_back = 0x0000710e;
        public static final int id_btn_select_layout = 0x0000710f;
        public static final int id_gl_search_view = 0x00007110;
        public static final int indictorTop = 0x00007111;
        public static final int iv1 = 0x00007112;
        public static final int ivBg = 0x00007113;
        public static final int ivTopLogo = 0x00007114;
        public static final int iv_imageView = 0x00007116;
        public static final int layoutAdd = 0x00007117;
        public static final int layoutAuditNotice = 0x00007118;
        public static final int iconv_back = 0x9009;
        /**
         * First value of the run, 0x1988 (6536 decimal). Every later constant equals this plus its
         * position, so layoutChangePhone, the third, is 0x1988 + 2 = 0x198a.
         */
        public static final int layoutChangTest = 0x1988;

        public static final int layoutChangePayPwd = 0x1989;

        public static final int layoutChangePhone = 0x198a;

        public static final int layoutChangePwd = 0x198b;

        public static final int layoutChild = 0x198c;

        public static final int layoutChooice = 0x198d;

        public static final int layoutChoose = 0x198e;

        public static final int layoutCly = 0x198f;

        public static final int layoutCode = 0x1990;

        public static final int layoutCoins = 0x1991;

        public static final int layoutCollect = 0x1992;

        public static final int layoutColor = 0x1993;

        public static final int layoutComment = 0x1994;

        public static final int layoutCommitTime = 0x1995;

        public static final int layoutContact = 0x1996;

        public static final int layoutContent = 0x1997;

        public static final int layoutCountDown = 0x1998;

        public static final int layoutCountDownNormal = 0x1999;

        public static final int layoutCoupon = 0x199a;

        public static final int layoutCouponPreview = 0x199b;

        public static final int layoutCouponl = 0x199c;

        public static final int layoutCreditBuy = 0x199d;

        public static final int layoutCrossBorder = 0x199e;

        public static final int layoutCurrentAddress = 0x199f;

        public static final int layoutDealTime = 0x19a0;

        public static final int layoutDefault = 0x19a1;

        public static final int layoutDesc = 0x19a2;

        public static final int layoutDetail = 0x19a3;

        public static final int layoutDirect = 0x19a4;

        public static final int layoutDo = 0x19a5;

        public static final int layoutDog = 0x19a6;

        public static final int layoutDou = 0x19a7;

        public static final int layoutDouTv = 0x19a8;

        public static final int layoutDouUse = 0x19a9;

        public static final int layoutEdit = 0x19aa;

        public static final int layoutEditMoney = 0x19ab;

        public static final int layoutEdt = 0x19ac;

        public static final int layoutEdtContent = 0x19ad;

        public static final int layoutEmail = 0x19ae;

        public static final int layoutEmpty = 0x19af;

        public static final int layoutEndTime = 0x19b0;

        public static final int layoutExchangeFree = 0x19b1;

        public static final int layoutExtra = 0x19b2;

        public static final int layoutFan = 0x19b3;

        public static final int layoutFilter = 0x19b4;

        public static final int layoutFilterResult = 0x19b5;

        public static final int layoutFirst = 0x19b6;

        public static final int layoutFooter = 0x19b7;

        public static final int layoutForeground = 0x19b8;

        public static final int layoutForgetPayPwd = 0x19b9;

        public static final int layoutFreeze = 0x19ba;

        public static final int layoutFreightDouMoney = 0x19bb;

        public static final int layoutFreightMoney = 0x19bc;

        public static final int layoutFriends = 0x19bd;

        public static final int layoutGet = 0x19be;

        public static final int layoutGooTitle = 0x19bf;

        public static final int layoutGood = 0x19c0;

        /**
         * layoutGoodBotoom and layoutGoodBottom are separate constants with different values
         * (0x19c1 and 0x19c2). Code using one does not match views tagged with the other.
         */
        public static final int layoutGoodBotoom = 0x19c1;

        public static final int layoutGoodBottom = 0x19c2;

        public static final int layoutGoodInfo = 0x19c3;

        public static final int layoutGoodParam = 0x19c4;

        public static final int layoutGoods = 0x19c5;

        public static final int layoutGuaranteeService = 0x19c6;

        public static final int layoutGuess = 0x19c7;

        public static final int layoutHeader = 0x19c8;

        public static final int layoutHealth = 0x19c9;

        public static final int layoutHistory = 0x19ca;

        public static final int layoutHome = 0x19cb;

        public static final int layoutHotList = 0x19cc;

        public static final int layoutHotSearch = 0x19cd;

        public static final int layoutHouse = 0x19ce;

        public static final int layoutIDCard = 0x19cf;

        public static final int layoutIcon = 0x19d0;

        public static final int layoutImage = 0x19d1;

        public static final int layoutIn = 0x19d2;

        public static final int layoutInfo = 0x19d3;

        public static final int layoutIntegral = 0x19d4;

        public static final int layoutInvalidation = 0x19d5;

        public static final int layoutInvite = 0x19d6;

        public static final int layoutItem = 0x19d7;

        public static final int layoutJb = 0x19d8;

        public static final int layoutLabel = 0x19d9;

        public static final int layoutLeft = 0x19da;

        public static final int layoutLeft2 = 0x19db;

        public static final int layoutLeftCl = 0x19dc;

        public static final int layoutLevel2 = 0x19dd;

        public static final int layoutLine = 0x19de;

        public static final int layoutLink = 0x19df;

        public static final int layoutLive = 0x19e0;

        public static final int layoutLly = 0x19e1;

        public static final int layoutLogistics = 0x19e2;

        public static final int layoutLogisticsShow = 0x19e3;

        public static final int layoutLogout = 0x19e4;

        public static final int layoutLogout1 = 0x19e5;

        public static final int layoutLwAddress = 0x19e6;

        public static final int layoutLwAddressEd = 0x19e7;

        public static final int layoutMagicIndicator = 0x19e8;

        public static final int layoutMain = 0x19e9;

        public static final int layoutMaterial = 0x19ea;

        public static final int layoutMaterialList = 0x19eb;

        public static final int layoutMaterialTitle = 0x19ec;

        public static final int layoutMember = 0x19ed;

        public static final int layoutMemberOrder = 0x19ee;

        public static final int layoutMessage = 0x19ef;

        public static final int layoutMessageRight = 0x19f0;

        public static final int layoutMessageSetting = 0x19f1;

        public static final int layoutMid = 0x19f2;

        public static final int layoutMiddle = 0x19f3;

        public static final int layoutMiddle2 = 0x19f4;

        public static final int layoutMine = 0x19f5;

        public static final int layoutMineAct = 0x19f6;

        public static final int layoutMineInvite = 0x19f7;

        public static final int layoutMineWeal = 0x19f8;

        public static final int layoutMinusMoney = 0x19f9;

        public static final int layoutMinusSdMoney = 0x19fa;

        public static final int layoutMoney = 0x19fb;

        public static final int layoutMoneyCard = 0x19fc;

        public static final int layoutMonth = 0x19fd;

        public static final int layoutMore = 0x19fe;

        public static final int layoutMoreTurn = 0x19ff;

        /**
         * The sequence carries across the hex digit boundary, from 0x19ff to 0x1a00, with no gap.
         * The difference from 0x1988 is 120, matching this constant's position in the list.
         */
        public static final int layoutMyTeam = 0x1a00;

        public static final int layoutNO = 0x1a01;

        public static final int layoutName = 0x1a02;

        public static final int layoutNameRed = 0x1a03;

        public static final int layoutName_space = 0x1a04;

        public static final int layoutNewPeople = 0x1a05;

        public static final int layoutNickName = 0x1a06;

        public static final int layoutNotice = 0x1a07;

        public static final int layoutNoticeTop = 0x1a08;

        public static final int layoutNotification = 0x1a09;

        public static final int layoutNotifyVoice = 0x1a0a;

        public static final int layoutNumber = 0x1a0b;

        public static final int layoutNumberView = 0x1a0c;

        public static final int layoutOld = 0x1a0d;

        public static final int layoutOrder = 0x1a0e;

        public static final int layoutOrder2 = 0x1a0f;

        public static final int layoutOrderRemark = 0x1a10;

        public static final int layoutOrderSn = 0x1a11;

        public static final int layoutParam = 0x1a12;

        public static final int layoutParamAll = 0x1a13;

        public static final int layoutPassword = 0x1a14;

        public static final int layoutPay = 0x1a15;

        public static final int layoutPayMethod = 0x1a16;

        public static final int layoutPayPwd = 0x1a17;

        public static final int layoutPayPwd1 = 0x1a18;

        public static final int layoutPayPwd2 = 0x1a19;

        public static final int layoutPayTime = 0x1a1a;

        public static final int layoutPeople = 0x1a1b;

        public static final int layoutPhone = 0x1a1c;

        public static final int layoutPic = 0x1a1d;

        public static final int layoutPic_Supplement = 0x1a1e;

        public static final int layoutPicture = 0x1a1f;

        public static final int layoutPictureBack = 0x1a20;

        public static final int layoutPictureFont = 0x1a21;

        public static final int layoutPing = 0x1a22;

        public static final int layoutPlatform = 0x1a23;

        public static final int layoutPrasize = 0x1a24;

        public static final int layoutPrasizeTitle = 0x1a25;

        public static final int layoutPreviousMoney = 0x1a26;

        public static final int layoutPrice = 0x1a27;

        public static final int layoutPrivacyAuth = 0x1a28;

        public static final int layoutProgress = 0x1a29;

        public static final int layoutPwdFree = 0x1a2a;

        public static final int layoutQa = 0x1a2b;

        public static final int layoutQr = 0x1a2c;

        public static final int layoutQuan = 0x1a2d;

        public static final int layoutReason = 0x1a2e;

        public static final int layoutRecommendIncome = 0x1a2f;

        public static final int layoutRecommendTitle = 0x1a30;

        public static final int layoutReductionMemberMoney = 0x1a31;

        public static final int layoutReductionMoney = 0x1a32;

        public static final int layoutRefresh = 0x1a33;

        public static final int layoutRefreshWechatInfo = 0x1a34;

        public static final int layoutRemark = 0x1a35;

        public static final int layoutReply = 0x1a36;

        public static final int layoutReply_go = 0x1a37;

        public static final int layoutResetPwd = 0x1a38;

        public static final int layoutReward = 0x1a39;

        public static final int layoutRight = 0x1a3a;

        public static final int layoutRight2 = 0x1a3b;

        public static final int layoutRightCl = 0x1a3c;

        public static final int layoutRightMessageCl = 0x1a3d;

        public static final int layoutRoot = 0x1a3e;

        public static final int layoutRule = 0x1a3f;

        public static final int layoutSalesShow = 0x1a40;

        public static final int layoutSave = 0x1a41;

        public static final int layoutSaveVideo = 0x1a42;

        public static final int layoutSearch = 0x1a43;

        public static final int layoutSeconde = 0x1a44;

        public static final int layoutSeek = 0x1a45;

        public static final int layoutSelect = 0x1a46;

        public static final int layoutSelectedTag = 0x1a47;

        public static final int layoutSendTime = 0x1a48;

        public static final int layoutService = 0x1a49;

        public static final int layoutServiceContent = 0x1a4a;

        public static final int layoutServiceIncome = 0x1a4b;

        public static final int layoutSex = 0x1a4c;

        public static final int layoutShare = 0x1a4d;

        public static final int layoutShareContent = 0x1a4e;

        public static final int layoutShop = 0x1a4f;

        public static final int layoutShop2 = 0x1a50;

        public static final int layoutShopCart = 0x1a51;

        public static final int layoutShopInfo = 0x1a52;

        public static final int layoutShoppingCart = 0x1a53;

        public static final int layoutShow = 0x1a54;

        public static final int layoutShowBig1 = 0x1a55;

        public static final int layoutShowBig2 = 0x1a56;

        public static final int layoutShowBig3 = 0x1a57;

        public static final int layoutSkuValue = 0x1a58;

        public static final int layoutSlDesc = 0x1a59;

        public static final int layoutSortList = 0x1a5a;

        public static final int layoutSource = 0x1a5b;

        public static final int layoutSpace = 0x1a5c;

        public static final int layoutSplit = 0x1a5d;

        public static final int layoutStandard = 0x1a5e;

        public static final int layoutStartTime = 0x1a5f;

        public static final int layoutStat = 0x1a60;

        public static final int layoutStatus = 0x1a61;

        public static final int layoutStep = 0x1a62;

        public static final int layoutSubTitle = 0x1a63;

        public static final int layoutSubsidy = 0x1a64;

        public static final int layoutSuggest = 0x1a65;

        public static final int layoutSure = 0x1a66;

        public static final int layoutSwitch = 0x1a67;

        public static final int layoutSystem = 0x1a68;

        public static final int layoutSystemPermission = 0x1a69;

        public static final int layoutSystemRemark = 0x1a6a;

        public static final int layoutSystemUpdate = 0x1a6b;

        public static final int layoutTOpTitle = 0x1a6c;

        public static final int layoutTable = 0x1a6d;

        public static final int layoutTabs = 0x1a6e;

        public static final int layoutTag = 0x1a6f;

        public static final int layoutTask = 0x1a70;

        public static final int layoutTax = 0x1a71;

        public static final int layoutThType = 0x1a72;

        public static final int layoutTime = 0x1a73;

        public static final int layoutTips = 0x1a74;

        public static final int layoutTitleContent = 0x1a75;

        public static final int layoutTitleDescription = 0x1a76;

        public static final int layoutTitleService = 0x1a77;

        public static final int layoutToolbar = 0x1a78;

        public static final int layoutToolbarPlaceHolder = 0x1a79;

        public static final int layoutTop = 0x1a7a;

        public static final int layoutTopContent = 0x1a7b;

        public static final int layoutTopGood = 0x1a7c;

        public static final int layoutTopStatus = 0x1a7d;

        public static final int layoutTopic = 0x1a7e;

        public static final int layoutTopicAword = 0x1a7f;

        public static final int layoutTotalGet = 0x1a80;

        public static final int layoutTotalInCome = 0x1a81;

        public static final int layoutTotalMoney = 0x1a82;

        public static final int layoutTotalSave = 0x1a83;

        public static final int layoutTotalUse = 0x1a84;

        public static final int layoutTrade = 0x1a85;

        public static final int layoutType = 0x1a86;

        public static final int layoutTypeTime = 0x1a87;

        public static final int layoutTypeTime2 = 0x1a88;

        public static final int layoutUn = 0x1a89;

        public static final int layoutUnChoose = 0x1a8a;

        public static final int layoutUnComment = 0x1a8b;

        public static final int layoutUnGet = 0x1a8c;

        public static final int layoutUnPay = 0x1a8d;

        public static final int layoutUnSend = 0x1a8e;

        public static final int layoutUs = 0x1a8f;

        public static final int layoutUser = 0x1a90;

        public static final int layoutUserInfo = 0x1a91;

        public static final int layoutUserName = 0x1a92;

        public static final int layoutUserPrasize = 0x1a93;

        public static final int layoutUserType = 0x1a94;

        public static final int layoutVersion = 0x1a95;

        public static final int layoutVideo = 0x1a96;

        public static final int layoutVisit = 0x1a97;

        public static final int layoutVoice = 0x1a98;

        public static final int layoutWaitProfit = 0x1a99;

        public static final int layoutWatch = 0x1a9a;

        public static final int layoutWatchDetail = 0x1a9b;

        public static final int layoutWater = 0x1a9c;

        public static final int layoutWeb1 = 0x1a9d;

        public static final int layoutWeb2 = 0x1a9e;

        public static final int layoutWeb3 = 0x1a9f;

        public static final int layoutWhome = 0x1aa0;

        public static final int layoutWx = 0x1aa1;

        public static final int layoutWxCly = 0x1aa2;

        public static final int layoutWxFriend = 0x1aa3;

        public static final int layoutWxInfo = 0x1aa4;

        public static final int layoutWxf = 0x1aa5;

        public static final int layoutZiZhi = 0x1aa6;

        /**
         * layout_2 follows layoutZiZhi because ASCII places '_' (95) after every uppercase letter
         * (65 to 90) and before lowercase ones. The underscore names therefore form their own
         * block after the camel-case names.
         */
        public static final int layout_2 = 0x1aa7;

        public static final int layout_3 = 0x1aa8;

        public static final int layout_add_cart = 0x1aa9;

        public static final int layout_address = 0x1aaa;

        public static final int layout_amount = 0x1aab;

        public static final int layout_anonymous = 0x1aac;

        public static final int layout_apply = 0x1aad;

        public static final int layout_aspect_ratio = 0x1aae;

        public static final int layout_bottom = 0x1aaf;

        public static final int layout_bottom_info = 0x1ab0;

        public static final int layout_bubble = 0x1ab1;

        public static final int layout_by = 0x1ab2;

        public static final int layout_bz = 0x1ab3;

        public static final int layout_choose = 0x1ab4;

        public static final int layout_comment = 0x1ab5;

        public static final int layout_comment_bg = 0x1ab6;

        public static final int layout_comment_ins = 0x1ab7;

        public static final int layout_content = 0x1ab8;

        public static final int layout_content_button = 0x1ab9;

        public static final int layout_content_coupon = 0x1aba;

        public static final int layout_content_space = 0x1abb;

        public static final int layout_content_title = 0x1abc;

        public static final int layout_coupon = 0x1abd;

        public static final int layout_coupon_space_line = 0x1abe;

        public static final int layout_download = 0x1abf;

        public static final int layout_drug_bottom_commit = 0x1ac0;

        public static final int layout_flash = 0x1ac1;

        public static final int layout_good = 0x1ac2;

        public static final int layout_good_info = 0x1ac3;

        public static final int layout_good_num = 0x1ac4;

        public static final int layout_goods_comment = 0x1ac5;

        public static final int layout_goods_info = 0x1ac6;

        public static final int layout_guess = 0x9001;
        public static final int layout_guide_fl = 0x1ac7;

        public static final int layout_history = 0x9000;
        public static final int layout_hot_list = 0x9002;
        public static final int layout_image = 0x1ac8;

        public static final int layout_indictor = 0x1ac9;

        public static final int layout_info = 0x1aca;

        public static final int layout_item = 0x1acb;

        public static final int layout_item_bottom = 0x1acc;

        public static final int layout_lasted_visit = 0x1acd;

        public static final int layout_logic = 0x1ace;

        public static final int layout_logo_sq = 0x1acf;

        public static final int layout_luck = 0x1ad0;

        public static final int layout_main_banner = 0x1ad1;

        public static final int layout_middle = 0x1ad2;

        public static final int layout_min_price = 0x1ad3;

        public static final int layout_nine_grid = 0x1ad4;

        public static final int layout_normal = 0x1ad5;

        public static final int layout_number = 0x1ad6;

        public static final int layout_order = 0x1ad7;

        public static final int layout_order_good_num = 0x1ad8;

        public static final int layout_order_good_num_visit = 0x1ad9;

        public static final int layout_order_money = 0x1ada;

        public static final int layout_order_money_visit = 0x1adb;

        public static final int layout_order_num = 0x1adc;

        public static final int layout_order_num_visit = 0x1add;

        public static final int layout_order_time = 0x1ade;

        public static final int layout_order_users = 0x1adf;

        public static final int layout_photo = 0x1ae0;

        public static final int layout_pifa = 0x1ae1;

        public static final int layout_power = 0x1ae2;

        public static final int layout_progress_number = 0x1ae3;

        public static final int layout_rank = 0x1ae4;

        public static final int layout_recycler = 0x1ae5;

        /**
         * The digits in these two names are part of the names only. Their values come from list
         * position, 0x1ae6 and 0x1ae7, like every other entry.
         */
        public static final int layout_red_coupon_2023 = 0x1ae6;

        public static final int layout_red_coupon_2024 = 0x1ae7;

        public static final int layout_refresh = 0x00007119;
        public static final int layout_relation = 0x1ae8;

        public static final int layout_remark = 0x1ae9;

        public static final int layout_rly = 0x1aea;

        public static final int layout_root = 0x1aeb;

        public static final int layout_rotate_wheel = 0x1aec;

        public static final int layout_sale_money = 0x1aed;

        public static final int layout_sale_money_visit = 0x1aee;

        public static final int layout_sale_num = 0x1aef;

        public static final int layout_sale_num_visit = 0x1af0;

        public static final int layout_sale_users = 0x1af1;

        public static final int layout_scale_wheel = 0x1af2;

        public static final int layout_search = 0x1af3;

        public static final int layout_search_hot = 0x1af4;

        public static final int layout_search_hotlly = 0x9006;
        public static final int layout_service = 0x1af5;

        public static final int layout_service_phone = 0x1af6;

        public static final int layout_share = 0x1af7;

        public static final int layout_show_bar = 0x1af8;

        public static final int layout_sign_top = 0x1af9;

        public static final int layout_single_price = 0x1afa;

        public static final int layout_single_price_visit = 0x1afb;

        public static final int layout_sku = 0x1afc;

        public static final int layout_sku_banner = 0x1afd;

        public static final int layout_sort = 0x1afe;

        public static final int layout_special = 0x1aff;

        public static final int layout_special_info = 0x1b00;

        public static final int layout_split = 0x1b01;

        public static final int layout_switch = 0x1b02;

        public static final int layout_tab = 0x1b03;

        public static final int layout_task_progress = 0x1b04;

        public static final int layout_text_show = 0x1b05;

        public static final int layout_thumb = 0x1b06;

        public static final int layout_time = 0x1b07;

        public static final int layout_tips = 0x1b08;

        public static final int layout_title = 0x1b09;

        public static final int layout_title_cly = 0x1b0a;

        public static final int layout_top = 0x1b0b;

        public static final int layout_total = 0x1b0c;

        public static final int layout_trade_info = 0x1b0d;

        public static final int layout_trade_info_member = 0x1b0e;

        public static final int layout_use = 0x1b0f;

        public static final int layout_user_num = 0x1b10;

        public static final int layout_visit = 0x1b11;

        public static final int layout_visit_num = 0x1b12;

        public static final int layout_voucher = 0x1b13;

        public static final int layout_watch = 0x1b14;

        public static final int layout_watch_line = 0x1b15;

        public static final int layout_wx = 0x1b16;

        public static final int layout_wx_id = 0x1b17;

        public static final int layout_zhonghe = 0x1b18;

        /**
         * left comes after all layout names because 'f' (102) sorts after 'a' (97), the fifth
         * letter of "layout". Keep this ordering when adding names.
         */
        public static final int left = 0x1b19;

        public static final int leftToRight = 0x1b1a;

        public static final int left_back = 0x1b1b;

        public static final int left_center = 0x1b1c;

        public static final int left_to_right = 0x1b1d;

        public static final int line = 0x1b1e;

        public static final int line1 = 0x1b1f;

        public static final int line3 = 0x1b20;

        public static final int lineDetail = 0x1b21;

        public static final int lineGood = 0x1b22;

        public static final int lineMaterial = 0x1b23;

        public static final int linePrasize = 0x1b24;

        public static final int lineQa = 0x1b25;

        public static final int lineZiZhi = 0x1b26;

        public static final int line_guide = 0x1b27;

        public static final int line_space = 0x1b28;

        public static final int line_space_mid = 0x1b29;

        public static final int line_splite = 0x1b2a;

        public static final int line_time_over_ly = 0x1b2b;

        public static final int line_view = 0x1b2c;

        public static final int linear = 0x1b2d;

        public static final int linearLayoutCompat = 0x1b2e;

        public static final int linearLayoutCompat2 = 0x1b2f;

        public static final int linear_count_down = 0x1b30;

        public static final int linear_tag_mark_bg = 0x1b31;

        public static final int listLogictics = 0x1b32;

        public static final int listMode = 0x1b33;

        public static final int listView = 0x1b34;

        public static final int list_config = 0x1b35;

        public static final int list_item = 0x1b36;

        public static final int list_list = 0x1b37;

        public static final int list_pic = 0x1b38;

        public static final int list_pic_sl = 0x1b39;

        public static final int list_sure = 0x1b3a;

        public static final int list_title = 0x1b3b;

        public static final int ll_close = 0x1b3c;

        public static final int ll_content = 0x1b3d;

        public static final int ll_first_order_discounts = 0x1b3e;

        public static final int ll_reduce_discounts = 0x1b3f;

        public static final int ll_root = 0x1b40;

        public static final int ll_search_ly = 0x1b41;

        public static final int ll_top = 0x1b42;

        public static final int ll_virtual_discounts = 0x1b43;

        public static final int lljb = 0x1b44;

        public static final int llySendShow = 0x1b45;

        public static final int llySubsidy = 0x1b46;

        public static final int lly_1 = 0x1b47;

        public static final int lly_2 = 0x1b48;

        public static final int lly_3 = 0x1b49;

        public static final int lly_can_show = 0x1b4a;

        public static final int llyall = 0x1b4b;

        public static final int llyyhj = 0x1b4c;

        public static final int loPageTurningPoint = 0x1b4d;

        public static final int load_more_load_end_view = 0x1b4e;

        public static final int load_more_load_fail_view = 0x1b4f;

        public static final int load_more_loading_view = 0x1b50;

        public static final int loading = 0x1b51;

        public static final int loading_lottie = 0x1b52;

        public static final int loading_progress = 0x1b53;

        public static final int loading_text = 0x1b54;

        public static final int loading_title = 0x1b55;

        public static final int lock_screen = 0x1b56;

        public static final int logic_map = 0x1b57;

        public static final int logic_time_shape = 0x1b58;

        public static final int login_author_lly = 0x1b59;

        public static final int login_code_lly = 0x1b5a;

        public static final int login_ed_code = 0x1b5b;

        public static final int login_ed_code_tip = 0x1b5c;

        public static final int login_ed_phone = 0x1b5d;

        public static final int login_ed_phone_tip = 0x1b5e;

        public static final int login_ed_pwd = 0x1b5f;

        public static final int login_phone_lly = 0x1b60;

        public static final int login_pwd_lly = 0x1b61;

        public static final int login_set_pwd_lly = 0x1b62;

        public static final int login_sign_with_code = 0x1b63;

        public static final int login_sure_lly = 0x1b64;

        public static final int login_user_name_lly = 0x1b65;

        public static final int longImg = 0x1b66;

        public static final int lottie_header = 0x1b67;

        public static final int lottie_header_rl = 0x1b68;

        public static final int lottie_layer_name = 0x1b69;

        public static final int lvWatering = 0x1b6a;

        public static final int mArrowImg = 0x1b6b;

        public static final int mBackImg = 0x1b6c;

        public static final int mCheckBox = 0x1b6d;

        public static final int mCheckBoxPanel = 0x1b6e;

        public static final int mCropLayout = 0x1b6f;

        public static final int mCropPanel = 0x1b70;

        public static final int mCroupContainer = 0x1b71;

        public static final int mDirButton = 0x1b72;

        public static final int mDivider = 0x1b73;

        public static final int mImageSetMasker = 0x1b74;

        public static final int mImageSetRecyclerView = 0x1b75;

        public static final int mImageView = 0x1b76;

        public static final int mInvisibleContainer = 0x1b77;

        public static final int mOriginalCheckBox = 0x1b78;

        public static final int mPreview = 0x1b79;

        public static final int mPreviewPanel = 0x1b7a;

        public static final int mPreviewRecyclerView = 0x1b7b;

        public static final int mPtr = 0x1b7c;

        public static final int mRecyclerView = 0x1b7d;

        public static final int mRoot = 0x1b7e;

        public static final int mSelectCheckBox = 0x1b7f;

        public static final int mSetArrowImg = 0x1b80;

        public static final int mSetRecyclerView = 0x1b81;

        public static final int mStatusBar = 0x1b82;

        public static final int mTitleBar = 0x1b83;

        public static final int mTitleContainer = 0x1b84;

        public static final int mTitleRoot = 0x1b85;

        public static final int mTvCount = 0x1b86;

        public static final int mTvDuration = 0x1b87;

        public static final int mTvFullOrGap = 0x1b88;

        public static final int mTvIndex = 0x1b89;

        public static final int mTvNext = 0x1b8a;

        public static final int mTvSelectNum = 0x1b8b;

        public static final int mTvSetName = 0x1b8c;

        public static final int mVideoLayout = 0x1b8d;

        public static final int mVideoTime = 0x1b8e;

        public static final int mViewPager = 0x1b8f;

        public static final int mWebView = 0x900b;
        public static final int magicIndicator = 0x1b90;

        public static final int magic_indicator = 0x1b91;

        /**
         * Last value of the run, 0x1b92. That is 0x1b92 − 0x1988 = 522 steps from the first, so
         * the class holds 523 constants. Any new constant placed after this one takes 0x1b93.
         */
        public static final int magic_indicator_line = 0x1b92;

        public static final int search_edit = 0x9004;
        public static final int search_history_lly = 0x9007;
        public static final int sort_list = 0x9003;
        public static final int member_bird_bubble = 0x0000711a;
        public static final int member_bird_code = 0x0000711b;
        public static final int member_bird_qr = 0x0000711c;
        public static final int mine_shop_order_com = 0x0000711d;
        public static final int mine_shop_order_list = 0x0000711e;
        public static final int mine_shop_order_magic = 0x0000711f;
        public static final int mine_shop_order_ptr = 0x00007120;
        public static final int mine_shop_order_save = 0x00007121;
        public static final int mine_shop_order_title = 0x00007122;
        public static final int mine_shop_time_dialog = 0x00007123;
        public static final int new_person_area_img = 0x00007124;
        public static final int new_person_area_list = 0x00007125;
        public static final int recycler = 0x00007127;
        public static final int recyclerSort = 0x00007128;
        public static final int recycler_picture = 0x00007129;
        public static final int recycler_view_task_bottom = 0x0000712a;
        public static final int recycler_view_task_power = 0x0000712b;
        public static final int recycler_view_task_top = 0x0000712c;
        public static final int rl_toolbar_layout = 0x0000712d;
        public static final int rv_tab_layout = 0x0000712e;
        public static final int shop_brid_add = 0x0000712f;
        public static final int shop_brid_header = 0x00007130;
        public static final int shop_brid_info = 0x00007131;
        public static final int shop_brid_info_desc = 0x00007132;
        public static final int shop_brid_info_title = 0x00007133;
        public static final int shop_brid_speed = 0x00007134;
        public static final int shop_capital_arrow = 0x00007135;
        public static final int shop_capital_balance = 0x00007136;
        public static final int shop_capital_header = 0x00007137;
        public static final int shop_capital_income = 0x00007138;
        public static final int shop_capital_income_click = 0x00007139;
        public static final int shop_capital_mx = 0x0000713a;
        public static final int shop_capital_name = 0x0000713b;
        public static final int shop_capital_quest_income = 0x0000713c;
        public static final int shop_capital_question_taxes = 0x0000713d;
        public static final int shop_capital_question_wait = 0x0000713e;
        public static final int shop_capital_taxes = 0x0000713f;
        public static final int shop_capital_taxes_click = 0x00007140;
        public static final int shop_capital_wait = 0x00007141;
        public static final int shop_capital_wait_click = 0x00007142;
        public static final int shop_guideline_2 = 0x00007143;
        public static final int shop_list_all = 0x00007144;
        public static final int shop_list_goods = 0x00007145;
        public static final int shop_list_goodsed = 0x00007146;
        public static final int shop_list_pay = 0x00007147;
        public static final int shop_list_return = 0x00007148;
        public static final int shop_list_show = 0x00007149;
        public static final int shop_team_flow_list = 0x0000714a;
        public static final int shop_team_flow_title = 0x0000714b;
        public static final int shop_team_flow_view = 0x0000714c;
        public static final int shop_team_flow_view_1 = 0x0000714d;
        public static final int sl_layout = 0x0000714e;
        public static final int smartRefreshLayout = 0x00007150;
        public static final int smart_refresh = 0x00007151;
        public static final int sr_list = 0x00007154;
        public static final int store_split = 0x00007155;
        public static final int team_detail_line_cl_top = 0x00007156;
        public static final int team_detail_line_id = 0x00007157;
        public static final int team_detail_line_name = 0x00007158;
        public static final int team_detail_line_order = 0x00007159;
        public static final int team_detail_line_order_cl = 0x0000715a;
        public static final int team_detail_line_order_desc = 0x0000715b;
        public static final int team_detail_line_splite = 0x0000715c;
        public static final int team_detail_line_splite_order = 0x0000715d;
        public static final int team_detail_line_store_time = 0x0000715e;
        public static final int team_detail_line_team = 0x0000715f;
        public static final int team_detail_line_team_cl = 0x00007160;
        public static final int team_detail_line_team_desc = 0x00007161;
        public static final int team_detail_line_time = 0x00007162;
        public static final int team_detail_line_top = 0x00007163;
        public static final int team_line_chart = 0x00007164;
        public static final int team_rank_text = 0x00007165;
        public static final int team_rank_text_desc = 0x00007166;
        public static final int tiem_line_order_end = 0x00007167;
        public static final int tiem_line_order_middle = 0x00007168;
        public static final int tiem_line_order_start = 0x00007169;
        public static final int tiem_line_time_end = 0x0000716a;
        public static final int tiem_line_time_middle = 0x0000716b;
        public static final int tiem_line_time_start = 0x0000716c;
        public static final int time_line_chart = 0x0000716d;
        public static final int time_line_order_chart = 0x0000716e;
        public static final int time_line_time_end = 0x0000716f;
        public static final int time_line_time_middle = 0x00007170;
        public static final int time_line_time_start = 0x00007171;
        public static final int tvActionWithdraw = 0x00007173;
        public static final int tvAuditName = 0x00007174;
        public static final int tvAuditTime = 0x00007175;
        public static final int tvAuditor = 0x00007176;
        public static final int tvAuditorID = 0x00007177;
        public static final int tvAuditorTitle = 0x00007178;
        public static final int tvBottomSplit = 0x00007179;
        public static final int tvBottomText = 0x0000717a;
        public static final int tvCancel = 0x0000717b;
        public static final int tvChoose = 0x0000717c;
        public static final int tvChooseTime = 0x0000717e;
        public static final int tvCopyPhone = 0x0000717f;
        public static final int tvCopyWx = 0x00007180;
        public static final int tvDateDefine = 0x00007181;
        public static final int tvInviteInvalid = 0x00007182;
        public static final int tvNoticeClose = 0x00007186;
        public static final int tvNoticeTitle = 0x00007187;
        public static final int tvPass = 0x00007188;
        public static final int tvPhone = 0x00007189;
        public static final int tvPhoneTitle = 0x0000718a;
        public static final int tvRefuse = 0x0000718b;
        public static final int tvSearchType = 0x0000718c;
        public static final int tvSubTitle = 0x0000718d;
        public static final int tvTips = 0x0000718e;
        public static final int tvTotalMoneyTitle = 0x00007190;
        public static final int tvTotalOrder = 0x00007191;
        public static final int tvTotalOrderTitle = 0x00007192;
        public static final int tvWxTitle = 0x00007195;
        public static final int tv_release_info = 0x00007196;
        public static final int tv_search_type = 0x00007197;
        public static final int tv_tag = 0x00007198;
        public static final int tv_toolbar_title = 0x00007199;
        public static final int tv_total = 0x0000719a;
        public static final int typeChooseWidget = 0x0000719b;
        public static final int tb_authenticationStatus = 0x900a;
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
        public static final int view_history_split = 0x9008;
		public static final int view_left = 9595;
		public static final int view_line = 9596;
		public static final int view_more = 9597;
		public static final int view_offset_helper = 9598;
		public static final int view_overlay = 9599;
		public static final int view_page = 9600;
		public static final int view_page_root = 9601;
        public static final int view_pager = 0x0000719c;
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
        public static final int webview = 0x0000719d;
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
        public final static int authorShowlly = 913000;
        public final static int balanceIcontext = 913001;
        public final static int balanceTitle = 913002;
        public final static int btn_sure = 913003;
        public final static int edt_money = 913004;
        public final static int iconArrow = 913005;
        public final static int icon_alipay_arrow = 913006;
        public final static int icon_select = 913007;
        public final static int icon_wx_arrow = 913008;
        public final static int ivActivity = 913009;
        public final static int ivLastTitle = 913010;
        public final static int mIconTextView = 913011;
        public final static int mLayoutType = 913012;
        public final static int mTvEndTime = 913013;
        public final static int mTvStartTime = 913014;
        public final static int recyclerViewMain = 913015;
        public final static int smartRefresh = 913016;
        public final static int split_100 = 913017;
        public final static int tvListTitle = 913018;
        public final static int tvNotice = 913019;
        public final static int tvShowAll = 913020;
        public final static int tvTotalMoney = 913021;
        public final static int tv_auth = 913022;
        public final static int btn = 913023;
        public final static int edtBackNumber = 913024;
        public final static int edtBankAddress = 913025;
        public final static int edtCode = 913026;
        public final static int edtId = 913027;
        public final static int edtName = 913028;
        public final static int edtPhone = 913029;
        public final static int et_money = 913030;
        public final static int icon_clear = 913031;
        public final static int layout_edit_money = 913032;
        public final static int layout_tax = 913033;
        public final static int mBtnSure = 913034;
        public final static int mEdtAccount = 913035;
        public final static int mEdtMoney = 913036;
        public final static int mEdtRealName = 913037;
        public final static int mIconClear = 913038;
        public final static int mIconSelect = 913039;
        public final static int mLayout2 = 913040;
        public final static int mLayoutAccount = 913041;
        public final static int mLayoutEditMoney = 913042;
        public final static int mLayoutInfo = 913043;
        public final static int mLayoutTax = 913044;
        public final static int mLoginAuthorLly = 913045;
        public final static int mRecycler = 913046;
        public final static int mSplit = 913047;
        public final static int mTvAccountName = 913048;
        public final static int mTvActualMoney = 913049;
        public final static int mTvActualTitle = 913050;
        public final static int mTvAuth = 913051;
        public final static int mTvConvertAll = 913052;
        public final static int mTvMostMoney = 913053;
        public final static int mTvNotice = 913054;
        public final static int mTvShowAlipay = 913055;
        public final static int mTvTaxRateMoney = 913056;
        public final static int mTvTaxRateTitle = 913057;
        public final static int mTvTaxServiceMoney = 913058;
        public final static int mTvTaxServiceTitle = 913059;
        public final static int split = 913060;
        public final static int tvAddress = 913061;
        public final static int tvBankType = 913062;
        public final static int tvNext = 913063;
        public final static int tvSend = 913064;
        public final static int tvSendCode = 913065;
        public final static int tvTitle2 = 913066;
        public final static int tv_1 = 913067;
        public final static int tv_actual_money = 913068;
        public final static int tv_actual_title = 913069;
        public final static int tv_convert_all = 913070;
        public final static int tv_most_money = 913071;
        public final static int tv_notice = 913072;
        public final static int tv_tax_rate_money = 913073;
        public final static int tv_tax_rate_title = 913074;
        public final static int tv_tax_service_money = 913075;
        public final static int tv_tax_service_title = 913076;
        public final static int icon_item_disable = 913077;
        public final static int icon_item_shop = 913078;
        public final static int icon_item_student = 913079;
        public final static int icon_wx_shop = 913080;
        public final static int member_id = 913081;
        public final static int member_img = 913082;
        public final static int member_load = 913083;
        public final static int member_photo = 913084;
        public final static int member_sn = 913085;
        public final static int member_time = 913086;
        public final static int reason_text = 913087;
        public final static int tvEndTime = 913088;
        public final static int tvGeneralTitle = 913089;
        public final static int tvGeneralTotal = 913090;
        public final static int tvStartTime = 913091;
        public final static int tvStoreTitle1 = 913092;
        public final static int tvStoreTotal = 913093;
        public final static int tvType = 913094;
        public final static int ivText = 913200;
        public final static int ivNotice1 = 913201;
        public final static int ivMiddle1 = 913202;
        public final static int ivNotice2 = 913203;
        public final static int ivMiddle2 = 913204;
        public final static int ivNotice3 = 913205;
        public final static int tvNotice1 = 913206;
        public final static int tvNotice2 = 913207;
        public final static int tvNotice3 = 913208;

        // Names the ButterKnife annotations use that the numbering above lacks; values above every other entry.
        public static final int address_act_like_rv = 0x00004000;
        public static final int author_name_icon = 0x00004001;
        public static final int author_name_title = 0x00004002;
        public static final int btnReset = 0x0000400b;
        public static final int click_kf_sus_img = 0x0000400f;
        public static final int click_share = 0x00004013;
        public static final int cly_address_mul_ad1 = 0x00004016;
        public static final int cm_m_click_top = 0x00004017;
        public static final int cm_m_mode_select_view = 0x00004019;
        public static final int cm_m_select_clly = 0x0000401b;
        public static final int cm_m_select_iv = 0x0000401d;
        public static final int cm_m_select_top_cly = 0x0000401f;
        public static final int cm_m_select_top_mode_cly = 0x00004020;
        public static final int cm_m_select_view = 0x00004021;
        public static final int cm_m_tools_1 = 0x00004022;
        public static final int cm_m_tools_2 = 0x00004023;
        public static final int cm_m_tools_3 = 0x00004024;
        public static final int cm_m_view_iv = 0x00004027;
        public static final int drawerlayout = 0x0000402a;
        public static final int edtNumber = 0x0000402b;
        public static final int edtTip = 0x0000402c;
        public static final int edt_content = 0x0000402d;
        public static final int edt_phone = 0x0000402e;
        public static final int edt_search = 0x0000402f;
        public static final int edt_search_code = 0x00004030;
        public static final int edt_search_header = 0x00004031;
        public static final int etKeywords = 0x00004032;
        public static final int etSearchView = 0x00004033;
        public static final int et_search_view = 0x00004034;
        public static final int fl_swipe_refresh = 0x00004035;
        public static final int goodList = 0x00004036;
        public static final int good_list = 0x00004037;
        public static final int guidelineBottom = 0x00004038;
        public static final int guidelineTop = 0x00004039;
        public static final int header_layout_bar_left_ico_img = 0x0000403a;
        public static final int hf_cly_root = 0x0000403b;
        public static final int iconAll = 0x0000403c;
        public static final int iconArrow1 = 0x0000403d;
        public static final int iconArrow2 = 0x0000403e;
        public static final int iconArrow3 = 0x0000403f;
        public static final int iconBack = 0x00004040;
        public static final int iconChooice = 0x00004041;
        public static final int iconPriceDown = 0x00004042;
        public static final int iconPriceUp = 0x00004043;
        public static final int iconRight = 0x00004044;
        public static final int iconSelect = 0x00004045;
        public static final int icon_alipay = 0x00004046;
        public static final int icon_arrow = 0x00004047;
        public static final int icon_back = 0x00004048;
        public static final int icon_index_message = 0x00004049;
        public static final int icon_index_scan = 0x0000404a;
        public static final int icon_item_minus = 0x0000404b;
        public static final int icon_item_plus = 0x0000404c;
        public static final int icon_like = 0x0000404d;
        public static final int icon_service = 0x0000404e;
        public static final int icon_service_right = 0x0000404f;
        public static final int icon_share = 0x00004050;
        public static final int icon_shop_cart_all_select = 0x00004051;
        public static final int icon_shop_cart_back = 0x00004052;
        public static final int icon_toolbar_back = 0x00004053;
        public static final int imScan = 0x00004054;
        public static final int imageView = 0x00004055;
        public static final int image_view = 0x00004056;
        public static final int itemTime = 0x00004057;
        public static final int item_address_show = 0x00004058;
        public static final int item_order_sure_tips = 0x00004059;
        public static final int ivAvatar = 0x0000405a;
        public static final int ivAvatarQr = 0x0000405b;
        public static final int ivGood1 = 0x0000405c;
        public static final int ivGood2 = 0x0000405d;
        public static final int ivImage = 0x0000405e;
        public static final int ivPrice = 0x0000405f;
        public static final int ivQr = 0x00004060;
        public static final int ivQrAvatar = 0x00004061;
        public static final int ivTitle = 0x00004062;
        public static final int ivTop = 0x00004063;
        public static final int iv_address_mul_line = 0x00004064;
        public static final int iv_avatar = 0x00004065;
        public static final int iv_back = 0x00004066;
        public static final int iv_message_home = 0x00004067;
        public static final int iv_qr = 0x00004068;
        public static final int iv_scan_qr_code = 0x00004069;
        public static final int iv_statusbar_title = 0x0000406a;
        public static final int layout1 = 0x0000406b;
        public static final int layout2 = 0x0000406c;
        public static final int layout3 = 0x0000406d;
        public static final int layout4 = 0x0000406e;
        public static final int layoutAccountSafe = 0x0000406f;
        public static final int layoutAddCart = 0x00004070;
        public static final int layoutAddress = 0x00004071;
        public static final int layoutAuth = 0x00004072;
        public static final int layoutBottom = 0x00004073;
        public static final int layoutCache = 0x00004074;
        public static final int layout_1 = 0x00004075;
        public static final int layout_account_auth = 0x00004076;
        public static final int layout_adress_show = 0x00004077;
        public static final int layout_alipay = 0x00004078;
        public static final int layout_change_phone = 0x00004079;
        public static final int layout_credit_buy = 0x0000407a;
        public static final int layout_left = 0x0000407b;
        public static final int layout_link = 0x0000407c;
        public static final int layout_logout = 0x0000407d;
        public static final int layout_logout1 = 0x0000407e;
        public static final int layout_material = 0x0000407f;
        public static final int layout_pay = 0x00004080;
        public static final int layout_pic_supplement = 0x00004081;
        public static final int layout_platform = 0x00004082;
        public static final int layout_privacy_auth = 0x00004083;
        public static final int layout_refresh_ptr = 0x00004084;
        public static final int layout_reset = 0x00004085;
        public static final int layout_right = 0x00004086;
        public static final int layout_save = 0x00004087;
        public static final int layout_share_content = 0x00004088;
        public static final int layout_show = 0x00004089;
        public static final int layout_status = 0x0000408a;
        public static final int layout_system_update = 0x0000408b;
        public static final int layout_toolbar = 0x0000408c;
        public static final int layout_type = 0x0000408d;
        public static final int layout_version = 0x0000408e;
        public static final int layout_wx_sq_cly = 0x0000408f;
        public static final int listPicSl = 0x00004090;
        public static final int ll_address = 0x00004091;
        public static final int ll_bottom = 0x00004092;
        public static final int ll_buy = 0x00004093;
        public static final int ll_collect = 0x00004094;
        public static final int ll_edit = 0x00004095;
        public static final int ll_sales_ma_get = 0x00004096;
        public static final int ll_sales_send_show = 0x00004097;
        public static final int ll_sales_show = 0x00004098;
        public static final int lly_order_sure_bottom = 0x00004099;
        public static final int logistisc_show = 0x0000409a;
        public static final int ly_addr_deal_h = 0x0000409b;
        public static final int ly_address_un_new = 0x0000409c;
        public static final int mAuditView = 0x0000409d;
        public static final int mEtSearchView = 0x0000409e;
        public static final int mIconBack = 0x0000409f;
        public static final int mItemAssistRoot = 0x000040a0;
        public static final int mItemAssistTip = 0x000040a1;
        public static final int mIvSetting = 0x000040a2;
        public static final int mIvShare = 0x000040a3;
        public static final int mLayoutArbitration = 0x000040a4;
        public static final int mLayoutMoney = 0x000040a5;
        public static final int mLayoutProgress = 0x000040a6;
        public static final int mLayoutSearch = 0x000040a7;
        public static final int mLayoutToolBar = 0x000040a8;
        public static final int mLayoutToolbar = 0x000040a9;
        public static final int mLayoutTop = 0x000040aa;
        public static final int mMagicIndicator = 0x000040ab;
        public static final int mMagicIndicatorSort = 0x000040ac;
        public static final int mRecyclerView_sure = 0x000040ad;
        public static final int mSmartRefresh = 0x000040ae;
        public static final int mSwipeRefreshLayout = 0x000040af;
        public static final int mThTvType = 0x000040b0;
        public static final int mToolbar = 0x000040b1;
        public static final int mTv1 = 0x000040b2;
        public static final int mTvAfterPhone = 0x000040b3;
        public static final int mTvApplyTime = 0x000040b4;
        public static final int mTvArbitration = 0x000040b5;
        public static final int mTvCanel = 0x000040b6;
        public static final int mTvContactName = 0x000040b7;
        public static final int mTvDesc = 0x000040b8;
        public static final int mTvGetAddress = 0x000040b9;
        public static final int mTvGoodNumber = 0x000040ba;
        public static final int mTvMoneyInfo = 0x000040bb;
        public static final int mTvMoneyTitle = 0x000040bc;
        public static final int mTvNO = 0x000040bd;
        public static final int mTvOrderSn = 0x000040be;
        public static final int mTvPostCode = 0x000040bf;
        public static final int mTvPrice = 0x000040c0;
        public static final int mTvReason = 0x000040c1;
        public static final int mTvRepair = 0x000040c2;
        public static final int mTvSend = 0x000040c3;
        public static final int mTvService = 0x000040c4;
        public static final int mTvSplit = 0x000040c5;
        public static final int mTvSupplement = 0x000040c6;
        public static final int mTvSure_commit = 0x000040c7;
        public static final int mTvTitle = 0x000040c8;
        public static final int mTvType = 0x000040c9;
        public static final int main_config_def_cly = 0x000040ca;
        public static final int main_sort_config_list = 0x000040cb;
        public static final int md_common_toolbar_custom = 0x000040cc;
        public static final int nestedScrollView = 0x000040cd;
        public static final int nsv_goods_detail_content = 0x000040ce;
        public static final int oder_share_cly_anim = 0x000040cf;
        public static final int order_share_cly_root = 0x000040d0;
        public static final int order_share_img = 0x000040d1;
        public static final int order_share_logo = 0x000040d2;
        public static final int order_share_person_text = 0x000040d3;
        public static final int order_share_price_text = 0x000040d4;
        public static final int order_share_qr = 0x000040d5;
        public static final int order_share_qr_text = 0x000040d6;
        public static final int order_share_sku = 0x000040d7;
        public static final int order_share_sku_number = 0x000040d8;
        public static final int order_share_text = 0x000040d9;
        public static final int order_share_time_text = 0x000040da;
        public static final int picList = 0x000040db;
        public static final int progressList = 0x000040dc;
        public static final int progressbar = 0x000040dd;
        public static final int ptr_layout_config_person_pg1 = 0x000040de;
        public static final int pulltorefreshview = 0x000040df;
        public static final int recycleTip = 0x000040e0;
        public static final int recycle_cart = 0x000040e1;
        public static final int recyclerView = 0x000040e2;
        public static final int recyclerViewList = 0x000040e3;
        public static final int recycler_view = 0x000040e4;
        public static final int recyclerview = 0x000040e5;
        public static final int rl_add_shop_cart = 0x000040e6;
        public static final int rl_user_tip = 0x000040e7;
        public static final int rootFrame = 0x000040e8;
        public static final int rootView = 0x000040e9;
        public static final int root_lly = 0x000040ea;
        public static final int rvPictures = 0x000040eb;
        public static final int rv_Chooice = 0x000040ec;
        public static final int rv_normal_list = 0x000040ed;
        public static final int rv_order = 0x000040ee;
        public static final int rv_searchResult = 0x000040ef;
        public static final int sale_des_ly = 0x000040f0;
        public static final int sale_pay = 0x000040f1;
        public static final int sale_pay_get = 0x000040f2;
        public static final int sale_pay_get_diff = 0x000040f3;
        public static final int sale_red_dot = 0x000040f4;
        public static final int searchFillter = 0x000040f5;
        public static final int seekBar = 0x000040f6;
        public static final int share_tip = 0x000040f7;
        public static final int show_img = 0x000040f8;
        public static final int sort_expand = 0x000040f9;
        public static final int sort_expand_pop = 0x000040fa;
        public static final int sort_four = 0x000040fb;
        public static final int sort_goods_list = 0x000040fc;
        public static final int sort_list_one = 0x000040fd;
        public static final int sort_list_two = 0x000040fe;
        public static final int sort_list_two_cly = 0x000040ff;
        public static final int sort_one = 0x00004100;
        public static final int sort_price_down = 0x00004101;
        public static final int sort_price_img = 0x00004102;
        public static final int sort_price_up = 0x00004103;
        public static final int sort_rank_root = 0x00004104;
        public static final int sort_share_index = 0x00004105;
        public static final int sort_top_line = 0x00004106;
        public static final int sort_two = 0x00004107;
        public static final int stub_no_item = 0x00004108;
        public static final int swipeRefreshLayout = 0x00004109;
        public static final int swipe_refresh_layout = 0x0000410a;
        public static final int tag_flowlayout = 0x0000410b;
        public static final int tag_goods_flowlayout = 0x0000410c;
        public static final int tb_index = 0x0000410d;
        public static final int time_cly = 0x0000410e;
        public static final int time_fix = 0x0000410f;
        public static final int time_tv = 0x00004110;
        public static final int toolbar = 0x00004111;
        public static final int tv1 = 0x00004112;
        public static final int tv2 = 0x00004113;
        public static final int tvAccountSafeInfo = 0x00004114;
        public static final int tvAccountSafeTitle = 0x00004115;
        public static final int tvAddressInfo = 0x00004116;
        public static final int tvAddressTitle = 0x00004117;
        public static final int tvAuth = 0x00004118;
        public static final int tvCacheSize = 0x00004119;
        public static final int tvCacheTitle = 0x0000411a;
        public static final int tvChooice = 0x0000411b;
        public static final int tvClear = 0x0000411c;
        public static final int tvCompany = 0x0000411d;
        public static final int tvCreateTime = 0x0000411e;
        public static final int tvCreditInfo = 0x0000411f;
        public static final int tvCurrent = 0x00004120;
        public static final int tvDelete = 0x00004121;
        public static final int tvDes = 0x00004122;
        public static final int tvExchange = 0x00004123;
        public static final int tvFillter = 0x00004124;
        public static final int tvFregihtMsg = 0x00004125;
        public static final int tvGetAdressGet = 0x00004126;
        public static final int tvGetAdressShow = 0x00004127;
        public static final int tvGetNameGet = 0x00004128;
        public static final int tvGetPhoneGet = 0x00004129;
        public static final int tvGoodNumber = 0x0000412a;
        public static final int tvGoodPrice = 0x0000412b;
        public static final int tvGoodSaleNumber = 0x0000412c;
        public static final int tvGoodShowMore = 0x0000412d;
        public static final int tvGoodTitle = 0x0000412e;
        public static final int tvInfo = 0x0000412f;
        public static final int tvInfoTitle = 0x00004130;
        public static final int tvIntegral = 0x00004131;
        public static final int tvLikeNumber = 0x00004132;
        public static final int tvMarketPrice = 0x00004133;
        public static final int tvMeMoney = 0x00004134;
        public static final int tvMeMoneyMsg = 0x00004135;
        public static final int tvMeWeightCount = 0x00004136;
        public static final int tvName = 0x00004137;
        public static final int tvNickName = 0x00004138;
        public static final int tvNickNameSuffix = 0x00004139;
        public static final int tvNumber = 0x0000413a;
        public static final int tvOriginalPrice = 0x0000413b;
        public static final int tvPeople = 0x0000413c;
        public static final int tvPrice = 0x0000413d;
        public static final int tvReset = 0x0000413e;
        public static final int tvResult = 0x0000413f;
        public static final int tvRight = 0x00004140;
        public static final int tvSelectReset = 0x00004141;
        public static final int tvSendAdressGet = 0x00004142;
        public static final int tvSendNameGet = 0x00004143;
        public static final int tvSendPhoneGet = 0x00004144;
        public static final int tvShopPrice = 0x00004145;
        public static final int tvShowInfoMore = 0x00004146;
        public static final int tvSubmit = 0x00004147;
        public static final int tvSuggestTitle = 0x00004148;
        public static final int tvSure = 0x00004149;
        public static final int tvSystemPermissionTitle = 0x0000414a;
        public static final int tvTag = 0x0000414b;
        public static final int tvTime = 0x0000414c;
        public static final int tvTitle = 0x0000414d;
        public static final int tvTool = 0x0000414e;
        public static final int tvTopButton = 0x0000414f;
        public static final int tvTotalNumber = 0x00004150;
        public static final int tvTypeMsg = 0x00004151;
        public static final int tvUnit = 0x00004152;
        public static final int tvUsTitle = 0x00004153;
        public static final int tvYong = 0x00004154;
        public static final int tv_ad_copy = 0x00004155;
        public static final int tv_address_null = 0x00004156;
        public static final int tv_allOrder = 0x00004157;
        public static final int tv_default_share = 0x00004158;
        public static final int tv_diff_msg = 0x00004159;
        public static final int tv_endTime = 0x0000415a;
        public static final int tv_exchange = 0x0000415b;
        public static final int tv_freight_msg = 0x0000415c;
        public static final int tv_generalOrder = 0x0000415d;
        public static final int tv_get_adress_get = 0x0000415e;
        public static final int tv_get_name_get = 0x0000415f;
        public static final int tv_get_phone_get = 0x00004160;
        public static final int tv_get_tip = 0x00004161;
        public static final int tv_last_time = 0x00004162;
        public static final int tv_last_time1 = 0x00004163;
        public static final int tv_logistic_name = 0x00004164;
        public static final int tv_logistic_order = 0x00004165;
        public static final int tv_logistic_trace = 0x00004166;
        public static final int tv_ma_get = 0x00004167;
        public static final int tv_money_get = 0x00004168;
        public static final int tv_mul_ch_title = 0x00004169;
        public static final int tv_mul_title = 0x0000416a;
        public static final int tv_name = 0x0000416b;
        public static final int tv_no_copy = 0x0000416c;
        public static final int tv_note = 0x0000416d;
        public static final int tv_note1 = 0x0000416e;
        public static final int tv_order_money_info = 0x0000416f;
        public static final int tv_order_sn_copy = 0x00004170;
        public static final int tv_partnerOrder = 0x00004171;
        public static final int tv_pay = 0x00004172;
        public static final int tv_pay_title = 0x00004173;
        public static final int tv_pick_msg = 0x00004174;
        public static final int tv_right = 0x00004175;
        public static final int tv_save = 0x00004176;
        public static final int tv_scroll_tip = 0x00004177;
        public static final int tv_send_adress_get = 0x00004178;
        public static final int tv_send_name_get = 0x00004179;
        public static final int tv_send_phone_get = 0x0000417a;
        public static final int tv_shop_cart_pay = 0x0000417b;
        public static final int tv_shop_cart_remove_selected = 0x0000417c;
        public static final int tv_shop_cart_total_price = 0x0000417d;
        public static final int tv_show = 0x0000417e;
        public static final int tv_show_log_click = 0x0000417f;
        public static final int tv_show_msg = 0x00004180;
        public static final int tv_sl_desc = 0x00004181;
        public static final int tv_startTime = 0x00004182;
        public static final int tv_statusbar_title = 0x00004183;
        public static final int tv_storeOrder = 0x00004184;
        public static final int tv_submit_order = 0x00004185;
        public static final int tv_time_get = 0x00004186;
        public static final int tv_tips = 0x00004187;
        public static final int tv_tips_code = 0x00004188;
        public static final int tv_title = 0x00004189;
        public static final int tv_top_shop_cart_edit = 0x0000418a;
        public static final int tv_type = 0x0000418b;
        public static final int tv_version = 0x0000418c;
        public static final int tv_weight_get = 0x0000418d;
        public static final int view_address_sure = 0x0000418e;
        public static final int view_status_bar_layout = 0x0000418f;
        public static final int vp = 0x00004190;
    

        // Ids the account, wallet and mine-route screens bind that the list above lacks.
        public static final int btnSetting = 0x4195;
        public static final int btn_save = 0x4196;
        public static final int edtConfirmPwd = 0x4198;
        public static final int edtNickName = 0x4199;
        public static final int edtOldPwd = 0x419a;
        public static final int edt_address = 0x419c;
        public static final int edt_detail_address = 0x419d;
        public static final int edt_name = 0x419e;
        public static final int edt_nickName = 0x419f;
        public static final int et_search_view_header = 0x41a0;
        public static final int et_username = 0x41a1;
        public static final int fillterWidget = 0x41a2;
        public static final int icon1 = 0x41a3;
        public static final int iconCameraArrow = 0x41a5;
        public static final int iconClearNickName = 0x41a6;
        public static final int iconClearPhone = 0x41a7;
        public static final int iconClearPwd = 0x41a8;
        public static final int iconClearPwdConfirm = 0x41a9;
        public static final int iconClearPwdNew = 0x41aa;
        public static final int iconClearPwdOld = 0x41ab;
        public static final int iconContactArrow = 0x41ac;
        public static final int iconDo = 0x41ad;
        public static final int iconExtraArrow = 0x41ae;
        public static final int iconNote = 0x41af;
        public static final int iconNotificationArrow = 0x41b0;
        public static final int iconPwd = 0x41b1;
        public static final int iconPwdConfirm = 0x41b2;
        public static final int iconPwdNew = 0x41b3;
        public static final int iconPwdOld = 0x41b4;
        public static final int iconUn = 0x41b5;
        public static final int iconWechat = 0x41b6;
        public static final int icon_login_clear_nickName = 0x41ba;
        public static final int icon_login_clear_phone = 0x41bb;
        public static final int icon_login_clear_pwd = 0x41bc;
        public static final int icon_right = 0x41bd;
        public static final int ivBgBottom = 0x41c0;
        public static final int ivBgMiddle = 0x41c1;
        public static final int iv_front = 0x41c2;
        public static final int iv_home_back = 0x41c3;
        public static final int jb_list = 0x41c4;
        public static final int kf_img = 0x41c5;
        public static final int layoutCamera = 0x41c6;
        public static final int layout_contact = 0x41c7;
        public static final int layout_default = 0x41c8;
        public static final int layout_logistics_info = 0x41c9;
        public static final int layout_picture_back = 0x41ca;
        public static final int layout_picture_font = 0x41cb;
        public static final int layout_selected_tag = 0x41cc;
        public static final int layout_tag = 0x41cd;
        public static final int layout_user_name = 0x41ce;
        public static final int list_logictics = 0x41cf;
        public static final int login_edCode = 0x41d0;
        public static final int login_edPhone = 0x41d1;
        public static final int login_edPwd = 0x41d2;
        public static final int login_phone = 0x41d3;
        public static final int login_pwd = 0x41d4;
        public static final int login_setPwd = 0x41d5;
        public static final int login_sure = 0x41d6;
        public static final int login_username = 0x41d7;
        public static final int login_username_lly = 0x41d8;
        public static final int mIconArrow = 0x41d9;
        public static final int mIconArrowBirthday = 0x41da;
        public static final int mIconArrowNickName = 0x41db;
        public static final int mIconArrowSex = 0x41dc;
        public static final int mIvAvatar = 0x41de;
        public static final int mLayoutAvatar = 0x41df;
        public static final int mLayoutBirthday = 0x41e0;
        public static final int mLayoutNickName = 0x41e1;
        public static final int mLayoutSex = 0x41e2;
        public static final int mSplit1 = 0x41e4;
        public static final int mSplit2 = 0x41e5;
        public static final int mSplit3 = 0x41e6;
        public static final int mTvBirthday = 0x41e7;
        public static final int mTvNickName = 0x41e9;
        public static final int mTvSex = 0x41eb;
        public static final int protocol_list = 0x41f3;
        public static final int rbDo = 0x41f5;
        public static final int rbUn = 0x41f6;
        public static final int rv_list = 0x41f9;
        public static final int split1 = 0x41fb;
        public static final int split2 = 0x41fc;
        public static final int splitLine = 0x41fd;
        public static final int srl = 0x41fe;
        public static final int switchNotify = 0x41ff;
        public static final int switchVoice = 0x4200;
        public static final int switch_compat = 0x4201;
        public static final int title = 0x4202;
        public static final int toolbar_layout = 0x4203;
        public static final int tv4 = 0x4205;
        public static final int tv5 = 0x4206;
        public static final int tvActionWithBalance = 0x4207;
        public static final int tvActionWithDraw = 0x4208;
        public static final int tvAdd = 0x4209;
        public static final int tvAlreadyWithDraw = 0x420a;
        public static final int tvCameraInfo = 0x420b;
        public static final int tvCameraSubTitle = 0x420c;
        public static final int tvCameraTitle = 0x420d;
        public static final int tvChooseText = 0x420e;
        public static final int tvContactInfo = 0x420f;
        public static final int tvContactSubTitle = 0x4210;
        public static final int tvContactTitle = 0x4211;
        public static final int tvCount = 0x4212;
        public static final int tvCountTitle = 0x4213;
        public static final int tvExtraInfo = 0x4215;
        public static final int tvExtraSubTitle = 0x4216;
        public static final int tvExtraTitle = 0x4217;
        public static final int tvForget = 0x4218;
        public static final int tvID = 0x421b;
        public static final int tvLogisticsCompanyName = 0x421d;
        public static final int tvLogisticsSn = 0x421e;
        public static final int tvLogisticsTitle = 0x421f;
        public static final int tvMethod = 0x4220;
        public static final int tvMoney = 0x4221;
        public static final int tvMoneyTitle = 0x4222;
        public static final int tvNewPwd = 0x4223;
        public static final int tvNotificationInfo = 0x4226;
        public static final int tvNotificationSubTitle = 0x4227;
        public static final int tvNotificationTitle = 0x4228;
        public static final int tvPayPwdInfo = 0x4229;
        public static final int tvPhoneNumber = 0x422a;
        public static final int tvSave = 0x422b;
        public static final int tvShowOrder = 0x422e;
        public static final int tvWaitAudit = 0x4235;
        public static final int tvWaitProfit = 0x4236;
        public static final int tvWaitWithDraw = 0x4237;
        public static final int tvWx = 0x4238;
        public static final int tv_address_tag = 0x423c;
        public static final int tv_address_tag_text = 0x423d;
        public static final int tv_area = 0x423e;
        public static final int tv_back_title = 0x4240;
        public static final int tv_callPhone = 0x4241;
        public static final int tv_copy = 0x4242;
        public static final int tv_filter_icon = 0x4243;
        public static final int tv_front_title = 0x4244;
        public static final int tv_relation_tag_text = 0x4245;
        public static final int tv_send = 0x4246;
        public static final int tv_tag_title = 0x4247;
        public static final int vg_llsa_filter = 0x4248;
        public static final int viewBg = 0x4249;
        // Names the older sign-up screen's annotations use (its binding looks its views up through R).
        public static final int btn_sign_up = 0x00007e01;
        public static final int edt_code = 0x00007e02;
        public static final int edt_password = 0x00007e03;
        public static final int icon_password = 0x00007e04;
        public static final int iv_login_back = 0x00007e05;
        public static final int layout_pwd = 0x00007e06;
        public static final int split_1 = 0x00007e07;
        public static final int split_2 = 0x00007e08;
        public static final int split_3 = 0x00007e09;
        // Names the goods screens' ButterKnife annotations use; values above every other entry.
        public static final int cListOrder = 0x00006001;
        public static final int clContent = 0x00006002;
        public static final int commitClick = 0x00006003;
        public static final int edtContent = 0x00006004;
        public static final int goods_img = 0x00006008;
        public static final int goods_select_cart_click = 0x00006009;
        public static final int goods_select_dot = 0x0000600a;
        public static final int goods_show_list = 0x0000600b;
        public static final int gt_list = 0x0000600c;
        public static final int gt_ptr = 0x0000600d;
        public static final int iconAnonymousIns = 0x0000600f;
        public static final int iconAnonymousSelect = 0x00006010;
        public static final int icon_right_down = 0x00006012;
        public static final int img_list = 0x00006013;
        public static final int item_operate_luck_img = 0x00006014;
        public static final int item_operate_luck_sub_title = 0x00006015;
        public static final int item_operate_luck_title = 0x00006016;
        public static final int ivGoodThumb = 0x00006017;
        public static final int iv_comment_avatar = 0x00006018;
        public static final int iv_good_thumb = 0x00006019;
        public static final int layout_buy = 0x0000601b;
        public static final int mGoods_select_list = 0x00006021;
        public static final int mGoods_select_ptr = 0x00006022;
        public static final int mIcon_back = 0x00006023;
        public static final int mIcon_right = 0x00006024;
        public static final int mIvGoods = 0x00006025;
        public static final int mIv_good_thumb = 0x00006026;
        public static final int mLayout_shopping_cart = 0x00006027;
        public static final int mLayout_toolbar = 0x00006028;
        public static final int mSave_price_z = 0x00006029;
        public static final int mTvGoodsName = 0x0000602a;
        public static final int mTvGoodsNumber = 0x0000602b;
        public static final int mTvGoodsPrice = 0x0000602c;
        public static final int mTvGoodsSku = 0x0000602d;
        public static final int mTv_good_title = 0x0000602e;
        public static final int mTv_good_title_ohter = 0x0000602f;
        public static final int mTv_price = 0x00006030;
        public static final int mTv_price_oral = 0x00006031;
        public static final int mTv_right = 0x00006032;
        public static final int mTv_save_price = 0x00006033;
        public static final int mTv_title = 0x00006034;
        public static final int pdfView = 0x00006035;
        public static final int ptr = 0x00006036;
        public static final int ptrOrder = 0x00006037;
        public static final int qa_list = 0x00006038;
        public static final int rate1Desc = 0x00006039;
        public static final int rate3Desc = 0x0000603a;
        public static final int rate_1 = 0x0000603b;
        public static final int rate_1_desc = 0x0000603c;
        public static final int rate_1_text = 0x0000603d;
        public static final int rate_2 = 0x0000603e;
        public static final int rate_2_desc = 0x0000603f;
        public static final int rate_2_text = 0x00006040;
        public static final int rate_3 = 0x00006041;
        public static final int rate_3_desc = 0x00006042;
        public static final int rate_3_text = 0x00006043;
        public static final int rate_content = 0x00006044;
        public static final int reate_title = 0x00006045;
        public static final int recyclerAvatar = 0x00006046;
        public static final int recyclerPicture = 0x00006047;
        public static final int report_pic_list = 0x00006048;
        public static final int rlList = 0x00006049;
        public static final int tvAddComment = 0x0000604b;
        public static final int tvBuy = 0x0000604c;
        public static final int tvCommit = 0x0000604e;
        public static final int tvJoinNumber = 0x0000604f;
        public static final int tvLastNumber = 0x00006050;
        public static final int tvRightPrice = 0x00006051;
        public static final int tv_good_title = 0x00006055;
        public static final int tv_goods_sold = 0x00006056;
        public static final int tv_pin = 0x00006057;
        public static final int tv_review_count = 0x00006059;
        public static final int tv_review_help = 0x0000605a;
        public static final int tv_savePrice = 0x0000605b;
        public static final int tvsavePriceZ = 0x0000605d;
        public static final int viewPage = 0x0000605e;
        public static final int viewPager2 = 0x0000605f;
        // Names the activities screens' ButterKnife annotations use that the numbering above lacks.
        public static final int btn_buy = 0x00004a00;
        public static final int edt_comment = 0x00004a01;
        public static final int edt_username = 0x00004a02;
        public static final int fragment = 0x00004a03;
        public static final int ft_img = 0x00004a04;
        public static final int ft_img_enter = 0x00004a05;
        public static final int ft_list = 0x00004a06;
        public static final int header_img = 0x00004a07;
        public static final int hotlist = 0x00004a08;
        public static final int iconAddress = 0x00004a09;
        public static final int iconLeft = 0x00004a0b;
        public static final int icon_arrow_1 = 0x00004a0c;
        public static final int icon_arrow_2 = 0x00004a0d;
        public static final int icon_arrow_3 = 0x00004a0e;
        public static final int icon_close = 0x00004a0f;
        public static final int item_banner = 0x00004a10;
        public static final int item_mine_pt_cl = 0x00004a11;
        public static final int item_mine_pt_close = 0x00004a12;
        public static final int item_mine_pt_dfx = 0x00004a13;
        public static final int item_mine_pt_list = 0x00004a14;
        public static final int item_mine_pt_md = 0x00004a15;
        public static final int item_mine_pt_qa = 0x00004a16;
        public static final int item_mine_pt_yfx = 0x00004a17;
        public static final int iv_image = 0x00004a1b;
        public static final int iv_thumb = 0x00004a1c;
        public static final int layout = 0x00004a1d;
        public static final int layout_4 = 0x00004a1e;
        public static final int layout_countDown = 0x00004a1f;
        public static final int layout_label = 0x00004a20;
        public static final int mIconRight = 0x00004a21;
        public static final int mLayoutContent = 0x00004a22;
        public static final int mPicTips = 0x00004a23;
        public static final int mPopRankList = 0x00004a24;
        public static final int mToolBar = 0x00004a25;
        public static final int mTvLastNumber = 0x00004a26;
        public static final int mTvRight = 0x00004a27;
        public static final int recyclerGood = 0x00004a2a;
        public static final int recyclerVideo = 0x00004a2b;
        public static final int returnThLLy = 0x00004a2c;
        public static final int rvAvatar = 0x00004a2d;
        public static final int rv_avatar = 0x00004a2e;
        public static final int split_101 = 0x00004a31;
        public static final int tv3 = 0x00004a32;
        public static final int tvCopy = 0x00004a35;
        public static final int tvJoinPeople = 0x00004a37;
        public static final int tvLogisticsNO = 0x00004a38;
        public static final int tvPeopleInfo = 0x00004a39;
        public static final int tv_2 = 0x00004a3b;
        public static final int tv_3 = 0x00004a3c;
        public static final int tv_case = 0x00004a3d;
        public static final int tv_commit = 0x00004a3e;
        public static final int tv_groupPrice = 0x00004a40;
        public static final int tv_info = 0x00004a41;
        public static final int tv_shopPrice = 0x00004a42;
        public static final int tv_statusTitle = 0x00004a43;
        public static final int v_tool_bar = 0x00004a44;
        public static final int item_mine_pt_tips = 0x00004a46;

        // Names the order screens' annotations use (checkout, pay result, order detail, addresses).
        public static final int addLayoutTv = 0x00005100;
        public static final int drugLayout = 0x00005101;
        public static final int drugOrderTag = 0x00005102;
        public static final int drugOrderTitle = 0x00005103;
        public static final int iconRigtSeriveBean = 0x00005104;
        public static final int itemPtRoot = 0x00005105;
        public static final int item_address_info_l = 0x00005106;
        public static final int layoutAssist = 0x00005107;
        public static final int mCountdownViewSuccess = 0x00005108;
        public static final int mIconAssist = 0x0000510a;
        public static final int mIconRightService = 0x0000510b;
        public static final int mIvAddress = 0x0000510c;
        public static final int mIvLogistics = 0x0000510d;
        public static final int mIvShopInfoLogo = 0x0000510e;
        public static final int mIvStatus = 0x0000510f;
        public static final int mLayout = 0x00005110;
        public static final int mLayout1 = 0x00005111;
        public static final int mLayout3 = 0x00005113;
        public static final int mLayout4 = 0x00005114;
        public static final int mLayoutActualMoney = 0x00005115;
        public static final int mLayoutAddress = 0x00005116;
        public static final int mLayoutAddressOther = 0x00005117;
        public static final int mLayoutBg = 0x00005118;
        public static final int mLayoutBottom = 0x00005119;
        public static final int mLayoutBuySubsidy = 0x0000511a;
        public static final int mLayoutCoins = 0x0000511b;
        public static final int mLayoutCommitTime = 0x0000511c;
        public static final int mLayoutDealTime = 0x0000511e;
        public static final int mLayoutExchangeFree = 0x0000511f;
        public static final int mLayoutFreightMoney = 0x00005120;
        public static final int mLayoutMinusMoney = 0x00005121;
        public static final int mLayoutMinusSdMoney = 0x00005122;
        public static final int mLayoutOrderRemark = 0x00005123;
        public static final int mLayoutOrderSn = 0x00005124;
        public static final int mLayoutPayMethod = 0x00005125;
        public static final int mLayoutPayTime = 0x00005126;
        public static final int mLayoutReductionMemberMoney = 0x00005127;
        public static final int mLayoutReductionMoney = 0x00005128;
        public static final int mLayoutRefund = 0x00005129;
        public static final int mLayoutRemark = 0x0000512a;
        public static final int mLayoutSendTime = 0x0000512b;
        public static final int mLayoutService = 0x0000512c;
        public static final int mLayoutShopInfo = 0x0000512d;
        public static final int mLayoutSystemRemark = 0x0000512e;
        public static final int mLayoutTotalMoney = 0x0000512f;
        public static final int mRecyclerLove = 0x00005130;
        public static final int mSplit100 = 0x00005133;
        public static final int mTvActualMoneyTitle = 0x00005135;
        public static final int mTvAddress = 0x00005136;
        public static final int mTvAddressOther = 0x00005137;
        public static final int mTvAddressTime = 0x00005138;
        public static final int mTvAddressTimeOther = 0x00005139;
        public static final int mTvBuySubsidy = 0x0000513a;
        public static final int mTvChangeAddress = 0x0000513b;
        public static final int mTvCoinsMoneyDesc = 0x0000513c;
        public static final int mTvCoisMoney = 0x0000513d;
        public static final int mTvCommitTime = 0x0000513e;
        public static final int mTvConfirm = 0x0000513f;
        public static final int mTvCopy = 0x00005140;
        public static final int mTvDealTime = 0x00005141;
        public static final int mTvDelete = 0x00005142;
        public static final int mTvExchangeFreeMoney = 0x00005143;
        public static final int mTvFreightMoney = 0x00005144;
        public static final int mTvLogistics = 0x00005145;
        public static final int mTvLogisticsNumber = 0x00005146;
        public static final int mTvLogisticsTime = 0x00005147;
        public static final int mTvLogistics_Btn = 0x00005148;
        public static final int mTvMinusMoney = 0x00005149;
        public static final int mTvMinusSdMoney = 0x0000514a;
        public static final int mTvMinusSdType = 0x0000514b;
        public static final int mTvMore = 0x0000514c;
        public static final int mTvOrderCancel = 0x0000514d;
        public static final int mTvOrderRemark = 0x0000514e;
        public static final int mTvPay = 0x0000514f;
        public static final int mTvPayMethod = 0x00005150;
        public static final int mTvPayTime = 0x00005151;
        public static final int mTvReBuyCancel = 0x00005152;
        public static final int mTvReBuySuccess = 0x00005153;
        public static final int mTvReductionMemberMoney = 0x00005154;
        public static final int mTvReductionMoney = 0x00005155;
        public static final int mTvReturnApply = 0x00005156;
        public static final int mTvSaleContent = 0x00005158;
        public static final int mTvSendTime = 0x00005159;
        public static final int mTvShopInfoTitle = 0x0000515a;
        public static final int mTvShopSubInfo = 0x0000515b;
        public static final int mTvStatusContent = 0x0000515c;
        public static final int mTvStatusTitle = 0x0000515d;
        public static final int mTvSystemRemark = 0x0000515e;
        public static final int mTvTotalMoney = 0x0000515f;
        public static final int mTvTotalPrice = 0x00005160;
        public static final int splitOther = 0x00005163;
        public static final int tvAddressName = 0x00005164;
        public static final int tvChangeAddress = 0x00005165;
        public static final int tvCommitTitle = 0x00005166;
        public static final int tvCreditBuy = 0x00005167;
        public static final int tvCreditMoney = 0x00005168;
        public static final int tvCreditStatusInfo = 0x00005169;
        public static final int tvNewAddress = 0x0000516a;
        public static final int tvOrderTitle = 0x0000516b;
        public static final int tvPayTimeTitle = 0x0000516c;
        public static final int tvReceipt = 0x0000516d;
        // Names the activities screens' ButterKnife annotations use that the numbering above lacks.
        public static final int ll_type = 0x00004a00;
        public static final int recyclerviewe = 0x00004a01;
        public static final int tv_doing = 0x00004a02;
        public static final int tv_done = 0x00004a03;
        public static final int tv_undo = 0x00004a04;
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
    // Layout resource ids.
    /**
     * The values run consecutively from 0x2bf2 to 0x2c6b with no gaps, one per field, in the order
     * the names are listed.
     *
     * Layout ids run one by one with no gaps, from 9727 to 9921, in name order. A new entry placed
     * in the middle would shift every id after it. Any compiled code that copied the old numbers
     * would then point at the wrong layout.
     */
    public static final class layout {
        /**
         * Each id must stay unique across all the nested classes, not just within this one. A
         * switch over ids from more than one class will not compile if two labels share a value.
         * The layout range ends at 9921, below the menu range that starts at 11372, so the two do
         * not overlap.
         */
        public static final int abc_action_bar_decor = 9727;
        public static final int abc_action_bar_decor_include = 9728;
        public static final int abc_action_bar_decor_overlay = 9729;
        public static final int abc_action_bar_home = 9730;
        public static final int abc_action_bar_tab = 9731;
        public static final int abc_action_bar_tabbar = 9732;
        public static final int abc_action_bar_title_item = 9733;
        public static final int abc_action_bar_up_container = 9734;
        public static final int abc_action_bar_view_list_nav_layout = 9735;
        public static final int abc_action_menu_item_layout = 9736;
        public static final int abc_action_menu_layout = 9737;
        public static final int abc_action_mode_bar = 9738;
        public static final int abc_action_mode_close_item = 9739;
        public static final int abc_action_mode_close_item_material = 9740;
        public static final int abc_activity_chooser_view = 9741;
        public static final int abc_activity_chooser_view_include = 9742;
        public static final int abc_activity_chooser_view_list_item = 9743;
        public static final int abc_alert_dialog_button_bar_material = 9744;
        public static final int abc_alert_dialog_material = 9745;
        public static final int abc_alert_dialog_title_material = 9746;
        public static final int abc_cascading_menu_item_layout = 9747;
        public static final int abc_dialog_title_material = 9748;
        public static final int abc_expanded_menu_layout = 9749;
        public static final int abc_list_menu_item_checkbox = 9750;
        public static final int abc_list_menu_item_icon = 9751;
        public static final int abc_list_menu_item_layout = 9752;
        public static final int abc_list_menu_item_radio = 9753;
        public static final int abc_popup_menu_header_item_layout = 9754;
        public static final int abc_popup_menu_item_layout = 9755;
        public static final int abc_screen_content_include = 9756;
        public static final int abc_screen_simple = 9757;
        public static final int abc_screen_simple_overlay_action_mode = 9758;
        public static final int abc_screen_toolbar = 9759;
        public static final int abc_search_dropdown_item_icons_2line = 9760;
        public static final int abc_search_view = 9761;
        public static final int abc_select_dialog_material = 9762;
        public static final int abc_simple_decor = 9763;
        public static final int abc_simple_dropdown_hint = 9764;
        public static final int abc_tooltip = 9765;
        public static final int activity_account_manager = 9766;
        public static final int activity_afk_detail_layout = 9767;
        public static final int activity_afk_layout = 9768;
        public static final int activity_afk_phone_layout = 9769;
        public static final int activity_ask_question_drug_layout = 9770;
        public static final int activity_bind_sign_layout = 9771;
        public static final int activity_bird_apply_layout = 9772;
        public static final int activity_bird_apply_result_layout = 9773;
        public static final int activity_budget_layout = 9774;
        public static final int activity_center_guide_layout = 9775;
        public static final int activity_change_pay_pwd = 9776;
        public static final int activity_cm_material_detail_layout = 9777;
        public static final int activity_cm_material_list_layout = 9778;
        public static final int activity_collect_info_layout = 9779;
        public static final int activity_comment_layout = 9780;
        public static final int activity_config_click_layout = 9781;
        public static final int activity_coupon_create = 9782;
        public static final int activity_coupon_delegate = 9783;
        public static final int activity_coupon_home = 9784;
        public static final int activity_coupon_search_layout = 9785;
        public static final int activity_credit_auth = 9786;
        public static final int activity_cross_border_list = 9787;
        public static final int activity_dou_detail_layout = 9788;
        public static final int activity_dou_main_layout = 9789;
        public static final int activity_dou_order_list_layout = 9790;
        public static final int activity_dou_sucess_layout = 9791;
        public static final int activity_double_11_game_layout = 9792;
        public static final int activity_drug_ask_layout = 9793;
        public static final int activity_drug_ask_v_layout = 9794;
        public static final int activity_exclusive_customer_service = 9795;
        public static final int activity_favourable_condition = 9796;
        public static final int activity_favourable_condition_v = 9797;
        public static final int activity_fill_drug_id_layout = 9798;
        public static final int activity_forget_pay_pwd = 9799;
        public static final int activity_free_good_detaill = 9800;
        public static final int activity_friends_choose = 9801;
        public static final int activity_friends_find = 9802;
        public static final int activity_friends_requests = 9803;
        public static final int activity_friends_search = 9804;
        public static final int activity_ft_layout = 9805;
        public static final int activity_good_shelves = 9806;
        public static final int activity_goods_check_report_layout = 9807;
        public static final int activity_goods_comment_add = 9808;
        public static final int activity_goods_comment_already_list = 9809;
        public static final int activity_goods_comment_complete = 9810;
        public static final int activity_goods_comment_list = 9811;
        public static final int activity_goods_selected_layout = 9812;
        public static final int activity_goods_show_lucky_layout = 9813;
        public static final int activity_gt_layout = 9814;
        public static final int activity_id_card_detail_layout = 9815;
        public static final int activity_idcard_add = 9816;
        public static final int activity_idcard_add_auth = 9817;
        public static final int activity_jb_detail_layout = 9818;
        public static final int activity_jb_layout = 9819;
        public static final int activity_join_tuan = 9820;
        public static final int activity_lock_area = 9821;
        public static final int activity_material = 9822;
        public static final int activity_material_big_image_layout = 9823;
        public static final int activity_material_big_image_pg_layout = 9824;
        public static final int activity_material_comment_add = 9825;
        public static final int activity_material_comment_layout = 9826;
        public static final int activity_message_board = 9827;
        public static final int activity_message_center_home = 9828;
        public static final int activity_message_home = 9829;
        public static final int activity_message_home_v = 9830;
        public static final int activity_message_list_with_type = 9831;
        public static final int activity_message_setting = 9832;
        public static final int activity_mine_can_with_draw = 9833;
        public static final int activity_mine_invite = 9834;
        public static final int activity_mine_lottery_list = 9835;
        public static final int activity_mine_profit = 9836;
        public static final int activity_mine_pt_detail_layout = 9837;
        public static final int activity_mine_set_nickname = 9838;
        public static final int activity_mine_shop = 9839;
        public static final int activity_mine_team_order_detail = 9840;
        public static final int activity_my_coupon_detail_layout = 9841;
        public static final int activity_my_coupon_detail_list_layout = 9842;
        public static final int activity_new_person_area_layout = 9843;
        public static final int activity_order_change_address = 9844;
        public static final int activity_order_credit = 9845;
        public static final int activity_order_detail = 9846;
        public static final int activity_order_list = 9847;
        public static final int activity_order_return_reason_layout = 9848;
        public static final int activity_ping_tuan_layout = 9849;
        public static final int activity_play_help_auto_layout = 9850;
        public static final int activity_play_help_auto_pager_layout = 9851;
        public static final int activity_play_help_layout = 9852;
        public static final int activity_play_help_qd_layout = 9853;
        public static final int activity_play_help_rechager_detail_list = 9854;
        public static final int activity_play_hepl_login_layout = 9855;
        public static final int activity_play_login_code_layout = 9856;
        public static final int activity_pop_rank_layout = 9857;
        public static final int activity_prescription_detail = 9858;
        public static final int activity_profit_budget_layout = 9859;
        public static final int activity_protocol_list_layout = 9860;
        public static final int activity_question_answer_layout = 9861;
        public static final int activity_re_call_me_progress = 9862;
        public static final int activity_reated_comment_layout = 9863;
        public static final int activity_reated_comment_sale_layout = 9864;
        public static final int activity_reating_comment_layout = 9865;
        public static final int activity_reating_comment_sale_layout = 9866;
        public static final int activity_recall_layout = 9867;
        public static final int activity_red2024 = 9868;
        public static final int activity_red_coupon2024 = 9869;
        public static final int activity_return_tips_detail_layout = 9870;
        public static final int activity_search_hot_layout = 9871;
        public static final int activity_setting_pwd_home = 9872;
        public static final int activity_setting_pwd_select = 9873;
        public static final int activity_share_order_receipt = 9874;
        public static final int activity_shop_apply_success = 9875;
        public static final int activity_shop_audit_apply = 9876;
        public static final int activity_shop_audit_detail = 9877;
        public static final int activity_shop_audit_speeded_up = 9878;
        public static final int activity_shop_capital = 9879;
        public static final int activity_shop_cart = 9880;
        public static final int activity_shop_fan = 9881;
        public static final int activity_shop_guanli = 9882;
        public static final int activity_shop_member_status = 9883;
        public static final int activity_shop_mine_order_layout = 9884;
        public static final int activity_shop_mine_ping_list = 9885;
        public static final int activity_shop_money_manager = 9886;
        public static final int activity_shop_order_layout = 9887;
        public static final int activity_shop_order_search = 9888;
        public static final int activity_shop_profit = 9889;
        public static final int activity_shop_search = 9890;
        public static final int activity_shop_share = 9891;
        public static final int activity_shop_store = 9892;
        public static final int activity_shop_task_detail = 9893;
        public static final int activity_shop_task_progress_detail = 9894;
        public static final int activity_shop_team = 9895;
        public static final int activity_shop_team_flow_detail_layout = 9896;
        public static final int activity_shop_team_flow_layout = 9897;
        public static final int activity_shop_team_line_detail_layout = 9898;
        public static final int activity_shop_team_line_layout = 9899;
        public static final int activity_shop_user_detail = 9900;
        public static final int activity_shop_user_detail_v = 9901;
        public static final int activity_shop_user_search = 9902;
        public static final int activity_shopping_bag = 9903;
        public static final int activity_shopping_bag_choose_good = 9904;
        public static final int activity_shopping_bag_detail = 9905;
        public static final int activity_shopping_bug_add = 9906;
        public static final int activity_sign_home = 9907;
        public static final int activity_sign_in_code = 9908;
        public static final int activity_sign_in_pop = 9909;
        public static final int activity_sort = 9910;
        public static final int activity_sort_config_layout = 9911;
        public static final int activity_sort_share_layout = 9912;
        public static final int activity_store_user_tag_add = 9913;
        public static final int activity_store_user_tag_manager = 9914;
        public static final int activity_system_permission = 9915;
        public static final int activity_tag_choose = 9916;
        public static final int activity_tag_search = 9917;
        public static final int activity_tag_show = 9918;
        public static final int activity_test = 9919;
        public static final int activity_test_red = 9920;
        public static final int activity_tuan_open = 9921;
        /**
         * The first id in the block is 0x2A36 (decimal 10806). All later entries are counted up
         * from this value.
         */
        public static final int item_return_reason_layout = 0x2A36;
        public static final int item_return_refund_layout = 0x2A37;
        public static final int item_reword_record_list = 0x2A38;
        public static final int item_reword_record_list_recall = 0x2A39;
        /**
         * Because these are constant expressions, they can serve as `case` labels in a `switch`.
         * That only works while every value in the block stays distinct, or the compiler rejects a
         * duplicate label.
         */
        public static final int item_sale_list = 0x2A3A;
        public static final int item_search_chooice_item = 0x2A3B;
        public static final int item_search_chooice_title_item = 0x2A3C;
        public static final int item_search_layout = 0x2A3D;
        public static final int item_search_mul_type = 0x2A3E;
        public static final int item_search_sort_hot_layout = 0x2A3F;
        public static final int item_search_sort_hot_more_layout = 0x2A40;
        public static final int item_search_type = 0x2A41;
        public static final int item_section_content = 0x2A42;
        public static final int item_section_header = 0x2A43;
        public static final int item_section_money_history_header = 0x2A44;
        public static final int item_select_img = 0x2A45;
        public static final int item_send_me_back = 0x2A46;
        public static final int item_send_me_back0 = 0x2A47;
        public static final int item_service_foot_view = 0x2A48;
        public static final int item_service_order_layout = 0x2A49;
        public static final int item_service_question_item = 0x2A4A;
        public static final int item_share_banner = 0x2A4B;
        public static final int item_share_info_1 = 0x2A4C;
        public static final int item_share_info_2 = 0x2A4D;
        public static final int item_shop_audit_list = 0x2A4E;
        public static final int item_shop_cart = 0x2A4F;
        public static final int item_shop_cart_v1 = 0x2A50;
        public static final int item_shop_cart_v1_loss = 0x2A51;
        public static final int item_shop_cart_v1_title = 0x2A52;
        public static final int item_shop_fan = 0x2A53;
        public static final int item_shop_fan_v = 0x2A54;
        public static final int item_shop_fan_v_v = 0x2A55;
        public static final int item_shop_home = 0x2A56;
        public static final int item_shop_home_bottom = 0x2A57;
        public static final int item_shop_home_good = 0x2A58;
        public static final int item_shop_money_list = 0x2A59;
        public static final int item_shop_order = 0x2A5A;
        public static final int item_shop_order_data = 0x2A5B;
        public static final int item_shop_order_text = 0x2A5C;
        public static final int item_shop_ping_doing = 0x2A5D;
        public static final int item_shop_ping_done = 0x2A5E;
        public static final int item_shop_sale_order = 0x2A5F;
        public static final int item_shop_sq_layout = 0x2A60;
        public static final int item_shop_td_layout = 0x2A61;
        public static final int item_shop_team_flow_detail_layout = 0x2A62;
        public static final int item_shop_team_member = 0x2A63;
        public static final int item_shop_team_store = 0x2A64;
        public static final int item_shopping_bag = 0x2A65;
        public static final int item_shopping_bag_add_good_1 = 0x2A66;
        public static final int item_shopping_bag_add_good_2 = 0x2A67;
        public static final int item_shopping_bag_good = 0x2A68;
        public static final int item_shopping_bag_item = 0x2A69;
        public static final int item_shopping_bag_share_good = 0x2A6A;
        public static final int item_sign_address_layout = 0x2A6B;
        public static final int item_sign_card = 0x2A6C;
        public static final int item_sku_image = 0x2A6D;
        public static final int item_sku_image_small = 0x2A6E;
        public static final int item_sort_black = 0x2A6F;
        public static final int item_sort_buy_recommend_layout = 0x2A70;
        public static final int item_sort_common_categroy_layout = 0x2A71;
        public static final int item_sort_list_layout = 0x2A72;
        public static final int item_sort_one_c_text = 0x2A73;
        public static final int item_sort_one_text = 0x2A74;
        public static final int item_sort_subject_image_item = 0x2A75;
        public static final int item_sort_subject_item = 0x2A76;
        public static final int item_sort_text = 0x2A77;
        public static final int item_sort_two_flw_layout = 0x2A78;
        public static final int item_sort_two_layout = 0x2A79;
        public static final int item_split = 0x2A7A;
        public static final int item_split_1 = 0x2A7B;
        public static final int item_sticky_time = 0x2A7C;
        public static final int item_store_user_tag_manager = 0x2A7D;
        public static final int item_subjcet = 0x2A7E;
        public static final int item_subject_detail_good = 0x2A7F;
        public static final int item_tag_choose = 0x2A80;
        public static final int item_tag_choose_search = 0x2A81;
        public static final int item_tag_choose_search_search = 0x2A82;
        public static final int item_tag_layout = 0x2A83;
        public static final int item_tag_search = 0x2A84;
        public static final int item_tag_show = 0x2A85;
        public static final int item_task_member = 0x2A86;
        public static final int item_taxes_detail_layout = 0x2A87;
        public static final int item_team = 0x2A88;
        public static final int item_team_good_detail_good = 0x2A89;
        public static final int item_team_good_detail_team = 0x2A8A;
        public static final int item_team_member_title = 0x2A8B;
        public static final int item_team_sales_order = 0x2A8C;
        public static final int item_team_sales_shopper = 0x2A8D;
        public static final int item_team_shop_flow_layout = 0x2A8E;
        public static final int item_test_layout = 0x2A8F;
        public static final int item_text_tag_text = 0x2A90;
        public static final int item_text_text = 0x2A91;
        public static final int item_text_text_din = 0x2A92;
        public static final int item_text_text_icon = 0x2A93;
        public static final int item_text_text_icon_din = 0x2A94;
        public static final int item_text_text_switch = 0x2A95;
        public static final int item_text_text_text = 0x2A96;
        public static final int item_text_text_text_din = 0x2A97;
        public static final int item_time_choose = 0x2A98;
        public static final int item_title = 0x2A99;
        public static final int item_topic_answer_comment = 0x2A9A;
        public static final int item_tp_tab_layout = 0x2A9B;
        public static final int item_tuan_all_member_avatar = 0x2A9C;
        public static final int item_tuan_avatar = 0x2A9D;
        public static final int item_tuan_do_avator = 0x2A9E;
        public static final int item_unbind_userinfo_layout = 0x2A9F;
        public static final int item_user_index_topic = 0x2AA0;
        public static final int item_vertical_menu_list = 0x2AA1;
        public static final int item_vertical_text_text = 0x2AA2;
        public static final int item_video = 0x2AA3;
        public static final int item_video_full = 0x2AA4;
        public static final int item_video_result_layout = 0x2AA5;
        public static final int item_visitor_guest = 0x2AA6;
        public static final int item_visitor_register = 0x2AA7;
        public static final int item_whome_comment_layout = 0x2AA8;
        public static final int item_whome_comment_list_layout = 0x2AA9;
        public static final int item_whome_comment_user = 0x2AAA;
        public static final int item_whome_message_board = 0x2AAB;
        public static final int item_wx_store_share = 0x2AAC;
        public static final int item_year_card_detail = 0x2AAD;
        public static final int item_year_card_small_layout = 0x2AAE;
        public static final int item_yuyue_config_layout = 0x2AAF;
        /**
         * The ids follow plain alphabetical order, so "items_" sorts after every "item_" name. The
         * prefix changes here, but the numbering does not skip: 0x2AAF is followed by 0x2AB0.
         */
        public static final int items_recyclerview = 0x2AB0;
        public static final int jpush_banner = 0x2AB1;
        public static final int jpush_full = 0x2AB2;
        public static final int jpush_interstitial = 0x2AB3;
        public static final int jpush_popwin_layout = 0x2AB4;
        public static final int jpush_webview_layout = 0x2AB5;
        public static final int jz_layout_after_full_screen = 0x2AB6;
        public static final int jz_layout_after_full_screen_with_mute = 0x2AB7;
        public static final int layout_activity_task_update = 0x2AB8;
        public static final int layout_basepickerview = 0x2AB9;
        public static final int layout_card_over_layout = 0x2ABA;
        public static final int layout_default_item_skeleton = 0x2ABB;
        public static final int layout_doctor_prescription = 0x2ABC;
        public static final int layout_dou_mid_layout = 0x2ABD;
        public static final int layout_dou_qd_layout = 0x2ABE;
        public static final int layout_double_11_layout = 0x2ABF;
        public static final int layout_empty_search = 0x2AC0;
        public static final int layout_fill_card_award = 0x2AC1;
        public static final int layout_fill_card_show = 0x2AC2;
        public static final int layout_filler_pg_type_widget = 0x2AC3;
        public static final int layout_filler_time_two_type_widget = 0x2AC4;
        public static final int layout_filler_widget = 0x2AC5;
        public static final int layout_filler_widget_with_type = 0x2AC6;
        public static final int layout_filter_result = 0x2AC7;
        public static final int layout_floating_video = 0x2AC8;
        public static final int layout_good_banner = 0x2AC9;
        public static final int layout_good_banner_sku = 0x2ACA;
        public static final int layout_good_detail_sku_image = 0x2ACB;
        public static final int layout_good_detail_sku_image_v = 0x2ACC;
        public static final int layout_good_tag = 0x2ACD;
        public static final int layout_group_buy_rule_bottom = 0x2ACE;
        public static final int layout_header_base_recommend_income_2 = 0x2ACF;
        public static final int layout_header_base_service_income_3 = 0x2AD0;
        public static final int layout_header_base_total_income = 0x2AD1;
        public static final int layout_header_good_detail_sku_image = 0x2AD2;
        public static final int layout_header_income = 0x2AD3;
        public static final int layout_header_mine_can_withdraw = 0x2AD4;
        public static final int layout_image_grid_1 = 0x2AD5;
        public static final int layout_image_grid_2 = 0x2AD6;
        public static final int layout_image_grid_3 = 0x2AD7;
        public static final int layout_image_grid_4 = 0x2AD8;
        public static final int layout_image_grid_5 = 0x2AD9;
        public static final int layout_image_grid_6 = 0x2ADA;
        public static final int layout_image_grid_7 = 0x2ADB;
        public static final int layout_image_grid_8 = 0x2ADC;
        public static final int layout_image_grid_9 = 0x2ADD;
        public static final int layout_image_grid_cm_1 = 0x2ADE;
        public static final int layout_image_grid_cm_2 = 0x2ADF;
        public static final int layout_image_grid_cm_3 = 0x2AE0;
        public static final int layout_image_grid_cm_5 = 0x2AE1;
        public static final int layout_image_grid_cm_6 = 0x2AE2;
        public static final int layout_image_grid_cm_7 = 0x2AE3;
        public static final int layout_image_grid_cm_8 = 0x2AE4;
        public static final int layout_image_grid_cm_9 = 0x2AE5;
        public static final int layout_item_comment_eva_list = 0x2AE6;
        public static final int layout_item_comment_list_text = 0x2AE7;
        public static final int layout_item_good_detail_params = 0x2AE8;
        public static final int layout_item_gt_list = 0x2AE9;
        public static final int layout_item_gt_new_list = 0x2AEA;
        public static final int layout_item_material_list = 0x2AEB;
        public static final int layout_item_material_list_2 = 0x2AEC;
        public static final int layout_item_material_list_detail = 0x2AED;
        public static final int layout_item_material_list_text = 0x2AEE;
        public static final int layout_item_material_list_text_list = 0x2AEF;
        public static final int layout_item_material_list_v = 0x2AF0;
        public static final int layout_item_material_more = 0x2AF1;
        public static final int layout_item_material_new2_detail = 0x2AF2;
        public static final int layout_item_material_new_detail = 0x2AF3;
        public static final int layout_item_repot_pic_layout = 0x2AF4;
        public static final int layout_item_return_adress = 0x2AF5;
        public static final int layout_item_return_logistics = 0x2AF6;
        public static final int layout_item_return_mail = 0x2AF7;
        public static final int layout_jzstd_list = 0x2AF8;
        public static final int layout_jzstd_list_home = 0x2AF9;
        public static final int layout_load_anim = 0x2AFA;
        public static final int layout_load_anim_text = 0x2AFB;
        public static final int layout_main_video = 0x2AFC;
        public static final int layout_markview = 0x2AFD;
        public static final int layout_mine_shop_order_header = 0x2AFE;
        public static final int layout_new_special = 0x2AFF;
        /**
         * The numbering carries across the hex digit boundary here: 0x2AFF is followed by 0x2B00,
         * which is decimal 11008.
         */
        public static final int layout_new_year_2025 = 0x2B00;
        public static final int layout_pay_success_jb = 0x2B01;
        public static final int layout_phone_video_control = 0x2B02;
        public static final int layout_pt_detail_layout = 0x2B03;
        public static final int layout_return_apply_good = 0x2B04;
        public static final int layout_return_apply_good_1 = 0x2B05;
        public static final int layout_return_apply_good_2 = 0x2B06;
        public static final int layout_return_confirm_apply_good = 0x2B07;
        public static final int layout_search_filler_widget = 0x2B08;
        public static final int layout_service_check = 0x2B09;
        public static final int layout_service_click_point = 0x2B0A;
        public static final int layout_service_comment_item = 0x2B0B;
        public static final int layout_service_goods = 0x2B0C;
        public static final int layout_service_header = 0x2B0D;
        public static final int layout_service_left_image = 0x2B0E;
        public static final int layout_service_left_text = 0x2B0F;
        public static final int layout_service_left_video = 0x2B10;
        public static final int layout_service_menu = 0x2B11;
        public static final int layout_service_order_list = 0x2B12;
        public static final int layout_service_questioon = 0x2B13;
        public static final int layout_service_return_list = 0x2B14;
        public static final int layout_service_right_image = 0x2B15;
        public static final int layout_service_right_text = 0x2B16;
        public static final int layout_service_right_video = 0x2B17;
        public static final int layout_service_time = 0x2B18;
        public static final int layout_share_coupon_userid = 0x2B19;
        public static final int layout_shimmer = 0x2B1A;
        public static final int layout_sku_item = 0x2B1B;
        public static final int layout_sku_item_child = 0x2B1C;
        public static final int layout_sku_select_view = 0x2B1D;
        public static final int layout_status_view_layout_empty_view = 0x2B1E;
        public static final int layout_status_view_layout_error_view = 0x2B1F;
        public static final int layout_status_view_layout_loading_view = 0x2B20;
        public static final int layout_status_view_layout_no_network_view = 0x2B21;
        public static final int layout_tuan_list_indicator_title = 0x2B22;
        public static final int layout_type_choose = 0x2B23;
        public static final int layout_window_recyclerview = 0x2B24;
        public static final int layout_y_fill_include = 0x2B25;
        public static final int lib_update_app_dialog = 0x2B26;
        public static final int loading_lottie = 0x2B27;
        public static final int magicindictor_report_title_layout = 0x2B28;
        /**
         * Library-prefixed names such as "material_", "mtrl_" and "notification_" share the same
         * single numbering sequence as the app's own layouts. There is no separate range for them.
         */
        public static final int material_chip_input_combo = 0x2B29;
        public static final int material_clock_display = 0x2B2A;
        public static final int material_clock_display_divider = 0x2B2B;
        public static final int material_clock_period_toggle = 0x2B2C;
        public static final int material_clock_period_toggle_land = 0x2B2D;
        public static final int material_clockface_textview = 0x2B2E;
        public static final int material_clockface_view = 0x2B2F;
        public static final int material_radial_view_group = 0x2B30;
        public static final int material_textinput_timepicker = 0x2B31;
        public static final int material_time_chip = 0x2B32;
        public static final int material_time_input = 0x2B33;
        public static final int material_timepicker = 0x2B34;
        public static final int material_timepicker_dialog = 0x2B35;
        public static final int material_timepicker_textinput_display = 0x2B36;
        public static final int mine_cz_money_layout = 0x2B37;
        public static final int mtrl_alert_dialog = 0x2B38;
        public static final int mtrl_alert_dialog_actions = 0x2B39;
        public static final int mtrl_alert_dialog_title = 0x2B3A;
        public static final int mtrl_alert_select_dialog_item = 0x2B3B;
        public static final int mtrl_alert_select_dialog_multichoice = 0x2B3C;
        public static final int mtrl_alert_select_dialog_singlechoice = 0x2B3D;
        public static final int mtrl_calendar_day = 0x2B3E;
        public static final int mtrl_calendar_day_of_week = 0x2B3F;
        public static final int mtrl_calendar_days_of_week = 0x2B40;
        public static final int mtrl_calendar_horizontal = 0x2B41;
        public static final int mtrl_calendar_month = 0x2B42;
        public static final int mtrl_calendar_month_labeled = 0x2B43;
        public static final int mtrl_calendar_month_navigation = 0x2B44;
        public static final int mtrl_calendar_months = 0x2B45;
        public static final int mtrl_calendar_vertical = 0x2B46;
        public static final int mtrl_calendar_year = 0x2B47;
        public static final int mtrl_layout_snackbar = 0x2B48;
        public static final int mtrl_layout_snackbar_include = 0x2B49;
        public static final int mtrl_picker_actions = 0x2B4A;
        public static final int mtrl_picker_dialog = 0x2B4B;
        public static final int mtrl_picker_fullscreen = 0x2B4C;
        public static final int mtrl_picker_header_dialog = 0x2B4D;
        public static final int mtrl_picker_header_fullscreen = 0x2B4E;
        public static final int mtrl_picker_header_selection_text = 0x2B4F;
        public static final int mtrl_picker_header_title_text = 0x2B50;
        public static final int mtrl_picker_header_toggle = 0x2B51;
        public static final int mtrl_picker_text_input_date = 0x2B52;
        public static final int mtrl_picker_text_input_date_range = 0x2B53;
        public static final int navigator_video_layout = 0x2B54;
        public static final int notification_action = 0x2B55;
        public static final int notification_action_tombstone = 0x2B56;
        public static final int notification_media_action = 0x2B57;
        public static final int notification_media_cancel_action = 0x2B58;
        public static final int notification_template_big_media = 0x2B59;
        public static final int notification_template_big_media_custom = 0x2B5A;
        public static final int notification_template_big_media_narrow = 0x2B5B;
        public static final int notification_template_big_media_narrow_custom = 0x2B5C;
        public static final int notification_template_custom_big = 0x2B5D;
        public static final int notification_template_icon_group = 0x2B5E;
        public static final int notification_template_lines = 0x2B5F;
        public static final int notification_template_lines_media = 0x2B60;
        public static final int notification_template_media = 0x2B61;
        public static final int notification_template_media_custom = 0x2B62;
        public static final int notification_template_part_chronometer = 0x2B63;
        public static final int notification_template_part_time = 0x2B64;
        public static final int pager_navigator_layout = 0x2B65;
        public static final int pager_navigator_layout_no_scroll = 0x2B66;
        public static final int picker_activity_crop = 0x2B67;
        public static final int picker_activity_crop_cover = 0x2B68;
        public static final int picker_activity_fragment_wrapper = 0x2B69;
        public static final int picker_activity_multi_crop = 0x2B6A;
        public static final int picker_activity_multipick = 0x2B6B;
        public static final int picker_activity_preview = 0x2B6C;
        public static final int picker_default_bottombar = 0x2B6D;
        public static final int picker_default_titlebar = 0x2B6E;
        public static final int picker_folder_item = 0x2B6F;
        public static final int picker_image_grid_item = 0x2B70;
        public static final int picker_item = 0x2B71;
        public static final int picker_item_camera = 0x2B72;
        public static final int picker_item_image_set = 0x2B73;
        public static final int picker_item_root = 0x2B74;
        public static final int picker_redbook_titlebar = 0x2B75;
        public static final int picker_wx_crop_titlebar = 0x2B76;
        public static final int picker_wx_preview_bottombar = 0x2B77;
        public static final int pickerview_options = 0x2B78;
        public static final int pickerview_time = 0x2B79;
        public static final int picture_activity_external_preview = 0x2B7A;
        public static final int picture_activity_video_play = 0x2B7B;
        public static final int picture_album_folder_item = 0x2B7C;
        public static final int picture_alert_dialog = 0x2B7D;
        public static final int picture_audio_dialog = 0x2B7E;
        public static final int picture_camera_pop_layout = 0x2B7F;
        public static final int picture_empty = 0x2B80;
        public static final int picture_image_grid_item = 0x2B81;
        public static final int picture_image_preview = 0x2B82;
        public static final int picture_item_camera = 0x2B83;
        public static final int picture_play_audio = 0x2B84;
        public static final int picture_preview = 0x2B85;
        public static final int picture_preview_title_bar = 0x2B86;
        public static final int picture_selector = 0x2B87;
        public static final int picture_title_bar = 0x2B88;
        public static final int picture_wind_base_dialog_xml = 0x2B89;
        public static final int picture_window_folder = 0x2B8A;
        public static final int pop_address_ip = 0x2B8B;
        public static final int pop_address_sure_layout = 0x2B8C;
        public static final int pop_after_layout = 0x2B8D;
        public static final int pop_bird_apply_info_layout = 0x2B8E;
        public static final int pop_cm_auto_layout = 0x2B8F;
        public static final int pop_cm_material_image_layout = 0x2B90;
        public static final int pop_cm_show_image_layout = 0x2B91;
        public static final int pop_collection_layout = 0x2B92;
        public static final int pop_com_rad_layout = 0x2B93;
        public static final int pop_common_comfire = 0x2B94;
        public static final int pop_detail_service_layout = 0x2B95;
        public static final int pop_dou_watch_layout = 0x2B96;
        public static final int pop_down_custom_sb_loader = 0x2B97;
        public static final int pop_down_sb_loader = 0x2B98;
        public static final int pop_ft_layout = 0x2B99;
        public static final int pop_ft_reason_layout = 0x2B9A;
        public static final int pop_good_detail_ping = 0x2B9B;
        public static final int pop_goods_detail_service_layout = 0x2B9C;
        public static final int pop_goods_service_layout = 0x2B9D;
        public static final int pop_gt_layout = 0x2B9E;
        public static final int pop_guide_task_layout = 0x2B9F;
        public static final int pop_harvest_layout = 0x2BA0;
        public static final int pop_item_harvest_layout = 0x2BA1;
        public static final int pop_item_orcard_layout = 0x2BA2;
        public static final int pop_layout_order_comment = 0x2BA3;
        public static final int pop_layout_refund_list = 0x2BA4;
        public static final int pop_list_new_1 = 0x2BA5;
        public static final int pop_main_loading = 0x2BA6;
        public static final int pop_malan_2025_layout = 0x2BA7;
        public static final int pop_member_sq_layout = 0x2BA8;
        public static final int pop_member_td_layout = 0x2BA9;
        public static final int pop_notice_layout = 0x2BAA;
        public static final int pop_ok_common_layout = 0x2BAB;
        public static final int pop_orcard_layout = 0x2BAC;
        public static final int pop_orcard_list_layout = 0x2BAD;
        public static final int pop_order_change_fail = 0x2BAE;
        public static final int pop_order_change_success = 0x2BAF;
        public static final int pop_order_service_layout = 0x2BB0;
        public static final int pop_order_sure_goods_item_ad_layout = 0x2BB1;
        public static final int pop_order_sure_goods_item_layout = 0x2BB2;
        public static final int pop_order_sure_goods_mul_layout = 0x2BB3;
        public static final int pop_order_sure_item_mul_layout = 0x2BB4;
        public static final int pop_order_sure_xh_item_layout = 0x2BB5;
        public static final int pop_pay_pwd_input = 0x2BB6;
        public static final int pop_pay_pwd_setting = 0x2BB7;
        public static final int pop_pay_sucess_luck_draw = 0x2BB8;
        public static final int pop_ping_invite = 0x2BB9;
        public static final int pop_ping_success = 0x2BBA;
        public static final int pop_play_help_p_code_layout = 0x2BBB;
        public static final int pop_play_login_guide = 0x2BBC;
        public static final int pop_recall_gif_layout = 0x2BBD;
        public static final int pop_recharge_layout = 0x2BBE;
        public static final int pop_reduce_cp_layout = 0x2BBF;
        public static final int pop_reduce_goods_coupon_layout = 0x2BC0;
        public static final int pop_refund_item_line = 0x2BC1;
        public static final int pop_refund_item_sale = 0x2BC2;
        public static final int pop_refund_item_sale_info = 0x2BC3;
        public static final int pop_return_money_info_layout = 0x2BC4;
        public static final int pop_return_service_layout = 0x2BC5;
        public static final int pop_rule_layout = 0x2BC6;
        public static final int pop_send_me_tip_layout = 0x2BC7;
        public static final int pop_share_activity_layout = 0x2BC8;
        public static final int pop_share_common_coupon_layout = 0x2BC9;
        public static final int pop_share_common_layout = 0x2BCA;
        public static final int pop_share_goods_activity_layout = 0x2BCB;
        public static final int pop_share_invitation_layout = 0x2BCC;
        public static final int pop_sign_address_sure = 0x2BCD;
        public static final int pop_sign_choose_address = 0x2BCE;
        public static final int pop_sign_home = 0x2BCF;
        public static final int pop_sign_success = 0x2BD0;
        public static final int pop_task_pop = 0x2BD1;
        public static final int pop_task_tip = 0x2BD2;
        public static final int pop_tips_layout = 0x2BD3;
        public static final int pop_top_magic_layout = 0x2BD4;
        public static final int pop_water_up_layout = 0x2BD5;
        public static final int pop_year_card_mix_layout = 0x2BD6;
        public static final int popup_task_power_content = 0x2BD7;
        public static final int quick_view_load_more = 0x2BD8;
        public static final int rp_item_img_ac_layout = 0x2BD9;
        public static final int rp_item_index_video = 0x2BDA;
        public static final int rp_item_label_coupon = 0x2BDB;
        public static final int rp_item_label_normal = 0x2BDC;
        public static final int rp_item_main_limit = 0x2BDD;
        public static final int rp_item_main_new_limit = 0x2BDE;
        public static final int rp_main_common_list = 0x2BDF;
        public static final int rp_main_common_margin_list = 0x2BE0;
        public static final int rp_main_common_margin_raduis_list = 0x2BE1;
        public static final int rp_main_coupon_style_1 = 0x2BE2;
        public static final int rp_main_coupon_style_2 = 0x2BE3;
        public static final int rp_main_coupon_style_3 = 0x2BE4;
        public static final int rp_main_coupon_style_4 = 0x2BE5;
        public static final int rp_main_coupon_style_5 = 0x2BE6;
        public static final int rp_main_coupon_style_empty = 0x2BE7;
        public static final int rp_main_csclick_style = 0x2BE8;
        public static final int rp_main_goods_magic_gally = 0x2BE9;
        public static final int rp_main_goods_sort_style_2 = 0x2BEA;
        public static final int rp_main_goods_style_1 = 0x2BEB;
        public static final int rp_main_goods_style_2 = 0x2BEC;
        public static final int rp_main_goods_style_4 = 0x2BED;
        public static final int rp_main_goods_style_6 = 0x2BEE;
        public static final int rp_main_goods_style_7 = 0x2BEF;
        public static final int rp_main_goods_style_more = 0x2BF0;
        /**
         * This is the last id in the block, 0x2BF1 (decimal 11249). A new entry added after it
         * would take 0x2BF2.
         */
        public static final int rp_main_goods_style_subject = 0x2BF1;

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
     * Menu ids are 11372 to 11374, one after another. They sit between the last layout id, 9921,
     * and the first plurals id, 11375.
     */
    public static final class menu {
        public static final int example_menu = 11372;
        public static final int example_menu2 = 11373;
        public static final int ucrop_menu_activity = 11374;
    }
    /**
     * Plurals ids go on straight from the menu range, 11375 to 11377. Adding a menu id would
     * collide with 11375 unless this range moves too.
     */
    public static final class plurals {
        public static final int exo_controls_fastforward_by_amount_description = 11375;
        public static final int exo_controls_rewind_by_amount_description = 11376;
        public static final int mtrl_badge_content_description = 11377;
    }
    /**
     * String ids run one by one from 11661 to 11904, with no gaps, in name order. Like the other
     * groups, their order and numbers are fixed in any code that was compiled against them.
     */
    public static final class string {
        /**
         * This first string id, 11661, is above the last plurals id, 11377. The ranges therefore
         * stay apart, and a switch that mixes plurals and string ids gets distinct labels.
         */
        public static final int order_sure_total = 11661;
        public static final int password_toggle_content_description = 11662;
        public static final int path_password_eye = 11663;
        public static final int path_password_eye_mask_strike_through = 11664;
        public static final int path_password_eye_mask_visible = 11665;
        public static final int path_password_strike_through = 11666;
        public static final int permission_application = 11667;
        public static final int permission_application_deny = 11668;
        public static final int permission_application_fail = 11669;
        public static final int picker_str_bottom_choose = 11670;
        public static final int picker_str_bottom_original = 11671;
        public static final int picker_str_bottom_preview = 11672;
        public static final int picker_str_camera_permission = 11673;
        public static final int picker_str_day = 11674;
        public static final int picker_str_error = 11675;
        public static final int picker_str_folder_image_unit = 11676;
        public static final int picker_str_folder_item_all = 11677;
        public static final int picker_str_folder_item_image = 11678;
        public static final int picker_str_folder_item_video = 11679;
        public static final int picker_str_hour = 11680;
        public static final int picker_str_item_take_photo = 11681;
        public static final int picker_str_item_take_video = 11682;
        public static final int picker_str_milli = 11683;
        public static final int picker_str_minute = 11684;
        public static final int picker_str_permission_go_setting = 11685;
        public static final int picker_str_permission_refuse_setting = 11686;
        public static final int picker_str_preview_empty = 11687;
        public static final int picker_str_redBook_full = 11688;
        public static final int picker_str_redBook_gap = 11689;
        public static final int picker_str_second = 11690;
        public static final int picker_str_storage_permission = 11691;
        public static final int picker_str_str_video_over_max_duration = 11692;
        public static final int picker_str_sure = 11693;
        public static final int picker_str_this_months = 11694;
        public static final int picker_str_this_week = 11695;
        public static final int picker_str_time_format = 11696;
        public static final int picker_str_tip_action_frequently = 11697;
        public static final int picker_str_tip_cant_preview_video = 11698;
        public static final int picker_str_tip_media_empty = 11699;
        public static final int picker_str_tip_mimeTypes_empty = 11700;
        public static final int picker_str_tip_only_select_image = 11701;
        public static final int picker_str_tip_only_select_one_video = 11702;
        public static final int picker_str_tip_only_select_video = 11703;
        public static final int picker_str_tip_shield = 11704;
        public static final int picker_str_tip_singleCrop_error = 11705;
        public static final int picker_str_tip_video_less_min_duration = 11706;
        public static final int picker_str_title_all = 11707;
        public static final int picker_str_title_crop = 11708;
        public static final int picker_str_title_crop_right = 11709;
        public static final int picker_str_title_image = 11710;
        public static final int picker_str_title_right = 11711;
        public static final int picker_str_title_video = 11712;
        public static final int picker_str_today = 11713;
        public static final int pickerview_cancel = 11714;
        public static final int pickerview_day = 11715;
        public static final int pickerview_hours = 11716;
        public static final int pickerview_minutes = 11717;
        public static final int pickerview_month = 11718;
        public static final int pickerview_seconds = 11719;
        public static final int pickerview_submit = 11720;
        public static final int pickerview_year = 11721;
        public static final int picture_all_audio = 11722;
        public static final int picture_audio = 11723;
        public static final int picture_audio_empty = 11724;
        public static final int picture_audio_error = 11725;
        public static final int picture_camera = 11726;
        public static final int picture_camera_roll = 11727;
        public static final int picture_cancel = 11728;
        public static final int picture_completed = 11729;
        public static final int picture_confirm = 11730;
        public static final int picture_done = 11731;
        public static final int picture_done_front_num = 11732;
        public static final int picture_empty = 11733;
        public static final int picture_empty_audio_title = 11734;
        public static final int picture_empty_title = 11735;
        public static final int picture_error = 11736;
        public static final int picture_gif_tag = 11737;
        public static final int picture_jurisdiction = 11738;
        public static final int picture_long_chart = 11739;
        public static final int picture_message_audio_max_num = 11740;
        public static final int picture_message_max_num = 11741;
        public static final int picture_message_video_max_num = 11742;
        public static final int picture_min_img_num = 11743;
        public static final int picture_min_video_num = 11744;
        public static final int picture_pause_audio = 11745;
        public static final int picture_photograph = 11746;
        public static final int picture_play_audio = 11747;
        public static final int picture_please = 11748;
        public static final int picture_please_select = 11749;
        public static final int picture_preview = 11750;
        public static final int picture_preview_image_num = 11751;
        public static final int picture_prompt = 11752;
        public static final int picture_prompt_content = 11753;
        public static final int picture_quit_audio = 11754;
        public static final int picture_record_video = 11755;
        public static final int picture_rule = 11756;
        public static final int picture_save_error = 11757;
        public static final int picture_save_success = 11758;
        public static final int picture_stop_audio = 11759;
        public static final int picture_take_picture = 11760;
        public static final int picture_tape = 11761;
        public static final int picture_video_error = 11762;
        public static final int picture_video_toast = 11763;
        public static final int picture_warning = 11764;
        public static final int pop_choose_day = 11765;
        public static final int pop_choose_pre = 11766;
        public static final int pop_dynamic_steal = 11767;
        public static final int pop_dynamic_stolen = 11768;
        public static final int pop_main_loading = 11769;
        public static final int pop_old_friend_tip = 11770;
        public static final int pop_water_up_desc = 11771;
        public static final int pop_water_up_no_desc = 11772;
        public static final int pop_water_up_no_title = 11773;
        public static final int pop_water_up_title = 11774;
        public static final int proxy_waring_tip = 11775;
        public static final int proxy_waring_title = 11776;
        public static final int pt_person_attach = 11777;
        public static final int pt_person_diff = 11778;
        public static final int pt_person_number = 11779;
        public static final int pt_used_number = 11780;
        public static final int question_disable_tip = 11781;
        public static final int question_student_tip = 11782;
        public static final int reconfirm_title = 11783;
        public static final int resume = 11784;
        public static final int sales_tip = 11785;
        public static final int save_diff_money = 11786;
        public static final int search_menu_title = 11787;
        public static final int send_number_goods = 11788;
        public static final int service_order_counts = 11789;
        public static final int service_order_load_more_end = 11790;
        public static final int shop_card_loss = 11791;
        public static final int shop_line_add_custom = 11792;
        public static final int shop_line_tip_text = 11793;
        public static final int srl_component_falsify = 11794;
        public static final int srl_content_empty = 11795;
        public static final int srl_footer_failed = 11796;
        public static final int srl_footer_finish = 11797;
        public static final int srl_footer_loading = 11798;
        public static final int srl_footer_nothing = 11799;
        public static final int srl_footer_pulling = 11800;
        public static final int srl_footer_refreshing = 11801;
        public static final int srl_footer_release = 11802;
        public static final int srl_header_failed = 11803;
        public static final int srl_header_finish = 11804;
        public static final int srl_header_loading = 11805;
        public static final int srl_header_pulling = 11806;
        public static final int srl_header_refreshing = 11807;
        public static final int srl_header_release = 11808;
        public static final int srl_header_secondary = 11809;
        public static final int srl_header_update = 11810;
        public static final int ssr_footer_failed = 11811;
        public static final int ssr_footer_finish = 11812;
        public static final int ssr_footer_no_more_data = 11813;
        public static final int ssr_footer_pulling = 11814;
        public static final int ssr_footer_refreshing = 11815;
        public static final int ssr_footer_release = 11816;
        public static final int ssr_header_failed = 11817;
        public static final int ssr_header_finish = 11818;
        public static final int ssr_header_pulling = 11819;
        public static final int ssr_header_refreshing = 11820;
        public static final int ssr_header_release = 11821;
        public static final int status_bar_notification_info_overflow = 11822;
        public static final int storage_permission_deny = 11823;
        public static final int string_error_auth_uncheck = 11824;
        public static final int string_error_phone = 11825;
        public static final int string_error_phone_code = 11826;
        public static final int string_error_phone_password = 11827;
        public static final int string_group_buy_detail_rule_1 = 11828;
        public static final int string_group_buy_detail_rule_2 = 11829;
        public static final int string_group_buy_detail_rule_3 = 11830;
        public static final int string_group_buy_detail_rule_4 = 11831;
        public static final int string_invite_get = 11832;
        public static final int string_note_order_success = 11833;
        public static final int string_pay_success_coupon_money = 11834;
        public static final int string_subject_detail_share_text = 11835;
        public static final int string_sum_person_shop = 11836;
        public static final int string_sum_person_shopping = 11837;
        public static final int string_team_himself_buy = 11838;
        public static final int string_team_team_buy = 11839;
        public static final int task_accpet_tip = 11840;
        public static final int team_shop_flow_tip = 11841;
        public static final int tips_not_wifi = 11842;
        public static final int tips_not_wifi_cancel = 11843;
        public static final int tips_not_wifi_confirm = 11844;
        public static final int toast_deny_permission_save_failed = 11845;
        public static final int toast_load_failed = 11846;
        public static final int toast_save_failed = 11847;
        public static final int toast_save_success = 11848;
        public static final int toast_start_download = 11849;
        public static final int toggle_close = 11850;
        public static final int toggle_open = 11851;
        public static final int ucrop_error_input_data_is_absent = 11852;
        public static final int ucrop_label_edit_photo = 11853;
        public static final int ucrop_label_original = 11854;
        public static final int ucrop_menu_crop = 11855;
        public static final int ucrop_mutate_exception_hint = 11856;
        public static final int umcsdk_account_login = 11857;
        public static final int umcsdk_account_name = 11858;
        public static final int umcsdk_auto_login = 11859;
        public static final int umcsdk_auto_login_ing = 11860;
        public static final int umcsdk_capability = 11861;
        public static final int umcsdk_capaids_text = 11862;
        public static final int umcsdk_cmcc_wap = 11863;
        public static final int umcsdk_cmcc_wifi = 11864;
        public static final int umcsdk_get = 11865;
        public static final int umcsdk_get_sms_code = 11866;
        public static final int umcsdk_getphonenumber_timeout = 11867;
        public static final int umcsdk_getsmscode_failure = 11868;
        public static final int umcsdk_hint_passwd = 11869;
        public static final int umcsdk_hint_username = 11870;
        public static final int umcsdk_local_mobile = 11871;
        public static final int umcsdk_login = 11872;
        public static final int umcsdk_login_account_info_expire = 11873;
        public static final int umcsdk_login_failure = 11874;
        public static final int umcsdk_login_ing = 11875;
        public static final int umcsdk_login_limit = 11876;
        public static final int umcsdk_login_other_number = 11877;
        public static final int umcsdk_login_owner_number = 11878;
        public static final int umcsdk_login_success = 11879;
        public static final int umcsdk_network_error = 11880;
        public static final int umcsdk_oauth_version_name = 11881;
        public static final int umcsdk_openapi_error = 11882;
        public static final int umcsdk_other_wap = 11883;
        public static final int umcsdk_other_wifi = 11884;
        public static final int umcsdk_permission = 11885;
        public static final int umcsdk_permission_no = 11886;
        public static final int umcsdk_permission_ok = 11887;
        public static final int umcsdk_permission_tips = 11888;
        public static final int umcsdk_phonenumber_failure = 11889;
        public static final int umcsdk_pref_about = 11890;
        public static final int umcsdk_pref_item1 = 11891;
        public static final int umcsdk_pref_item2 = 11892;
        public static final int umcsdk_pref_value1 = 11893;
        public static final int umcsdk_pref_value2 = 11894;
        public static final int umcsdk_sms_login = 11895;
        public static final int umcsdk_smscode_error = 11896;
        public static final int umcsdk_smscode_wait_time = 11897;
        public static final int umcsdk_smslogin_failure = 11898;
        public static final int umcsdk_sure = 11899;
        public static final int umcsdk_switch_account = 11900;
        public static final int umcsdk_verify_identity = 11901;
        public static final int umcsdk_version_name = 11902;
        public static final int url_split = 11903;
        public static final int using_cache = 11904;
    }
    /**
     * Every field here is a static final int set from a literal, so it is a compile-time constant.
     * Java copies its value into each class that uses it, not a reference to the field. If a value
     * here changes, every class that reads it must be recompiled, or it keeps the old number.
     * Because the fields are constants, they can appear in switch case labels and in annotation
     * attributes. A plain resource id that is not final could not be used in either place.
     *
     * The two style constants are adjacent values, 11905 and 11906, and sit far below the
     * styleable range that starts near 15468. Code that compares or switches on these ints must
     * not assume the two groups overlap or touch.
     */
    public static final class style {
        public static final int AVLoadingIndicatorView = 11905;
        public static final int AVLoadingIndicatorView_Large = 11906;

        /**
         * Values in this group rise by exactly one per line, in the order the names are listed.
         * This one starts at 12193 and the last, Theme_AppCompat_CompactMenu, is 12466. That makes
         * 274 entries with no gaps. Keep the numbers unique within the group. Two constants
         * sharing a value would make switch statements that test both fail to compile with a
         * duplicate case label, and would make lookups by number ambiguous.
         */
        public final static int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner=12193;
        public final static int MaterialAlertDialog_MaterialComponents_Title_Icon=12194;
        public final static int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked=12195;
        public final static int MaterialAlertDialog_MaterialComponents_Title_Panel=12196;
        public final static int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked=12197;
        public final static int MaterialAlertDialog_MaterialComponents_Title_Text=12198;
        public final static int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked=12199;
        /**
         * Names are listed in ascending order, which is why NoTranslucent follows the
         * MaterialAlertDialog entries. Inserting a name out of order, or in the middle with a new
         * number, would break the one-per-line sequence. Every later value would then need to
         * shift to keep it.
         */
        public final static int NoTranslucent=12200;
        public final static int PictureThemeDialogWindowStyle=12201;
        public final static int PictureThemeWindowStyle=12202;
        public final static int Picture_Theme_AlertDialog=12203;
        public final static int Picture_Theme_Dialog=12204;
        public final static int Picture_Theme_Dialog_AudioStyle=12205;
        public final static int Picture_Theme_Translucent=12206;
        /**
         * The Platform_V11, V14, V21 and V25 names are kept exactly as they stand. Code looks
         * these constants up by name, so renaming one breaks every caller that refers to it.
         */
        public final static int Platform_AppCompat=12207;
        public final static int Platform_AppCompat_Dialog=12208;
        public final static int Platform_AppCompat_Light=12209;
        public final static int Platform_AppCompat_Light_Dialog=12210;
        public final static int Platform_MaterialComponents=12211;
        public final static int Platform_MaterialComponents_Dialog=12212;
        public final static int Platform_MaterialComponents_Light=12213;
        public final static int Platform_MaterialComponents_Light_Dialog=12214;
        public final static int Platform_ThemeOverlay_AppCompat=12215;
        public final static int Platform_ThemeOverlay_AppCompat_Dark=12216;
        public final static int Platform_ThemeOverlay_AppCompat_Light=12217;
        public final static int Platform_V11_AppCompat=12218;
        public final static int Platform_V11_AppCompat_Light=12219;
        public final static int Platform_V14_AppCompat=12220;
        public final static int Platform_V14_AppCompat_Light=12221;
        public final static int Platform_V21_AppCompat=12222;
        public final static int Platform_V21_AppCompat_Light=12223;
        public final static int Platform_V25_AppCompat=12224;
        public final static int Platform_V25_AppCompat_Light=12225;
        public final static int Platform_Widget_AppCompat_Spinner=12226;
        public final static int RadioBtnMyIcon=12227;
        public final static int RedTransparentTheme=12228;
        public final static int RtlOverlay_DialogWindowTitle_AppCompat=12229;
        public final static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=12230;
        public final static int RtlOverlay_Widget_AppCompat_ActionButton_CloseMode=12231;
        public final static int RtlOverlay_Widget_AppCompat_ActionButton_Overflow=12232;
        public final static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=12233;
        public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem=12234;
        public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=12235;
        public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=12236;
        public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=12237;
        public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=12238;
        public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=12239;
        public final static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=12240;
        public final static int RtlOverlay_Widget_AppCompat_Search_DropDown=12241;
        public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=12242;
        public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=12243;
        public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=12244;
        public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=12245;
        public final static int RtlUnderlay_Widget_AppCompat_ActionButton=12246;
        public final static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=12247;
        /**
         * Names may differ only by a suffix, as ShapeAppearanceOverlay does from
         * ShapeAppearanceOverlay_Cut and the others. Each is still a separate constant with its
         * own number, and none is derived from another.
         */
        public final static int ShapeAppearanceOverlay=12248;
        public final static int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize=12249;
        public final static int ShapeAppearanceOverlay_BottomRightCut=12250;
        public final static int ShapeAppearanceOverlay_Cut=12251;
        public final static int ShapeAppearanceOverlay_DifferentCornerSize=12252;
        public final static int ShapeAppearanceOverlay_MaterialComponents_BottomSheet=12253;
        public final static int ShapeAppearanceOverlay_MaterialComponents_Chip=12254;
        public final static int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton=12255;
        public final static int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton=12256;
        public final static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=12257;
        public final static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen=12258;
        public final static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year=12259;
        public final static int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox=12260;
        public final static int ShapeAppearanceOverlay_TopLeftCut=12261;
        public final static int ShapeAppearanceOverlay_TopRightDifferentCornerSize=12262;
        public final static int ShapeAppearance_MaterialComponents=12263;
        public final static int ShapeAppearance_MaterialComponents_LargeComponent=12264;
        public final static int ShapeAppearance_MaterialComponents_MediumComponent=12265;
        public final static int ShapeAppearance_MaterialComponents_SmallComponent=12266;
        public final static int ShapeAppearance_MaterialComponents_Test=12267;
        public final static int ShapeAppearance_MaterialComponents_Tooltip=12268;
        public final static int ShapeCheckBoxStyle=12269;
        public final static int ShapeRadioButtonStyle=12270;
        public final static int Share_Transparent=12271;
        public final static int SmartRefreshStyle=12272;
        public final static int SwitchCompatStyle=12273;
        public final static int SwitchCompatStyle1=12274;
        /**
         * Entries whose names begin with Test sit in the same numbering as the rest. Removing them
         * would leave a gap in the sequence. Existing numbers would not change unless the later
         * entries were renumbered.
         */
        public final static int TestStyleWithLineHeight=12275;
        public final static int TestStyleWithLineHeightAppearance=12276;
        public final static int TestStyleWithThemeLineHeightAttribute=12277;
        public final static int TestStyleWithoutLineHeight=12278;
        public final static int TestThemeWithLineHeight=12279;
        public final static int TestThemeWithLineHeightDisabled=12280;
        public final static int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=12281;
        public final static int Test_Theme_MaterialComponents_MaterialCalendar=12282;
        public final static int Test_Widget_MaterialComponents_MaterialCalendar=12283;
        public final static int Test_Widget_MaterialComponents_MaterialCalendar_Day=12284;
        public final static int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected=12285;
        /**
         * The TextAppearance block runs from 12286 to 12412, which is 127 consecutive values. Its
         * position in the sorted order, after the Test entries and before
         * ThemeOverlayColorAccentRed, fixes where it falls in the numbering.
         */
        public final static int TextAppearance_AppCompat=12286;
        public final static int TextAppearance_AppCompat_Base_CompactMenu_Dialog=12287;
        public final static int TextAppearance_AppCompat_Base_SearchResult=12288;
        public final static int TextAppearance_AppCompat_Base_SearchResult_Subtitle=12289;
        public final static int TextAppearance_AppCompat_Base_SearchResult_Title=12290;
        public final static int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large=12291;
        public final static int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small=12292;
        public final static int TextAppearance_AppCompat_Body1=12293;
        public final static int TextAppearance_AppCompat_Body2=12294;
        public final static int TextAppearance_AppCompat_Button=12295;
        public final static int TextAppearance_AppCompat_Caption=12296;
        public final static int TextAppearance_AppCompat_Display1=12297;
        public final static int TextAppearance_AppCompat_Display2=12298;
        public final static int TextAppearance_AppCompat_Display3=12299;
        public final static int TextAppearance_AppCompat_Display4=12300;
        public final static int TextAppearance_AppCompat_Headline=12301;
        public final static int TextAppearance_AppCompat_Inverse=12302;
        public final static int TextAppearance_AppCompat_Large=12303;
        public final static int TextAppearance_AppCompat_Large_Inverse=12304;
        public final static int TextAppearance_AppCompat_Light_Base_SearchResult=12305;
        public final static int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle=12306;
        public final static int TextAppearance_AppCompat_Light_Base_SearchResult_Title=12307;
        public final static int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large=12308;
        public final static int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small=12309;
        public final static int TextAppearance_AppCompat_Light_SearchResult_Subtitle=12310;
        public final static int TextAppearance_AppCompat_Light_SearchResult_Title=12311;
        public final static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=12312;
        public final static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=12313;
        public final static int TextAppearance_AppCompat_Medium=12314;
        public final static int TextAppearance_AppCompat_Medium_Inverse=12315;
        public final static int TextAppearance_AppCompat_Menu=12316;
        public final static int TextAppearance_AppCompat_Notification=12317;
        public final static int TextAppearance_AppCompat_Notification_Info=12318;
        public final static int TextAppearance_AppCompat_Notification_Info_Media=12319;
        public final static int TextAppearance_AppCompat_Notification_Line2=12320;
        public final static int TextAppearance_AppCompat_Notification_Line2_Media=12321;
        public final static int TextAppearance_AppCompat_Notification_Media=12322;
        public final static int TextAppearance_AppCompat_Notification_Time=12323;
        public final static int TextAppearance_AppCompat_Notification_Time_Media=12324;
        public final static int TextAppearance_AppCompat_Notification_Title=12325;
        public final static int TextAppearance_AppCompat_Notification_Title_Media=12326;
        public final static int TextAppearance_AppCompat_SearchResult_Subtitle=12327;
        public final static int TextAppearance_AppCompat_SearchResult_Title=12328;
        public final static int TextAppearance_AppCompat_Small=12329;
        public final static int TextAppearance_AppCompat_Small_Inverse=12330;
        public final static int TextAppearance_AppCompat_Subhead=12331;
        public final static int TextAppearance_AppCompat_Subhead_Inverse=12332;
        public final static int TextAppearance_AppCompat_Title=12333;
        public final static int TextAppearance_AppCompat_Title_Inverse=12334;
        public final static int TextAppearance_AppCompat_Tooltip=12335;
        public final static int TextAppearance_AppCompat_Widget_ActionBar_Menu=12336;
        public final static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=12337;
        public final static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=12338;
        public final static int TextAppearance_AppCompat_Widget_ActionBar_Title=12339;
        public final static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=12340;
        public final static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=12341;
        public final static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=12342;
        public final static int TextAppearance_AppCompat_Widget_ActionMode_Title=12343;
        public final static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=12344;
        public final static int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu=12345;
        public final static int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle=12346;
        public final static int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse=12347;
        public final static int TextAppearance_AppCompat_Widget_Base_ActionBar_Title=12348;
        public final static int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse=12349;
        public final static int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle=12350;
        public final static int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse=12351;
        public final static int TextAppearance_AppCompat_Widget_Base_ActionMode_Title=12352;
        public final static int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse=12353;
        public final static int TextAppearance_AppCompat_Widget_Base_DropDownItem=12354;
        public final static int TextAppearance_AppCompat_Widget_Button=12355;
        public final static int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=12356;
        public final static int TextAppearance_AppCompat_Widget_Button_Colored=12357;
        public final static int TextAppearance_AppCompat_Widget_Button_Inverse=12358;
        public final static int TextAppearance_AppCompat_Widget_DropDownItem=12359;
        public final static int TextAppearance_AppCompat_Widget_PopupMenu_Header=12360;
        public final static int TextAppearance_AppCompat_Widget_PopupMenu_Large=12361;
        public final static int TextAppearance_AppCompat_Widget_PopupMenu_Small=12362;
        public final static int TextAppearance_AppCompat_Widget_Switch=12363;
        public final static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=12364;
        public final static int TextAppearance_Compat_Notification=12365;
        public final static int TextAppearance_Compat_Notification_Info=12366;
        public final static int TextAppearance_Compat_Notification_Info_Media=12367;
        public final static int TextAppearance_Compat_Notification_Line2=12368;
        public final static int TextAppearance_Compat_Notification_Line2_Media=12369;
        public final static int TextAppearance_Compat_Notification_Media=12370;
        public final static int TextAppearance_Compat_Notification_Time=12371;
        public final static int TextAppearance_Compat_Notification_Time_Media=12372;
        public final static int TextAppearance_Compat_Notification_Title=12373;
        public final static int TextAppearance_Compat_Notification_Title_Media=12374;
        public final static int TextAppearance_Design_CollapsingToolbar_Expanded=12375;
        public final static int TextAppearance_Design_Counter=12376;
        public final static int TextAppearance_Design_Counter_Overflow=12377;
        public final static int TextAppearance_Design_Error=12378;
        public final static int TextAppearance_Design_HelperText=12379;
        public final static int TextAppearance_Design_Hint=12380;
        public final static int TextAppearance_Design_Placeholder=12381;
        public final static int TextAppearance_Design_Prefix=12382;
        public final static int TextAppearance_Design_Snackbar_Message=12383;
        public final static int TextAppearance_Design_Suffix=12384;
        public final static int TextAppearance_Design_Tab=12385;
        public final static int TextAppearance_MaterialComponents_Badge=12386;
        public final static int TextAppearance_MaterialComponents_Body1=12387;
        public final static int TextAppearance_MaterialComponents_Body2=12388;
        public final static int TextAppearance_MaterialComponents_Button=12389;
        public final static int TextAppearance_MaterialComponents_Caption=12390;
        public final static int TextAppearance_MaterialComponents_Chip=12391;
        public final static int TextAppearance_MaterialComponents_Headline1=12392;
        public final static int TextAppearance_MaterialComponents_Headline2=12393;
        public final static int TextAppearance_MaterialComponents_Headline3=12394;
        public final static int TextAppearance_MaterialComponents_Headline4=12395;
        public final static int TextAppearance_MaterialComponents_Headline5=12396;
        public final static int TextAppearance_MaterialComponents_Headline6=12397;
        public final static int TextAppearance_MaterialComponents_Overline=12398;
        public final static int TextAppearance_MaterialComponents_Subtitle1=12399;
        public final static int TextAppearance_MaterialComponents_Subtitle2=12400;
        public final static int TextAppearance_MaterialComponents_Tab=12401;
        public final static int TextAppearance_MaterialComponents_TimePicker_Title=12402;
        public final static int TextAppearance_MaterialComponents_Tooltip=12403;
        public final static int TextAppearance_StatusBar_EventContent=12404;
        public final static int TextAppearance_StatusBar_EventContent_Info=12405;
        public final static int TextAppearance_StatusBar_EventContent_Line2=12406;
        public final static int TextAppearance_StatusBar_EventContent_Time=12407;
        public final static int TextAppearance_StatusBar_EventContent_Title=12408;
        public final static int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item=12409;
        public final static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=12410;
        public final static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=12411;
        public final static int TextAppearance_Widget_AppCompat_Toolbar_Title=12412;
        /**
         * ThemeOverlayColorAccentRed sorts before ThemeOverlay_AppCompat because the comparison is
         * by character code. 'C' comes before '_', so the unbroken name is listed first and gets
         * the lower number, 12413 against 12414.
         */
        public final static int ThemeOverlayColorAccentRed=12413;
        public final static int ThemeOverlay_AppCompat=12414;
        public final static int ThemeOverlay_AppCompat_ActionBar=12415;
        public final static int ThemeOverlay_AppCompat_Dark=12416;
        public final static int ThemeOverlay_AppCompat_Dark_ActionBar=12417;
        public final static int ThemeOverlay_AppCompat_DayNight=12418;
        public final static int ThemeOverlay_AppCompat_DayNight_ActionBar=12419;
        public final static int ThemeOverlay_AppCompat_Dialog=12420;
        public final static int ThemeOverlay_AppCompat_Dialog_Alert=12421;
        public final static int ThemeOverlay_AppCompat_Light=12422;
        public final static int ThemeOverlay_Design_TextInputEditText=12423;
        public final static int ThemeOverlay_MaterialComponents=12424;
        public final static int ThemeOverlay_MaterialComponents_ActionBar=12425;
        public final static int ThemeOverlay_MaterialComponents_ActionBar_Primary=12426;
        public final static int ThemeOverlay_MaterialComponents_ActionBar_Surface=12427;
        public final static int ThemeOverlay_MaterialComponents_AutoCompleteTextView=12428;
        public final static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox=12429;
        public final static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense=12430;
        public final static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox=12431;
        public final static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense=12432;
        public final static int ThemeOverlay_MaterialComponents_BottomAppBar_Primary=12433;
        public final static int ThemeOverlay_MaterialComponents_BottomAppBar_Surface=12434;
        public final static int ThemeOverlay_MaterialComponents_BottomSheetDialog=12435;
        public final static int ThemeOverlay_MaterialComponents_Dark=12436;
        public final static int ThemeOverlay_MaterialComponents_Dark_ActionBar=12437;
        public final static int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog=12438;
        public final static int ThemeOverlay_MaterialComponents_Dialog=12439;
        public final static int ThemeOverlay_MaterialComponents_Dialog_Alert=12440;
        public final static int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework=12441;
        public final static int ThemeOverlay_MaterialComponents_Light=12442;
        public final static int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog=12443;
        public final static int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework=12444;
        public final static int ThemeOverlay_MaterialComponents_MaterialAlertDialog=12445;
        public final static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered=12446;
        public final static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date=12447;
        public final static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar=12448;
        public final static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text=12449;
        public final static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day=12450;
        public final static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner=12451;
        public final static int ThemeOverlay_MaterialComponents_MaterialCalendar=12452;
        public final static int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen=12453;
        public final static int ThemeOverlay_MaterialComponents_TextInputEditText=12454;
        public final static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=12455;
        public final static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=12456;
        public final static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=12457;
        public final static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=12458;
        public final static int ThemeOverlay_MaterialComponents_TimePicker=12459;
        public final static int ThemeOverlay_MaterialComponents_TimePicker_Display=12460;
        public final static int ThemeOverlay_MaterialComponents_Toolbar_Primary=12461;
        public final static int ThemeOverlay_MaterialComponents_Toolbar_Surface=12462;
        /**
         * Theme_AppCompat follows all the ThemeOverlay names for the same reason. 'O' comes before
         * '_', so "ThemeOverlay" sorts ahead of "Theme_". Theme_AppCompat therefore gets 12463,
         * after ThemeOverlay_MaterialComponents_Toolbar_Surface at 12462.
         */
        public final static int Theme_AppCompat=12463;
        public final static int Theme_AppCompat_Base_CompactMenu=12464;
        public final static int Theme_AppCompat_Base_CompactMenu_Dialog=12465;
        /**
         * This is the highest value in the group, 12466. Any constant added after it should take
         * 12467 to keep the sequence unbroken and every value unique.
         */
        public final static int Theme_AppCompat_CompactMenu=12466;
    }
    /**
     * Every field here is a static final int with a constant initializer. Java therefore inlines
     * the value into any class that reads it, so a changed number takes effect only after those
     * classes are recompiled. Being constant expressions, the fields also work as switch case
     * labels and annotation arguments.
     *
     * Each name joins a view name and an attribute name with an underscore, as in
     * Slider_thumbRadius. The value is the number other code uses to pick out that attribute.
     * Because the values are constant expressions, they can be used in annotation arguments and in
     * switch case labels.
     *
     * Names follow an Owner_attribute pattern, such as TabLayout_tabMode or Toolbar_title, and
     * each value is unique within this holder. Code that switches on these values relies on that
     * uniqueness, because two equal case labels would not compile.
     *
     * The nested class only groups names. Code reads a field as R2.styleable.Name, so renaming or
     * moving this class breaks every such reference, even though the values stay the same.
     */
    public final static class styleable {
        /**
         * Values rise by exactly one from each field to the next, in the order written. This first
         * one is 0x338b, which is 13195 in decimal.
         */
        public static final int BaseRatingBar_srb_clearRatingEnabled = 0x0000338b;
        public static final int BaseRatingBar_srb_clickable = 0x0000338c;
        public static final int BaseRatingBar_srb_drawableEmpty = 0x0000338d;
        public static final int BaseRatingBar_srb_drawableFilled = 0x0000338e;
        public static final int BaseRatingBar_srb_isIndicator = 0x0000338f;
        public static final int BaseRatingBar_srb_minimumStars = 0x00003390;
        public static final int BaseRatingBar_srb_numStars = 0x00003391;
        public static final int BaseRatingBar_srb_rating = 0x00003392;
        public static final int BaseRatingBar_srb_scrollable = 0x00003393;
        public static final int BaseRatingBar_srb_starHeight = 0x00003394;
        public static final int BaseRatingBar_srb_starPadding = 0x00003395;
        public static final int BaseRatingBar_srb_starWidth = 0x00003396;
        /**
         * The last BaseRatingBar entry is 0x3397. The next group carries on at 0x3398 with no gap,
         * so the thirteen BaseRatingBar fields cover 0x338b through 0x3397.
         */
        public static final int BaseRatingBar_srb_stepSize = 0x00003397;


        /**
         * The blank lines above only separate groups visually. The numbering runs straight on from
         * the previous group.
         */
        public static final int BezierRadarHeader_srlAccentColor = 0x00003398;
        public static final int BezierRadarHeader_srlEnableHorizontalDrag = 0x00003399;
        public static final int BezierRadarHeader_srlPrimaryColor = 0x0000339a;
        /**
         * The BottomAppBar group starts right after the last BezierRadarHeader value. A new field
         * inserted in the middle of the sequence would need every later value shifted to keep the
         * one-step order.
         */
        public static final int BottomAppBar_backgroundTint = 0x0000339b;
        public static final int BottomAppBar_elevation = 0x0000339c;
        public static final int BottomAppBar_fabAlignmentMode = 0x0000339d;
        public static final int BottomAppBar_fabAnimationMode = 0x0000339e;
        public static final int BottomAppBar_fabCradleMargin = 0x0000339f;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 0x000033a0;
        public static final int BottomAppBar_fabCradleVerticalOffset = 0x000033a1;
        public static final int BottomAppBar_hideOnScroll = 0x000033a2;
        public static final int BottomAppBar_paddingBottomSystemWindowInsets = 0x000033a3;
        public static final int BottomAppBar_paddingLeftSystemWindowInsets = 0x000033a4;
        public static final int BottomAppBar_paddingRightSystemWindowInsets = 0x000033a5;

        public static final int BottomNavigationView_backgroundTint = 0x000033a6;
        public static final int BottomNavigationView_elevation = 0x000033a7;
        public static final int BottomNavigationView_itemBackground = 0x000033a8;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 0x000033a9;
        public static final int BottomNavigationView_itemIconSize = 0x000033aa;
        public static final int BottomNavigationView_itemIconTint = 0x000033ab;
        public static final int BottomNavigationView_itemRippleColor = 0x000033ac;
        public static final int BottomNavigationView_itemTextAppearanceActive = 0x000033ad;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 0x000033ae;
        public static final int BottomNavigationView_itemTextColor = 0x000033af;
        public static final int BottomNavigationView_labelVisibilityMode = 0x000033b0;
        public static final int BottomNavigationView_menu = 0x000033b1;

        /**
         * This name keeps the android_ part of the attribute name as it stands, as do the
         * CardView, Chip and ConstraintLayout android_ fields further down.
         */
        public static final int BottomSheetBehavior_Layout_android_elevation = 0x000033b2;
        public static final int BottomSheetBehavior_Layout_backgroundTint = 0x000033b3;
        public static final int BottomSheetBehavior_Layout_behavior_draggable = 0x000033b4;
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 0x000033b5;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 0x000033b6;
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 0x000033b7;
        /**
         * The missing space before the equals sign has no effect on the value. This field still
         * holds 0x33b8, one above the field before it.
         */
        public static final int BottomSheetBehavior_Layout_behavior_hideable= 0x000033b8;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 0x000033b9;
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 0x000033ba;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 0x000033bb;
        public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 0x000033bc;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 0x000033bd;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 0x000033be;

        public static final int BubbleLayout_bl_arrowDirection = 0x000033bf;
        public static final int BubbleLayout_bl_arrowHeight = 0x000033c0;
        public static final int BubbleLayout_bl_arrowPosition = 0x000033c1;
        public static final int BubbleLayout_bl_arrowWidth = 0x000033c2;
        public static final int BubbleLayout_bl_bubbleColor = 0x000033c3;
        public static final int BubbleLayout_bl_cornersRadius = 0x000033c4;
        public static final int BubbleLayout_bl_strokeColor = 0x000033c5;
        public static final int BubbleLayout_bl_strokeWidth = 0x000033c6;
        public static final int BubbleLayout_bubbleArrowDownLeftRadius = 0x000033c7;
        public static final int BubbleLayout_bubbleArrowDownRightRadius = 0x000033c8;
        public static final int BubbleLayout_bubbleArrowTopLeftRadius = 0x000033c9;
        public static final int BubbleLayout_bubbleArrowTopRightRadius = 0x000033ca;
        public static final int BubbleLayout_bubbleBgRes = 0x000033cb;
        public static final int BubbleLayout_bubbleBorderColor = 0x000033cc;
        public static final int BubbleLayout_bubbleBorderSize = 0x000033cd;
        public static final int BubbleLayout_bubbleColor = 0x000033ce;
        public static final int BubbleLayout_bubbleLeftDownRadius = 0x000033cf;
        public static final int BubbleLayout_bubbleLeftTopRadius = 0x000033d0;
        public static final int BubbleLayout_bubblePadding = 0x000033d1;
        public static final int BubbleLayout_bubbleRadius = 0x000033d2;
        public static final int BubbleLayout_bubbleRightDownRadius = 0x000033d3;
        public static final int BubbleLayout_bubbleRightTopRadius = 0x000033d4;
        public static final int BubbleLayout_lookAt = 0x000033d5;
        public static final int BubbleLayout_lookLength = 0x000033d6;
        public static final int BubbleLayout_lookPosition = 0x000033d7;
        public static final int BubbleLayout_lookWidth = 0x000033d8;
        public static final int BubbleLayout_shadowColor = 0x000033d9;
        public static final int BubbleLayout_shadowRadius = 0x000033da;
        public static final int BubbleLayout_shadowX = 0x000033db;
        public static final int BubbleLayout_shadowY = 0x000033dc;
        public static final int ButtonBarLayout_allowStacking = 0x000033dd;

        public static final int Capability_queryPatterns = 0x000033de;
        public static final int Capability_shortcutMatchRequired = 0x000033df;
        /**
         * The Capability and CardView groups run on with no blank line between them. Blank lines
         * are not a reliable marker of where one prefix ends and the next begins.
         */
        public static final int CardView_android_minHeight = 0x000033e0;
        public static final int CardView_android_minWidth = 0x000033e1;
        public static final int CardView_cardBackgroundColor = 0x000033e2;
        public static final int CardView_cardCornerRadius = 0x000033e3;
        public static final int CardView_cardElevation = 0x000033e4;
        public static final int CardView_cardMaxElevation = 0x000033e5;
        public static final int CardView_cardPreventCornerOverlap = 0x000033e6;
        public static final int CardView_cardUseCompatPadding = 0x000033e7;
        public static final int CardView_contentPadding = 0x000033e8;
        public static final int CardView_contentPaddingBottom = 0x000033e9;
        public static final int CardView_contentPaddingLeft = 0x000033ea;
        public static final int CardView_contentPaddingRight = 0x000033eb;
        public static final int CardView_contentPaddingTop = 0x000033ec;
        public static final int CheckedTextView_android_checkMark = 0x000033ed;
        public static final int CheckedTextView_checkMarkCompat = 0x000033ee;
        public static final int CheckedTextView_checkMarkTint = 0x000033ef;
        public static final int CheckedTextView_checkMarkTintMode = 0x000033f0;
        public static final int Chip_android_checkable = 0x000033f1;
        public static final int Chip_android_ellipsize = 0x000033f2;
        public static final int Chip_android_maxWidth = 0x000033f3;
        public static final int Chip_android_text = 0x000033f4;
        public static final int Chip_android_textAppearance = 0x000033f5;
        public static final int Chip_android_textColor = 0x000033f6;
        public static final int Chip_android_textSize = 0x000033f7;
        public static final int Chip_checkedIcon = 0x000033f8;
        public static final int Chip_checkedIconEnabled = 0x000033f9;
        public static final int Chip_checkedIconTint = 0x000033fa;
        public static final int Chip_checkedIconVisible = 0x000033fb;
        public static final int Chip_chipBackgroundColor = 0x000033fc;
        public static final int Chip_chipCornerRadius = 0x000033fd;
        public static final int Chip_chipEndPadding = 0x000033fe;
        public static final int Chip_chipIcon = 0x000033ff;
        public static final int Chip_chipIconEnabled = 0x00003400;
        public static final int Chip_chipIconSize = 0x00003401;
        public static final int Chip_chipIconTint = 0x00003402;
        public static final int Chip_chipIconVisible = 0x00003403;
        public static final int Chip_chipMinHeight = 0x00003404;
        public static final int Chip_chipMinTouchTargetSize = 0x00003405;
        public static final int Chip_chipStartPadding = 0x00003406;
        public static final int Chip_chipStrokeColor = 0x00003407;
        public static final int Chip_chipStrokeWidth = 0x00003408;
        public static final int Chip_chipSurfaceColor = 0x00003409;
        public static final int Chip_closeIcon = 0x0000340a;
        public static final int Chip_closeIconEnabled = 0x0000340b;
        public static final int Chip_closeIconEndPadding = 0x0000340c;
        public static final int Chip_closeIconSize = 0x0000340d;
        public static final int Chip_closeIconStartPadding = 0x0000340e;
        public static final int Chip_closeIconTint = 0x0000340f;
        public static final int Chip_closeIconVisible = 0x00003410;
        public static final int Chip_ensureMinTouchTargetSize = 0x00003411;
        public static final int Chip_hideMotionSpec = 0x00003412;
        public static final int Chip_iconEndPadding = 0x00003413;
        public static final int Chip_iconStartPadding = 0x00003414;
        public static final int Chip_rippleColor = 0x00003415;
        public static final int Chip_shapeAppearance = 0x00003416;
        public static final int Chip_shapeAppearanceOverlay = 0x00003417;
        public static final int Chip_showMotionSpec = 0x00003418;
        public static final int Chip_textEndPadding = 0x00003419;
        public static final int Chip_textStartPadding = 0x0000341a;
        public static final int ChipGroup_checkedChip = 0x0000341b;
        public static final int ChipGroup_chipSpacing = 0x0000341c;
        public static final int ChipGroup_chipSpacingHorizontal = 0x0000341d;
        public static final int ChipGroup_chipSpacingVertical = 0x0000341e;
        public static final int ChipGroup_selectionRequired = 0x0000341f;
        public static final int ChipGroup_singleLine = 0x00003420;
        public static final int ChipGroup_singleSelection = 0x00003421;
        /**
         * The CircularProgressIndicator, CircularProgressView_Water and CityPickerView groups
         * follow one another with consecutive values. The prefix is the only thing that separates
         * them.
         */
        public static final int CircularProgressIndicator_indicatorDirectionCircular = 0x00003422;
        public static final int CircularProgressIndicator_indicatorInset = 0x00003423;
        public static final int CircularProgressIndicator_indicatorSize = 0x00003424;
        public static final int CircularProgressView_Water_water_backColor = 0x00003425;
        public static final int CircularProgressView_Water_water_backWidth = 0x00003426;
        public static final int CircularProgressView_Water_water_progColor = 0x00003427;
        public static final int CircularProgressView_Water_water_progFirstColor = 0x00003428;
        public static final int CircularProgressView_Water_water_progStartColor = 0x00003429;
        public static final int CircularProgressView_Water_water_progWidth = 0x0000342a;
        public static final int CircularProgressView_Water_water_progress = 0x0000342b;
        public static final int CityPickerView_citypicker_text_cancel_color = 0x0000342c;
        public static final int CityPickerView_citypicker_text_confirm_color = 0x0000342d;
        public static final int CityPickerView_citypicker_title_action_size = 0x0000342e;
        public static final int CityPickerView_citypicker_title_background = 0x0000342f;
        public static final int CityPickerView_citypicker_title_text_size = 0x00003430;
        public static final int CityPickerView_citypicker_wheel_color = 0x00003431;
        public static final int CityPickerView_citypicker_wheel_text_color = 0x00003432;
        public static final int CityPickerView_citypicker_wheel_text_size = 0x00003433;
        /**
         * ClassicsFooter and ClassicsHeader share many suffixes, such as srlAccentColor and
         * srlTextLoading, but each has its own value. A field from one prefix cannot stand in for
         * the matching field of the other.
         */
        public static final int ClassicsFooter_srlAccentColor = 0x00003434;
        public static final int ClassicsFooter_srlClassicsSpinnerStyle = 0x00003435;
        public static final int ClassicsFooter_srlDrawableArrow = 0x00003436;
        public static final int ClassicsFooter_srlDrawableArrowSize = 0x00003437;
        public static final int ClassicsFooter_srlDrawableMarginRight = 0x00003438;
        public static final int ClassicsFooter_srlDrawableProgress = 0x00003439;
        public static final int ClassicsFooter_srlDrawableProgressSize = 0x0000343a;
        public static final int ClassicsFooter_srlDrawableSize = 0x0000343b;
        public static final int ClassicsFooter_srlFinishDuration = 0x0000343c;
        public static final int ClassicsFooter_srlPrimaryColor = 0x0000343d;
        public static final int ClassicsFooter_srlTextFailed = 0x0000343e;
        public static final int ClassicsFooter_srlTextFinish = 0x0000343f;
        public static final int ClassicsFooter_srlTextLoading = 0x00003440;
        public static final int ClassicsFooter_srlTextNothing = 0x00003441;
        public static final int ClassicsFooter_srlTextPulling = 0x00003442;
        public static final int ClassicsFooter_srlTextRefreshing = 0x00003443;
        public static final int ClassicsFooter_srlTextRelease = 0x00003444;
        public static final int ClassicsFooter_srlTextSizeTitle = 0x00003445;
        /**
         * The header group has entries the footer lacks, such as srlEnableLastTime and
         * srlTextUpdate. Its count of 22 differs from the footer's 18, which is why the values do
         * not line up one to one.
         */
        public static final int ClassicsHeader_srlAccentColor = 0x00003446;
        public static final int ClassicsHeader_srlClassicsSpinnerStyle = 0x00003447;
        public static final int ClassicsHeader_srlDrawableArrow = 0x00003448;
        public static final int ClassicsHeader_srlDrawableArrowSize = 0x00003449;
        public static final int ClassicsHeader_srlDrawableMarginRight = 0x0000344a;
        public static final int ClassicsHeader_srlDrawableProgress = 0x0000344b;
        public static final int ClassicsHeader_srlDrawableProgressSize = 0x0000344c;
        public static final int ClassicsHeader_srlDrawableSize = 0x0000344d;
        public static final int ClassicsHeader_srlEnableLastTime = 0x0000344e;
        public static final int ClassicsHeader_srlFinishDuration = 0x0000344f;
        public static final int ClassicsHeader_srlPrimaryColor = 0x00003450;
        public static final int ClassicsHeader_srlTextFailed = 0x00003451;
        public static final int ClassicsHeader_srlTextFinish = 0x00003452;
        public static final int ClassicsHeader_srlTextLoading = 0x00003453;
        public static final int ClassicsHeader_srlTextPulling = 0x00003454;
        public static final int ClassicsHeader_srlTextRefreshing = 0x00003455;
        public static final int ClassicsHeader_srlTextRelease = 0x00003456;
        public static final int ClassicsHeader_srlTextSecondary = 0x00003457;
        public static final int ClassicsHeader_srlTextSizeTime = 0x00003458;
        public static final int ClassicsHeader_srlTextSizeTitle = 0x00003459;
        public static final int ClassicsHeader_srlTextTimeMarginTop = 0x0000345a;
        public static final int ClassicsHeader_srlTextUpdate = 0x0000345b;
        public static final int ClockFaceView_clockFaceBackgroundColor = 0x0000345c;
        public static final int ClockFaceView_clockNumberTextColor = 0x0000345d;
        public static final int ClockHandView_clockHandColor = 0x0000345e;
        public static final int ClockHandView_materialCircleRadius = 0x0000345f;
        public static final int ClockHandView_selectorSize = 0x00003460;
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 0x00003461;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 0x00003462;
        public static final int CollapsingToolbarLayout_contentScrim = 0x00003463;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 0x00003464;
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 0x00003465;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 0x00003466;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 0x00003467;
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 0x00003468;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 0x00003469;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 0x0000346a;
        public static final int CollapsingToolbarLayout_maxLines = 0x0000346b;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 0x0000346c;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 0x0000346d;
        public static final int CollapsingToolbarLayout_statusBarScrim = 0x0000346e;
        public static final int CollapsingToolbarLayout_title = 0x0000346f;
        public static final int CollapsingToolbarLayout_titleEnabled = 0x00003470;
        public static final int CollapsingToolbarLayout_toolbarId = 0x00003471;
        /**
         * These two Layout entries carry straight on from the CollapsingToolbarLayout values
         * before them, at 0x3472 and 0x3473.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 0x00003472;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 0x00003473;

        /**
         * ColorStateListItem has both alpha and android_alpha, and both lStar and android_lStar.
         * Each pair has two different values, so code must use the exact field that matches the
         * name it reads.
         */
        public static final int ColorStateListItem_alpha = 0x00003474;
        public static final int ColorStateListItem_android_alpha = 0x00003475;
        public static final int ColorStateListItem_android_color = 0x00003476;
        public static final int ColorStateListItem_android_lStar = 0x00003477;
        public static final int ColorStateListItem_lStar = 0x00003478;
        public static final int ColorText_change_color = 0x00003479;
        public static final int ColorText_direction = 0x0000347a;
        public static final int ColorText_origin_color = 0x0000347b;
        public static final int ColorText_progress = 0x0000347c;
        public static final int ColorText_text = 0x0000347d;
        public static final int ColorText_text_change_color = 0x0000347e;
        public static final int ColorText_text_origin_color = 0x0000347f;
        public static final int ColorText_text_size = 0x00003480;
        public static final int CompatTextView_textAllCaps = 0x00003481;
        public static final int CompoundButton_android_button = 0x00003482;
        public static final int CompoundButton_buttonCompat = 0x00003483;
        public static final int CompoundButton_buttonTint = 0x00003484;
        /**
         * CompoundButton ends at 0x3485, the last value of the unbroken run that starts at 0x338b.
         */
        public static final int CompoundButton_buttonTintMode = 0x00003485;

        /**
         * Here the values jump from 0x3485 to 0x34f4, skipping 0x6f, which is 111 values. Code
         * that assumes every field in this class is one above the field written before it fails at
         * this point.
         */
        public static final int ConstraintLayout_Layout_android_elevation = 0x000034f4;
        public static final int ConstraintLayout_Layout_android_maxHeight = 0x000034f5;
        public static final int ConstraintLayout_Layout_android_maxWidth = 0x000034f6;
        public static final int ConstraintLayout_Layout_android_minHeight = 0x000034f7;
        public static final int ConstraintLayout_Layout_android_minWidth = 0x000034f8;
        public static final int ConstraintLayout_Layout_android_orientation = 0x000034f9;
        public static final int ConstraintLayout_Layout_android_padding = 0x000034fa;
        public static final int ConstraintLayout_Layout_android_paddingBottom = 0x000034fb;
        public static final int ConstraintLayout_Layout_android_paddingEnd = 0x000034fc;
        public static final int ConstraintLayout_Layout_android_paddingLeft = 0x000034fd;
        public static final int ConstraintLayout_Layout_android_paddingRight = 0x000034fe;
        public static final int ConstraintLayout_Layout_android_paddingStart = 0x000034ff;
        public static final int ConstraintLayout_Layout_android_paddingTop = 0x00003500;
        public static final int ConstraintLayout_Layout_android_visibility = 0x00003501;
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 0x00003502;
        public static final int ConstraintLayout_Layout_barrierDirection = 0x00003503;
        public static final int ConstraintLayout_Layout_barrierMargin = 0x00003504;
        public static final int ConstraintLayout_Layout_chainUseRtl = 0x00003505;
        public static final int ConstraintLayout_Layout_constraintSet = 0x00003506;
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 0x00003507;
        public static final int ConstraintLayout_Layout_constraint_referenced_tags = 0x00003508;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 0x00003509;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 0x0000350a;
        public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 0x0000350b;
        public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 0x0000350c;
        public static final int ConstraintLayout_Layout_flow_horizontalAlign = 0x0000350d;
        public static final int ConstraintLayout_Layout_flow_horizontalBias = 0x0000350e;
        public static final int ConstraintLayout_Layout_flow_horizontalGap = 0x0000350f;
        public static final int ConstraintLayout_Layout_flow_horizontalStyle = 0x00003510;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 0x00003511;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 0x00003512;
        public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 0x00003513;
        public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 0x00003514;
        public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 0x00003515;
        public static final int ConstraintLayout_Layout_flow_verticalAlign = 0x00003516;
        public static final int ConstraintLayout_Layout_flow_verticalBias = 0x00003517;
        public static final int ConstraintLayout_Layout_flow_verticalGap = 0x00003518;
        public static final int ConstraintLayout_Layout_flow_verticalStyle = 0x00003519;
        public static final int ConstraintLayout_Layout_flow_wrapMode = 0x0000351a;
        public static final int ConstraintLayout_Layout_layoutDescription = 0x0000351b;
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 0x0000351c;
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 0x0000351d;
        /**
         * The creator fields sit between the toBaselineOf, toBottomOf and related fields in
         * alphabetical order. Each one still takes the next value in the sequence.
         */
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 0x0000351e;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 0x0000351f;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 0x00003520;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 0x00003521;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 0x00003522;
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 0x00003523;
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 0x00003524;
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 0x00003525;
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 0x00003526;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 0x00003527;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 0x00003528;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 0x00003529;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 0x0000352a;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 0x0000352b;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 0x0000352c;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 0x0000352d;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 0x0000352e;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 0x0000352f;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 0x00003530;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 0x00003531;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 0x00003532;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 0x00003533;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 0x00003534;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 0x00003535;
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 0x00003536;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 0x00003537;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 0x00003538;
        /**
         * This is the last field in the class, at 0x3539. A new field added after it and kept in
         * step would take 0x353a.
         */
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 0x00003539;
        // 图像
        public static final int ShapeImageView_shape_type = 14886;
        /**
         * The ShapeImageView values run without gaps from 14850 to 14887, 38 in all. They are
         * numbered in alphabetical order of the attribute name, not in the order declared here:
         * radiusInTopLeft is 14850, shadowColor 14857, solidColor 14861, type 14886 and width
         * 14887. This group has no plain radius, bottom-corner radius, height or lineGravity
         * entry.
         */
        public static final int ShapeImageView_shape_width = 14887;
        public static final int ShapeImageView_shape_radiusInTopLeft = 14850;
        public static final int ShapeImageView_shape_radiusInTopRight = 14851;
        public static final int ShapeImageView_shape_radiusInTopStart = 14852;
        public static final int ShapeImageView_shape_ringInnerRadiusRatio = 14853;
        public static final int ShapeImageView_shape_ringInnerRadiusSize = 14854;
        public static final int ShapeImageView_shape_ringThicknessRatio = 14855;
        public static final int ShapeImageView_shape_ringThicknessSize = 14856;
        public static final int ShapeImageView_shape_shadowColor = 14857;
        public static final int ShapeImageView_shape_shadowOffsetX = 14858;
        public static final int ShapeImageView_shape_shadowOffsetY = 14859;
        public static final int ShapeImageView_shape_shadowSize = 14860;
        public static final int ShapeImageView_shape_solidGradientCenterColor = 14864;
        public static final int ShapeImageView_shape_solidGradientCenterX = 14865;
        public static final int ShapeImageView_shape_solidGradientCenterY = 14866;
        public static final int ShapeImageView_shape_solidGradientEndColor = 14867;
        public static final int ShapeImageView_shape_solidGradientOrientation = 14868;
        public static final int ShapeImageView_shape_solidGradientRadius = 14869;
        public static final int ShapeImageView_shape_solidGradientStartColor = 14870;
        public static final int ShapeImageView_shape_solidGradientType = 14871;
        /**
         * The base solidColor is declared after the gradient entries but numbered before them. By
         * name, solidColor (14861) sorts ahead of solidDisabledColor (14862) and
         * solidGradientCenterColor (14864).
         */
        public static final int ShapeImageView_shape_solidColor = 14861;
        public static final int ShapeImageView_shape_solidPressedColor = 14872;
        public static final int ShapeImageView_shape_solidSelectedColor = 14873;
        public static final int ShapeImageView_shape_solidFocusedColor = 14863;
        public static final int ShapeImageView_shape_solidDisabledColor = 14862;
        public static final int ShapeImageView_shape_strokeGradientOrientation = 14881;
        public static final int ShapeImageView_shape_strokeGradientColor = 14880;
        public static final int ShapeImageView_shape_strokeGradientCenterColor = 14879;
        public static final int ShapeImageView_shape_strokeGradientStartColor = 14882;
        /**
         * Likewise, strokeColor is 14874 while strokeGradientColor is 14880. The declaration order
         * has no bearing on the numbers.
         */
        public static final int ShapeImageView_shape_strokeColor = 14874;
        public static final int ShapeImageView_shape_strokePressedColor = 14883;
        public static final int ShapeImageView_shape_strokeSelectedColor = 14884;
        public static final int ShapeImageView_shape_strokeFocusedColor = 14878;
        public static final int ShapeImageView_shape_strokeDisabledColor = 14877;
        public static final int ShapeImageView_shape_strokeDashSize = 14876;
        public static final int ShapeImageView_shape_strokeDashGap = 14875;
        /**
         * strokeSize at 14885 sits just below type (14886) and width (14887), again by name.
         */
        public static final int ShapeImageView_shape_strokeSize = 14885;

        // 线型
        public static final int ShapeLinearLayout_shape_radius = 14890;
        /**
         * The ShapeLinearLayout values run without gaps from 14888 to 14933, 46 in all, which
         * picks up directly after the ShapeImageView block ends at 14887. Sorting by name puts
         * height (14888) and lineGravity (14889) ahead of radius (14890).
         */
        public static final int ShapeLinearLayout_shape_radiusInBottomEnd = 14891;
        public static final int ShapeLinearLayout_shape_radiusInBottomLeft = 14892;
        public static final int ShapeLinearLayout_shape_radiusInBottomRight = 14893;
        public static final int ShapeLinearLayout_shape_radiusInBottomStart = 14894;
        public static final int ShapeLinearLayout_shape_radiusInTopEnd = 14895;
        public static final int ShapeLinearLayout_shape_radiusInTopLeft = 14896;
        public static final int ShapeLinearLayout_shape_radiusInTopRight = 14897;
        public static final int ShapeLinearLayout_shape_radiusInTopStart = 14898;
        /**
         * height and lineGravity come first in the numbering even though they are declared after
         * the corner radii.
         */
        public static final int ShapeLinearLayout_shape_height = 14888;
        public static final int ShapeLinearLayout_shape_lineGravity = 14889;
        public static final int ShapeLinearLayout_shape_ringInnerRadiusRatio = 14899;
        public static final int ShapeLinearLayout_shape_ringInnerRadiusSize = 14900;
        public static final int ShapeLinearLayout_shape_ringThicknessRatio = 14901;
        public static final int ShapeLinearLayout_shape_ringThicknessSize = 14902;
        public static final int ShapeLinearLayout_shape_shadowColor = 14903;
        public static final int ShapeLinearLayout_shape_shadowOffsetX = 14904;
        public static final int ShapeLinearLayout_shape_shadowOffsetY = 14905;
        public static final int ShapeLinearLayout_shape_shadowSize = 14906;
        public static final int ShapeLinearLayout_shape_solidGradientCenterColor = 14910;
        public static final int ShapeLinearLayout_shape_solidGradientCenterX = 14911;
        public static final int ShapeLinearLayout_shape_solidGradientCenterY = 14912;
        public static final int ShapeLinearLayout_shape_solidGradientEndColor = 14913;
        public static final int ShapeLinearLayout_shape_solidGradientOrientation = 14914;
        public static final int ShapeLinearLayout_shape_solidGradientRadius = 14915;
        public static final int ShapeLinearLayout_shape_solidGradientStartColor = 14916;
        public static final int ShapeLinearLayout_shape_solidGradientType = 14917;
        public static final int ShapeLinearLayout_shape_solidPressedColor = 14918;
        public static final int ShapeLinearLayout_shape_solidSelectedColor = 14919;
        /**
         * solidColor (14907) sits below solidDisabledColor (14908) and solidFocusedColor (14909),
         * which sit below the gradient entries starting at 14910. This is the same alphabetical
         * rule.
         */
        public static final int ShapeLinearLayout_shape_solidColor = 14907;
        public static final int ShapeLinearLayout_shape_solidDisabledColor = 14908;
        public static final int ShapeLinearLayout_shape_solidFocusedColor = 14909;
        public static final int ShapeLinearLayout_shape_strokeGradientOrientation = 14927;
        public static final int ShapeLinearLayout_shape_strokeGradientCenterColor = 14925;
        public static final int ShapeLinearLayout_shape_strokeGradientColor = 14926;
        public static final int ShapeLinearLayout_shape_strokeGradientStartColor = 14928;
        public static final int ShapeLinearLayout_shape_strokeColor = 14920;
        public static final int ShapeLinearLayout_shape_strokeFocusedColor = 14924;
        public static final int ShapeLinearLayout_shape_strokeDisabledColor = 14923;
        public static final int ShapeLinearLayout_shape_strokePressedColor = 14929;
        public static final int ShapeLinearLayout_shape_strokeSelectedColor = 14930;
        public static final int ShapeLinearLayout_shape_strokeDashSize = 14922;
        public static final int ShapeLinearLayout_shape_strokeDashGap = 14921;
        public static final int ShapeLinearLayout_shape_strokeSize = 14931;
        /**
         * type (14932) and width (14933) close the block. The next group therefore starts at
         * 14934.
         */
        public static final int ShapeLinearLayout_shape_type = 14932;
        public static final int ShapeLinearLayout_shape_width = 14933;

        // 按钮
        public static final int ShapeRadioButton_shape_radius = 14942;
        /**
         * The ShapeRadioButton values run without gaps from 14934 to 14999, 66 in all. This block
         * is larger than the layout groups because it adds the button drawable, checked-state and
         * text colour entries.
         */
        public static final int ShapeRadioButton_shape_radiusInBottomEnd = 14943;
        public static final int ShapeRadioButton_shape_radiusInBottomLeft = 14944;
        public static final int ShapeRadioButton_shape_radiusInBottomRight = 14945;
        public static final int ShapeRadioButton_shape_radiusInBottomStart = 14946;
        public static final int ShapeRadioButton_shape_radiusInTopEnd = 14947;
        public static final int ShapeRadioButton_shape_radiusInTopLeft = 14948;
        public static final int ShapeRadioButton_shape_radiusInTopRight = 14949;
        public static final int ShapeRadioButton_shape_radiusInTopStart = 14950;
        public static final int ShapeRadioButton_shape_height = 14940;
        public static final int ShapeRadioButton_shape_lineGravity = 14941;
        public static final int ShapeRadioButton_shape_ringInnerRadiusRatio = 14951;
        public static final int ShapeRadioButton_shape_ringInnerRadiusSize = 14952;
        public static final int ShapeRadioButton_shape_ringThicknessRatio = 14953;
        public static final int ShapeRadioButton_shape_ringThicknessSize = 14954;
        public static final int ShapeRadioButton_shape_shadowColor = 14955;
        public static final int ShapeRadioButton_shape_shadowOffsetX = 14956;
        public static final int ShapeRadioButton_shape_shadowOffsetY = 14957;
        public static final int ShapeRadioButton_shape_shadowSize = 14958;
        public static final int ShapeRadioButton_shape_solidGradientOrientation = 14967;
        /**
         * The button drawables sort first by name. buttonCheckedDrawable is 14934,
         * buttonDisabledDrawable 14935, buttonDrawable 14936, buttonFocusedDrawable 14937,
         * buttonPressedDrawable 14938 and buttonSelectedDrawable 14939. Only after these come
         * height (14940) and radius (14942).
         */
        public static final int ShapeRadioButton_shape_buttonSelectedDrawable = 14939;
        /**
         * solidCheckedColor (14959) sorts ahead of solidColor (14960) because "Checked" comes
         * before "Color" by name.
         */
        public static final int ShapeRadioButton_shape_solidCheckedColor = 14959;
        public static final int ShapeRadioButton_shape_solidColor = 14960;
        public static final int ShapeRadioButton_shape_solidPressedColor = 14971;
        public static final int ShapeRadioButton_shape_solidSelectedColor = 14972;
        public static final int ShapeRadioButton_shape_solidFocusedColor = 14962;
        public static final int ShapeRadioButton_shape_solidDisabledColor = 14961;
        public static final int ShapeRadioButton_shape_solidGradientCenterColor = 14963;
        public static final int ShapeRadioButton_shape_solidGradientCenterX = 14964;
        public static final int ShapeRadioButton_shape_solidGradientCenterY = 14965;
        public static final int ShapeRadioButton_shape_solidGradientEndColor = 14966;
        public static final int ShapeRadioButton_shape_solidGradientRadius = 14968;
        public static final int ShapeRadioButton_shape_solidGradientStartColor = 14969;
        public static final int ShapeRadioButton_shape_solidGradientType = 14970;
        public static final int ShapeRadioButton_shape_strokeGradientOrientation = 14981;
        public static final int ShapeRadioButton_shape_strokeGradientCenterColor = 14979;
        public static final int ShapeRadioButton_shape_strokeGradientColor = 14980;
        public static final int ShapeRadioButton_shape_strokeGradientStartColor = 14982;
        public static final int ShapeRadioButton_shape_strokeColor = 14974;
        public static final int ShapeRadioButton_shape_strokePressedColor = 14983;
        public static final int ShapeRadioButton_shape_strokeFocusedColor = 14978;
        public static final int ShapeRadioButton_shape_strokeDisabledColor = 14977;
        public static final int ShapeRadioButton_shape_strokeSelectedColor = 14984;
        public static final int ShapeRadioButton_shape_strokeDashSize = 14976;
        public static final int ShapeRadioButton_shape_strokeDashGap = 14975;
        public static final int ShapeRadioButton_shape_strokeSize = 14985;
        /**
         * The text colour entries run from textCenterColor (14986) to textStrokeSize (14997). Each
         * is numbered by name rather than by where it is declared in this list.
         */
        public static final int ShapeRadioButton_shape_textColor = 14988;
        public static final int ShapeRadioButton_shape_textCenterColor = 14986;
        public static final int ShapeRadioButton_shape_textGradientOrientation = 14992;
        /**
         * strokeCheckedColor (14973) is declared among the text entries but is numbered in the
         * stroke range, just before strokeColor (14974).
         */
        public static final int ShapeRadioButton_shape_strokeCheckedColor = 14973;
        public static final int ShapeRadioButton_shape_buttonCheckedDrawable = 14934;
        public static final int ShapeRadioButton_shape_textCheckedColor = 14987;
        public static final int ShapeRadioButton_shape_buttonPressedDrawable = 14938;
        public static final int ShapeRadioButton_shape_textStartColor = 14995;
        public static final int ShapeRadioButton_shape_textFocusedColor = 14991;
        public static final int ShapeRadioButton_shape_textEndColor = 14990;
        public static final int ShapeRadioButton_shape_textDisabledColor = 14989;
        public static final int ShapeRadioButton_shape_textStrokeColor = 14996;
        public static final int ShapeRadioButton_shape_textSelectedColor = 14994;
        public static final int ShapeRadioButton_shape_textStrokeSize = 14997;
        public static final int ShapeRadioButton_shape_textPressedColor = 14993;
        public static final int ShapeRadioButton_shape_buttonDrawable = 14936;
        /**
         * type (14998) and width (14999) end this block.
         */
        public static final int ShapeRadioButton_shape_type = 14998;
        public static final int ShapeRadioButton_shape_buttonDisabledDrawable = 14935;
        public static final int ShapeRadioButton_shape_width = 14999;
        public static final int ShapeRadioButton_shape_buttonFocusedDrawable = 14937;

        // 按钮组
        public static final int ShapeRadioGroup_shape_radius = 15002;
        /**
         * The ShapeRadioGroup values run without gaps from 15000 to 15045, 46 in all. They follow
         * the same name order as the ShapeLinearLayout block, shifted by 112: height is 14888
         * there and 15000 here.
         */
        public static final int ShapeRadioGroup_shape_radiusInBottomEnd = 15003;
        public static final int ShapeRadioGroup_shape_radiusInBottomLeft = 15004;
        public static final int ShapeRadioGroup_shape_radiusInBottomRight = 15005;
        public static final int ShapeRadioGroup_shape_radiusInBottomStart = 15006;
        public static final int ShapeRadioGroup_shape_radiusInTopEnd = 15007;
        public static final int ShapeRadioGroup_shape_radiusInTopLeft = 15008;
        public static final int ShapeRadioGroup_shape_radiusInTopRight = 15009;
        public static final int ShapeRadioGroup_shape_radiusInTopStart = 15010;
        public static final int ShapeRadioGroup_shape_height = 15000;
        public static final int ShapeRadioGroup_shape_lineGravity = 15001;
        public static final int ShapeRadioGroup_shape_ringInnerRadiusRatio = 15011;
        public static final int ShapeRadioGroup_shape_ringInnerRadiusSize = 15012;
        public static final int ShapeRadioGroup_shape_ringThicknessRatio = 15013;
        public static final int ShapeRadioGroup_shape_ringThicknessSize = 15014;
        public static final int ShapeRadioGroup_shape_shadowColor = 15015;
        public static final int ShapeRadioGroup_shape_shadowOffsetX = 15016;
        public static final int ShapeRadioGroup_shape_shadowOffsetY = 15017;
        public static final int ShapeRadioGroup_shape_shadowSize = 15018;
        public static final int ShapeRadioGroup_shape_solidGradientCenterColor = 15022;
        public static final int ShapeRadioGroup_shape_solidGradientCenterX = 15023;
        public static final int ShapeRadioGroup_shape_solidGradientCenterY = 15024;
        public static final int ShapeRadioGroup_shape_solidGradientEndColor = 15025;
        public static final int ShapeRadioGroup_shape_solidGradientOrientation = 15026;
        public static final int ShapeRadioGroup_shape_solidGradientRadius = 15027;
        public static final int ShapeRadioGroup_shape_solidGradientStartColor = 15028;
        public static final int ShapeRadioGroup_shape_solidGradientType = 15029;
        public static final int ShapeRadioGroup_shape_solidPressedColor = 15030;
        public static final int ShapeRadioGroup_shape_solidSelectedColor = 15031;
        /**
         * solidColor is numbered 15019, ahead of solidDisabledColor and solidFocusedColor, even
         * though it is declared after the pressed and selected colours.
         */
        public static final int ShapeRadioGroup_shape_solidColor = 15019;
        public static final int ShapeRadioGroup_shape_solidDisabledColor = 15020;
        public static final int ShapeRadioGroup_shape_solidFocusedColor = 15021;
        public static final int ShapeRadioGroup_shape_strokeGradientOrientation = 15039;
        public static final int ShapeRadioGroup_shape_strokeGradientCenterColor = 15037;
        public static final int ShapeRadioGroup_shape_strokeGradientColor = 15038;
        public static final int ShapeRadioGroup_shape_strokeGradientStartColor = 15040;
        public static final int ShapeRadioGroup_shape_strokeColor = 15032;
        public static final int ShapeRadioGroup_shape_strokeFocusedColor = 15036;
        public static final int ShapeRadioGroup_shape_strokeDisabledColor = 15035;
        public static final int ShapeRadioGroup_shape_strokePressedColor = 15041;
        public static final int ShapeRadioGroup_shape_strokeSelectedColor = 15042;
        public static final int ShapeRadioGroup_shape_strokeDashSize = 15034;
        public static final int ShapeRadioGroup_shape_strokeDashGap = 15033;
        public static final int ShapeRadioGroup_shape_strokeSize = 15043;
        public static final int ShapeRadioGroup_shape_type = 15044;
        /**
         * The block ends at width 15045, and the next group starts at 15046.
         */
        public static final int ShapeRadioGroup_shape_width = 15045;

        // 列表 网格
        public static final int ShapeRecyclerView_shape_radius = 15048;
        /**
         * The ShapeRecyclerView values run without gaps from 15046 to 15091, 46 in all. Each is 46
         * above the matching ShapeRadioGroup entry: radius is 15002 there and 15048 here.
         */
        public static final int ShapeRecyclerView_shape_radiusInBottomEnd = 15049;
        public static final int ShapeRecyclerView_shape_radiusInBottomLeft = 15050;
        public static final int ShapeRecyclerView_shape_radiusInBottomRight = 15051;
        public static final int ShapeRecyclerView_shape_radiusInBottomStart = 15052;
        public static final int ShapeRecyclerView_shape_radiusInTopEnd = 15053;
        public static final int ShapeRecyclerView_shape_radiusInTopLeft = 15054;
        public static final int ShapeRecyclerView_shape_radiusInTopRight = 15055;
        public static final int ShapeRecyclerView_shape_radiusInTopStart = 15056;
        public static final int ShapeRecyclerView_shape_height = 15046;
        public static final int ShapeRecyclerView_shape_lineGravity = 15047;
        public static final int ShapeRecyclerView_shape_ringInnerRadiusRatio = 15057;
        public static final int ShapeRecyclerView_shape_ringInnerRadiusSize = 15058;
        public static final int ShapeRecyclerView_shape_ringThicknessRatio = 15059;
        public static final int ShapeRecyclerView_shape_ringThicknessSize = 15060;
        public static final int ShapeRecyclerView_shape_shadowColor = 15061;
        public static final int ShapeRecyclerView_shape_shadowOffsetX = 15062;
        public static final int ShapeRecyclerView_shape_shadowOffsetY = 15063;
        public static final int ShapeRecyclerView_shape_shadowSize = 15064;
        public static final int ShapeRecyclerView_shape_solidGradientCenterColor = 15068;
        public static final int ShapeRecyclerView_shape_solidGradientCenterX = 15069;
        public static final int ShapeRecyclerView_shape_solidGradientCenterY = 15070;
        public static final int ShapeRecyclerView_shape_solidGradientEndColor = 15071;
        public static final int ShapeRecyclerView_shape_solidGradientOrientation = 15072;
        public static final int ShapeRecyclerView_shape_solidGradientRadius = 15073;
        public static final int ShapeRecyclerView_shape_solidGradientStartColor = 15074;
        public static final int ShapeRecyclerView_shape_solidGradientType = 15075;
        public static final int ShapeRecyclerView_shape_solidPressedColor = 15076;
        public static final int ShapeRecyclerView_shape_solidSelectedColor = 15077;
        /**
         * solidColor (15065) follows shadowSize (15064) directly, matching the name order of the
         * other layout groups.
         */
        public static final int ShapeRecyclerView_shape_solidColor = 15065;
        public static final int ShapeRecyclerView_shape_solidDisabledColor = 15066;
        public static final int ShapeRecyclerView_shape_solidFocusedColor = 15067;
        public static final int ShapeRecyclerView_shape_strokeGradientOrientation = 15085;
        public static final int ShapeRecyclerView_shape_strokeGradientCenterColor = 15083;
        public static final int ShapeRecyclerView_shape_strokeGradientColor = 15084;
        public static final int ShapeRecyclerView_shape_strokeGradientStartColor = 15086;
        public static final int ShapeRecyclerView_shape_strokeColor = 15078;
        public static final int ShapeRecyclerView_shape_strokeFocusedColor = 15082;
        public static final int ShapeRecyclerView_shape_strokeDisabledColor = 15081;
        public static final int ShapeRecyclerView_shape_strokePressedColor = 15087;
        public static final int ShapeRecyclerView_shape_strokeSelectedColor = 15088;
        public static final int ShapeRecyclerView_shape_strokeDashSize = 15080;
        public static final int ShapeRecyclerView_shape_strokeDashGap = 15079;
        public static final int ShapeRecyclerView_shape_strokeSize = 15089;
        public static final int ShapeRecyclerView_shape_type = 15090;
        /**
         * width (15091) is the last value of this block, just below the next group's first value.
         */
        public static final int ShapeRecyclerView_shape_width = 15091;

        // 相对类型
        public static final int ShapeRelativeLayout_shape_radius = 15094;
        /**
         * The ShapeRelativeLayout values run from 15092 to 15135. Each is 46 above the matching
         * ShapeRecyclerView entry: radius is 15048 there and 15094 here.
         */
        public static final int ShapeRelativeLayout_shape_radiusInBottomEnd = 15095;
        public static final int ShapeRelativeLayout_shape_radiusInBottomLeft = 15096;
        public static final int ShapeRelativeLayout_shape_radiusInBottomRight = 15097;
        public static final int ShapeRelativeLayout_shape_radiusInBottomStart = 15098;
        public static final int ShapeRelativeLayout_shape_radiusInTopEnd = 15099;
        public static final int ShapeRelativeLayout_shape_radiusInTopLeft = 15100;
        public static final int ShapeRelativeLayout_shape_radiusInTopRight = 15101;
        public static final int ShapeRelativeLayout_shape_radiusInTopStart = 15102;
        /**
         * height (15092) and lineGravity (15093) take the lowest numbers here as well.
         */
        public static final int ShapeRelativeLayout_shape_height = 15092;
        public static final int ShapeRelativeLayout_shape_lineGravity = 15093;
        public static final int ShapeRelativeLayout_shape_ringInnerRadiusRatio = 15103;
        public static final int ShapeRelativeLayout_shape_ringInnerRadiusSize = 15104;
        public static final int ShapeRelativeLayout_shape_ringThicknessRatio = 15105;
        public static final int ShapeRelativeLayout_shape_ringThicknessSize = 15106;
        public static final int ShapeRelativeLayout_shape_shadowColor = 15107;
        public static final int ShapeRelativeLayout_shape_shadowOffsetX = 15108;
        public static final int ShapeRelativeLayout_shape_shadowOffsetY = 15109;
        public static final int ShapeRelativeLayout_shape_shadowSize = 15110;
        public static final int ShapeRelativeLayout_shape_solidGradientCenterColor = 15114;
        public static final int ShapeRelativeLayout_shape_solidGradientCenterX = 15115;
        public static final int ShapeRelativeLayout_shape_solidGradientCenterY = 15116;
        public static final int ShapeRelativeLayout_shape_solidGradientEndColor = 15117;
        public static final int ShapeRelativeLayout_shape_solidGradientOrientation = 15118;
        public static final int ShapeRelativeLayout_shape_solidGradientRadius = 15119;
        public static final int ShapeRelativeLayout_shape_solidGradientStartColor = 15120;
        public static final int ShapeRelativeLayout_shape_solidGradientType = 15121;
        public static final int ShapeRelativeLayout_shape_solidPressedColor = 15122;
        public static final int ShapeRelativeLayout_shape_solidSelectedColor = 15123;
        public static final int ShapeRelativeLayout_shape_solidColor = 15111;
        public static final int ShapeRelativeLayout_shape_solidDisabledColor = 15112;
        public static final int ShapeRelativeLayout_shape_solidFocusedColor = 15113;
        public static final int ShapeRelativeLayout_shape_strokeGradientOrientation = 15131;
        public static final int ShapeRelativeLayout_shape_strokeGradientCenterColor = 15129;
        public static final int ShapeRelativeLayout_shape_strokeGradientColor = 15130;
        public static final int ShapeRelativeLayout_shape_strokeGradientStartColor = 15132;
        public static final int ShapeRelativeLayout_shape_strokeColor = 15124;
        public static final int ShapeRelativeLayout_shape_strokeFocusedColor = 15128;
        public static final int ShapeRelativeLayout_shape_strokeDisabledColor = 15127;
        public static final int ShapeRelativeLayout_shape_strokePressedColor = 15133;
        public static final int ShapeRelativeLayout_shape_strokeSelectedColor = 15134;
        public static final int ShapeRelativeLayout_shape_strokeDashSize = 15126;
        public static final int ShapeRelativeLayout_shape_strokeDashGap = 15125;
        /**
         * strokeSize (15135) is the highest value declared in this block, and no type or width
         * entry follows it.
         */
        public static final int ShapeRelativeLayout_shape_strokeSize = 15135;
        /**
         * The values run in steps of one from 15136 up to 15467, and no two fields share a value.
         * A new entry needs a number that no other field in this class uses. Reusing a number
         * would make two different attributes look the same to any lookup keyed on these values.
         */
        public static final int ShapeRelativeLayout_shape_type = 15136;
        public static final int ShapeRelativeLayout_shape_width = 15137;
        public static final int ShapeTextView_shape_height = 15138;
        public static final int ShapeTextView_shape_lineGravity = 15139;
        public static final int ShapeTextView_shape_radius = 15140;
        public static final int ShapeTextView_shape_radiusInBottomEnd = 15141;
        public static final int ShapeTextView_shape_radiusInBottomLeft = 15142;
        public static final int ShapeTextView_shape_radiusInBottomRight = 15143;
        public static final int ShapeTextView_shape_radiusInBottomStart = 15144;
        public static final int ShapeTextView_shape_radiusInTopEnd = 15145;
        public static final int ShapeTextView_shape_radiusInTopLeft = 15146;
        public static final int ShapeTextView_shape_radiusInTopRight = 15147;
        public static final int ShapeTextView_shape_radiusInTopStart = 15148;
        public static final int ShapeTextView_shape_ringInnerRadiusRatio = 15149;
        public static final int ShapeTextView_shape_ringInnerRadiusSize = 15150;
        public static final int ShapeTextView_shape_ringThicknessRatio = 15151;
        public static final int ShapeTextView_shape_ringThicknessSize = 15152;
        public static final int ShapeTextView_shape_shadowColor = 15153;
        public static final int ShapeTextView_shape_shadowOffsetX = 15154;
        public static final int ShapeTextView_shape_shadowOffsetY = 15155;
        public static final int ShapeTextView_shape_shadowSize = 15156;
        public static final int ShapeTextView_shape_solidColor = 15157;
        public static final int ShapeTextView_shape_solidDisabledColor = 15158;
        public static final int ShapeTextView_shape_solidFocusedColor = 15159;
        public static final int ShapeTextView_shape_solidGradientCenterColor = 15160;
        public static final int ShapeTextView_shape_solidGradientCenterX = 15161;
        public static final int ShapeTextView_shape_solidGradientCenterY = 15162;
        public static final int ShapeTextView_shape_solidGradientEndColor = 15163;
        public static final int ShapeTextView_shape_solidGradientOrientation = 15164;
        public static final int ShapeTextView_shape_solidGradientRadius = 15165;
        public static final int ShapeTextView_shape_solidGradientStartColor = 15166;
        public static final int ShapeTextView_shape_solidGradientType = 15167;
        public static final int ShapeTextView_shape_solidPressedColor = 15168;
        public static final int ShapeTextView_shape_solidSelectedColor = 15169;
        public static final int ShapeTextView_shape_strokeColor = 15170;
        public static final int ShapeTextView_shape_strokeDashGap = 15171;
        public static final int ShapeTextView_shape_strokeDashSize = 15172;
        public static final int ShapeTextView_shape_strokeDisabledColor = 15173;
        public static final int ShapeTextView_shape_strokeFocusedColor = 15174;
        public static final int ShapeTextView_shape_strokeGradientCenterColor = 15175;
        public static final int ShapeTextView_shape_strokeGradientColor = 15176;
        public static final int ShapeTextView_shape_strokeGradientOrientation = 15177;
        public static final int ShapeTextView_shape_strokeGradientStartColor = 15178;
        public static final int ShapeTextView_shape_strokePressedColor = 15179;
        public static final int ShapeTextView_shape_strokeSelectedColor = 15180;
        public static final int ShapeTextView_shape_strokeSize = 15181;
        public static final int ShapeTextView_shape_textCenterColor = 15182;
        public static final int ShapeTextView_shape_textColor = 15183;
        public static final int ShapeTextView_shape_textDisabledColor = 15184;
        public static final int ShapeTextView_shape_textEndColor = 15185;
        public static final int ShapeTextView_shape_textFocusedColor = 15186;
        public static final int ShapeTextView_shape_textGradientOrientation = 15187;
        public static final int ShapeTextView_shape_textPressedColor = 15188;
        public static final int ShapeTextView_shape_textSelectedColor = 15189;
        public static final int ShapeTextView_shape_textStartColor = 15190;
        public static final int ShapeTextView_shape_textStrokeColor = 15191;
        public static final int ShapeTextView_shape_textStrokeSize = 15192;
        public static final int ShapeTextView_shape_type = 15193;
        public static final int ShapeTextView_shape_width = 15194;
        public static final int ShapeView_shape_height = 15195;
        public static final int ShapeView_shape_lineGravity = 15196;
        public static final int ShapeView_shape_radius = 15197;
        public static final int ShapeView_shape_radiusInBottomEnd = 15198;
        public static final int ShapeView_shape_radiusInBottomLeft = 15199;
        public static final int ShapeView_shape_radiusInBottomRight = 15200;
        public static final int ShapeView_shape_radiusInBottomStart = 15201;
        public static final int ShapeView_shape_radiusInTopEnd = 15202;
        public static final int ShapeView_shape_radiusInTopLeft = 15203;
        public static final int ShapeView_shape_radiusInTopRight = 15204;
        public static final int ShapeView_shape_radiusInTopStart = 15205;
        public static final int ShapeView_shape_ringInnerRadiusRatio = 15206;
        public static final int ShapeView_shape_ringInnerRadiusSize = 15207;
        public static final int ShapeView_shape_ringThicknessRatio = 15208;
        public static final int ShapeView_shape_ringThicknessSize = 15209;
        public static final int ShapeView_shape_shadowColor = 15210;
        public static final int ShapeView_shape_shadowOffsetX = 15211;
        public static final int ShapeView_shape_shadowOffsetY = 15212;
        public static final int ShapeView_shape_shadowSize = 15213;
        public static final int ShapeView_shape_solidColor = 15214;
        public static final int ShapeView_shape_solidDisabledColor = 15215;
        public static final int ShapeView_shape_solidFocusedColor = 15216;
        public static final int ShapeView_shape_solidGradientCenterColor = 15217;
        public static final int ShapeView_shape_solidGradientCenterX = 15218;
        public static final int ShapeView_shape_solidGradientCenterY = 15219;
        public static final int ShapeView_shape_solidGradientEndColor = 15220;
        public static final int ShapeView_shape_solidGradientOrientation = 15221;
        public static final int ShapeView_shape_solidGradientRadius = 15222;
        public static final int ShapeView_shape_solidGradientStartColor = 15223;
        public static final int ShapeView_shape_solidGradientType = 15224;
        public static final int ShapeView_shape_solidPressedColor = 15225;
        public static final int ShapeView_shape_solidSelectedColor = 15226;
        public static final int ShapeView_shape_strokeColor = 15227;
        public static final int ShapeView_shape_strokeDashGap = 15228;
        public static final int ShapeView_shape_strokeDashSize = 15229;
        public static final int ShapeView_shape_strokeDisabledColor = 15230;
        public static final int ShapeView_shape_strokeFocusedColor = 15231;
        public static final int ShapeView_shape_strokeGradientCenterColor = 15232;
        public static final int ShapeView_shape_strokeGradientColor = 15233;
        public static final int ShapeView_shape_strokeGradientOrientation = 15234;
        public static final int ShapeView_shape_strokeGradientStartColor = 15235;
        public static final int ShapeView_shape_strokePressedColor = 15236;
        public static final int ShapeView_shape_strokeSelectedColor = 15237;
        public static final int ShapeView_shape_strokeSize = 15238;
        public static final int ShapeView_shape_type = 15239;
        public static final int ShapeView_shape_width = 15240;
        public static final int ShapeableImageView_contentPadding = 15241;
        public static final int ShapeableImageView_contentPaddingBottom = 15242;
        public static final int ShapeableImageView_contentPaddingEnd = 15243;
        public static final int ShapeableImageView_contentPaddingLeft = 15244;
        public static final int ShapeableImageView_contentPaddingRight = 15245;
        public static final int ShapeableImageView_contentPaddingStart = 15246;
        public static final int ShapeableImageView_contentPaddingTop = 15247;
        public static final int ShapeableImageView_shapeAppearance = 15248;
        public static final int ShapeableImageView_shapeAppearanceOverlay = 15249;
        public static final int ShapeableImageView_strokeColor = 15250;
        public static final int ShapeableImageView_strokeWidth = 15251;
        public static final int ShimmerLayout_shimmer_angle = 15252;
        public static final int ShimmerLayout_shimmer_animation_duration = 15253;
        public static final int ShimmerLayout_shimmer_auto_start = 15254;
        public static final int ShimmerLayout_shimmer_color = 15255;
        public static final int ShimmerLayout_shimmer_gradient_center_color_width = 15256;
        public static final int ShimmerLayout_shimmer_mask_width = 15257;
        public static final int ShimmerLayout_shimmer_reverse_animation = 15258;
        public static final int SingleButtonView_sbv_disenable_bg = 15259;
        public static final int SingleButtonView_sbv_disenable_color = 15260;
        public static final int SingleButtonView_sbv_enable_bg = 15261;
        public static final int SingleButtonView_sbv_enable_color = 15262;
        public static final int SkuFlowLayout_childSpacing = 15263;
        public static final int SkuFlowLayout_childSpacingForLastRow = 15264;
        public static final int SkuFlowLayout_flow = 15265;
        public static final int SkuFlowLayout_maxRows = 15266;
        public static final int SkuFlowLayout_rowSpacing = 15267;
        public static final int SkuFlowLayout_rtl = 15268;
        /**
         * The Slider entries with android in the name, such as Slider_android_valueFrom, are still
         * separate constants with their own numbers. They are not aliases of any platform
         * constant, so only the values in this class apply when they are compared.
         */
        public static final int Slider_android_enabled = 15269;
        public static final int Slider_android_stepSize = 15270;
        public static final int Slider_android_value = 15271;
        public static final int Slider_android_valueFrom = 15272;
        public static final int Slider_android_valueTo = 15273;
        public static final int Slider_haloColor = 15274;
        public static final int Slider_haloRadius = 15275;
        public static final int Slider_labelBehavior = 15276;
        public static final int Slider_labelStyle = 15277;
        public static final int Slider_thumbColor = 15278;
        public static final int Slider_thumbElevation = 15279;
        public static final int Slider_thumbRadius = 15280;
        public static final int Slider_thumbStrokeColor = 15281;
        public static final int Slider_thumbStrokeWidth = 15282;
        public static final int Slider_tickColor = 15283;
        public static final int Slider_tickColorActive = 15284;
        public static final int Slider_tickColorInactive = 15285;
        public static final int Slider_tickVisible = 15286;
        public static final int Slider_trackColor = 15287;
        public static final int Slider_trackColorActive = 15288;
        public static final int Slider_trackColorInactive = 15289;
        public static final int Slider_trackHeight = 15290;
        public static final int SmartRefreshLayout_android_clipChildren = 15291;
        public static final int SmartRefreshLayout_android_clipToPadding = 15292;
        public static final int SmartRefreshLayout_srlAccentColor = 15293;
        public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 15294;
        public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 15295;
        public static final int SmartRefreshLayout_srlDragRate = 15296;
        public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 15297;
        public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 15298;
        public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 15299;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 15300;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 15301;
        public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 15302;
        public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 15303;
        public static final int SmartRefreshLayout_srlEnableLoadMore = 15304;
        public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 15305;
        public static final int SmartRefreshLayout_srlEnableNestedScrolling = 15306;
        public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 15307;
        public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 15308;
        public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 15309;
        public static final int SmartRefreshLayout_srlEnablePureScrollMode = 15310;
        public static final int SmartRefreshLayout_srlEnableRefresh = 15311;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 15312;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 15313;
        public static final int SmartRefreshLayout_srlFixedFooterViewId = 15314;
        public static final int SmartRefreshLayout_srlFixedHeaderViewId = 15315;
        public static final int SmartRefreshLayout_srlFooterHeight = 15316;
        public static final int SmartRefreshLayout_srlFooterInsetStart = 15317;
        public static final int SmartRefreshLayout_srlFooterMaxDragRate = 15318;
        public static final int SmartRefreshLayout_srlFooterTranslationViewId = 15319;
        public static final int SmartRefreshLayout_srlFooterTriggerRate = 15320;
        public static final int SmartRefreshLayout_srlHeaderHeight = 15321;
        public static final int SmartRefreshLayout_srlHeaderInsetStart = 15322;
        public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 15323;
        public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 15324;
        public static final int SmartRefreshLayout_srlHeaderTriggerRate = 15325;
        public static final int SmartRefreshLayout_srlPrimaryColor = 15326;
        public static final int SmartRefreshLayout_srlReboundDuration = 15327;
        /**
         * Here the second underscore-separated part is Layout. This entry is still matched by its
         * whole name, so SmartRefreshLayout_Layout_layout_srlBackgroundColor and
         * SmartRefreshLayout_srlPrimaryColor are separate, unrelated keys.
         */
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 15328;
        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 15329;
        public static final int SmartSwipeWrapper_Layout_swipe_gravity = 15330;
        public static final int Snackbar_snackbarButtonStyle = 15331;
        public static final int Snackbar_snackbarStyle = 15332;
        public static final int Snackbar_snackbarTextViewStyle = 15333;
        /**
         * SnackbarLayout_android_maxWidth holds 15335, while the next field,
         * SnackbarLayout_actionTextColorAlpha, holds 15334. The order of declarations does not
         * have to follow the order of the values. Only the name-to-number pairs matter, so
         * reordering these lines changes nothing, but swapping their numbers would.
         */
        public static final int SnackbarLayout_android_maxWidth = 15335;
        public static final int SnackbarLayout_actionTextColorAlpha = 15334;
        public static final int SnackbarLayout_animationMode = 15336;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 15337;
        public static final int SnackbarLayout_backgroundTint = 15338;
        public static final int SnackbarLayout_backgroundTintMode = 15339;
        public static final int SnackbarLayout_elevation = 15340;
        public static final int SnackbarLayout_maxActionInlineWidth = 15341;
        public static final int Spinner_android_background = 15342;
        public static final int Spinner_android_dropDownHorizontalOffset = 15343;
        public static final int Spinner_android_dropDownSelector = 15344;
        public static final int Spinner_android_dropDownVerticalOffset = 15345;
        public static final int Spinner_android_dropDownWidth = 15346;
        public static final int Spinner_android_entries = 15347;
        public static final int Spinner_android_gravity = 15348;
        public static final int Spinner_android_popupBackground = 15349;
        public static final int Spinner_android_prompt = 15350;
        public static final int Spinner_disableChildrenWhenDisabled = 15351;
        public static final int Spinner_popupPromptView = 15352;
        public static final int Spinner_popupTheme = 15353;
        public static final int Spinner_prompt = 15354;
        public static final int Spinner_spinnerMode = 15355;
        public static final int State_android_id = 15356;
        public static final int State_constraints = 15357;
        public static final int StateListDrawable_android_constantSize = 15358;
        public static final int StateListDrawable_android_dither = 15359;
        public static final int StateListDrawable_android_enterFadeDuration = 15360;
        public static final int StateListDrawable_android_exitFadeDuration = 15361;
        public static final int StateListDrawable_android_variablePadding = 15362;
        public static final int StateListDrawable_android_visible = 15363;
        public static final int StateListDrawableItem_android_drawable = 15364;
        public static final int StateSet_defaultState = 15365;
        public static final int StatusViewLayout_empty_view = 15366;
        public static final int StatusViewLayout_error_view = 15367;
        public static final int StatusViewLayout_loading_view = 15368;
        public static final int StatusViewLayout_no_network_view = 15369;
        /**
         * These names are used exactly as written, including StokeTextView and w_color. Code that
         * refers to them must use the same spelling, because Java looks up a field only by its
         * exact name.
         */
        public static final int StokeTextView_w_color = 15370;
        public static final int StokeTextView_w_width = 15371;
        public static final int StyledPlayerControlView_ad_marker_color = 15372;
        public static final int StyledPlayerControlView_ad_marker_width = 15373;
        public static final int StyledPlayerControlView_animation_enabled = 15374;
        public static final int StyledPlayerControlView_bar_gravity = 15375;
        public static final int StyledPlayerControlView_bar_height = 15376;
        public static final int StyledPlayerControlView_buffered_color = 15377;
        public static final int StyledPlayerControlView_controller_layout_id = 15378;
        public static final int StyledPlayerControlView_played_ad_marker_color = 15379;
        public static final int StyledPlayerControlView_played_color = 15380;
        public static final int StyledPlayerControlView_repeat_toggle_modes = 15381;
        public static final int StyledPlayerControlView_scrubber_color = 15382;
        public static final int StyledPlayerControlView_scrubber_disabled_size = 15383;
        public static final int StyledPlayerControlView_scrubber_dragged_size = 15384;
        public static final int StyledPlayerControlView_scrubber_drawable = 15385;
        public static final int StyledPlayerControlView_scrubber_enabled_size = 15386;
        public static final int StyledPlayerControlView_show_fastforward_button = 15387;
        public static final int StyledPlayerControlView_show_next_button = 15388;
        public static final int StyledPlayerControlView_show_previous_button = 15389;
        public static final int StyledPlayerControlView_show_rewind_button = 15390;
        public static final int StyledPlayerControlView_show_shuffle_button = 15391;
        public static final int StyledPlayerControlView_show_subtitle_button = 15392;
        public static final int StyledPlayerControlView_show_timeout = 15393;
        public static final int StyledPlayerControlView_show_vr_button = 15394;
        public static final int StyledPlayerControlView_time_bar_min_update_interval = 15395;
        public static final int StyledPlayerControlView_touch_target_height = 15396;
        public static final int StyledPlayerControlView_unplayed_color = 15397;
        /**
         * StyledPlayerView and StyledPlayerControlView share many attribute names, such as
         * ad_marker_color and show_timeout, but each pair has different numbers. Code that expects
         * one view's constant must not be given the other's, even though the name after the view
         * prefix is the same.
         */
        public static final int StyledPlayerView_ad_marker_color = 15398;
        public static final int StyledPlayerView_ad_marker_width = 15399;
        public static final int StyledPlayerView_animation_enabled = 15400;
        public static final int StyledPlayerView_auto_show = 15401;
        public static final int StyledPlayerView_bar_gravity = 15402;
        public static final int StyledPlayerView_bar_height = 15403;
        public static final int StyledPlayerView_buffered_color = 15404;
        public static final int StyledPlayerView_controller_layout_id = 15405;
        public static final int StyledPlayerView_default_artwork = 15406;
        public static final int StyledPlayerView_hide_during_ads = 15407;
        public static final int StyledPlayerView_hide_on_touch = 15408;
        public static final int StyledPlayerView_keep_content_on_player_reset = 15409;
        public static final int StyledPlayerView_played_ad_marker_color = 15410;
        public static final int StyledPlayerView_played_color = 15411;
        public static final int StyledPlayerView_player_layout_id = 15412;
        public static final int StyledPlayerView_repeat_toggle_modes = 15413;
        public static final int StyledPlayerView_resize_mode = 15414;
        public static final int StyledPlayerView_scrubber_color = 15415;
        public static final int StyledPlayerView_scrubber_disabled_size = 15416;
        public static final int StyledPlayerView_scrubber_dragged_size = 15417;
        public static final int StyledPlayerView_scrubber_drawable = 15418;
        public static final int StyledPlayerView_scrubber_enabled_size = 15419;
        public static final int StyledPlayerView_show_buffering = 15420;
        public static final int StyledPlayerView_show_shuffle_button = 15421;
        public static final int StyledPlayerView_show_subtitle_button = 15422;
        public static final int StyledPlayerView_show_timeout = 15423;
        public static final int StyledPlayerView_show_vr_button = 15424;
        public static final int StyledPlayerView_shutter_background_color = 15425;
        public static final int StyledPlayerView_surface_type = 15426;
        public static final int StyledPlayerView_time_bar_min_update_interval = 15427;
        public static final int StyledPlayerView_touch_target_height = 15428;
        public static final int StyledPlayerView_unplayed_color = 15429;
        public static final int StyledPlayerView_use_artwork = 15430;
        public static final int StyledPlayerView_use_controller = 15431;
        public static final int SubsamplingScaleImageView_assetName = 15432;
        public static final int SubsamplingScaleImageView_panEnabled = 15433;
        public static final int SubsamplingScaleImageView_quickScaleEnabled = 15434;
        public static final int SubsamplingScaleImageView_src = 15435;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 15436;
        public static final int SubsamplingScaleImageView_zoomEnabled = 15437;
        public static final int SwitchCompat_android_textOff = 15438;
        public static final int SwitchCompat_android_textOn = 15439;
        public static final int SwitchCompat_android_thumb = 15440;
        public static final int SwitchCompat_showText = 15441;
        public static final int SwitchCompat_splitTrack = 15442;
        public static final int SwitchCompat_switchMinWidth = 15443;
        public static final int SwitchCompat_switchPadding = 15444;
        public static final int SwitchCompat_switchTextAppearance = 15445;
        public static final int SwitchCompat_thumbTextPadding = 15446;
        public static final int SwitchCompat_thumbTint = 15447;
        public static final int SwitchCompat_thumbTintMode = 15448;
        public static final int SwitchCompat_track = 15449;
        public static final int SwitchCompat_trackTint = 15450;
        public static final int SwitchCompat_trackTintMode = 15451;
        public static final int SwitchMaterial_useMaterialThemeColors = 15452;
        public static final int TabItem_android_icon = 15453;
        public static final int TabItem_android_layout = 15454;
        public static final int TabItem_android_text = 15455;
        /**
         * Adding a field after TabLayout_tabIndicatorHeight needs the next unused number above
         * 15467. Changing any existing number instead would break classes compiled against the old
         * value until they are rebuilt.
         */
        public static final int TabLayout_tabBackground = 15456;
        public static final int TabLayout_tabContentStart = 15457;
        public static final int TabLayout_tabGravity = 15458;
        public static final int TabLayout_tabIconTint = 15459;
        public static final int TabLayout_tabIconTintMode = 15460;
        public static final int TabLayout_tabIndicator = 15461;
        public static final int TabLayout_tabIndicatorAnimationDuration = 15462;
        public static final int TabLayout_tabIndicatorAnimationMode = 15463;
        public static final int TabLayout_tabIndicatorColor = 15464;
        public static final int TabLayout_tabIndicatorFullWidth = 15465;
        public static final int TabLayout_tabIndicatorGravity = 15466;
        public static final int TabLayout_tabIndicatorHeight = 15467;
        /**
         * This block begins partway through the range, at 15468. The values go up to 15826 with no
         * repeats, so a new entry must not reuse any number already present.
         */
        public static final int TabLayout_tabInlineLabel = 15468;
        public static final int TabLayout_tabMaxWidth = 15469;
        public static final int TabLayout_tabMinWidth = 15470;
        public static final int TabLayout_tabMode = 15471;
        public static final int TabLayout_tabPadding = 15472;
        public static final int TabLayout_tabPaddingBottom = 15473;
        public static final int TabLayout_tabPaddingEnd = 15474;
        public static final int TabLayout_tabPaddingStart = 15475;
        public static final int TabLayout_tabPaddingTop = 15476;
        public static final int TabLayout_tabRippleColor = 15477;
        public static final int TabLayout_tabSelectedTextColor = 15478;
        public static final int TabLayout_tabTextAppearance = 15479;
        public static final int TabLayout_tabTextColor = 15480;
        public static final int TabLayout_tabUnboundedRipple = 15481;
        public static final int TagFlowLayout_flow_item_bottom = 15482;
        public static final int TagFlowLayout_flow_item_left = 15483;
        public static final int TagFlowLayout_flow_item_right = 15484;
        public static final int TagFlowLayout_flow_item_top = 15485;
        public static final int TagFlowLayout_max_select = 15486;
        public static final int TagFlowLayout_min_select = 15487;
        public static final int TagFlowLayout_tag_gravity = 15488;
        public static final int TextAppearance_android_fontFamily = 15489;
        public static final int TextAppearance_android_shadowColor = 15490;
        public static final int TextAppearance_android_shadowDx = 15491;
        public static final int TextAppearance_android_shadowDy = 15492;
        public static final int TextAppearance_android_shadowRadius = 15493;
        public static final int TextAppearance_android_textColor = 15494;
        public static final int TextAppearance_android_textColorHint = 15495;
        public static final int TextAppearance_android_textColorLink = 15496;
        public static final int TextAppearance_android_textFontWeight = 15497;
        public static final int TextAppearance_android_textSize = 15498;
        public static final int TextAppearance_android_textStyle = 15499;
        public static final int TextAppearance_android_typeface = 15500;
        public static final int TextAppearance_fontFamily = 15501;
        public static final int TextAppearance_fontVariationSettings = 15502;
        public static final int TextAppearance_textAllCaps = 15503;
        public static final int TextAppearance_textLocale = 15504;
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 15505;
        public static final int TextInputLayout_android_enabled = 15506;
        public static final int TextInputLayout_android_hint = 15507;
        public static final int TextInputLayout_android_textColorHint = 15508;
        public static final int TextInputLayout_boxBackgroundColor = 15509;
        public static final int TextInputLayout_boxBackgroundMode = 15510;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 15511;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 15512;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 15513;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 15514;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 15515;
        public static final int TextInputLayout_boxStrokeColor = 15516;
        public static final int TextInputLayout_boxStrokeErrorColor = 15517;
        public static final int TextInputLayout_boxStrokeWidth = 15518;
        public static final int TextInputLayout_boxStrokeWidthFocused = 15519;
        public static final int TextInputLayout_counterEnabled = 15520;
        public static final int TextInputLayout_counterMaxLength = 15521;
        public static final int TextInputLayout_counterOverflowTextAppearance = 15522;
        public static final int TextInputLayout_counterOverflowTextColor = 15523;
        public static final int TextInputLayout_counterTextAppearance = 15524;
        public static final int TextInputLayout_counterTextColor = 15525;
        public static final int TextInputLayout_endIconCheckable = 15526;
        public static final int TextInputLayout_endIconContentDescription = 15527;
        public static final int TextInputLayout_endIconDrawable = 15528;
        public static final int TextInputLayout_endIconMode = 15529;
        public static final int TextInputLayout_endIconTint = 15530;
        public static final int TextInputLayout_endIconTintMode = 15531;
        public static final int TextInputLayout_errorContentDescription = 15532;
        public static final int TextInputLayout_errorEnabled = 15533;
        public static final int TextInputLayout_errorIconDrawable = 15534;
        public static final int TextInputLayout_errorIconTint = 15535;
        public static final int TextInputLayout_errorIconTintMode = 15536;
        public static final int TextInputLayout_errorTextAppearance = 15537;
        public static final int TextInputLayout_errorTextColor = 15538;
        public static final int TextInputLayout_expandedHintEnabled = 15539;
        public static final int TextInputLayout_helperText = 15540;
        public static final int TextInputLayout_helperTextEnabled = 15541;
        public static final int TextInputLayout_helperTextTextAppearance = 15542;
        public static final int TextInputLayout_helperTextTextColor = 15543;
        public static final int TextInputLayout_hintAnimationEnabled = 15544;
        public static final int TextInputLayout_hintEnabled = 15545;
        public static final int TextInputLayout_hintTextAppearance = 15546;
        public static final int TextInputLayout_hintTextColor = 15547;
        public static final int TextInputLayout_passwordToggleContentDescription = 15548;
        public static final int TextInputLayout_passwordToggleDrawable = 15549;
        public static final int TextInputLayout_passwordToggleEnabled = 15550;
        public static final int TextInputLayout_passwordToggleTint = 15551;
        public static final int TextInputLayout_passwordToggleTintMode = 15552;
        public static final int TextInputLayout_placeholderText = 15553;
        public static final int TextInputLayout_placeholderTextAppearance = 15554;
        public static final int TextInputLayout_placeholderTextColor = 15555;
        public static final int TextInputLayout_prefixText = 15556;
        public static final int TextInputLayout_prefixTextAppearance = 15557;
        public static final int TextInputLayout_prefixTextColor = 15558;
        public static final int TextInputLayout_shapeAppearance = 15559;
        public static final int TextInputLayout_shapeAppearanceOverlay = 15560;
        public static final int TextInputLayout_startIconCheckable = 15561;
        public static final int TextInputLayout_startIconContentDescription = 15562;
        public static final int TextInputLayout_startIconDrawable = 15563;
        public static final int TextInputLayout_startIconTint = 15564;
        public static final int TextInputLayout_startIconTintMode = 15565;
        public static final int TextInputLayout_suffixText = 15566;
        public static final int TextInputLayout_suffixTextAppearance = 15567;
        public static final int TextInputLayout_suffixTextColor = 15568;
        /**
         * Textual order and numeric order differ here. The three ThemeEnforcement entries, 15652
         * to 15654, are listed before the Theme entries, 15569 to 15651, yet hold higher numbers.
         * Code should not rely on field declaration order matching value order.
         */
        public static final int ThemeEnforcement_android_textAppearance = 15652;
        public static final int ThemeEnforcement_enforceMaterialTheme = 15653;
        public static final int ThemeEnforcement_enforceTextAppearance = 15654;
        /**
         * The Theme run covers 15569 to 15651, which is 83 consecutive values. It ends just before
         * 15652, where ThemeEnforcement begins, so the two runs are contiguous once sorted by
         * value.
         */
        public static final int Theme_actionBarDivider = 15569;
        public static final int Theme_actionBarItemBackground = 15570;
        public static final int Theme_actionBarPopupTheme = 15571;
        public static final int Theme_actionBarSize = 15572;
        public static final int Theme_actionBarSplitStyle = 15573;
        public static final int Theme_actionBarStyle = 15574;
        public static final int Theme_actionBarTabBarStyle = 15575;
        public static final int Theme_actionBarTabStyle = 15576;
        public static final int Theme_actionBarTabTextStyle = 15577;
        public static final int Theme_actionBarTheme = 15578;
        public static final int Theme_actionBarWidgetTheme = 15579;
        public static final int Theme_actionButtonStyle = 15580;
        public static final int Theme_actionDropDownStyle = 15581;
        public static final int Theme_actionMenuTextAppearance = 15582;
        public static final int Theme_actionMenuTextColor = 15583;
        public static final int Theme_actionModeBackground = 15584;
        public static final int Theme_actionModeCloseButtonStyle = 15585;
        public static final int Theme_actionModeCloseDrawable = 15586;
        public static final int Theme_actionModeCopyDrawable = 15587;
        public static final int Theme_actionModeCutDrawable = 15588;
        public static final int Theme_actionModeFindDrawable = 15589;
        public static final int Theme_actionModePasteDrawable = 15590;
        public static final int Theme_actionModePopupWindowStyle = 15591;
        public static final int Theme_actionModeSelectAllDrawable = 15592;
        public static final int Theme_actionModeShareDrawable = 15593;
        public static final int Theme_actionModeSplitBackground = 15594;
        public static final int Theme_actionModeStyle = 15595;
        public static final int Theme_actionModeWebSearchDrawable = 15596;
        public static final int Theme_actionOverflowButtonStyle = 15597;
        public static final int Theme_actionOverflowMenuStyle = 15598;
        public static final int Theme_activityChooserViewStyle = 15599;
        /**
         * Names with an android_ segment keep the same Owner_ prefix as their neighbours and take
         * a slot in the same consecutive run. They are numbered like any other attribute of that
         * owner.
         */
        public static final int Theme_android_windowIsFloating = 15600;
        public static final int Theme_buttonBarButtonStyle = 15601;
        public static final int Theme_buttonBarStyle = 15602;
        public static final int Theme_colorAccent = 15603;
        public static final int Theme_colorButtonNormal = 15604;
        public static final int Theme_colorControlActivated = 15605;
        public static final int Theme_colorControlHighlight = 15606;
        public static final int Theme_colorControlNormal = 15607;
        public static final int Theme_colorPrimary = 15608;
        public static final int Theme_colorPrimaryDark = 15609;
        public static final int Theme_colorSwitchThumbNormal = 15610;
        public static final int Theme_dividerHorizontal = 15611;
        public static final int Theme_dividerVertical = 15612;
        public static final int Theme_dropDownListViewStyle = 15613;
        public static final int Theme_dropdownListPreferredItemHeight = 15614;
        public static final int Theme_editTextBackground = 15615;
        public static final int Theme_editTextColor = 15616;
        public static final int Theme_homeAsUpIndicator = 15617;
        public static final int Theme_listChoiceBackgroundIndicator = 15618;
        public static final int Theme_listPopupWindowStyle = 15619;
        public static final int Theme_listPreferredItemHeight = 15620;
        public static final int Theme_listPreferredItemHeightLarge = 15621;
        public static final int Theme_listPreferredItemHeightSmall = 15622;
        public static final int Theme_listPreferredItemPaddingLeft = 15623;
        public static final int Theme_listPreferredItemPaddingRight = 15624;
        public static final int Theme_panelBackground = 15625;
        public static final int Theme_panelMenuListTheme = 15626;
        public static final int Theme_panelMenuListWidth = 15627;
        public static final int Theme_popupMenuStyle = 15628;
        public static final int Theme_popupWindowStyle = 15629;
        public static final int Theme_searchViewStyle = 15630;
        public static final int Theme_selectableItemBackground = 15631;
        public static final int Theme_selectableItemBackgroundBorderless = 15632;
        public static final int Theme_spinnerDropDownItemStyle = 15633;
        public static final int Theme_spinnerStyle = 15634;
        public static final int Theme_switchStyle = 15635;
        public static final int Theme_textAppearanceLargePopupMenu = 15636;
        public static final int Theme_textAppearanceListItem = 15637;
        public static final int Theme_textAppearanceListItemSmall = 15638;
        public static final int Theme_textAppearanceSearchResultSubtitle = 15639;
        public static final int Theme_textAppearanceSearchResultTitle = 15640;
        public static final int Theme_textAppearanceSmallPopupMenu = 15641;
        public static final int Theme_textColorSearchUrl = 15642;
        public static final int Theme_toolbarNavigationButtonStyle = 15643;
        public static final int Theme_toolbarStyle = 15644;
        public static final int Theme_windowActionBar = 15645;
        public static final int Theme_windowActionBarOverlay = 15646;
        public static final int Theme_windowActionModeOverlay = 15647;
        public static final int Theme_windowFixedHeightMajor = 15648;
        public static final int Theme_windowFixedHeightMinor = 15649;
        public static final int Theme_windowFixedWidthMajor = 15650;
        public static final int Theme_windowFixedWidthMinor = 15651;
        /**
         * After the ThemeEnforcement block, numbering resumes at 15655 with TickerView. This
         * continues the sequence from 15654 with no gap.
         */
        public static final int TickerView_android_gravity = 15655;
        public static final int TickerView_android_shadowColor = 15656;
        public static final int TickerView_android_shadowDx = 15657;
        public static final int TickerView_android_shadowDy = 15658;
        public static final int TickerView_android_shadowRadius = 15659;
        public static final int TickerView_android_text = 15660;
        public static final int TickerView_android_textAppearance = 15661;
        public static final int TickerView_android_textColor = 15662;
        public static final int TickerView_android_textSize = 15663;
        public static final int TickerView_android_textStyle = 15664;
        public static final int TickerView_tick_is_stroke = 15665;
        public static final int TickerView_ticker_animateMeasurementChange = 15666;
        public static final int TickerView_ticker_animationDuration = 15667;
        public static final int TickerView_ticker_defaultCharacterList = 15668;
        public static final int TickerView_ticker_defaultPreferredScrollingDirection = 15669;
        public static final int Toolbar_android_gravity = 15670;
        public static final int Toolbar_android_minHeight = 15671;
        public static final int Toolbar_buttonGravity = 15672;
        public static final int Toolbar_collapseContentDescription = 15673;
        public static final int Toolbar_collapseIcon = 15674;
        public static final int Toolbar_contentInsetEnd = 15675;
        public static final int Toolbar_contentInsetEndWithActions = 15676;
        public static final int Toolbar_contentInsetLeft = 15677;
        public static final int Toolbar_contentInsetRight = 15678;
        public static final int Toolbar_contentInsetStart = 15679;
        public static final int Toolbar_contentInsetStartWithNavigation = 15680;
        public static final int Toolbar_logo = 15681;
        public static final int Toolbar_logoDescription = 15682;
        public static final int Toolbar_maxButtonHeight = 15683;
        public static final int Toolbar_menu = 15684;
        public static final int Toolbar_navigationContentDescription = 15685;
        public static final int Toolbar_navigationIcon = 15686;
        public static final int Toolbar_popupTheme = 15687;
        public static final int Toolbar_subtitle = 15688;
        public static final int Toolbar_subtitleTextAppearance = 15689;
        public static final int Toolbar_subtitleTextColor = 15690;
        public static final int Toolbar_theme = 15691;
        public static final int Toolbar_title = 15692;
        public static final int Toolbar_titleMargin = 15693;
        public static final int Toolbar_titleMarginBottom = 15694;
        public static final int Toolbar_titleMarginEnd = 15695;
        public static final int Toolbar_titleMarginStart = 15696;
        public static final int Toolbar_titleMarginTop = 15697;
        public static final int Toolbar_titleMargins = 15698;
        public static final int Toolbar_titleTextAppearance = 15699;
        public static final int Toolbar_titleTextColor = 15700;
        public static final int Tooltip_android_layout_margin = 15701;
        public static final int Tooltip_android_minHeight = 15702;
        public static final int Tooltip_android_minWidth = 15703;
        public static final int Tooltip_android_padding = 15704;
        public static final int Tooltip_android_text = 15705;
        public static final int Tooltip_android_textAppearance = 15706;
        public static final int Tooltip_backgroundTint = 15707;
        public static final int Transform_android_elevation = 15708;
        public static final int Transform_android_rotation = 15709;
        public static final int Transform_android_rotationX = 15710;
        public static final int Transform_android_rotationY = 15711;
        public static final int Transform_android_scaleX = 15712;
        public static final int Transform_android_scaleY = 15713;
        public static final int Transform_android_transformPivotX = 15714;
        public static final int Transform_android_transformPivotY = 15715;
        public static final int Transform_android_translationX = 15716;
        public static final int Transform_android_translationY = 15717;
        public static final int Transform_android_translationZ = 15718;
        public static final int Transition_android_id = 15719;
        public static final int Transition_autoTransition = 15720;
        public static final int Transition_constraintSetEnd = 15721;
        public static final int Transition_constraintSetStart = 15722;
        public static final int Transition_duration = 15723;
        public static final int Transition_layoutDuringTransition = 15724;
        public static final int Transition_motionInterpolator = 15725;
        public static final int Transition_pathMotionArc = 15726;
        public static final int Transition_staggered = 15727;
        public static final int Transition_transitionDisable = 15728;
        public static final int Transition_transitionFlags = 15729;
        /**
         * Names are used exactly as they appear, srlFloorRage and srlMaxRage included. Any lookup
         * by field name must match this spelling.
         */
        public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel = 15730;
        public static final int TwoLevelHeader_srlEnableTwoLevel = 15731;
        public static final int TwoLevelHeader_srlFloorDuration = 15732;
        public static final int TwoLevelHeader_srlFloorRage = 15733;
        public static final int TwoLevelHeader_srlMaxRage = 15734;
        public static final int TwoLevelHeader_srlRefreshRage = 15735;
        public static final int UiSearchView_search_background_color = 15736;
        public static final int UiSearchView_search_background_drawable = 15737;
        public static final int UiSearchView_search_edt_focusable = 15738;
        public static final int UiSearchView_search_edt_padding_left = 15739;
        public static final int UiSearchView_search_hint = 15740;
        public static final int UiSearchView_search_hint_text_color = 15741;
        public static final int UiSearchView_search_icon_drawable = 15742;
        public static final int UiSearchView_search_icon_gravity = 15743;
        public static final int UiSearchView_search_icon_size = 15744;
        public static final int UiSearchView_search_text_color = 15745;
        public static final int UiSearchView_search_text_size = 15746;
        public static final int UpdateAppNumberProgressBar_progress_current = 15747;
        public static final int UpdateAppNumberProgressBar_progress_max = 15748;
        public static final int UpdateAppNumberProgressBar_progress_reached_bar_height = 15749;
        public static final int UpdateAppNumberProgressBar_progress_reached_color = 15750;
        public static final int UpdateAppNumberProgressBar_progress_text_color = 15751;
        public static final int UpdateAppNumberProgressBar_progress_text_offset = 15752;
        public static final int UpdateAppNumberProgressBar_progress_text_size = 15753;
        public static final int UpdateAppNumberProgressBar_progress_text_visibility = 15754;
        public static final int UpdateAppNumberProgressBar_progress_unreached_bar_height = 15755;
        public static final int UpdateAppNumberProgressBar_progress_unreached_color = 15756;
        /**
         * Variant covers 15757 to 15761: one constraints entry and four region bounds, in the
         * listed order.
         */
        public static final int Variant_constraints = 15757;
        public static final int Variant_region_heightLessThan = 15758;
        public static final int Variant_region_heightMoreThan = 15759;
        public static final int Variant_region_widthLessThan = 15760;
        public static final int Variant_region_widthMoreThan = 15761;
        public static final int VerifyCodeTextView_countdown_count = 15762;
        public static final int VerifyCodeTextView_disenable_color = 15763;
        public static final int VerifyCodeTextView_enable_color = 15764;
        public static final int VerifyCodeTextView_init_text = 15765;
        public static final int VerifyCodeTextView_regain_text = 15766;
        public static final int VerifyCodeTextView_sending_text = 15767;
        /**
         * View and ViewBackgroundHelper share the leading word View but are separate owner
         * prefixes, with runs 15768 to 15772 and 15773 to 15775. Grouping by prefix must compare
         * the whole owner name, not a leading substring.
         */
        public static final int View_android_focusable = 15768;
        public static final int View_android_theme = 15769;
        public static final int View_paddingEnd = 15770;
        public static final int View_paddingStart = 15771;
        public static final int View_theme = 15772;
        public static final int ViewBackgroundHelper_android_background = 15773;
        public static final int ViewBackgroundHelper_backgroundTint = 15774;
        public static final int ViewBackgroundHelper_backgroundTintMode = 15775;
        public static final int ViewPager2_android_orientation = 15776;
        public static final int ViewStubCompat_android_id = 15777;
        public static final int ViewStubCompat_android_inflatedId = 15778;
        public static final int ViewStubCompat_android_layout = 15779;
        /**
         * From here on the owner prefixes start with a lowercase letter. They still continue the
         * same numeric run, starting at 15780, so the capital letter in a name carries no meaning
         * for the value.
         */
        public static final int camera_flow_layout_icon_size = 15780;
        public static final int camera_flow_layout_item_margin = 15781;
        public static final int camera_flow_layout_line_count = 15782;
        public static final int camera_flow_layout_max_count = 15783;
        /**
         * In names like download_download_bg_line_color, the first word is the owner and the rest
         * is the attribute. The repeated word belongs to the attribute name as written.
         */
        public static final int download_download_bg_line_color = 15784;
        public static final int download_download_bg_line_width = 15785;
        public static final int download_download_line_color = 15786;
        public static final int download_download_line_width = 15787;
        public static final int download_download_text_color = 15788;
        public static final int download_download_text_size = 15789;
        public static final int gtCustomTheme_gtGifViewStyle = 15790;
        public static final int gtGifView_gtGif = 15791;
        public static final int gtGifView_gtPaused = 15792;
        public static final int pickerview_wheelview_dividerColor = 15793;
        public static final int pickerview_wheelview_gravity = 15794;
        public static final int pickerview_wheelview_lineSpacingMultiplier = 15795;
        public static final int pickerview_wheelview_textColorCenter = 15796;
        public static final int pickerview_wheelview_textColorOut = 15797;
        public static final int pickerview_wheelview_textSize = 15798;
        public static final int play_play_bg_line_color = 15799;
        public static final int play_play_bg_line_width = 15800;
        public static final int play_play_line_color = 15801;
        public static final int play_play_line_width = 15802;
        public static final int roundedimageview_border_inside_color = 15803;
        public static final int roundedimageview_border_outside_color = 15804;
        public static final int roundedimageview_border_thickness = 15805;
        /**
         * The owner here is tipb_TileImageProgressBar, which itself contains an underscore, so
         * splitting on the first underscore does not recover the owner. The same holds for the
         * ucrop_ entries below.
         */
        public static final int tipb_TileImageProgressBar_tipbBackgroundImage = 15806;
        public static final int tipb_TileImageProgressBar_tipbCornerRadius = 15807;
        public static final int tipb_TileImageProgressBar_tipbMaxProgress = 15808;
        public static final int tipb_TileImageProgressBar_tipbProgress = 15809;
        public static final int tipb_TileImageProgressBar_tipbProgressImage = 15810;
        /**
         * The ucrop entries run from 15811 to 15826. 15826 is the highest styleable value in this
         * holder.
         */
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 15811;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 15812;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 15813;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 15814;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 15815;
        public static final int ucrop_UCropView_ucrop_circle_dimmed_layer = 15816;
        public static final int ucrop_UCropView_ucrop_dimmed_color = 15817;
        public static final int ucrop_UCropView_ucrop_frame_color = 15818;
        public static final int ucrop_UCropView_ucrop_frame_stroke_size = 15819;
        public static final int ucrop_UCropView_ucrop_grid_color = 15820;
        public static final int ucrop_UCropView_ucrop_grid_column_count = 15821;
        public static final int ucrop_UCropView_ucrop_grid_row_count = 15822;
        public static final int ucrop_UCropView_ucrop_grid_stroke_size = 15823;
        public static final int ucrop_UCropView_ucrop_show_frame = 15824;
        public static final int ucrop_UCropView_ucrop_show_grid = 15825;
        public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 15826;
        // Names the ButterKnife annotations use that the numbering above lacks; values above every other entry.
        public static final int Name = 0x00004191;
        public static final int X = 0x00004192;
    }


}
