package mall.weizhegou.shop;

/**
 * Holds only compile-time int constants and no behaviour. Because each field is static final with
 * a literal initializer, Java inlines the number into every class that reads it. Changing a value
 * here therefore has no effect on already compiled callers until they are rebuilt too.
 */
public final class R2 {
    /**
     * The lowercase nested class name is part of every qualified reference, as in
     * R2.styleable.MenuItem_android_id, so renaming it breaks all such references.
     */
    public static final class styleable {
        /**
         * Being constant expressions, these fields can appear in switch case labels and annotation
         * arguments, which plain static fields cannot.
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
        public static final int MaterialButton_strokeWidth = 7048;
        /**
         * The numbers jump from 7048 to 7052, so 7049 through 7051 are taken by no constant in
         * this class. No two fields shown here share a value, and any field added must keep that
         * uniqueness, or switch statements over these constants would stop compiling with
         * duplicate labels.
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
        public static final int MaterialCardView_android_checkable = 7072;
        public static final int MaterialCardView_cardForegroundColor = 7073;
        public static final int MaterialCardView_checkedIcon = 7074;
        public static final int MaterialCardView_checkedIconMargin = 7075;
        public static final int MaterialCardView_checkedIconSize = 7076;
        public static final int MaterialCardView_checkedIconTint = 7077;
        /**
         * MaterialCardView_rippleColor and MaterialButton_rippleColor share a suffix but have
         * different values (7078 and 7044). Lookups must use the constant with the matching
         * prefix, not just the matching suffix.
         */
        public static final int MaterialCardView_rippleColor = 7078;
        public static final int MaterialCardView_shapeAppearance = 7079;
        public static final int MaterialCardView_shapeAppearanceOverlay = 7080;
        public static final int MaterialCardView_state_dragged = 7081;
        public static final int MaterialCardView_strokeColor = 7082;
        public static final int MaterialCardView_strokeWidth = 7083;
        public static final int MaterialCheckBox_buttonTint = 7084;
        public static final int MaterialCheckBox_useMaterialThemeColors = 7085;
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
        public static final int MaterialTextAppearance_android_letterSpacing = 7122;
        public static final int MaterialTextAppearance_android_lineHeight = 7123;
        public static final int MaterialTextAppearance_lineHeight = 7124;
        public static final int MaterialTextView_android_lineHeight = 7125;
        public static final int MaterialTextView_android_textAppearance = 7126;
        public static final int MaterialTextView_lineHeight = 7127;
        public static final int MaterialTimePicker_clockIcon = 7128;
        public static final int MaterialTimePicker_keyboardIcon = 7129;
        public static final int MaterialToolbar_navigationIconTint = 7130;
        public static final int MenuGroup_android_checkableBehavior = 7131;
        public static final int MenuGroup_android_enabled = 7132;
        public static final int MenuGroup_android_id = 7133;
        public static final int MenuGroup_android_menuCategory = 7134;
        public static final int MenuGroup_android_orderInCategory = 7135;
        public static final int MenuGroup_android_visible = 7136;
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
        public static final int NavigationView_menu = 7215;
        public static final int NavigationView_shapeAppearance = 7216;
        public static final int NavigationView_shapeAppearanceOverlay = 7217;
        /**
         * The field name is spelled exactly as declared. Code that refers to it must use this
         * spelling, or it will not compile.
         */
        public static final int NineGridLayout_sapcing = 7218;
        public static final int OnClick_clickAction = 7219;
        public static final int OnClick_targetId = 7220;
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
        public static final int PlayerView_use_controller = 7296;
        /**
         * This field sits before the PopupWindow_ group in the source, yet its value, 7300, comes
         * after theirs (7297 to 7299). Declaration order in Java has no effect here, since only
         * the assigned numbers matter, so the fields may be reordered freely without changing any
         * value.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 7300;
        /**
         * These three values fill the slot between PlayerView_use_controller (7296) and
         * PopupWindowBackgroundState_state_above_anchor (7300). This keeps the overall run from
         * 7052 onward without holes up to the end of the class.
         */
        public static final int PopupWindow_android_popupAnimationStyle = 7297;
        public static final int PopupWindow_android_popupBackground = 7298;
        public static final int PopupWindow_overlapAnchor = 7299;
        public static final int PropertySet_android_alpha = 7301;
        public static final int PropertySet_android_visibility = 7302;
        public static final int PropertySet_layout_constraintTag = 7303;
        public static final int PropertySet_motionProgress = 7304;
        public static final int PropertySet_visibilityMode = 7305;
        public static final int RadialViewGroup_materialCircleRadius = 7306;
        public static final int RangeSlider_minSeparation = 7307;
        public static final int RangeSlider_values = 7308;
        public static final int RatioImageView_ratio = 7309;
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
         * Names in this class are case-sensitive Java identifiers, so SVGAImageView_antiAlias is a
         * different symbol from any differently cased spelling.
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
         * The last value in the class is 7388. A new constant placed after it would need a number
         * not already used above in order to keep every value distinct.
         */
        public static final int ShapeButton_shape_solidGradientCenterY = 7388;
    }
}
