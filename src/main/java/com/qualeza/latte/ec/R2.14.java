package com.qualeza.latte.ec;

/**
 * Every field here is a static final int with a constant initializer, so the Java compiler copies
 * each value into any class that reads it instead of looking it up at run time. If a value
 * changes, every class that uses it must be recompiled, or it will keep the old number.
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
}
