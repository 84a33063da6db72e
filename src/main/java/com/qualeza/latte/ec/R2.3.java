package com.qualeza.latte.ec;

/**
 * Every field here is a static final int set to a literal, so each one is a compile-time constant.
 * Java copies such values into every class that reads them. If a value changes, every class that
 * uses it must be recompiled, or it keeps the old number.
 */
public final class R2 {

    /**
     * Each name joins a view name and an attribute name with an underscore, as in
     * Slider_thumbRadius. The value is the number other code uses to pick out that attribute.
     * Because the values are constant expressions, they can be used in annotation arguments and in
     * switch case labels.
     */
    public static final class styleable {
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
    }

}
