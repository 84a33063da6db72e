/*
 * Declares int constants in five nested groups, anim, array, attr, styleable and id, which callers
 * read by qualified name such as R2.anim.fade_in. There are no methods, no mutable state and no
 * call order. A read of any of these fields is replaced by its literal when the reader is
 * compiled, so the read neither loads nor initializes the nested class at run time. No two
 * constants in the class share a value: anim and array use 1 to 103, attr uses 1538 to 1543,
 * styleable runs from 6062 to 7388 with gaps, and id uses 20480 to 20497.
 */
package mall.weizhegou.shop;

/**
 * Holds only compile-time int constants and no behaviour. Because each field is static final with
 * a literal initializer, Java inlines the number into every class that reads it. Changing a value
 * here therefore has no effect on already compiled callers until they are rebuilt too.
 *
 * Compile-time int constants for resource identifiers, grouped by resource type in nested classes.
 * Because they are static final primitives, javac inlines their values into every class that reads
 * them, so changing a value here only takes effect where the reading class is recompiled too.
 *
 * Styleable attribute ids, from BaseRatingBar through ConstraintLayout_Layout.
 */
public final class R2 {

    /**
     * Holds 102 constants valued 1 through 102 with no gap, listed in name order, so each name's
     * value is one more than the value of the name above it: abc_fade_in is 1 and abc_fade_out is
     * 2. A new name inserted in the middle cannot keep that pairing without renumbering every name
     * below it. Appending at the end is not free either, because 103 is already taken by the array
     * group.
     */
    public static final class anim {
        /**
         * The smallest value in the class is 1, and no constant here is 0, so a reader that keeps
         * 0 to mean no choice made cannot collide with any anim id. The modifiers are written
         * final static in this group and in array and attr, but static final in styleable and id.
         * Java accepts modifiers in any order, so all five groups declare the same kind of
         * constant.
         */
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
        /**
         * The anim_ names run from 13 to 21 and pair each side as in and then out: bottom is 13
         * and 14, left 15 and 16, right 18 and 19, and top 20 and 21. anim_none takes 17, between
         * left and right, only because of where its name sorts, so the out id of a side is its in
         * id plus one, but the next side does not start two higher in every case.
         */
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
        /**
         * Six btn_checkbox_ names take 24 to 29 and six btn_radio_ names take 30 to 35, each set
         * in name order. That order puts the checkbox to_checked names (24 to 26) before
         * to_unchecked (27 to 29), but the radio to_off names (30 to 32) before to_on (33 to 35).
         * No fixed arithmetic turns a forward id into its reverse across both sets.
         */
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
        /**
         * The design_ names take 39 to 42, while the mtrl_bottom_sheet_ slide names take 52 and
         * 53. Names ending in the same slide_in or slide_out words are separate ids whose values
         * depend only on their position in name order.
         */
        public final static int design_bottom_sheet_slide_in = 39;
        public final static int design_bottom_sheet_slide_out = 40;
        public final static int design_snackbar_in = 41;
        public final static int design_snackbar_out = 42;
        /**
         * fade_in, fade_in_150, fade_out and fade_out_150 are 43 to 46. The picture_anim_fade_in
         * and picture_anim_fade_out names are other constants at 74 and 75, so a shared suffix
         * never means a shared value, and a comparison against fade_in does not match
         * picture_anim_fade_in.
         */
        public final static int fade_in = 43;
        public final static int fade_in_150 = 44;
        public final static int fade_out = 45;
        public final static int fade_out_150 = 46;
        public final static int fragment_fast_out_extra_slow_in = 47;
        /**
         * The h_fragment_ names (48 to 51) and the v_fragment_ names (97 to 100) use the same four
         * suffixes in the same order: enter, exit, pop_enter, pop_exit. Within either group a
         * suffix therefore sits at the same offset from the group's first value; pop_enter is
         * first plus 2, which gives 50 and 99.
         */
        public final static int h_fragment_enter = 48;
        public final static int h_fragment_exit = 49;
        public final static int h_fragment_pop_enter = 50;
        public final static int h_fragment_pop_exit = 51;
        public final static int mtrl_bottom_sheet_slide_in = 52;
        public final static int mtrl_bottom_sheet_slide_out = 53;
        public final static int mtrl_card_lowers_interpolator = 54;
        /**
         * no_anim (55), anim_none (17) and pop_exit_no_anim (80) are three distinct constants.
         * Code that tests an id against one of them treats the other two as different values.
         */
        public final static int no_anim = 55;
        /**
         * The picker_ names hold 56 to 63 and the pickerview_ names hold 64 to 67. The picker_ run
         * comes first because the underscore after picker sorts before the letter v, so these are
         * two runs rather than one mixed group.
         */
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
        /**
         * The twelve picture_anim_ constants span 68 to 79 without a break. Their order follows
         * the full names, so picture_anim_album_dismiss (70) comes before picture_anim_album_show
         * (71), and the two interpolator names sit at 72 and 78 rather than next to each other.
         */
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
        /**
         * The three ucrop_ names hold 94 to 96. ucrop_close is 94, and the two loader names follow
         * it at 95 and 96 only because of where their names sort.
         */
        public final static int ucrop_close = 94;
        public final static int ucrop_loader_circle_path = 95;
        public final static int ucrop_loader_circle_scale = 96;
        public final static int v_fragment_enter = 97;
        public final static int v_fragment_exit = 98;
        public final static int v_fragment_pop_enter = 99;
        public final static int v_fragment_pop_exit = 100;
        /**
         * year_scale_handle, at 102, is the largest anim value. The next integer, 103, already
         * belongs to array, so an anim constant appended with the last value plus one would
         * duplicate exo_controls_playback_speeds.
         */
        public final static int year_rotate_w = 101;
        public final static int year_scale_handle = 102;
    }

    /**
     * Holds one constant whose value, 103, follows directly after the last anim value. As a result
     * anim and array together fill 1 to 103 with no value used twice.
     */
    public static final class array {
        /**
         * The only array constant. Because its value differs from every anim value, a switch or
         * map keyed on these ints can mix array and anim ids without two entries colliding.
         */
        public final static int exo_controls_playback_speeds = 103;
    }

    /**
     * Holds six constants, 1538 to 1543, in name order: the window names, then the year names,
     * then zoomEnabled. These numbers are separate from the styleable constants that share an
     * attribute name, so an attr value and a styleable value are never interchangeable in a
     * comparison.
     */
    public static final class attr {
        public final static int windowNoTitle = 1538;
        public final static int windowSplitActionBar = 1539;
        /**
         * yearSelectedStyle, yearStyle and yearTodayStyle are 1540, 1541 and 1542. The styleable
         * names MaterialCalendar_yearSelectedStyle, MaterialCalendar_yearStyle and
         * MaterialCalendar_yearTodayStyle are 7059, 7060 and 7061, each 5519 higher. No expression
         * in this class links the two sets, and that difference holds only for these three pairs.
         */
        public final static int yearSelectedStyle = 1540;
        public final static int yearStyle = 1541;
        public final static int yearTodayStyle = 1542;
        /**
         * zoomEnabled, at 1543, is the largest attr value. No constant in this class uses 1544
         * through 6061, so the attr run can grow at its end without touching a styleable value for
         * a long stretch.
         */
        public final static int zoomEnabled = 1543;
    }
    /**
     * The lowercase nested class name is part of every qualified reference, as in
     * R2.styleable.MenuItem_android_id, so renaming it breaks all such references.
   *
   * Each constant is an int id named Owner_attribute, one per attribute of a styleable owner, and
   * the values rise in the same order as the names are listed.
   */
  public static final class styleable {
    /**
     * 6062 is the first styleable value. From here the values rise by exactly one per line through
     * CompoundButton_buttonTintMode at 6297, which makes 236 constants. Within this run a name's
     * value is the first value plus its distance from this line.
     */
    public static final int BaseRatingBar_srb_rating = 6062;
    public static final int BaseRatingBar_srb_scrollable = 6063;
    public static final int BaseRatingBar_srb_starHeight = 6064;
    public static final int BaseRatingBar_srb_starPadding = 6065;
    public static final int BaseRatingBar_srb_starWidth = 6066;
    public static final int BaseRatingBar_srb_stepSize = 6067;
    /**
     * srlAccentColor appears under three owners with three values: BezierRadarHeader at 6068,
     * ClassicsFooter at 6224 and ClassicsHeader at 6242. Only the full name, owner part included,
     * picks out one constant.
     */
    public static final int BezierRadarHeader_srlAccentColor = 6068;
    public static final int BezierRadarHeader_srlEnableHorizontalDrag = 6069;
    public static final int BezierRadarHeader_srlPrimaryColor = 6070;
    /**
     * backgroundTint likewise appears as BottomAppBar at 6071, BottomNavigationView at 6082 and
     * BottomSheetBehavior_Layout at 6095. The three elevation names, BottomAppBar at 6072,
     * BottomNavigationView at 6083 and NavigationView at 7198, are likewise unrelated numbers.
     */
    public static final int BottomAppBar_backgroundTint = 6071;
    public static final int BottomAppBar_elevation = 6072;
    public static final int BottomAppBar_fabAlignmentMode = 6073;
    public static final int BottomAppBar_fabAnimationMode = 6074;
    public static final int BottomAppBar_fabCradleMargin = 6075;
    public static final int BottomAppBar_fabCradleRoundedCornerRadius = 6076;
    public static final int BottomAppBar_fabCradleVerticalOffset = 6077;
    public static final int BottomAppBar_hideOnScroll = 6078;
    public static final int BottomAppBar_paddingBottomSystemWindowInsets = 6079;
    public static final int BottomAppBar_paddingLeftSystemWindowInsets = 6080;
    public static final int BottomAppBar_paddingRightSystemWindowInsets = 6081;
    public static final int BottomNavigationView_backgroundTint = 6082;
    public static final int BottomNavigationView_elevation = 6083;
    public static final int BottomNavigationView_itemBackground = 6084;
    public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 6085;
    public static final int BottomNavigationView_itemIconSize = 6086;
    public static final int BottomNavigationView_itemIconTint = 6087;
    public static final int BottomNavigationView_itemRippleColor = 6088;
    public static final int BottomNavigationView_itemTextAppearanceActive = 6089;
    public static final int BottomNavigationView_itemTextAppearanceInactive = 6090;
    public static final int BottomNavigationView_itemTextColor = 6091;
    public static final int BottomNavigationView_labelVisibilityMode = 6092;
    public static final int BottomNavigationView_menu = 6093;
    /**
     * The BottomSheetBehavior_Layout_ names hold 6094 to 6106, 13 constants. The android_elevation
     * name comes first in this group because the letter a sorts before b, not because android_
     * names are given any priority.
     */
    public static final int BottomSheetBehavior_Layout_android_elevation = 6094;
    public static final int BottomSheetBehavior_Layout_backgroundTint = 6095;
    public static final int BottomSheetBehavior_Layout_behavior_draggable = 6096;
    public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 6097;
    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 6098;
    public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 6099;
    public static final int BottomSheetBehavior_Layout_behavior_hideable = 6100;
    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 6101;
    public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 6102;
    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 6103;
    public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 6104;
    public static final int BottomSheetBehavior_Layout_shapeAppearance = 6105;
    public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 6106;
    /**
     * The 30 BubbleLayout_ names, 6107 to 6136, mix three spellings: bl_ names such as
     * bl_arrowHeight at 6108, bubble names such as bubbleRadius at 6126, and look names such as
     * lookLength at 6130. Name order alone sets each value, so names with the same spelling need
     * not be next to each other.
     */
    public static final int BubbleLayout_bl_arrowDirection = 6107;
    public static final int BubbleLayout_bl_arrowHeight = 6108;
    public static final int BubbleLayout_bl_arrowPosition = 6109;
    public static final int BubbleLayout_bl_arrowWidth = 6110;
    /**
     * BubbleLayout_bl_bubbleColor is 6111. BubbleLayout_bubbleColor further down is 6122, a
     * separate constant eleven higher that differs in name only by the bl_ part.
     */
    public static final int BubbleLayout_bl_bubbleColor = 6111;
    public static final int BubbleLayout_bl_cornersRadius = 6112;
    public static final int BubbleLayout_bl_strokeColor = 6113;
    public static final int BubbleLayout_bl_strokeWidth = 6114;
    public static final int BubbleLayout_bubbleArrowDownLeftRadius = 6115;
    public static final int BubbleLayout_bubbleArrowDownRightRadius = 6116;
    public static final int BubbleLayout_bubbleArrowTopLeftRadius = 6117;
    public static final int BubbleLayout_bubbleArrowTopRightRadius = 6118;
    public static final int BubbleLayout_bubbleBgRes = 6119;
    public static final int BubbleLayout_bubbleBorderColor = 6120;
    public static final int BubbleLayout_bubbleBorderSize = 6121;
    public static final int BubbleLayout_bubbleColor = 6122;
    public static final int BubbleLayout_bubbleLeftDownRadius = 6123;
    public static final int BubbleLayout_bubbleLeftTopRadius = 6124;
    public static final int BubbleLayout_bubblePadding = 6125;
    public static final int BubbleLayout_bubbleRadius = 6126;
    public static final int BubbleLayout_bubbleRightDownRadius = 6127;
    public static final int BubbleLayout_bubbleRightTopRadius = 6128;
    public static final int BubbleLayout_lookAt = 6129;
    public static final int BubbleLayout_lookLength = 6130;
    public static final int BubbleLayout_lookPosition = 6131;
    public static final int BubbleLayout_lookWidth = 6132;
    /**
     * The shadow names close the BubbleLayout group at 6133 to 6136. ButtonBarLayout_allowStacking
     * follows at 6137, so the next owner starts exactly one above the previous owner's last value.
     */
    public static final int BubbleLayout_shadowColor = 6133;
    public static final int BubbleLayout_shadowRadius = 6134;
    public static final int BubbleLayout_shadowX = 6135;
    public static final int BubbleLayout_shadowY = 6136;
    public static final int ButtonBarLayout_allowStacking = 6137;
    public static final int Capability_queryPatterns = 6138;
    public static final int Capability_shortcutMatchRequired = 6139;
    /**
     * CardView_ holds 6140 to 6152, 13 constants. The android_minHeight and android_minWidth names
     * come first here because android sorts before card and content, not because of any rule about
     * the android_ part.
     */
    public static final int CardView_android_minHeight = 6140;
    public static final int CardView_android_minWidth = 6141;
    public static final int CardView_cardBackgroundColor = 6142;
    public static final int CardView_cardCornerRadius = 6143;
    public static final int CardView_cardElevation = 6144;
    public static final int CardView_cardMaxElevation = 6145;
    public static final int CardView_cardPreventCornerOverlap = 6146;
    public static final int CardView_cardUseCompatPadding = 6147;
    public static final int CardView_contentPadding = 6148;
    public static final int CardView_contentPaddingBottom = 6149;
    public static final int CardView_contentPaddingLeft = 6150;
    public static final int CardView_contentPaddingRight = 6151;
    public static final int CardView_contentPaddingTop = 6152;
    public static final int CheckedTextView_android_checkMark = 6153;
    public static final int CheckedTextView_checkMarkCompat = 6154;
    public static final int CheckedTextView_checkMarkTint = 6155;
    public static final int CheckedTextView_checkMarkTintMode = 6156;
    /**
     * Chip_ holds 42 constants, 6157 to 6198, and every one is below the ChipGroup_ values 6199 to
     * 6205. Compared character by character, the uppercase G of ChipGroup sorts before the
     * underscore of Chip_. The values therefore follow the order of the owner parts, with the
     * shorter Chip first, rather than the plain character order of the whole names.
     */
    public static final int Chip_android_checkable = 6157;
    public static final int Chip_android_ellipsize = 6158;
    public static final int Chip_android_maxWidth = 6159;
    public static final int Chip_android_text = 6160;
    public static final int Chip_android_textAppearance = 6161;
    public static final int Chip_android_textColor = 6162;
    public static final int Chip_android_textSize = 6163;
    public static final int Chip_checkedIcon = 6164;
    /**
     * Chip_checkedIconEnabled is 6165 and Chip_chipIconEnabled is 6172;
     * MaterialCardView_checkedIcon is a separate constant at 7074. The same attribute word under
     * another owner never reuses a value.
     */
    public static final int Chip_checkedIconEnabled = 6165;
    public static final int Chip_checkedIconTint = 6166;
    public static final int Chip_checkedIconVisible = 6167;
    public static final int Chip_chipBackgroundColor = 6168;
    public static final int Chip_chipCornerRadius = 6169;
    public static final int Chip_chipEndPadding = 6170;
    public static final int Chip_chipIcon = 6171;
    public static final int Chip_chipIconEnabled = 6172;
    public static final int Chip_chipIconSize = 6173;
    public static final int Chip_chipIconTint = 6174;
    public static final int Chip_chipIconVisible = 6175;
    public static final int Chip_chipMinHeight = 6176;
    public static final int Chip_chipMinTouchTargetSize = 6177;
    public static final int Chip_chipStartPadding = 6178;
    public static final int Chip_chipStrokeColor = 6179;
    public static final int Chip_chipStrokeWidth = 6180;
    public static final int Chip_chipSurfaceColor = 6181;
    public static final int Chip_closeIcon = 6182;
    public static final int Chip_closeIconEnabled = 6183;
    public static final int Chip_closeIconEndPadding = 6184;
    public static final int Chip_closeIconSize = 6185;
    public static final int Chip_closeIconStartPadding = 6186;
    public static final int Chip_closeIconTint = 6187;
    public static final int Chip_closeIconVisible = 6188;
    public static final int Chip_ensureMinTouchTargetSize = 6189;
    public static final int Chip_hideMotionSpec = 6190;
    public static final int Chip_iconEndPadding = 6191;
    public static final int Chip_iconStartPadding = 6192;
    public static final int Chip_rippleColor = 6193;
    public static final int Chip_shapeAppearance = 6194;
    public static final int Chip_shapeAppearanceOverlay = 6195;
    public static final int Chip_showMotionSpec = 6196;
    public static final int Chip_textEndPadding = 6197;
    public static final int Chip_textStartPadding = 6198;
    public static final int ChipGroup_checkedChip = 6199;
    public static final int ChipGroup_chipSpacing = 6200;
    public static final int ChipGroup_chipSpacingHorizontal = 6201;
    public static final int ChipGroup_chipSpacingVertical = 6202;
    public static final int ChipGroup_selectionRequired = 6203;
    public static final int ChipGroup_singleLine = 6204;
    public static final int ChipGroup_singleSelection = 6205;
    /**
     * The three CircularProgressIndicator_ names hold 6206 to 6208. The
     * CircularProgressView_Water_ names follow at 6209 to 6215, and the longer shared text does
     * not merge the two groups.
     */
    public static final int CircularProgressIndicator_indicatorDirectionCircular = 6206;
    public static final int CircularProgressIndicator_indicatorInset = 6207;
    public static final int CircularProgressIndicator_indicatorSize = 6208;
    public static final int CircularProgressView_Water_water_backColor = 6209;
    public static final int CircularProgressView_Water_water_backWidth = 6210;
    public static final int CircularProgressView_Water_water_progColor = 6211;
    public static final int CircularProgressView_Water_water_progFirstColor = 6212;
    public static final int CircularProgressView_Water_water_progStartColor = 6213;
    public static final int CircularProgressView_Water_water_progWidth = 6214;
    public static final int CircularProgressView_Water_water_progress = 6215;
    /**
     * The eight CityPickerView_ names hold 6216 to 6223 and keep their lowercase citypicker_
     * spelling after the owner part. They sort among themselves by that spelling, which puts
     * text_cancel_color first at 6216.
     */
    public static final int CityPickerView_citypicker_text_cancel_color = 6216;
    public static final int CityPickerView_citypicker_text_confirm_color = 6217;
    public static final int CityPickerView_citypicker_title_action_size = 6218;
    public static final int CityPickerView_citypicker_title_background = 6219;
    public static final int CityPickerView_citypicker_title_text_size = 6220;
    public static final int CityPickerView_citypicker_wheel_color = 6221;
    public static final int CityPickerView_citypicker_wheel_text_color = 6222;
    public static final int CityPickerView_citypicker_wheel_text_size = 6223;
    /**
     * ClassicsFooter_ holds 18 constants, 6224 to 6241, and ClassicsHeader_ holds 22, 6242 to
     * 6263. The header has names the footer lacks, so the gap between matching names is not
     * constant: srlAccentColor differs by 18 (6224 against 6242), but srlTextSizeTitle differs by
     * 20 (6241 against 6261).
     */
    public static final int ClassicsFooter_srlAccentColor = 6224;
    public static final int ClassicsFooter_srlClassicsSpinnerStyle = 6225;
    public static final int ClassicsFooter_srlDrawableArrow = 6226;
    public static final int ClassicsFooter_srlDrawableArrowSize = 6227;
    public static final int ClassicsFooter_srlDrawableMarginRight = 6228;
    public static final int ClassicsFooter_srlDrawableProgress = 6229;
    public static final int ClassicsFooter_srlDrawableProgressSize = 6230;
    public static final int ClassicsFooter_srlDrawableSize = 6231;
    public static final int ClassicsFooter_srlFinishDuration = 6232;
    public static final int ClassicsFooter_srlPrimaryColor = 6233;
    public static final int ClassicsFooter_srlTextFailed = 6234;
    public static final int ClassicsFooter_srlTextFinish = 6235;
    public static final int ClassicsFooter_srlTextLoading = 6236;
    /**
     * ClassicsFooter_srlTextNothing, at 6237, has no ClassicsHeader_ counterpart. Likewise
     * ClassicsHeader_srlEnableLastTime, srlTextSecondary, srlTextSizeTime, srlTextTimeMarginTop
     * and srlTextUpdate have no footer counterpart. Such one-sided names are what shift the
     * offsets between the two groups.
     */
    public static final int ClassicsFooter_srlTextNothing = 6237;
    public static final int ClassicsFooter_srlTextPulling = 6238;
    public static final int ClassicsFooter_srlTextRefreshing = 6239;
    public static final int ClassicsFooter_srlTextRelease = 6240;
    public static final int ClassicsFooter_srlTextSizeTitle = 6241;
    public static final int ClassicsHeader_srlAccentColor = 6242;
    public static final int ClassicsHeader_srlClassicsSpinnerStyle = 6243;
    public static final int ClassicsHeader_srlDrawableArrow = 6244;
    public static final int ClassicsHeader_srlDrawableArrowSize = 6245;
    public static final int ClassicsHeader_srlDrawableMarginRight = 6246;
    public static final int ClassicsHeader_srlDrawableProgress = 6247;
    public static final int ClassicsHeader_srlDrawableProgressSize = 6248;
    public static final int ClassicsHeader_srlDrawableSize = 6249;
    public static final int ClassicsHeader_srlEnableLastTime = 6250;
    public static final int ClassicsHeader_srlFinishDuration = 6251;
    public static final int ClassicsHeader_srlPrimaryColor = 6252;
    public static final int ClassicsHeader_srlTextFailed = 6253;
    public static final int ClassicsHeader_srlTextFinish = 6254;
    public static final int ClassicsHeader_srlTextLoading = 6255;
    public static final int ClassicsHeader_srlTextPulling = 6256;
    public static final int ClassicsHeader_srlTextRefreshing = 6257;
    public static final int ClassicsHeader_srlTextRelease = 6258;
    public static final int ClassicsHeader_srlTextSecondary = 6259;
    public static final int ClassicsHeader_srlTextSizeTime = 6260;
    public static final int ClassicsHeader_srlTextSizeTitle = 6261;
    public static final int ClassicsHeader_srlTextTimeMarginTop = 6262;
    public static final int ClassicsHeader_srlTextUpdate = 6263;
    /**
     * ClockFaceView_ takes 6264 and 6265, and ClockHandView_ takes 6266 to 6268.
     * ClockHandView_materialCircleRadius, at 6267, is a separate constant from
     * RadialViewGroup_materialCircleRadius at 7306.
     */
    public static final int ClockFaceView_clockFaceBackgroundColor = 6264;
    public static final int ClockFaceView_clockNumberTextColor = 6265;
    public static final int ClockHandView_clockHandColor = 6266;
    public static final int ClockHandView_materialCircleRadius = 6267;
    public static final int ClockHandView_selectorSize = 6268;
    /**
     * The CollapsingToolbarLayout_ names hold 6269 to 6285, 17 constants, ending at toolbarId.
     */
    public static final int CollapsingToolbarLayout_collapsedTitleGravity = 6269;
    public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 6270;
    public static final int CollapsingToolbarLayout_contentScrim = 6271;
    public static final int CollapsingToolbarLayout_expandedTitleGravity = 6272;
    public static final int CollapsingToolbarLayout_expandedTitleMargin = 6273;
    public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 6274;
    public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 6275;
    public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 6276;
    public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 6277;
    public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 6278;
    public static final int CollapsingToolbarLayout_maxLines = 6279;
    public static final int CollapsingToolbarLayout_scrimAnimationDuration = 6280;
    public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 6281;
    public static final int CollapsingToolbarLayout_statusBarScrim = 6282;
    public static final int CollapsingToolbarLayout_title = 6283;
    public static final int CollapsingToolbarLayout_titleEnabled = 6284;
    public static final int CollapsingToolbarLayout_toolbarId = 6285;
    /**
     * The names that continue with _Layout_ after CollapsingToolbarLayout hold 6286 and 6287, just
     * above toolbarId at 6285. Cutting a name at its first underscore would put both sets under
     * one owner, so a group has to be matched on its full prefix, CollapsingToolbarLayout_Layout_
     * here.
     */
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 6286;
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 6287;
    /**
     * ColorStateListItem_alpha (6288) comes before ColorStateListItem_android_alpha (6289) because
     * alpha sorts before android at the second letter. android_ names are therefore not always
     * first in a group, and lStar likewise appears as two separate constants, 6291 and 6292.
     */
    public static final int ColorStateListItem_alpha = 6288;
    public static final int ColorStateListItem_android_alpha = 6289;
    public static final int ColorStateListItem_android_color = 6290;
    public static final int ColorStateListItem_android_lStar = 6291;
    public static final int ColorStateListItem_lStar = 6292;
    public static final int CompatTextView_textAllCaps = 6293;
    public static final int CompoundButton_android_button = 6294;
    public static final int CompoundButton_buttonCompat = 6295;
    public static final int CompoundButton_buttonTint = 6296;
    /**
     * 6297 is the last value of the first styleable run. The next name,
     * ConstraintLayout_Layout_android_elevation, is 6408, and no constant in this class uses 6298
     * to 6407. Counting by lines gives the right value only inside a run, not across this jump.
     */
    public static final int CompoundButton_buttonTintMode = 6297;
    /**
     * A second run starts here: the ConstraintLayout_Layout_ names rise by one from 6408 to 6482,
     * 75 constants in name order. The android_ names take 6408 to 6421 and the flow_ names take
     * 6429 to 6446.
     */
    public static final int ConstraintLayout_Layout_android_elevation = 6408;
    public static final int ConstraintLayout_Layout_android_maxHeight = 6409;
    public static final int ConstraintLayout_Layout_android_maxWidth = 6410;
    public static final int ConstraintLayout_Layout_android_minHeight = 6411;
    public static final int ConstraintLayout_Layout_android_minWidth = 6412;
    public static final int ConstraintLayout_Layout_android_orientation = 6413;
    public static final int ConstraintLayout_Layout_android_padding = 6414;
    public static final int ConstraintLayout_Layout_android_paddingBottom = 6415;
    public static final int ConstraintLayout_Layout_android_paddingEnd = 6416;
    public static final int ConstraintLayout_Layout_android_paddingLeft = 6417;
    public static final int ConstraintLayout_Layout_android_paddingRight = 6418;
    public static final int ConstraintLayout_Layout_android_paddingStart = 6419;
    public static final int ConstraintLayout_Layout_android_paddingTop = 6420;
    public static final int ConstraintLayout_Layout_android_visibility = 6421;
    public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 6422;
    public static final int ConstraintLayout_Layout_barrierDirection = 6423;
    public static final int ConstraintLayout_Layout_barrierMargin = 6424;
    public static final int ConstraintLayout_Layout_chainUseRtl = 6425;
    /**
     * ConstraintLayout_Layout_constraintSet is 6426, and the constraint_referenced_ids and
     * constraint_referenced_tags names follow at 6427 and 6428. Here the lowercase c of
     * constraintSet and constraint_ keeps all three together, ahead of the flow_ names.
     */
    public static final int ConstraintLayout_Layout_constraintSet = 6426;
    public static final int ConstraintLayout_Layout_constraint_referenced_ids = 6427;
    public static final int ConstraintLayout_Layout_constraint_referenced_tags = 6428;
    public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 6429;
    public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 6430;
    public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 6431;
    public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 6432;
    public static final int ConstraintLayout_Layout_flow_horizontalAlign = 6433;
    public static final int ConstraintLayout_Layout_flow_horizontalBias = 6434;
    public static final int ConstraintLayout_Layout_flow_horizontalGap = 6435;
    public static final int ConstraintLayout_Layout_flow_horizontalStyle = 6436;
    public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 6437;
    public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 6438;
    public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 6439;
    public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 6440;
    public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 6441;
    public static final int ConstraintLayout_Layout_flow_verticalAlign = 6442;
    public static final int ConstraintLayout_Layout_flow_verticalBias = 6443;
    public static final int ConstraintLayout_Layout_flow_verticalGap = 6444;
    public static final int ConstraintLayout_Layout_flow_verticalStyle = 6445;
    public static final int ConstraintLayout_Layout_flow_wrapMode = 6446;
    /**
     * ConstraintLayout_Layout_layoutDescription, at 6447, is distinct from
     * MotionLayout_layoutDescription at 7186. ConstraintLayout_Layout_layout_constraintTag (6479)
     * is likewise distinct from PropertySet_layout_constraintTag (7303).
     */
    public static final int ConstraintLayout_Layout_layoutDescription = 6447;
    public static final int ConstraintLayout_Layout_layout_constrainedHeight = 6448;
    public static final int ConstraintLayout_Layout_layout_constrainedWidth = 6449;
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 6450;
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 6451;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 6452;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 6453;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 6454;
    public static final int ConstraintLayout_Layout_layout_constraintCircle = 6455;
    public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 6456;
    public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 6457;
    public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 6458;
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 6459;
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 6460;
    public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 6461;
    public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 6462;
    public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 6463;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 6464;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 6465;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 6466;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 6467;
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 6468;
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 6469;
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 6470;
    public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 6471;
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 6472;
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 6473;
    public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 6474;
    public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 6475;
    public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 6476;
    public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 6477;
    public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 6478;
    public static final int ConstraintLayout_Layout_layout_constraintTag = 6479;
    public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 6480;
    public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 6481;
    /**
     * 6482 closes the ConstraintLayout_Layout_ run. MaterialButton_icon comes next at 7038, so no
     * constant in this class holds a value from 6483 to 7037.
     */
    public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 6482;
        /**
         * The MaterialButton_ names rise by one from 7038 to 7048, 11 constants.
         */
        public static final int MaterialButton_icon = 7038;
        public static final int MaterialButton_iconGravity = 7039;
        public static final int MaterialButton_iconPadding = 7040;
        public static final int MaterialButton_iconSize = 7041;
        public static final int MaterialButton_iconTint = 7042;
        public static final int MaterialButton_iconTintMode = 7043;
        public static final int MaterialButton_rippleColor = 7044;
        public static final int MaterialButton_shapeAppearance = 7045;
        public static final int MaterialButton_shapeAppearanceOverlay = 7046;
        public static final int MaterialButton_strokeColor = 7047;
        /**
         * MaterialButton_strokeWidth, at 7048, is followed by
         * MaterialCalendar_android_windowFullscreen at 7052, so 7049 to 7051 are held by no
         * constant in this class.
         */
        public static final int MaterialButton_strokeWidth = 7048;
        /**
         * Another run begins at 7052. By value it continues without a break up to 7388, the
         * largest styleable value, which makes 337 constants. In one place the lines are not in
         * value order, at the PopupWindow names further down.
         */
        public static final int MaterialCalendar_android_windowFullscreen = 7052;
        public static final int MaterialCalendar_dayInvalidStyle = 7053;
        public static final int MaterialCalendar_daySelectedStyle = 7054;
        public static final int MaterialCalendar_dayStyle = 7055;
        public static final int MaterialCalendar_dayTodayStyle = 7056;
        public static final int MaterialCalendar_nestedScrollable = 7057;
        public static final int MaterialCalendar_rangeFillColor = 7058;
        public static final int MaterialCalendar_yearSelectedStyle = 7059;
        public static final int MaterialCalendar_yearStyle = 7060;
        public static final int MaterialCalendar_yearTodayStyle = 7061;
        /**
         * The MaterialCalendarItem_ names hold 7062 to 7071, starting with the four android_inset
         * names at 7062 to 7065. MaterialCardView_ follows at 7072.
         */
        public static final int MaterialCalendarItem_android_insetBottom = 7062;
        public static final int MaterialCalendarItem_android_insetLeft = 7063;
        public static final int MaterialCalendarItem_android_insetRight = 7064;
        public static final int MaterialCalendarItem_android_insetTop = 7065;
        public static final int MaterialCalendarItem_itemFillColor = 7066;
        public static final int MaterialCalendarItem_itemShapeAppearance = 7067;
        public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 7068;
        public static final int MaterialCalendarItem_itemStrokeColor = 7069;
        public static final int MaterialCalendarItem_itemStrokeWidth = 7070;
        public static final int MaterialCalendarItem_itemTextColor = 7071;
        /**
         * MaterialCardView_android_checkable is 7072; Chip_android_checkable (6157) and
         * MenuItem_android_checkable (7142) are separate constants. The same android_ attribute
         * name under different owners never shares a value.
         */
        public static final int MaterialCardView_android_checkable = 7072;
        public static final int MaterialCardView_cardForegroundColor = 7073;
        public static final int MaterialCardView_checkedIcon = 7074;
        public static final int MaterialCardView_checkedIconMargin = 7075;
        public static final int MaterialCardView_checkedIconSize = 7076;
        public static final int MaterialCardView_checkedIconTint = 7077;
        public static final int MaterialCardView_rippleColor = 7078;
        public static final int MaterialCardView_shapeAppearance = 7079;
        public static final int MaterialCardView_shapeAppearanceOverlay = 7080;
        public static final int MaterialCardView_state_dragged = 7081;
        public static final int MaterialCardView_strokeColor = 7082;
        public static final int MaterialCardView_strokeWidth = 7083;
        public static final int MaterialCheckBox_buttonTint = 7084;
        public static final int MaterialCheckBox_useMaterialThemeColors = 7085;
        /**
         * The 32 MaterialComponentsTheme_ names hold 7086 to 7117, ending with textInputStyle.
         */
        public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 7086;
        public static final int MaterialComponentsTheme_bottomSheetStyle = 7087;
        public static final int MaterialComponentsTheme_chipGroupStyle = 7088;
        public static final int MaterialComponentsTheme_chipStandaloneStyle = 7089;
        public static final int MaterialComponentsTheme_chipStyle = 7090;
        public static final int MaterialComponentsTheme_colorAccent = 7091;
        public static final int MaterialComponentsTheme_colorBackgroundFloating = 7092;
        public static final int MaterialComponentsTheme_colorPrimary = 7093;
        public static final int MaterialComponentsTheme_colorPrimaryDark = 7094;
        public static final int MaterialComponentsTheme_colorSecondary = 7095;
        public static final int MaterialComponentsTheme_editTextStyle = 7096;
        public static final int MaterialComponentsTheme_floatingActionButtonStyle = 7097;
        public static final int MaterialComponentsTheme_materialButtonStyle = 7098;
        public static final int MaterialComponentsTheme_materialCardViewStyle = 7099;
        public static final int MaterialComponentsTheme_navigationViewStyle = 7100;
        public static final int MaterialComponentsTheme_scrimBackground = 7101;
        public static final int MaterialComponentsTheme_snackbarButtonStyle = 7102;
        public static final int MaterialComponentsTheme_tabStyle = 7103;
        public static final int MaterialComponentsTheme_textAppearanceBody1 = 7104;
        public static final int MaterialComponentsTheme_textAppearanceBody2 = 7105;
        public static final int MaterialComponentsTheme_textAppearanceButton = 7106;
        public static final int MaterialComponentsTheme_textAppearanceCaption = 7107;
        /**
         * textAppearanceHeadline1 through textAppearanceHeadline6 are 7108 to 7113, so for these
         * six the digit in the name equals the value minus 7107: Headline4 gives 7111 - 7107 = 4.
         * This holds only inside this run and relies on nothing else in the class.
         */
        public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 7108;
        public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 7109;
        public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 7110;
        public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 7111;
        public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 7112;
        public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 7113;
        public static final int MaterialComponentsTheme_textAppearanceOverline = 7114;
        public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 7115;
        public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 7116;
        public static final int MaterialComponentsTheme_textInputStyle = 7117;
        public static final int MaterialRadioButton_buttonTint = 7118;
        public static final int MaterialRadioButton_useMaterialThemeColors = 7119;
        public static final int MaterialShape_shapeAppearance = 7120;
        public static final int MaterialShape_shapeAppearanceOverlay = 7121;
        /**
         * MaterialTextAppearance_android_lineHeight (7123) and MaterialTextAppearance_lineHeight
         * (7124) are separate constants, as are MaterialTextView_android_lineHeight (7125) and
         * MaterialTextView_lineHeight (7127).
         */
        public static final int MaterialTextAppearance_android_letterSpacing = 7122;
        public static final int MaterialTextAppearance_android_lineHeight = 7123;
        public static final int MaterialTextAppearance_lineHeight = 7124;
        public static final int MaterialTextView_android_lineHeight = 7125;
        public static final int MaterialTextView_android_textAppearance = 7126;
        public static final int MaterialTextView_lineHeight = 7127;
        public static final int MaterialTimePicker_clockIcon = 7128;
        public static final int MaterialTimePicker_keyboardIcon = 7129;
        public static final int MaterialToolbar_navigationIconTint = 7130;
        /**
         * The MenuGroup_ names hold 7131 to 7136 and MenuItem_ names hold 7137 to 7159.
         * MenuGroup_android_id is 7133 and MenuItem_android_id is 7146, so the two must not be
         * confused when an id is compared.
         */
        public static final int MenuGroup_android_checkableBehavior = 7131;
        public static final int MenuGroup_android_enabled = 7132;
        public static final int MenuGroup_android_id = 7133;
        public static final int MenuGroup_android_menuCategory = 7134;
        public static final int MenuGroup_android_orderInCategory = 7135;
        public static final int MenuGroup_android_visible = 7136;
        /**
         * MenuItem_ has 23 constants. Its android_ names sit in the middle, 7141 to 7153, after
         * actionLayout, actionProviderClass, actionViewClass and alphabeticModifiers, because a
         * sorts before n at the second letter of alphabeticModifiers and android.
         */
        public static final int MenuItem_actionLayout = 7137;
        public static final int MenuItem_actionProviderClass = 7138;
        public static final int MenuItem_actionViewClass = 7139;
        public static final int MenuItem_alphabeticModifiers = 7140;
        public static final int MenuItem_android_alphabeticShortcut = 7141;
        public static final int MenuItem_android_checkable = 7142;
        public static final int MenuItem_android_checked = 7143;
        public static final int MenuItem_android_enabled = 7144;
        public static final int MenuItem_android_icon = 7145;
        public static final int MenuItem_android_id = 7146;
        public static final int MenuItem_android_menuCategory = 7147;
        public static final int MenuItem_android_numericShortcut = 7148;
        public static final int MenuItem_android_onClick = 7149;
        public static final int MenuItem_android_orderInCategory = 7150;
        public static final int MenuItem_android_title = 7151;
        public static final int MenuItem_android_titleCondensed = 7152;
        public static final int MenuItem_android_visible = 7153;
        public static final int MenuItem_contentDescription = 7154;
        public static final int MenuItem_iconTint = 7155;
        public static final int MenuItem_iconTintMode = 7156;
        public static final int MenuItem_numericModifiers = 7157;
        public static final int MenuItem_showAsAction = 7158;
        public static final int MenuItem_tooltipText = 7159;
        /**
         * MenuView_android_preserveIconSpacing (7165) and MenuView_preserveIconSpacing (7168) are
         * two constants three apart, with the other android_ names between them.
         */
        public static final int MenuView_android_headerBackground = 7160;
        public static final int MenuView_android_horizontalDivider = 7161;
        public static final int MenuView_android_itemBackground = 7162;
        public static final int MenuView_android_itemIconDisabledAlpha = 7163;
        public static final int MenuView_android_itemTextAppearance = 7164;
        public static final int MenuView_android_preserveIconSpacing = 7165;
        public static final int MenuView_android_verticalDivider = 7166;
        public static final int MenuView_android_windowAnimationStyle = 7167;
        public static final int MenuView_preserveIconSpacing = 7168;
        public static final int MenuView_subMenuArrow = 7169;
        public static final int MockView_mock_diagonalsColor = 7170;
        public static final int MockView_mock_label = 7171;
        public static final int MockView_mock_labelBackgroundColor = 7172;
        public static final int MockView_mock_labelColor = 7173;
        public static final int MockView_mock_showDiagonals = 7174;
        public static final int MockView_mock_showLabel = 7175;
        /**
         * Motion_ takes 7176 to 7181, and the longer owners that begin with the same word follow:
         * MotionHelper_ at 7182, MotionLayout_ at 7184, MotionScene_ at 7190 and MotionTelltales_
         * at 7192. This is the same owner-first ordering seen with Chip_ and ChipGroup_.
         */
        public static final int Motion_animate_relativeTo = 7176;
        public static final int Motion_drawPath = 7177;
        public static final int Motion_motionPathRotate = 7178;
        public static final int Motion_motionStagger = 7179;
        public static final int Motion_pathMotionArc = 7180;
        public static final int Motion_transitionEasing = 7181;
        public static final int MotionHelper_onHide = 7182;
        public static final int MotionHelper_onShow = 7183;
        public static final int MotionLayout_applyMotionScene = 7184;
        public static final int MotionLayout_currentState = 7185;
        public static final int MotionLayout_layoutDescription = 7186;
        public static final int MotionLayout_motionDebug = 7187;
        public static final int MotionLayout_motionProgress = 7188;
        public static final int MotionLayout_showPaths = 7189;
        public static final int MotionScene_defaultDuration = 7190;
        public static final int MotionScene_layoutDuringTransition = 7191;
        public static final int MotionTelltales_telltales_tailColor = 7192;
        public static final int MotionTelltales_telltales_tailScale = 7193;
        public static final int MotionTelltales_telltales_velocityMode = 7194;
        /**
         * The NavigationView_ names hold 7195 to 7217, 23 constants.
         */
        public static final int NavigationView_android_background = 7195;
        public static final int NavigationView_android_fitsSystemWindows = 7196;
        public static final int NavigationView_android_maxWidth = 7197;
        public static final int NavigationView_elevation = 7198;
        public static final int NavigationView_headerLayout = 7199;
        public static final int NavigationView_itemBackground = 7200;
        public static final int NavigationView_itemHorizontalPadding = 7201;
        public static final int NavigationView_itemIconPadding = 7202;
        public static final int NavigationView_itemIconSize = 7203;
        public static final int NavigationView_itemIconTint = 7204;
        public static final int NavigationView_itemMaxLines = 7205;
        public static final int NavigationView_itemShapeAppearance = 7206;
        public static final int NavigationView_itemShapeAppearanceOverlay = 7207;
        public static final int NavigationView_itemShapeFillColor = 7208;
        public static final int NavigationView_itemShapeInsetBottom = 7209;
        public static final int NavigationView_itemShapeInsetEnd = 7210;
        public static final int NavigationView_itemShapeInsetStart = 7211;
        public static final int NavigationView_itemShapeInsetTop = 7212;
        public static final int NavigationView_itemTextAppearance = 7213;
        public static final int NavigationView_itemTextColor = 7214;
        /**
         * NavigationView_menu is 7215, unrelated to BottomNavigationView_menu at 6093.
         */
        public static final int NavigationView_menu = 7215;
        public static final int NavigationView_shapeAppearance = 7216;
        public static final int NavigationView_shapeAppearanceOverlay = 7217;
        public static final int NineGridLayout_sapcing = 7218;
        public static final int OnClick_clickAction = 7219;
        public static final int OnClick_targetId = 7220;
        /**
         * The OnSwipe_ names hold 7221 to 7232, twelve constants following the two OnClick_ names
         * at 7219 and 7220.
         */
        public static final int OnSwipe_dragDirection = 7221;
        public static final int OnSwipe_dragScale = 7222;
        public static final int OnSwipe_dragThreshold = 7223;
        public static final int OnSwipe_limitBoundsTo = 7224;
        public static final int OnSwipe_maxAcceleration = 7225;
        public static final int OnSwipe_maxVelocity = 7226;
        public static final int OnSwipe_moveWhenScrollAtTop = 7227;
        public static final int OnSwipe_nestedScrollFlags = 7228;
        public static final int OnSwipe_onTouchUp = 7229;
        public static final int OnSwipe_touchAnchorId = 7230;
        public static final int OnSwipe_touchAnchorSide = 7231;
        public static final int OnSwipe_touchRegionId = 7232;
        /**
         * The PasswordInputView_ names hold 7233 to 7243. All eleven keep the pwv_ spelling after
         * the owner part and sort among themselves by it.
         */
        public static final int PasswordInputView_pwv_asterisk = 7233;
        public static final int PasswordInputView_pwv_borderColor = 7234;
        public static final int PasswordInputView_pwv_borderStyle = 7235;
        public static final int PasswordInputView_pwv_fill = 7236;
        public static final int PasswordInputView_pwv_haveInputBorderColor = 7237;
        public static final int PasswordInputView_pwv_maxLength = 7238;
        public static final int PasswordInputView_pwv_pwdColor = 7239;
        public static final int PasswordInputView_pwv_pwdStyle = 7240;
        public static final int PasswordInputView_pwv_radius = 7241;
        public static final int PasswordInputView_pwv_spacing = 7242;
        public static final int PasswordInputView_pwv_strokeWidth = 7243;
        /**
         * PlayerControlView_ holds 23 constants, 7244 to 7266, and PlayerView_ holds 30, 7267 to
         * 7296. Many attribute names occur in both groups at different offsets: ad_marker_color
         * differs by 23 (7244 against 7267), while unplayed_color differs by 28 (7266 against
         * 7294).
         */
        public static final int PlayerControlView_ad_marker_color = 7244;
        public static final int PlayerControlView_ad_marker_width = 7245;
        public static final int PlayerControlView_bar_gravity = 7246;
        public static final int PlayerControlView_bar_height = 7247;
        public static final int PlayerControlView_buffered_color = 7248;
        public static final int PlayerControlView_controller_layout_id = 7249;
        public static final int PlayerControlView_played_ad_marker_color = 7250;
        public static final int PlayerControlView_played_color = 7251;
        public static final int PlayerControlView_repeat_toggle_modes = 7252;
        public static final int PlayerControlView_scrubber_color = 7253;
        public static final int PlayerControlView_scrubber_disabled_size = 7254;
        public static final int PlayerControlView_scrubber_dragged_size = 7255;
        public static final int PlayerControlView_scrubber_drawable = 7256;
        public static final int PlayerControlView_scrubber_enabled_size = 7257;
        public static final int PlayerControlView_show_fastforward_button = 7258;
        public static final int PlayerControlView_show_next_button = 7259;
        public static final int PlayerControlView_show_previous_button = 7260;
        public static final int PlayerControlView_show_rewind_button = 7261;
        public static final int PlayerControlView_show_shuffle_button = 7262;
        public static final int PlayerControlView_show_timeout = 7263;
        public static final int PlayerControlView_time_bar_min_update_interval = 7264;
        public static final int PlayerControlView_touch_target_height = 7265;
        public static final int PlayerControlView_unplayed_color = 7266;
        public static final int PlayerView_ad_marker_color = 7267;
        public static final int PlayerView_ad_marker_width = 7268;
        public static final int PlayerView_auto_show = 7269;
        public static final int PlayerView_bar_height = 7270;
        public static final int PlayerView_buffered_color = 7271;
        public static final int PlayerView_controller_layout_id = 7272;
        public static final int PlayerView_default_artwork = 7273;
        public static final int PlayerView_hide_during_ads = 7274;
        public static final int PlayerView_hide_on_touch = 7275;
        public static final int PlayerView_keep_content_on_player_reset = 7276;
        public static final int PlayerView_played_ad_marker_color = 7277;
        public static final int PlayerView_played_color = 7278;
        public static final int PlayerView_player_layout_id = 7279;
        public static final int PlayerView_repeat_toggle_modes = 7280;
        public static final int PlayerView_resize_mode = 7281;
        public static final int PlayerView_scrubber_color = 7282;
        public static final int PlayerView_scrubber_disabled_size = 7283;
        public static final int PlayerView_scrubber_dragged_size = 7284;
        public static final int PlayerView_scrubber_drawable = 7285;
        public static final int PlayerView_scrubber_enabled_size = 7286;
        public static final int PlayerView_show_buffering = 7287;
        public static final int PlayerView_show_shuffle_button = 7288;
        public static final int PlayerView_show_timeout = 7289;
        public static final int PlayerView_shutter_background_color = 7290;
        public static final int PlayerView_surface_type = 7291;
        public static final int PlayerView_time_bar_min_update_interval = 7292;
        public static final int PlayerView_touch_target_height = 7293;
        public static final int PlayerView_unplayed_color = 7294;
        public static final int PlayerView_use_artwork = 7295;
        /**
         * PlayerView_use_controller, at 7296, is the last PlayerView_ value. By value the next
         * three are the PopupWindow_ names, 7297 to 7299, even though the next line down holds
         * 7300.
         */
        public static final int PlayerView_use_controller = 7296;
        /**
         * This constant is 7300 although it is listed before the PopupWindow_ names that hold 7297
         * to 7299. The values follow owner order, PopupWindow before PopupWindowBackgroundState,
         * so the lines here are not in value order, and the next free value has to be found from
         * the numbers rather than from the last line of a group.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 7300;
        public static final int PopupWindow_android_popupAnimationStyle = 7297;
        public static final int PopupWindow_android_popupBackground = 7298;
        public static final int PopupWindow_overlapAnchor = 7299;
        /**
         * The PropertySet_ names continue from 7301 to 7305, one past 7300.
         */
        public static final int PropertySet_android_alpha = 7301;
        public static final int PropertySet_android_visibility = 7302;
        public static final int PropertySet_layout_constraintTag = 7303;
        public static final int PropertySet_motionProgress = 7304;
        public static final int PropertySet_visibilityMode = 7305;
        public static final int RadialViewGroup_materialCircleRadius = 7306;
        public static final int RangeSlider_minSeparation = 7307;
        public static final int RangeSlider_values = 7308;
        public static final int RatioImageView_ratio = 7309;
        /**
         * RecycleListView_ takes 7310 and 7311, before RecyclerView_ at 7312 to 7323, because
         * uppercase L sorts before lowercase r at the eighth character.
         */
        public static final int RecycleListView_paddingBottomNoButtons = 7310;
        public static final int RecycleListView_paddingTopNoTitle = 7311;
        public static final int RecyclerView_android_clipToPadding = 7312;
        public static final int RecyclerView_android_descendantFocusability = 7313;
        public static final int RecyclerView_android_orientation = 7314;
        public static final int RecyclerView_fastScrollEnabled = 7315;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 7316;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 7317;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7318;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7319;
        public static final int RecyclerView_layoutManager = 7320;
        public static final int RecyclerView_reverseLayout = 7321;
        public static final int RecyclerView_spanCount = 7322;
        public static final int RecyclerView_stackFromEnd = 7323;
        /**
         * SVGAImageView_ takes 7324 to 7330, before ScratchView_ at 7331, because uppercase V
         * sorts before lowercase c. Uppercase letters sort ahead of all lowercase letters in this
         * ordering.
         */
        public static final int SVGAImageView_antiAlias = 7324;
        public static final int SVGAImageView_autoPlay = 7325;
        public static final int SVGAImageView_clearsAfterDetached = 7326;
        public static final int SVGAImageView_clearsAfterStop = 7327;
        public static final int SVGAImageView_fillMode = 7328;
        public static final int SVGAImageView_loopCount = 7329;
        public static final int SVGAImageView_source = 7330;
        public static final int ScratchView_eraseSize = 7331;
        public static final int ScratchView_maskColor = 7332;
        public static final int ScratchView_maxPercent = 7333;
        public static final int ScratchView_watermark = 7334;
        public static final int ScrimInsetsFrameLayout_insetForeground = 7335;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 7336;
        /**
         * The SearchView_ names hold 7337 to 7353, 17 constants, led by the four android_ names at
         * 7337 to 7340.
         */
        public static final int SearchView_android_focusable = 7337;
        public static final int SearchView_android_imeOptions = 7338;
        public static final int SearchView_android_inputType = 7339;
        public static final int SearchView_android_maxWidth = 7340;
        public static final int SearchView_closeIcon = 7341;
        public static final int SearchView_commitIcon = 7342;
        public static final int SearchView_defaultQueryHint = 7343;
        public static final int SearchView_goIcon = 7344;
        public static final int SearchView_iconifiedByDefault = 7345;
        public static final int SearchView_layout = 7346;
        public static final int SearchView_queryBackground = 7347;
        public static final int SearchView_queryHint = 7348;
        public static final int SearchView_searchHintIcon = 7349;
        public static final int SearchView_searchIcon = 7350;
        public static final int SearchView_submitBackground = 7351;
        public static final int SearchView_suggestionRowLayout = 7352;
        public static final int SearchView_voiceIcon = 7353;
        /**
         * ShapeAppearance_ holds 7354 to 7363. The shapeAppearance names under other owners, such
         * as MaterialShape_shapeAppearance at 7120 and Chip_shapeAppearance at 6194, are unrelated
         * constants.
         */
        public static final int ShapeAppearance_cornerFamily = 7354;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 7355;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 7356;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 7357;
        public static final int ShapeAppearance_cornerFamilyTopRight = 7358;
        public static final int ShapeAppearance_cornerSize = 7359;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 7360;
        public static final int ShapeAppearance_cornerSizeBottomRight = 7361;
        public static final int ShapeAppearance_cornerSizeTopLeft = 7362;
        public static final int ShapeAppearance_cornerSizeTopRight = 7363;
        /**
         * The ShapeButton_ names rise by one from 7364 to 7388, 25 constants.
         */
        public static final int ShapeButton_shape_height = 7364;
        public static final int ShapeButton_shape_lineGravity = 7365;
        public static final int ShapeButton_shape_radius = 7366;
        public static final int ShapeButton_shape_radiusInBottomEnd = 7367;
        public static final int ShapeButton_shape_radiusInBottomLeft = 7368;
        public static final int ShapeButton_shape_radiusInBottomRight = 7369;
        public static final int ShapeButton_shape_radiusInBottomStart = 7370;
        public static final int ShapeButton_shape_radiusInTopEnd = 7371;
        public static final int ShapeButton_shape_radiusInTopLeft = 7372;
        public static final int ShapeButton_shape_radiusInTopRight = 7373;
        public static final int ShapeButton_shape_radiusInTopStart = 7374;
        public static final int ShapeButton_shape_ringInnerRadiusRatio = 7375;
        public static final int ShapeButton_shape_ringInnerRadiusSize = 7376;
        public static final int ShapeButton_shape_ringThicknessRatio = 7377;
        public static final int ShapeButton_shape_ringThicknessSize = 7378;
        public static final int ShapeButton_shape_shadowColor = 7379;
        public static final int ShapeButton_shape_shadowOffsetX = 7380;
        public static final int ShapeButton_shape_shadowOffsetY = 7381;
        public static final int ShapeButton_shape_shadowSize = 7382;
        public static final int ShapeButton_shape_solidColor = 7383;
        public static final int ShapeButton_shape_solidDisabledColor = 7384;
        public static final int ShapeButton_shape_solidFocusedColor = 7385;
        public static final int ShapeButton_shape_solidGradientCenterColor = 7386;
        public static final int ShapeButton_shape_solidGradientCenterX = 7387;
        /**
         * 7388 is the largest styleable value. The id group starts at 20480, so no constant in
         * this class holds a value from 7389 to 20479.
         */
        public static final int ShapeButton_shape_solidGradientCenterY = 7388;
  }

  /** Ids the year-card screen's ButterKnife annotations name. */
  public static final class id {
    /**
     * The id group holds 18 constants, 20480 to 20497, in name order. Each is a constant
     * expression, so it can appear as an annotation argument or a switch case label. Because no
     * two values in the class are equal, any mix of these ids can share one switch without a
     * duplicate case label.
     */
    public static final int fl_toolbar = 20480;
    public static final int icon_back = 20481;
    /**
     * fl_toolbar, icon_back and tv_title (20480 to 20482) come before the year_card_ names only
     * because f, i and t sort before y.
     */
    public static final int tv_title = 20482;
    /**
     * The fifteen year_card_ names hold 20483 to 20497 in name order.
     */
    public static final int year_card_big_img = 20483;
    public static final int year_card_big_info = 20484;
    public static final int year_card_button = 20485;
    public static final int year_card_cl_img = 20486;
    public static final int year_card_detail_tips = 20487;
    /**
     * year_card_f_root, year_card_h_root and year_card_o_root are 20488, 20489 and 20493. Other
     * names sort between h_root and o_root, so names that share a _root ending are not evenly
     * spaced.
     */
    public static final int year_card_f_root = 20488;
    public static final int year_card_h_root = 20489;
    public static final int year_card_img = 20490;
    public static final int year_card_l_cloud = 20491;
    public static final int year_card_list = 20492;
    public static final int year_card_o_root = 20493;
    public static final int year_card_over_logo = 20494;
    public static final int year_card_r_cloud = 20495;
    public static final int year_card_share = 20496;
    /**
     * year_card_title, at 20497, is the largest value in the class.
     */
    public static final int year_card_title = 20497;
  }
}
